/*
 * Pages AI photo tasks for one category type from the server into the local history database. Each
 * load resolves a remote key: a fresh one on refresh, or on append the key stored for the last
 * loaded task. It then requests a page with that key's next key. In one transaction it clears old
 * rows on refresh, writes the tasks and stores a key for the page's last task. Prepend is never
 * fetched, and fetch or storage errors come back as MediatorResult.Error.
 */
package com.ai.photoart.fx.repository.paging;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.paging.ExperimentalPagingApi;
import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxRemoteMediator;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.db.AiPhotoTaskDao;
import com.ai.photoart.fx.db.GenerateHistoryDb;
import com.ai.photoart.fx.db.RemoteKeyDao;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.model.CategoryType;
import com.ai.photoart.fx.network.ResponseTransformers;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import k.RemoteKeyEntity;
import k.TaskRecord;

import o.AiPhotoTaskApi;

import p.PageResult;
import p.TaskItem;
import p.TaskPageRequest;

@ExperimentalPagingApi
public class AiPhotoTaskRemoteMediator extends RxRemoteMediator<Integer, AiPhotoTask> {
    private final @NonNull GenerateHistoryDb database;
    private final @NonNull AiPhotoTaskDao aiPhotoTaskDao;
    private final @NonNull RemoteKeyDao remoteKeyDao;
    private final @NonNull AiPhotoTaskApi aiPhotoTaskApi;

    @NonNull
    private final CategoryType categoryType;

    @IntRange(from = 1, to = 100)
    private final int apiPageSize;

    public AiPhotoTaskRemoteMediator(@NonNull GenerateHistoryDb database, @NonNull AiPhotoTaskApi aiPhotoTaskApi, @NonNull AiPhotoTaskDao aiPhotoTaskDao, @NonNull RemoteKeyDao remoteKeyDao, @NonNull CategoryType categoryType, @IntRange(from = 1, to = 100) int apiPageSize) {
        this.database = database;
        this.aiPhotoTaskDao = aiPhotoTaskDao;
        this.remoteKeyDao = remoteKeyDao;
        this.aiPhotoTaskApi = aiPhotoTaskApi;
        this.categoryType = categoryType;
        this.apiPageSize = apiPageSize;
    }

    @NonNull
    @Override
    public Single<InitializeAction> initializeSingle() {
        // 启动时加载初始内容
        return Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH);
    }

    @NonNull
    @Override
    public Single<MediatorResult> loadSingle(@NonNull LoadType loadType, @NonNull PagingState<Integer, AiPhotoTask> pagingState) {
        Single<RemoteKeyEntity> remoteKeySingle;
        switch (loadType) {
            case REFRESH:
                remoteKeySingle = Single.fromCallable(AiPhotoTaskRemoteMediator::createInitialParams);
                break;
            case PREPEND:
                return Single.just(new MediatorResult.Success(true));
            case APPEND:
                // lastItemOrNull is the last item across all loaded pages. With nothing loaded
                // there is no key to continue from, so paging is reported as ended.
                final AiPhotoTask lastItem = pagingState.lastItemOrNull();
                if (lastItem == null) {
                    return Single.just(new MediatorResult.Success(true));
                }

                // Keys are saved under the task id of each page's last task, so this lookup
                // succeeds when the last loaded item is such a task.
                remoteKeySingle = remoteKeyDao.getRemoteKey(ObfuscatedStrings.decrypt("", ""), lastItem.getTaskId());
                break;
            default:
                return Single.just(new MediatorResult.Error(new IllegalArgumentException(ObfuscatedStrings.decrypt("", ""))));
        }

        return remoteKeySingle
                .subscribeOn(Schedulers.io())
                .flatMap(remoteKey -> fetchPage(loadType, remoteKey));
    }

    @NonNull
    private static RemoteKeyEntity createInitialParams() throws Exception {
        // Only the null next key matters here. fetchPage skips its end check for REFRESH, so the
        // first request goes out with a null key instead of ending paging.
        return new RemoteKeyEntity(ObfuscatedStrings.decrypt("", ""), "", null);
    }

    @NonNull
    private SingleSource<MediatorResult> fetchPage(@NonNull LoadType loadType, @NonNull RemoteKeyEntity remoteKey) throws Exception {
        // On append, a null next key means the stored page was the last one, so no request is
        // made.
        if (loadType != LoadType.REFRESH && remoteKey.getNextKey() == null) {
            return Single.just(new MediatorResult.Success(true));
        }

        final List<String> categories = categoryType.getCategories();
        final TaskPageRequest request = new TaskPageRequest(categories, apiPageSize, remoteKey.getNextKey());

        // singleOrError fails if the transformed stream emits nothing or more than one value.
        // onErrorResumeNext then turns that, a network failure, or a storage exception thrown
        // inside map into a MediatorResult.Error rather than a failed Single.
        return aiPhotoTaskApi.fetchTasks(request)
                .compose(ResponseTransformers.handleResponse(true, true))
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .map(pageResult -> fetchAndStore(loadType, categories, pageResult))
                .onErrorResumeNext(AiPhotoTaskRemoteMediator::toErrorResult);
    }

    @NonNull
    private static SingleSource<MediatorResult> toErrorResult(@NonNull Throwable e) throws Exception {
        return Single.just(new MediatorResult.Error(e));
    }

    @NonNull
    private MediatorResult fetchAndStore(@NonNull LoadType loadType, @NonNull List<String> categories, @NonNull PageResult pageResult) throws Exception {
        database.runInTransaction(() -> saveFetchedTasks(loadType, categories, pageResult));

        final boolean endOfPagination = !pageResult.isEndOfPagination();
        if (endOfPagination) {
            aiPhotoTaskDao.markPagination(1, categories);
        }
        return new MediatorResult.Success(endOfPagination);
    }

    private void saveFetchedTasks(@NonNull LoadType loadType, @NonNull List<String> categories, @NonNull PageResult pageResult) {
        if (loadType == LoadType.REFRESH) {
            aiPhotoTaskDao.clearTasks(0, categories);
        }

        final List<TaskItem> fetchedTasks = pageResult.getItems();
        // A null or empty page writes no tasks and no remote key, though on refresh the clear
        // above has already run.
        if (fetchedTasks == null || fetchedTasks.isEmpty()) {
            return;
        }

        final List<TaskRecord> taskRecords = new ArrayList<>();
        final List<String> fetchedTaskIds = new ArrayList<>();
        for (TaskItem item : fetchedTasks) {
            taskRecords.add(item.toRecord());
            fetchedTaskIds.add(item.getTaskId());
        }
        aiPhotoTaskDao.deleteTasks(taskRecords);
        aiPhotoTaskDao.insertTasks(2, categories, fetchedTaskIds);

        // Storing the key under the last task's id matches the lookup in loadSingle. It carries
        // the server's next key, which fetchPage treats as the end when null.
        final RemoteKeyEntity remoteKeyEntity = new RemoteKeyEntity(ObfuscatedStrings.decrypt("", ""), fetchedTasks.get(fetchedTasks.size() - 1).getTaskId(), pageResult.getNextKey());
        remoteKeyDao.insert(remoteKeyEntity);
    }
}
