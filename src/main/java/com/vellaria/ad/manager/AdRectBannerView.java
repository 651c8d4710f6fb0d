/*
 * Hosts a Google Mobile Ads AdView inside a FrameLayout and sizes the ad from this view's own
 * measured pixel size. A size change while visible, or becoming visible, calls refreshAd.
 * refreshAd creates and loads the AdView once the view has a nonzero size, then makes sure it is
 * this view's child. The inner AdListener and OnPaidEventListener report load, click, impression
 * and paid events to AdAnalytics, and pass clicks, the first impression and failures to an
 * optional BannerCallback. While attached to a window, the view observes a lifecycle so that
 * onPause can release the ad once the host activity is finishing; in debug mode refreshAd destroys
 * any ad instead of loading one.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.util.Logger2;

public class AdRectBannerView extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * Receives impression, click and load-failure notifications; when null, listener events go
     * only to logging and analytics.
     */
    private BannerCallback callback;

    /**
     * The one AdView this container owns; it stays null until createAdView runs with a nonzero
     * size, and only releaseAd(true) sets it back to null.
     */
    public AdView adView = null;

    /**
     * Set true whenever a new AdView starts loading, and cleared by the first impression, so the
     * callback hears about one impression per created AdView.
     */
    public boolean awaitingImpression = false;

    /**
     * Label sent with click, impression and paid-event analytics; refreshAd overwrites it from
     * entrance on every call.
     */
    public String placement = ObfuscatedStrings.decrypt("", "");

    /**
     * Set from the XML entrance attribute or from setEntrance, and copied into placement by each
     * refreshAd.
     */
    private String entrance = ObfuscatedStrings.decrypt("", "");

    /**
     * Wall-clock millis when the current load started; the listener subtracts it to report load
     * time, e.g. a start of 10000 and a result at 11250 reports 1250, and then restarts it.
     */
    private long loadStartTime = 0;

    public AdRectBannerView(@NonNull Context context) {
        this(context, null);
    }

    public AdRectBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so entrance and placement are read from XML before any
     * size or visibility event can trigger a refresh.
     */
    public AdRectBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with unregisterLifecycle in onDetachedFromWindow, so the view observes a lifecycle
        // only while it is attached.
        registerLifecycle();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The earliest point at which createAdView can succeed, since it returns early while width
        // or height is zero.
        if (getVisibility() == VISIBLE) {
            refreshAd();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // If the view has no size yet, createAdView does nothing here, and the later onSizeChanged
        // retries.
        if (isVisible) {
            refreshAd();
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Only a finishing activity releases the ad, and with force false, so the AdView is
        // detached and unhooked but not destroyed.
        if (getActivity() != null && getActivity().isFinishing()) {
            releaseAd(false);
        }
    }

    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Logger2.logVerbose(ObfuscatedStrings.decrypt("", ""));
            try {
                // Reports the error code and the time since loadStartTime, then restarts the timer
                // for the next attempt.
                long currentLoadTime = System.currentTimeMillis();
                long loadDuration = currentLoadTime - loadStartTime;
                AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), AdConfig.rectBannerPlacement, AdConfig.rectBannerUnitId, loadAdError.getCode(), loadDuration);
                loadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The callback is reached through the AdView's parent, so it fires only while the
            // AdView is still a child of an AdRectBannerView.
            AdView adView = AdRectBannerView.this.adView;
            if (adView != null && adView.getParent() instanceof AdRectBannerView) {
                AdRectBannerView adBannerView = (AdRectBannerView) adView.getParent();
                if (adBannerView.callback != null) {
                    adBannerView.callback.onLoadFailed();
                }
            }
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdClicked() {
            try {
                AdAnalytics.logAdImpressionEvent(AdRectBannerView.this.adView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.rectBannerPlacement, AdConfig.rectBannerUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdView adView = AdRectBannerView.this.adView;
            if (adView != null && adView.getParent() instanceof AdRectBannerView) {
                AdRectBannerView adBannerView = (AdRectBannerView) adView.getParent();
                if (adBannerView.callback != null) {
                    adBannerView.callback.onClick();
                }
            }
        }

        @Override
        public void onAdImpression() {
            try {
                AdAnalytics.logAdClick(AdRectBannerView.this.adView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.rectBannerPlacement, AdConfig.rectBannerUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdView adView = AdRectBannerView.this.adView;
            if (adView != null && adView.getParent() instanceof AdRectBannerView) {
                AdRectBannerView adBannerView = (AdRectBannerView) adView.getParent();
                // Checks this view's flag, so later impressions from the same AdView are not
                // forwarded to the callback.
                if (awaitingImpression) {
                    awaitingImpression = false;
                    if (adBannerView.callback != null) {
                        adBannerView.callback.onImpression();
                    }
                }
            }
        }

        @Override
        public void onAdLoaded() {
            Logger2.logVerbose(ObfuscatedStrings.decrypt("", ""));
            try {
                // A successful load is only logged with its duration, because BannerCallback has
                // no method for load success.
                long currentLoadTime = System.currentTimeMillis();
                long loadDuration = currentLoadTime - loadStartTime;
                AdAnalytics.logAdLoaded(AdRectBannerView.this.adView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.rectBannerPlacement, AdConfig.rectBannerUnitId, loadDuration);
                loadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdAnalytics.logPaidEvent(AdRectBannerView.this.adView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.rectBannerPlacement, AdConfig.rectBannerUnitId, placement, adValue);
                // The mediation adapter class name labels the revenue when response info exists;
                // otherwise a fixed label is used.
                AdAnalytics.logRevenue(adValue, AdRectBannerView.this.adView != null && AdRectBannerView.this.adView.getResponseInfo() != null ? AdRectBannerView.this.adView.getResponseInfo().getMediationAdapterClassName() : ObfuscatedStrings.decrypt("", ""));
                AdAnalytics.trackAdRevenue(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Decides whether createAdView builds the AdView on AdConfig's app context or on this view's
     * own context.
     */
    private boolean hasAdContext() {
        return AdConfig.getAppContext() != null;
    }

    /**
     * Peels ContextWrapper layers until it reaches an Activity, e.g. a ContextThemeWrapper around
     * an Activity yields that Activity; an application context or any non-wrapper context yields
     * null.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        }
        if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }

        return null;
    }

    /**
     * When the entrance attribute is present, it seeds both entrance and placement; otherwise both
     * keep their initial values. The TypedArray is recycled afterwards, as Android requires.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, com.photo.ai.art.agecam.fx.R.styleable.AdRectBannerView);
        if (attributes.hasValue(com.photo.ai.art.agecam.fx.R.styleable.AdRectBannerView_entrance)) {
            placement = entrance = attributes.getString(com.photo.ai.art.agecam.fx.R.styleable.AdRectBannerView_entrance);
        }
        attributes.recycle();
    }

    private void registerLifecycle() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterLifecycle() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every size and visibility change, so each step can repeat safely: the AdView is
     * created at most once per instance and is re-added only when it is not already this view's
     * child.
     */
    private void refreshAd() {
        // Debug builds make no ad request: any ad is destroyed and the container drops its minimum
        // height.
        if (AdConfig.isDebugMode()) {
            releaseAd(true);
            setMinimumHeight(0);
            return;
        }

        if (adView == null) {
            createAdView();
        }
        // Restores placement from entrance on each refresh, which discards any value written to
        // the public field in between.
        placement = entrance;
        // The AdView is first removed from any previous parent, because addView throws when a
        // child already has a parent.
        if (adView != null && adView.getParent() != this) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            try {
                addView(adView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AdSize takes density-independent units, so pixels are divided by density; e.g. 900x750 px at
     * density 3.0 gives 300x250. Truncation keeps the ad no larger than the view.
     */
    private static AdSize computeAdSize(Context context, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        return new AdSize((int) (width / density), (int) (height / density));
    }

    /**
     * The side is half the screen width in dp; e.g. 1080 px at density 2.5 is 432 dp, which gives
     * a 216x216 size.
     */
    private static AdSize computeSquareAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        int width = (int) (metrics.widthPixels / density);
        int size = width / 2;
        return new AdSize(size, size);
    }

    private void createAdView() {
        // The ad size is derived from the measured view, so wait until it has a size
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // Prefers AdConfig's app context when one is set, otherwise uses this view's context; the
        // same context also supplies the density used for sizing.
        Context context;
        if (hasAdContext()) {
            context = AdConfig.getAppContext();
        } else {
            context = getContext();
        }
        adView = new AdView(context);
        adView.setAdSize(computeAdSize(context, getWidth(), getHeight()));
        adView.setAdUnitId(AdConfig.rectBannerUnitId);
        adView.setAdListener(adListener);
        adView.setOnPaidEventListener(paidEventListener);
        // Blocking descendant focus stops the ad's inner views from taking keyboard focus.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The listeners, the impression flag and the timer are all set before loadAd, so callbacks
        // from this request see them.
        awaitingImpression = true;
        loadStartTime = System.currentTimeMillis();
        adView.loadAd(new AdRequest.Builder().build());
        AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), AdConfig.rectBannerPlacement, AdConfig.rectBannerUnitId);
    }

    /**
     * With force false, the ad is only detached and its listeners unhooked, so adView stays
     * non-null and refreshAd re-adds the same instance; force true also destroys it and clears the
     * field, so the next refresh builds a new one.
     */
    private void releaseAd(boolean force) {
        try {
            if (adView != null) {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView.setAdListener(null);
                adView.setOnPaidEventListener(null);
                if (force) {
                    adView.destroy();
                    adView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes effect at the next refreshAd, which copies it into placement.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * The host implements this to learn of the first impression, each click and each load failure
     * of this banner.
     */
    public interface BannerCallback {
        void onImpression();
        void onClick();
        void onLoadFailed();
    }

}
