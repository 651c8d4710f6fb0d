package com.ai.photoart.fx.ui.task.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;

import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.model.CategoryType;
import com.ai.photoart.fx.task.TaskManager;
import com.ai.photoart.fx.task.TaskStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The task history of the studio page: the tasks of each category and the unread ones; delete and retry are
 * {@link AiPhotoTaskViewModel}'s.
 */
public class TaskHistoryViewModel extends AiPhotoTaskViewModel {

    @NonNull
    private final Map<CategoryType, MutableLiveData<PagingData<AiPhotoTask>>> pagingData = new HashMap<>();

    @NonNull
    private final Map<CategoryType, MutableLiveData<Boolean>> refreshSignals = new HashMap<>();

    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    private List<AiPhotoTask> allTasks = new ArrayList<>();

    @NonNull
    private final MutableLiveData<List<AiPhotoTask>> unreadTasks = new MutableLiveData<>();

    private Disposable tasksDisposable;

    @NonNull
    private static List<AiPhotoTask> filterTasks(@NonNull List<AiPhotoTask> tasks, @NonNull CategoryType categoryType) {
        List<AiPhotoTask> result = new ArrayList<>();
        for (AiPhotoTask task : tasks) {
            if (CategoryType.fromMaterialCategory(MaterialCategory.fromId(task.getCategoryId())) == categoryType) {
                result.add(task);
            }
        }
        return result;
    }

    private void onTasksLoaded(@NonNull List<AiPhotoTask> tasks) {
        allTasks = tasks;
        List<AiPhotoTask> unread = new ArrayList<>();
        for (AiPhotoTask task : tasks) {
            if (TaskStatus.shouldShowBadge(task)) {
                unread.add(task);
            }
        }
        unreadTasks.setValue(unread);
        for (Map.Entry<CategoryType, MutableLiveData<PagingData<AiPhotoTask>>> entry : pagingData.entrySet()) {
            entry.getValue().setValue(PagingData.from(filterTasks(tasks, entry.getKey())));
        }
    }

    private void onTasksError(@NonNull Throwable throwable) {
    }

    private void observeTasks() {
        if (tasksDisposable != null && !tasksDisposable.isDisposed()) {
            return;
        }
        tasksDisposable = getRepository().observeTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTasksLoaded, this::onTasksError);
        disposables.add(tasksDisposable);
    }

    @NonNull
    public LiveData<PagingData<AiPhotoTask>> getPagingData(@NonNull CategoryType categoryType) {
        MutableLiveData<PagingData<AiPhotoTask>> liveData = pagingData.get(categoryType);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            pagingData.put(categoryType, liveData);
        }
        return liveData;
    }

    @NonNull
    private MutableLiveData<Boolean> getRefreshData(@NonNull CategoryType categoryType) {
        MutableLiveData<Boolean> liveData = refreshSignals.get(categoryType);
        if (liveData == null) {
            liveData = new MutableLiveData<>(Boolean.FALSE);
            refreshSignals.put(categoryType, liveData);
        }
        return liveData;
    }

    @NonNull
    public LiveData<Boolean> getRefreshSignal(@NonNull CategoryType categoryType) {
        return getRefreshData(categoryType);
    }

    /**
     * The refresh signal of the category was handled.
     */
    public void markRefreshHandled(@NonNull CategoryType categoryType) {
        getRefreshData(categoryType).setValue(Boolean.FALSE);
    }

    /** The unread tasks of every category (the studio tabs count them), each time they change. */
    @NonNull
    public LiveData<List<AiPhotoTask>> getTasksLiveData() {
        return unreadTasks;
    }

    @NonNull
    public LiveData<Boolean> actionResult() {
        return getPollResult();
    }

    @NonNull
    public LiveData<Boolean> deleteResult() {
        return getDeleteResult();
    }

    public boolean hasTasks(@NonNull CategoryType categoryType) {
        return !filterTasks(allTasks, categoryType).isEmpty();
    }

    public void loadFirstPage(@NonNull CategoryType categoryType) {
        getPagingData(categoryType);
        observeTasks();
        TaskManager.getInstance().startPolling(null, 1L, 10L, TimeUnit.SECONDS);
    }

    public void refreshTasks(@NonNull CategoryType categoryType) {
        getRefreshData(categoryType).setValue(Boolean.TRUE);
        TaskManager.getInstance().startPolling(null, 1L, 10L, TimeUnit.SECONDS);
    }

    public void refresh() {
        observeTasks();
        for (CategoryType categoryType : refreshSignals.keySet()) {
            getRefreshData(categoryType).setValue(Boolean.TRUE);
        }
    }

    public void markTasksRead(@NonNull List<String> taskIds) {
        Schedulers.io().scheduleDirect(() -> getRepository().markTasksRead(taskIds));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
