package com.ai.photoart.fx.asset.repository;

import androidx.annotation.NonNull;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.rxjava2.PagingRx;

import com.ai.photoart.fx.asset.db.AssetDao;
import com.ai.photoart.fx.asset.db.AssetEntity;
import com.ai.photoart.fx.repository.GenerateHistoryRepository;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The asset library's assets, kept in the history database.
 */
public class AssetRepository {

    private static volatile AssetRepository instance;

    private AssetDao dao;

    private AssetRepository() {
    }

    public static AssetRepository getInstance() {
        if (instance == null) {
            synchronized (AssetRepository.class) {
                if (instance == null) {
                    instance = new AssetRepository();
                }
            }
        }
        return instance;
    }

    private AssetDao getDao() {
        if (dao == null) {
            dao = GenerateHistoryRepository.getInstance().getDatabase().assetDao();
        }
        return dao;
    }

    /**
     * The assets of one type, newest first, a page at a time.
     */
    @NonNull
    public Flowable<PagingData<AssetEntity>> getPagingFlowable(@NonNull String assetType, int pageSize, int initialLoadSize) {
        PagingConfig config = new PagingConfig(pageSize, pageSize, false, initialLoadSize);
        return PagingRx.getFlowable(new Pager<>(config, () -> getDao().pagingSource(assetType)));
    }

    /**
     * Removes the asset from the library; emits how many assets were removed (0 when it was no longer there).
     */
    @NonNull
    public Single<Integer> countReferences(long assetId) {
        return Single.fromCallable(() -> getDao().delete(assetId));
    }
}
