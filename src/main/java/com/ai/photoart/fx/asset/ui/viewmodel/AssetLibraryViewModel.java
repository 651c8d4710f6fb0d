/*
 * Holds per-type Paging streams, loading flags and one-shot reference-check results, each in a map
 * keyed by asset type string and created on first request, so observers and producers always share
 * the same LiveData for a type. loadPagingData subscribes to the repository's Flowable, cached in
 * viewModelScope, and pushes each PagingData into that type's LiveData on the main thread,
 * replacing any earlier subscription for the type. countAssetReferences runs a count on the io
 * scheduler and reports through the event LiveData whether it was above zero. onCleared disposes
 * every paging subscription and the pending count.
 */
package com.ai.photoart.fx.asset.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;
import androidx.paging.rxjava2.PagingRx;

import com.ai.photoart.fx.asset.db.AssetEntity;
import com.ai.photoart.fx.asset.model.AssetPickerResult;
import com.ai.photoart.fx.asset.repository.AssetRepository;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.quametix.common.utils.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 资产库 ViewModel
 */
public class AssetLibraryViewModel extends AndroidViewModel {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Both sizes are passed to the repository on every load; they do not vary by type.
     */
    private static final int PAGE_SIZE = 20;
    private static final int INITIAL_LOAD_SIZE = 20;

    @NonNull
    private final AssetRepository repository;

    /**
     * Plain HashMaps; the setValue calls made on their LiveData must run on the main thread, so
     * these maps are meant to be used from there.
     */
    @NonNull
    private final Map<String, MutableLiveData<PagingData<AssetEntity>>> pagingLiveDataByType = new HashMap<>();

    @NonNull
    private final Map<String, MutableLiveData<Boolean>> loadingLiveDataByType = new HashMap<>();

    /**
     * Holds at most one paging subscription per type; loadPagingData disposes the old one through
     * cancelRequest before storing the new one.
     */
    @NonNull
    private final Map<String, Disposable> activeSubscriptions = new HashMap<>();

    @NonNull
    private final Map<String, MutableLiveData<Boolean>> eventLiveDataByType = new HashMap<>();

    /**
     * One request shared across all types: starting a new count disposes the previous one, so only
     * the latest asset's result is emitted.
     */
    @Nullable
    private Disposable pendingSubscription;

    public AssetLibraryViewModel(@NonNull Application application) {
        // Uses the repository singleton; the second constructor lets tests pass their own
        // repository.
        this(application, AssetRepository.getInstance());
    }

    @VisibleForTesting
    public AssetLibraryViewModel(@NonNull Application application,
                                 @NonNull AssetRepository repository) {
        super(application);
        this.repository = repository;
    }

    /**
     * 获取分页数据 LiveData
     */
    @NonNull
    public LiveData<PagingData<AssetEntity>> observePagingData(@NonNull String assetType) {
        // Returns the same instance for a type on every call, even before loadPagingData runs, so
        // a view can observe first and receive data later.
        return getPagingLiveData(assetType);
    }

    /**
     * 获取加载状态 LiveData
     */
    @NonNull
    public LiveData<Boolean> observeLoading(@NonNull String assetType) {
        return getLoadingLiveData(assetType);
    }

    /**
     * 加载分页数据
     */
    public void loadPagingData(@NonNull String assetType) {
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType);

        // 取消之前的请求
        cancelRequest(assetType);

        // cachedIn ties the shared stream to viewModelScope so it lives as long as this ViewModel;
        // subscribeOn moves repository work to io, and observeOn delivers on the main thread where
        // onPagingDataLoaded can call setValue.
        Disposable subscription = PagingRx.cachedIn(
                repository.getPagingFlowable(assetType, PAGE_SIZE, INITIAL_LOAD_SIZE)
                        .subscribeOn(Schedulers.io()),
                ViewModelKt.getViewModelScope(this)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                pagingData -> onPagingDataLoaded(assetType, pagingData),
                throwable -> onPagingError(assetType, throwable)
        );

        activeSubscriptions.put(assetType, subscription);
    }

    /**
     * ✅ 显示加载状态
     */
    public void showLoading(@NonNull String assetType) {
        getLoadingLiveData(assetType).setValue(true);
    }

    /**
     * ✅ 隐藏加载状态
     */
    public void hideLoading(@NonNull String assetType) {
        getLoadingLiveData(assetType).setValue(false);
    }

    /**
     * ✅ 获取加载状态
     */
    @NonNull
    private MutableLiveData<Boolean> getLoadingLiveData(@NonNull String assetType) {
        // The flag starts with no value until showLoading or hideLoading is first called for the
        // type.
        return loadingLiveDataByType.computeIfAbsent(assetType, type -> createLoadingLiveData(type));
    }

    private static MutableLiveData<Boolean> createLoadingLiveData(String assetType) {
        return new MutableLiveData<>();
    }

    public void countAssetReferences(@NonNull AssetEntity asset) {
        // The type is read up front so the result lands in the event LiveData of the asset's own
        // type.
        String assetType = asset.getType();
        if (pendingSubscription != null && !pendingSubscription.isDisposed()) {
            pendingSubscription.dispose();
        }
        // A count above 0 emits true; null, 0 or an error emits false. For example a count of 3
        // gives true and a count of 0 gives false.
        pendingSubscription = repository.countReferences(asset.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        count -> onCountLoaded(assetType, count),
                        throwable -> onCountError(assetType, throwable)
                );
    }

    /**
     * 观察资产是否被引用的检查结果
     */
    @NonNull
    public LiveData<Boolean> observeEvents(@NonNull String assetType) {
        return getEventLiveData(assetType);
    }

    /**
     * Sets the result and then null at once, so an observer that attaches later sees null instead
     * of a stale result; an active observer receives both values in turn and must ignore null.
     */
    private void emitEvent(@NonNull String assetType, boolean result) {
        MutableLiveData<Boolean> liveData = getEventLiveData(assetType);
        liveData.setValue(result);
        liveData.setValue(null);
    }

    @NonNull
    private MutableLiveData<Boolean> getEventLiveData(@NonNull String assetType) {
        return eventLiveDataByType.computeIfAbsent(assetType,
                type -> createEventLiveData(type));
    }

    private static MutableLiveData<Boolean> createEventLiveData(String assetType) {
        return new MutableLiveData<>();
    }

    /**
     * 取消所有请求
     */
    public void cancelAllRequests() {
        // Covers only paging subscriptions; the reference count is disposed separately in
        // onCleared.
        for (Disposable subscription : activeSubscriptions.values()) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
        activeSubscriptions.clear();
    }

    /**
     * 取消指定类型的请求
     */
    public void cancelRequest(@NonNull String assetType) {
        // Removing before disposing keeps the map free of dead entries, so hasActiveRequest
        // returns false afterwards.
        Disposable subscription = activeSubscriptions.remove(assetType);
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * 检查是否有活跃请求
     */
    public boolean hasActiveRequest(@NonNull String assetType) {
        // True only while a stored subscription exists for the type and has not been disposed.
        Disposable subscription = activeSubscriptions.get(assetType);
        return subscription != null && !subscription.isDisposed();
    }

    /**
     * 转换为 AssetPickerResult
     */
    @Nullable
    public AssetPickerResult toPickerResult(@NonNull AssetEntity entity,
                                            @NonNull Set<String> assetTypes) {
        // Returns null when the status differs from one fixed value, the type is not in the
        // allowed set, or the url is null or empty; for example an allowed type with an empty url
        // still gives null.
        if (!ObfuscatedStrings.decrypt("", "").equals(entity.getStatus())) {
            return null;
        }
        if (!assetTypes.contains(entity.getType())) {
            return null;
        }
        if (TextUtils.isEmpty(entity.getUrl())) {
            return null;
        }
        // Zero or negative durations become null, so the result carries no duration instead of 0.
        Long duration = entity.getDuration() > 0 ? entity.getDuration() : null;

        return new AssetPickerResult(
                entity.getId(),
                entity.getName(),
                entity.getType(),
                entity.getUrl(),
                entity.getThumbnailUrl(),
                duration,
                entity.getWidth(),
                entity.getHeight(),
                entity.getFileSize(),
                entity.getCreatedAt()
        );
    }

    private static MutableLiveData<PagingData<AssetEntity>> createPagingLiveData(String assetType) {
        return new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the paging subscriptions, then the pending count, and drops its reference.
        cancelAllRequests();
        if (pendingSubscription != null && !pendingSubscription.isDisposed()) {
            pendingSubscription.dispose();
        }
        pendingSubscription = null;
    }

    private void onCountLoaded(String assetType, Integer it) throws Exception {
        // Null is treated like 0, so only a positive count marks the asset as used.
        boolean used = it != null && it > 0;
        emitEvent(assetType, used);
    }

    private void onCountError(String assetType, Throwable it) throws Exception {
        emitEvent(assetType, false);
    }

    private void onPagingDataLoaded(String assetType, PagingData<AssetEntity> pagingData) throws Exception {
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType);
        // Written to the same LiveData that observePagingData returned, so existing observers
        // receive each new PagingData.
        getPagingLiveData(assetType).setValue(pagingData);
    }

    /**
     * Only logs: the type's paging LiveData keeps its last value and the loading flag is not
     * changed here.
     */
    private static void onPagingError(String assetType, Throwable it) throws Exception {
        Logger2.errorTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType
                + ObfuscatedStrings.decrypt("", "") + it);
    }

    @NonNull
    private MutableLiveData<PagingData<AssetEntity>> getPagingLiveData(@NonNull String assetType) {
        return pagingLiveDataByType.computeIfAbsent(assetType, type -> createPagingLiveData(type));
    }
}
