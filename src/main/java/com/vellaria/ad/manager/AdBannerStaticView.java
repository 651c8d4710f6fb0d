/*
 * Shows a banner ad inside a FrameLayout and keeps a single AdView in static fields, so it is
 * created once and then moved into whichever instance of this view becomes visible. When the view
 * turns visible, updateAd creates and loads the AdView if none exists, removes it from its old
 * parent and adds it here, sized to the adaptive height or to wrap content. Static ad and
 * paid-event listeners log load, failure, click, impression and revenue events through
 * AdAnalytics. They also pass failures, clicks and the first impression to the callback of the
 * instance that currently holds the AdView. Lifecycle events from the parent or the context decide
 * when the shared AdView is detached or destroyed.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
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
import com.photo.ai.art.agecam.fx.R;

/**
 * Implements DefaultLifecycleObserver so that registerLifecycle can add it to a Lifecycle taken
 * from the parent or the context. Only onCreate and onPause act on those events.
 */
public class AdBannerStaticView extends FrameLayout implements DefaultLifecycleObserver {

    private static final int DEFAULT_FLAG = 1;
    /**
     * Shared by every instance, so at most one AdView exists at a time. It lives under whichever
     * instance last ran updateAd, and the listeners find that instance through adView.getParent().
     */
    public static AdView adView = null;
    /**
     * Copied from the visible instance's entrance in updateAd and attached to click, impression
     * and paid-event analytics, so those events report the entrance of the view that most recently
     * became visible.
     */
    public static String currentEntrance = ObfuscatedStrings.decrypt("", "");
    /**
     * Set true in loadAd for each new AdView and cleared by the first onAdImpression, so the
     * callback hears about at most one impression per AdView.
     */
    public static boolean awaitingImpression = false;
    /**
     * Start time in milliseconds for the load-time measure. loadAd sets it, and both load
     * listeners reset it after logging.
     */
    private static long loadStartTime = 0;
    /**
     * Per-instance callback, but it is reached only while this instance is the AdView's parent.
     */
    private StaticAdCallback callback;

    public interface StaticAdCallback {
        void onAdImpression();
        void onAdClicked();
        void onAdFailed();
    }

    /**
     * A single static listener serves the shared AdView, so it holds no instance reference and
     * works out the callback target from the AdView's parent when each event arrives.
     */
    private static final AdListener adListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            Logger2.logVerbose(ObfuscatedStrings.decrypt("", ""));
            try {
                // If loadAd ran at 10,000 ms and this fires at 10,850 ms, loadTime is 850.
                long loadTime = System.currentTimeMillis() - loadStartTime;
                // Inside try so that an exception from analytics or from reading adView is printed
                // instead of escaping the SDK callback.
                AdAnalytics.logAdLoaded(adView.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.bannerPlacement,
                        AdConfig.bannerUnitId,
                        loadTime
                );
                // After this reset, a later load or failure event on the same AdView is timed from
                // this event rather than from loadAd.
                loadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Logger2.logVerbose(ObfuscatedStrings.decrypt("", ""));
            try {
                long loadTime = System.currentTimeMillis() - loadStartTime;

                AdAnalytics.logEventWithValues(
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.bannerPlacement,
                        AdConfig.bannerUnitId,
                        loadAdError.getCode(),
                        loadTime

                );
                loadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Forwards only when the AdView currently sits inside an AdBannerStaticView. If it is
            // detached, no callback is told.
            if (adView != null && adView.getParent() instanceof AdBannerStaticView) {
                AdBannerStaticView staticView = (AdBannerStaticView)adView.getParent();
                if (staticView.callback != null) {
                    staticView.callback.onAdFailed();
                }
            }
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
            try {
                AdAnalytics.logAdImpressionEvent(adView.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.bannerPlacement,
                        AdConfig.bannerUnitId,
                        currentEntrance
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same parent lookup as on failure: a click on a detached AdView is logged but reaches
            // no callback.
            if (adView != null && adView.getParent() instanceof AdBannerStaticView) {
                AdBannerStaticView staticView = (AdBannerStaticView)adView.getParent();
                if (staticView.callback != null) {
                    staticView.callback.onAdClicked();
                }
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdImpression() {
            try {
                AdAnalytics.logAdClick(adView.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.bannerPlacement,
                        AdConfig.bannerUnitId,
                        currentEntrance
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            // only the first impression after a new ad view is reported to the callback
            if (adView != null && adView.getParent() instanceof AdBannerStaticView) {
                AdBannerStaticView staticView = (AdBannerStaticView)adView.getParent();
                // The flag is static, so once it has been consumed no instance is notified again
                // until loadAd creates a new AdView.
                if (awaitingImpression) {
                    awaitingImpression = false;
                    if (staticView.callback != null) {
                        staticView.callback.onAdImpression();
                    }
                }
            }
        }

    };

    /**
     * Runs every time the view becomes visible. In debug mode it destroys the shared AdView and
     * drops the minimum height to zero, so no space is reserved.
     */
    private void updateAd() {
        if (AdConfig.isDebugMode()) {
            releaseAd(true);
            setMinimumHeight(0);
            return;
        }

        // the decoded values are not used
        if (adView == null) {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            // A request is made only when no shared AdView exists. An existing one is reused as it
            // is, with no new request.
            loadAd();
        } else {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
        }

        // Done on every visible transition, so later analytics events carry this view's entrance.
        currentEntrance = entrance;
        // With adaptiveHeight, the banner height is reserved as a minimum height before the ad
        // arrives, and the AdView is added with exactly that height. Otherwise it is added with
        // WRAP_CONTENT.
        if (adaptiveHeight) {
            int adaptiveHeight = getAdHeight(getContext());
            setMinimumHeight(adaptiveHeight);

            // A view can have only one parent, so the AdView is removed from its previous
            // container first. Without that step, addView throws IllegalStateException.
            if (adView != null && adView.getParent() != this) {
                if (adView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                }
                try {
                    // Any exception from addView is printed, leaving this frame empty rather than
                    // crashing the visibility callback.
                    addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, adaptiveHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (adView != null && adView.getParent() != this) {
                if (adView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                }
                try {
                    addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Static like adListener. Each paid event is logged with the current entrance, then passed to
     * the revenue helpers.
     */
    private static final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdAnalytics.logPaidEvent(
                        adView.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.bannerPlacement,
                        AdConfig.bannerUnitId,
                        currentEntrance,
                        adValue
                );
                // Uses a fixed fallback string as the adapter name when the AdView or its response
                // info is missing.
                AdAnalytics.logRevenue(adValue, adView == null
                        || adView.getResponseInfo() == null ? ObfuscatedStrings.decrypt("", "") :
                        adView.getResponseInfo().getMediationAdapterClassName());

                AdAnalytics.trackAdRevenue(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Create an anchored adaptive AdSize for the full screen width in the current orientation.
     */
    private static AdSize buildAdSize(Context context) {
        // The width in dp is screen pixels divided by density, truncated: 1080 px at density 2.75
        // gives 392 dp.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Builds the same adaptive size as buildAdSize and converts its dp height back to pixels. For
     * example, 61 dp at density 2.75 gives (int) 167.75 = 167 px.
     */
    public static int getAdHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return (int)(size.getHeight() * metrics.density);
    }


    /**
     * Reached only from updateAd when adView is null. It uses the application context from
     * AdConfig when one is set, so the shared AdView is not bound to one Activity, and this view's
     * context otherwise.
     */
    private void loadAd() {
        // Create a new ad view.
        Context context;
        if (hasSharedContext()) {
            context = AdConfig.getAppContext();
        } else {
            context = getContext();
        }
        adView = new AdView(context);

        adView.setAdSize(buildAdSize(context));
        adView.setAdUnitId(AdConfig.bannerUnitId);
        adView.setAdListener(adListener);
        adView.setOnPaidEventListener(paidEventListener);


        // Keeps focus from entering the ad's child views, so focus navigation in the host layout
        // passes over the banner.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Create an ad request.
        loadStartTime = System.currentTimeMillis();
        // Arms the one-time impression callback for this new AdView.
        awaitingImpression = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is asynchronous. Its outcome arrives in adListener, which computes the load
        // time from loadStartTime.
        adView.loadAd(adRequest);

        AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""),
                AdConfig.bannerPlacement,
                AdConfig.bannerUnitId
        );
    }


    public AdBannerStaticView(Context context) {
        this(context, null);
    }

    public void setCallback(StaticAdCallback callback) {
        this.callback = callback;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public AdBannerStaticView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super runs before readAttributes, so getContext() is available for obtainStyledAttributes.
     */
    public AdBannerStaticView(Context context, @Nullable AttributeSet attrs, int flag) {
        super(context, attrs, flag);
        readAttributes(attrs);
    }


    /**
     * Field initializers run after super(...) but before readAttributes, so an entrance set in XML
     * replaces this default and is not itself replaced.
     */
    private String entrance = ObfuscatedStrings.decrypt("", "");
    private boolean adaptiveHeight = false;

    /**
     * entrance changes only when the attribute is present, and adaptive defaults to false. The
     * TypedArray is recycled once both are read.
     */
    private void readAttributes(@Nullable AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerStaticView);
        if (array.hasValue(R.styleable.AdBannerStaticView_entrance)) {
            entrance = array.getString(R.styleable.AdBannerStaticView_entrance);
        }
        adaptiveHeight = array.getBoolean(R.styleable.AdBannerStaticView_adaptive, false);

        array.recycle();
    }

    /**
     * True when AdConfig supplies an application context. This decides which context builds the
     * AdView and whether lifecycle events destroy it.
     */
    private boolean hasSharedContext() {
        return AdConfig.getAppContext() != null;
    }

    /**
     * Checks the parent first, then the context. When neither is a LifecycleOwner it returns null,
     * no observer is added, and onCreate and onPause never run for this view.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getParent()).getLifecycle();
        }
        if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getContext()).getLifecycle();
        }
        return null;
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

    /**
     * Static because it acts on the shared AdView. Detaching always happens. With shouldDestroy,
     * the AdView is destroyed and nulled, so the next updateAd builds and loads a new one. Without
     * it, the same AdView stays ready for reuse.
     */
    private static void releaseAd(boolean shouldDestroy) {
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                parent.removeView(adView);
            }

            if (shouldDestroy) {
                adView.destroy();
                adView = null;
            }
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
     * Registers on each attach. onDetachedFromWindow removes the observer again, so it is not
     * added twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLifecycle();
    }

    /**
     * Without an application context, any surviving AdView was built on some Activity's context.
     * Destroying it here makes the next updateAd rebuild it on this view's context.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        if (!hasSharedContext()) {
            releaseAd(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The observer is removed after detaching, so lifecycle events no longer reach a view that
        // is off screen.
        super.onDetachedFromWindow();

        unregisterLifecycle();
    }

    /**
     * Acts only while the hosting Activity is finishing. With a shared application context, the
     * AdView is only detached and kept for the next screen. Otherwise it is destroyed.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if ((getContext() instanceof Activity && ((Activity) getContext()).isFinishing())) {
            releaseAd(!hasSharedContext()); // Destroy ad if context is not a shared one.
        }
    }


    /**
     * Fires when the combined visibility of this view and its ancestors changes. Each change to
     * visible runs updateAd, which may load, reuse or move the AdView.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            updateAd();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

}
