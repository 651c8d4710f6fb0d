/*
 * Pages assets of one type from a remote API into the local database, for the Paging library.
 * loadSingle chooses a paging key: REFRESH starts from a fresh initial key, APPEND reads the key
 * stored under the id of the last loaded item, and PREPEND ends at once. loadPage calls the API on
 * the io scheduler. handleResponse then writes the items and a new key in one transaction and
 * reports the end of pagination when the returned cursor is empty. Failures become
 * MediatorResult.Error values rather than failed Singles. Each APPEND depends on the key row
 * written when the previous page was saved.
 */
package com.ai.photoart.fx.asset.repository.paging;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.paging.ExperimentalPagingApi;
import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.rxjava2.RxRemoteMediator;

import com.ai.photoart.fx.asset.db.AssetDao;
import com.ai.photoart.fx.asset.db.AssetEntity;
import com.ai.photoart.fx.db.GenerateHistoryDb;
import com.ai.photoart.fx.db.RemoteKeyDao;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.network.ResponseTransformers;
import com.quametix.common.utils.Logger2;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import remotekey.RemoteKey;

import api.AssetApi;

import converter.MetadataConverter;

import response.AssetResponse;
import response.RequestKeys;

/**
 * Asset列表数据
 */
@ExperimentalPagingApi
public class AssetRemoteMediator extends RxRemoteMediator<Integer, AssetEntity> {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    @NonNull
    private final GenerateHistoryDb database; // asset db
    @NonNull
    private final AssetDao assetDao; // asset dao
    @NonNull
    private final RemoteKeyDao remoteKeyDao; // 分页键
    @NonNull
    private final AssetApi api; // asset 列表
    @NonNull
    private final String assetType; // type

    // 每页数量限制
    @IntRange(from = 1, to = 100)
    private final int pageSize;

    /**
     * Only stores the collaborators; no request is made until Paging calls initializeSingle and
     * loadSingle.
     */
    public AssetRemoteMediator(@NonNull GenerateHistoryDb database,
                               @NonNull AssetApi api,
                               @NonNull AssetDao assetDao,
                               @NonNull RemoteKeyDao remoteKeyDao,
                               @NonNull String assetType,
                               @IntRange(from = 1, to = 100) int pageSize) {
        this.database = database;
        this.api = api;
        this.assetDao = assetDao;
        this.remoteKeyDao = remoteKeyDao;
        this.assetType = assetType;
        this.pageSize = pageSize;
    }

    /**
     * The key has a null cursor, so the first request sends no cursor; loadPage still fetches
     * because REFRESH skips the cursor check. The throws clause lets this serve as the Callable in
     * Single.fromCallable.
     */
    private static RemoteKey createInitialKey() throws Exception {
        return new RemoteKey(ObfuscatedStrings.decrypt("", ""), "", null);
    }

    /*
     * 网络请求完成后，写入数据库
     */
    private void saveResults(RequestKeys apiResponse) {
        List<AssetResponse> items = apiResponse.getItems();
        // A null or empty page writes neither assets nor a key, so the previous key row is left as
        // it was; handleResponse still decides the end of paging from the cursor alone.
        if (items == null || items.isEmpty()) {
            // 无数据
            return;
        }
        List<AssetEntity> assets = new ArrayList<>(items.size());
        for (AssetResponse item : items) {
            assets.add(toEntity(item));
        }
        // The key is stored under the id of the page's last item, which is what loadSingle later
        // looks up through lastItemOrNull. Example: a page ending with item id 42 and cursor "c2"
        // stores the key ("42", "c2"); appending after item 42 then requests cursor "c2". The
        // lookup only finds a key when the last item Paging holds is the last item of a fetched
        // page.
        assetDao.insertAll(assets);
        remoteKeyDao.insert(new RemoteKey(ObfuscatedStrings.decrypt("", ""), String.valueOf(items.get(items.size() - 1).getId()), apiResponse.getNextCursor()));
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType
                + ObfuscatedStrings.decrypt("", "") + assets.size());
    }

    @NonNull
    private MediatorResult handleResponse(RequestKeys apiResponse) throws Exception {
        // The size is null-safe and only used for the log line.
        final int size = apiResponse.getItems() == null ? 0 : apiResponse.getItems().size();
        Logger2.debugTagged(TAG,
                ObfuscatedStrings.decrypt("", "") + assetType + ObfuscatedStrings.decrypt("", "") + size + ObfuscatedStrings.decrypt("", "") + apiResponse.getNextCursor());

        // 数据写入
        database.runInTransaction(() -> {
            saveResults(apiResponse);
        });

        // endOfPaginationReached is true for a null or empty cursor; for example, a response with
        // cursor "" stops further APPEND loads.
        return new MediatorResult.Success(TextUtils.isEmpty(apiResponse.getNextCursor()));
    }

    @NonNull
    private SingleSource handleError(Throwable e) throws Exception {
        Logger2.errorTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType + ObfuscatedStrings.decrypt("", "") + e);
        // The error is returned as a value, so the Single succeeds and Paging shows an error state
        // that can be retried.
        return Single.just(new MediatorResult.Error(e));
    }

    private SingleSource loadPage(LoadType loadType, RemoteKey pagingKey) throws Exception {
        // REFRESH always fetches. APPEND fetches only while the stored cursor is non-null; a null
        // cursor means the last page was already saved.
        if (loadType == LoadType.REFRESH || pagingKey.getNextCursor() != null) {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType + ObfuscatedStrings.decrypt("", "") + pagingKey.getNextCursor() + ObfuscatedStrings.decrypt("", "") + pageSize);
            // singleOrError makes an empty stream or one with several emissions fail, and
            // onErrorResumeNext turns that into MediatorResult.Error. Because subscribeOn is io,
            // the map step, including the database transaction, runs off the main thread.
            return api.getAssets(assetType, null, pageSize, pagingKey.getNextCursor())
                    .compose(ResponseTransformers.handleResponse(true, true))
                    .singleOrError()
                    .subscribeOn(Schedulers.io())
                    .map(this::handleResponse)
                    .onErrorResumeNext(this::handleError);
        } else {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + loadType + ObfuscatedStrings.decrypt("", "") + assetType);
            return Single.just(new MediatorResult.Success(true));
        }
    }

    @NonNull
    @Override
    public Single<InitializeAction> initializeSingle() {
        // A network refresh runs every time paging starts, even when cached rows already exist.
        return Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH);
    }

    @NonNull
    @Override
    public Single<MediatorResult> loadSingle(@NonNull LoadType loadType, @NonNull PagingState<Integer, AssetEntity> pagingState) {
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType + ObfuscatedStrings.decrypt("", "") + loadType);
        Single<RemoteKey> loadKey;
        switch (loadType) {
            case REFRESH:
                loadKey = Single.fromCallable(AssetRemoteMediator::createInitialKey);
                break;
            case PREPEND:
                // Loading never happens before the first item; the list only grows at the end.
                return Single.just(new MediatorResult.Success(true));
            case APPEND:
                AssetEntity lastItem = pagingState.lastItemOrNull();
                // The RemoteKey corresponds to the last item loaded from the database.
                if (lastItem == null) {
                    // The LoadType is APPEND but no item has been loaded, so there is nothing to append after.
                    Logger2.debugTagged(TAG,
                            ObfuscatedStrings.decrypt("", "") + assetType);
                    // With no loaded item there is no id to look up a key by, so the end is
                    // reported instead.
                    return Single.just(new MediatorResult.Success(true));
                }
                loadKey = remoteKeyDao.getRemoteKey(ObfuscatedStrings.decrypt("", ""),
                        String.valueOf(lastItem.getId())
                ); // 按最后一条查找分页键
                break;
            default:
                // Covers any other LoadType value, with an error result instead of a thrown
                // exception.
                return Single.just(new MediatorResult.Error(new IllegalArgumentException(ObfuscatedStrings.decrypt("", ""))));
        }
        // The key is read on the io scheduler, and the page request is chained after it so it
        // always uses that key.
        return loadKey
                .subscribeOn(Schedulers.io())
                .flatMap(pagingKey -> AssetRemoteMediator.this.loadPage(loadType, pagingKey));
    }

    @NonNull
    private static AssetEntity toEntity(@NonNull AssetResponse src) {
        // An empty title is stored as null, so empty and missing titles look the same.
        final String title = TextUtils.isEmpty(src.getTitle()) ? null : src.getTitle();
        // This is a local timestamp in seconds taken at mapping time, separate from the server's
        // createdAt passed above.
        final long newCreatedAt = System.currentTimeMillis() / 1000;
        // The arguments are positional and must keep the AssetEntity constructor's order.
        return new AssetEntity(
                src.getId(),
                src.getAssetType(),
                src.getName(),
                MetadataConverter.serialize(src.getMetadata()),
                src.getUrl(),
                src.getThumbnailUrl(),
                src.getWidth(),
                src.getHeight(),
                src.getDuration(),
                src.getFileSize(),
                src.getStatus(),
                src.getCreatedAt(),
                title,
                5,
                src.getUpdatedAt(),
                null,
                newCreatedAt
        );
    }
}
