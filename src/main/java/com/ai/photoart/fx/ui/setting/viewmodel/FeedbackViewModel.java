/*
 * Sends one feedback form as a multipart request and publishes the outcome on submitResult:
 * TaskResult(true) on success, TaskResult(null) on error. The form carries the issue type's name,
 * the text, the email, the task id when given and one part per attachment file. The request's
 * Disposable is kept so onCleared can cancel it.
 */
package com.ai.photoart.fx.ui.setting.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.api.FeedbackApi;
import com.ai.photoart.fx.model.IssueType;
import com.ai.photoart.fx.model.TaskResult;
import com.ai.photoart.fx.network.ResponseTransformers;
import com.ai.photoart.fx.repository.ApiClient;

import java.io.File;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackViewModel extends ViewModel {

    /**
     * Form field names for the feedback request.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_TASK_ID = "task_id";
    private static final String KEY_FILES = "files";

    /**
     * Holds the latest submit outcome.
     */
    private final MutableLiveData<TaskResult<Boolean>> submitResult = new MutableLiveData<>();

    @Nullable
    private Disposable disposable;

    public LiveData<TaskResult<Boolean>> getSubmitResult() {
        return submitResult;
    }

    public void submit(@NonNull IssueType type, @NonNull String content, @NonNull String email,
                       @Nullable String taskId, @NonNull List<String> attachments) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(KEY_TYPE, type.name())
                .addFormDataPart(KEY_CONTENT, content)
                .addFormDataPart(KEY_EMAIL, email);
        // The task id field is left out entirely when there is no id.
        if (taskId != null) {
            builder.addFormDataPart(KEY_TASK_ID, taskId);
        }
        // Each path becomes its own part under the same "files" name, with the file's name as its
        // filename and a generic binary type, so two attachments give two parts.
        for (String path : attachments) {
            File file = new File(path);
            builder.addFormDataPart(KEY_FILES, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // The call runs on the io scheduler and results are delivered on the main thread, where
        // LiveData.setValue must be called.
        disposable = ApiClient.createRetrofit().create(FeedbackApi.class)
                .submitFeedback(builder.build())
                .compose(ResponseTransformers.handleResponse(true, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> submitResult.setValue(new TaskResult<>(true)),
                        throwable -> submitResult.setValue(new TaskResult<>(null)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels a request still running when the ViewModel goes away, so no result is posted
        // after that.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
