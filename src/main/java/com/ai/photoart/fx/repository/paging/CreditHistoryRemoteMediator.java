/*
 * Uses the same remote-key paging flow as the photo task mediator, applied to credit history.
 * Items are keyed by their numeric id turned into a string. A refresh wipes the whole history
 * table rather than one category. The page body is taken out of the response with extractData
 * before it is stored.
 */
package com.ai.photoart.fx.repository.paging;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.paging.ExperimentalPagingApi;
import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxRemoteMediator;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.db.CreditHistoryDao;
import com.ai.photoart.fx.db.GenerateHistoryDb;
import com.ai.photoart.fx.db.RemoteKeyDao;
import com.ai.photoart.fx.db.entity.CreditHistory;
import com.ai.photoart.fx.network.ResponseTransformers;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import k.RemoteKeyEntity;

import o.CreditHistoryApi;

import p.HistoryItem;
import p.HistoryPage;
import p.HistoryPageRequest;

@ExperimentalPagingApi
public class CreditHistoryRemoteMediator extends RxRemoteMediator<Integer, CreditHistory> {
    private final @NonNull GenerateHistoryDb database;
    private final @NonNull RemoteKeyDao remoteKeyDao;
    private final @NonNull CreditHistoryDao historyDao;
    private final @NonNull CreditHistoryApi api;

    /**
     * Page size sent with each request, limited to 1 through 50 by the annotation.
     */
    @IntRange(from = 1, to = 50)
    private final int pageSize;

    public CreditHistoryRemoteMediator(@NonNull GenerateHistoryDb database, @NonNull RemoteKeyDao remoteKeyDao, @NonNull CreditHistoryDao dao, @NonNull CreditHistoryApi api, @IntRange(from = 1, to = 50) int apiPageSize) {
        this.database = database;
        this.remoteKeyDao = remoteKeyDao;
        this.historyDao = dao;
        this.api = api;
        this.pageSize = apiPageSize;
    }

    @NonNull
    @Override
    public Single<InitializeAction> initializeSingle() {
        // Makes Paging run a server refresh on each start instead of relying on cached history.
        return Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH);
    }

    @NonNull
    @Override
    public Single<MediatorResult> loadSingle(@NonNull LoadType loadType, @NonNull PagingState<Integer, CreditHistory> pagingState) {
        Single<RemoteKeyEntity> remoteKeySingle;
        switch (loadType) {
            case REFRESH:
                remoteKeySingle = Single.fromCallable(CreditHistoryRemoteMediator::createInitialParams);
                break;
            case PREPEND:
                return Single.just(new MediatorResult.Success(true));
            case APPEND:
                final CreditHistory lastItem = pagingState.lastItemOrNull();
                if (lastItem == null) {
                    return Single.just(new MediatorResult.Success(true));
                }

                // Ids are numbers, so they are converted with String.valueOf to match how
                // saveHistory writes the key; for example, id 42 is looked up as the text 42.
                remoteKeySingle = remoteKeyDao.getRemoteKey(ObfuscatedStrings.decrypt("", ""), String.valueOf(lastItem.getId()));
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
        // Only the null next key matters: REFRESH bypasses the end check in fetchPage, so the
        // first request is sent with a null key.
        return new RemoteKeyEntity(ObfuscatedStrings.decrypt("", ""), "", null);
    }

    private @NonNull SingleSource<MediatorResult> fetchPage(@NonNull LoadType loadType, @NonNull RemoteKeyEntity remoteKey) throws Exception {
        // A stored key whose next key is null marks the last page, so append stops without a
        // request.
        if (loadType != LoadType.REFRESH && remoteKey.getNextKey() == null) {
            return Single.just(new MediatorResult.Success(true));
        }

        final HistoryPageRequest historyPageRequest = new HistoryPageRequest(pageSize, remoteKey.getNextKey());
        // extractData runs after handleResponse, so map receives the HistoryPage directly.
        // singleOrError and onErrorResumeNext turn an empty stream or any failure into
        // MediatorResult.Error.
        return api.fetchHistory(historyPageRequest)
                .compose(ResponseTransformers.handleResponse(true, true))
                .compose(ResponseTransformers.extractData())
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .map(pageData -> fetchAndStore(loadType, pageData))
                .onErrorResumeNext(CreditHistoryRemoteMediator::toErrorResult);
    }

    private static @NonNull SingleSource<MediatorResult> toErrorResult(@NonNull Throwable e) throws Exception {
        return Single.just(new MediatorResult.Error(e));
    }

    @NonNull
    private MediatorResult fetchAndStore(@NonNull LoadType loadType, @NonNull HistoryPage pageData) throws Exception {
        // Storing runs in one Room transaction, so a failure rolls back the refresh clear too. The
        // Success flag passed on is the negation of isEndOfPagination.
        database.runInTransaction(() -> saveHistory(loadType, pageData));

        return new MediatorResult.Success(!pageData.isEndOfPagination());
    }

    private void saveHistory(@NonNull LoadType loadType, @NonNull HistoryPage pageData) {
        if (loadType == LoadType.REFRESH) {
            // Refresh empties the history table, but stored remote keys are not cleared here.
            historyDao.clearAll();
        }

        final List<HistoryItem> items = pageData.getItems();
        // A null or empty page writes neither rows nor a key.
        if (items == null || items.isEmpty()) {
            return;
        }

        final List<CreditHistory> historyItems = new ArrayList<>();
        for (HistoryItem item : items) {
            historyItems.add(item.toEntity());
        }
        historyDao.insertAll(historyItems);

        // Saving the key under the last item's id, together with the server's next key, is what
        // lets the next append find where to continue.
        final RemoteKeyEntity remoteKeyEntity = new RemoteKeyEntity(ObfuscatedStrings.decrypt("", ""), String.valueOf(items.get(items.size() - 1).getId()), pageData.getNextKey());
        remoteKeyDao.insert(remoteKeyEntity);
    }
}
