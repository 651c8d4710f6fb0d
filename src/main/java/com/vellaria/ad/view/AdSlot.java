/*
 * Holds the configuration, loaded ad object, view, state flags and RxJava subscriptions for a
 * single native ad placement in public mutable fields, so that other code can read and update them
 * directly.
 */
package com.vellaria.ad.view;

import androidx.annotation.LayoutRes;

import com.vellaria.ad.manager.NativeAdLoader;

import io.reactivex.disposables.Disposable;

public class AdSlot {
    // === 基础配置字段 ===
    public String placementId;
    public String adUnitId;
    public long timeoutMillis = 2000;
    /**
     * Starts at -1 before any index has been assigned.
     */
    public int currentIndex = -1;
    public int maxRetries = 3;
    public boolean enabled = true;
    public String label = "";
    public long loadStartTime;
    public long showTime;

    // === 广告对象与视图 ===
    public Object nativeAd;
    @LayoutRes
    public int layoutRes;
    public NativeAdLayout adView;

    // === 状态标志 ===
    public boolean loaded = false;
    public boolean failed = false;
    public boolean shown = false;
    public boolean destroyed = false;
    public boolean visible = true;
    public boolean clicked = false;

    public String errorMessage = null;

    // === 广告监听器 ===
    public NativeAdLoader loader;

    /**
     * Defaults to a check that always reports visible until another check is assigned.
     */
    public NativeViewMulti.VisibilityCheck visibilityCheck = () -> true;

    /**
     * Each subscription is kept here so its owner can dispose it later.
     */
    public Disposable loadDisposable;
    public Disposable timeoutDisposable;
    public Disposable refreshDisposable;
    public Disposable clickDisposable;
    public Disposable impressionDisposable;
}
