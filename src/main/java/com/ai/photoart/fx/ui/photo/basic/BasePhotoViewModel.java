package com.ai.photoart.fx.ui.photo.basic;

import app.task.GenerateTaskPoller;
import app.util.SchedulerTransformers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.PhotoStyleRepository;
import com.ai.photoart.fx.repository.TaskAskRepository;
import com.ai.photoart.fx.repository.TaskRepository;
import com.ai.photoart.fx.repository.PurchaseRepository;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.vellaria.ad.util.Logger2;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 动作：请求结果处理
 */
public abstract class BasePhotoViewModel<I, O> extends ViewModel {
    /**
     * Log tag taken from the runtime subclass, so each subclass logs under its own name.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Emits (input, output) pairs; postResult uses postValue, so it may be called from any thread.
     */
    @NonNull
    private final MutableLiveData<Pair<I, O>> resultLiveData = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Pair<I, ErrorCode>> errorLiveData = new MutableLiveData<>();

    @NonNull
    private final TaskAskRepository taskRepository = TaskAskRepository.getInstance();

    @NonNull
    private final PhotoStyleRepository repository = PhotoStyleRepository.getInstance();

    /**
     * Subscription of the subclass's current request, swapped only through
     * replaceRequestDisposable.
     */
    private Disposable requestDisposable;

    /**
     * Subscription of the current poll step; schedulePoll replaces it at each step, so only one
     * poll chain is live.
     */
    private Disposable pollDisposable;

    protected BasePhotoViewModel() {
    }

    protected TaskRepository getTaskApi() {
        return TaskRepository.getInstance();
    }

    // Uploads a local file and emits the server's reference to it.
    protected Observable<String> uploadFile(String path) {
        return repository.resolveImageId(path);
    }

    // Uploads the files one after another; the references come in the order of the paths.
    protected Observable<List<String>> uploadFiles(List<String> paths) {
        // concatMap starts each upload only after the previous one completes, which keeps the
        // order; toList waits for all, so one failed upload fails the whole list, and an empty
        // list emits an empty list.
        return Observable.fromIterable(paths).concatMap(this::uploadFile).toList().toObservable();
    }

    protected void replaceRequestDisposable(Disposable requestDisposable) {
        // The old request and any poll are disposed first, so their callbacks cannot post after
        // the new request starts.
        disposeRequests();
        this.requestDisposable = requestDisposable;
    }

    @SuppressLint("CheckResult")
    protected void refreshUserInfo() {
        Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        // Fire-and-forget refresh of the user record; errors go to ignoreError, so a failed
        // refresh never reaches the UI.
        PurchaseRepository.getInstance().getUserInfo()
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(BasePhotoViewModel::saveUserInfo, BasePhotoViewModel::ignoreError);
    }

    private static void saveUserInfo(UserInfo userInfo) throws Exception {
        // A returned record with an empty uid leaves the stored session unchanged.
        if (!TextUtils.isEmpty(userInfo.getUid())) {
            UserSessionManager.getInstance().updateUser(userInfo);
        }
    }

    private static void ignoreError(Throwable t) throws Exception {

    }

    /**
     * Waits delay units, asks the server once about the task on the io scheduler, and handles the
     * answer on the main thread; the handlers call back here with delay equal to period, so each
     * later check waits period units. Example: waitInterval 3 gives a first check after 3 s, then
     * one every 5 s.
     */
    private void schedulePoll(long delay, long period, TimeUnit unit, String taskId, String origin, String taskType, LoadErrorListener errorListener) {
        // Drops any earlier poll chain so two chains never run for the same view model.
        disposePoll();
        pollDisposable = Observable.timer(delay, unit)
                .observeOn(Schedulers.io())
                .flatMap(tick -> requestTask(taskId, origin, taskType, tick))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(response -> {
                    onPollResponse(period, unit, taskId, origin, taskType, errorListener, response);
                }, throwable -> {
                    onPollFailure(period, unit, taskId, origin, taskType, errorListener, throwable);
                });
    }

    /**
     * Also stops polling, since a poll belongs to the request that started it.
     */
    public void disposeRequests() {
        disposePoll();
        if (requestDisposable != null) {
            if (!requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
        }
    }

    private void disposePoll() {
        if (pollDisposable != null) {
            if (!pollDisposable.isDisposed()) {
                pollDisposable.dispose();
            }
        }
    }

    @NonNull
    public LiveData<Pair<I, O>> getResultLiveData() {
        return resultLiveData;
    }

    @NonNull
    public LiveData<Pair<I, ErrorCode>> getErrorLiveData() {
        return errorLiveData;
    }

    @NonNull
    protected PhotoStyleRepository getRepository() {
        return repository;
    }


    /**
     * Chooses one of three paths in order: a URL wins over inline image data, and the task fields
     * are used only when both are empty. The outcome reaches the caller only through
     * errorListener, on an io thread for downloads and on the main thread for a saved bitmap.
     */
    protected void handleStyleResponse(@NonNull PhotoStyleResponse response, LoadErrorListener errorListener) {
        String inputUrl = response.getUrl();
        String outputImage = response.getImage();
        if (!TextUtils.isEmpty(inputUrl)) {
            // Downloading blocks, so it runs on an io thread, and the listener is called from that
            // thread too.
            ThreadUtils.runOnIoThread(() -> resolveLocalPath(inputUrl, errorListener));
        } else if (!TextUtils.isEmpty(outputImage)) {
            ImageMimeType mimeType = BitmapUtils.getMimeType(outputImage);
            com.quametix.common.utils.Logger2.infoTagged(getClass().getSimpleName(), ObfuscatedStrings.decrypt("", "") + mimeType);
            Bitmap bitmap = BitmapUtils.decodeBitmap(outputImage);
            // A null bitmap means the inline data could not be decoded; it is reported with no
            // throwable.
            if (bitmap == null) {
                errorListener.onError(null);
            } else {
                EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""),
                        String.valueOf(outputImage.length()),
                        ObfuscatedStrings.decrypt("", ""),
                        bitmap.getWidth() + ObfuscatedStrings.decrypt("", "") + bitmap.getHeight());
                /*Save picture*/
                ThreadUtils.runOnIoThread(() -> saveBitmapAndDeliver(bitmap, mimeType, errorListener));
            }
        } else {
            String taskId = response.getTaskId();
            String origin = response.getUrlPath();
            String taskType = response.getTaskType();
            int interval = response.getWaitInterval();
            // Both an id and an origin are needed to ask about the task, so missing either is
            // reported at once instead of polling.
            if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(origin)) {
                errorListener.onError(null);
            } else {
                // waitInterval is the first delay in seconds; every later check comes 5 seconds
                // after the previous answer.
                schedulePoll(interval, 5, TimeUnit.SECONDS, taskId, origin, taskType, errorListener);
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any work still running so no callback fires after the view model is gone.
        disposeRequests();
        disposePoll();
    }

    protected void postError(I input, int errorCode) {
        // The raw code is wrapped into an ErrorCode and paired with the input that failed.
        errorLiveData.postValue(new Pair<>(input, ErrorCode.wrap(errorCode) ));
    }

    protected void postResult(I input, O result) {
        resultLiveData.postValue(new Pair<>(input, result));
    }

    /**
     * The timer's tick value is unused; the parameter only lets the method fit flatMap.
     */
    private ObservableSource<BaseResponse<TaskAskResponse>> requestTask(String taskId, String origin, String taskType, Long tick) throws Exception {
        return taskRepository.submitTask(taskId, origin, taskType);
    }

    private void onPollFailure(long delay, TimeUnit unit, String taskId, String origin, String taskType, LoadErrorListener onLoadListener, Throwable throwable) throws Exception {
        // A thrown error here, such as a network failure, schedules another check after the period
        // instead of reporting to the listener.
        schedulePoll(delay, delay, unit, taskId, origin, taskType, onLoadListener);
        com.quametix.common.utils.Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + throwable);
    }

    /**
     * Only a successful response with data and a recognised status keeps going: one status
     * schedules another check after the period, the other downloads the result; every other case
     * ends polling with onError(null).
     */
    private void onPollResponse(long delay, TimeUnit unit, String taskId, String origin, String taskType, LoadErrorListener onLoadListener, BaseResponse<TaskAskResponse> response) throws Exception {
        if (response == null) {
            com.quametix.common.utils.Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", ""));
            onLoadListener.onError(null);
        } else if (!response.isSuccess()) {
            com.quametix.common.utils.Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + response.getCode());
            onLoadListener.onError(null);
        } else if (response.getData() == null) {
            // No task data, stop polling and report the error
            onLoadListener.onError(null);
        } else {
            String taskStatus = response.getData().getTaskStatus();
            if (ObfuscatedStrings.decrypt("", "").equals(taskStatus)) {
                // Task still running: ask again after the period.
                schedulePoll(delay, delay, unit, taskId, origin, taskType, onLoadListener);
            } else if (ObfuscatedStrings.decrypt("", "").equals(taskStatus)) {
                // Task finished: the result URL is downloaded on an io thread, and the listener is
                // called from there.
                ThreadUtils.runOnIoThread(()-> deliverTaskUrl(response, onLoadListener));
            } else {
                onLoadListener.onError(null);
            }
        }
    }

    private static void deliverTaskUrl(BaseResponse<TaskAskResponse> response, LoadErrorListener onLoadListener) {
        // getData() is non-null here because onPollResponse checks it before posting this call; a
        // null path from the download becomes onError.
        String url = GenerateTaskPoller.downloadFile(response.getData().getUrl());
        if (url != null) {
            onLoadListener.onSuccess(url);
        } else {
            onLoadListener.onError(null);
        }
    }

    private static void saveBitmapAndDeliver(Bitmap bitmap, ImageMimeType mimeType, LoadErrorListener listener) {
        // Runs on an io thread; only the listener call moves to the main thread.
        File bitmapFile = MediaStorageUtils.saveBitmapToCacheDir(bitmap, mimeType);
        /*Jump back to the main thread after saving*/
        ThreadUtils.runOnMainThread(() -> {
            // The file's existence is the only success test, so a save that left no file is
            // reported as an error.
            if (!bitmapFile.exists()) {
                listener.onError(null);
            } else {
                listener.onSuccess(bitmapFile.getAbsolutePath());
            }
        });
    }

    private static void resolveLocalPath(String inputUrl, LoadErrorListener listener) {
        String path = GenerateTaskPoller.downloadFile(inputUrl);
        if (path != null) {
            listener.onSuccess(path);
        } else {
            listener.onError(null);
        }
    }

    /**
     * Callback for one load: onSuccess gets a local file path, and every error path in this class
     * passes null to onError.
     */
    public interface LoadErrorListener {

        void onSuccess(String localPath);

        void onError(Throwable e);
    }
}
