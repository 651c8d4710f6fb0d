/*
 * Shows a banner ad inside a FrameLayout where each instance owns its own AdView, listeners, load
 * flag and entrance. On becoming visible, updateAd calls loadAd when there is no AdView yet or
 * when autoLoad is off, then places the AdView in this frame at the adaptive height or wrap
 * content. loadAd skips an empty unit id and any request already in flight, builds the AdView only
 * once, and adds region-group network extras derived from the last paid value, which is static and
 * shared by all instances. The listeners clear the loading flag, log analytics, and pass failure,
 * click and the first impression to the callback. When the hosting Activity is finishing, pause or
 * destroy detaches the AdView.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.util.Logger2;
import com.vellaria.ad.util.RegionGroupResolver;
import com.photo.ai.art.agecam.fx.R;

public class AdBannerView extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * Owned by this instance. It is built in loadAd and nulled only by releaseAd(true), in debug
     * mode.
     */
    public AdView adView = null;
    /**
     * Set true only when loadAd builds a new AdView, so later requests on the same AdView do not
     * trigger the impression callback again.
     */
    public boolean awaitingImpression = false;
    /**
     * Sent with click, impression and paid-event analytics. updateAd copies it from entranceName,
     * so setEntrance takes effect at the next visible transition.
     */
    public String entrance = ObfuscatedStrings.decrypt("", "");
    /**
     * Entrance name from XML or setEntrance, waiting to be copied into entrance.
     */
    private String entranceName = ObfuscatedStrings.decrypt("", "");

    private long loadStartTime = 0;
    private AdBannerCallback callback;
    /**
     * True from the request in loadAd until onAdLoaded or onAdFailedToLoad. While it is true,
     * further loadAd calls return at once.
     */
    private boolean loading = false;
    /**
     * Static, so every instance shares it. It stays -1 until the first paid event, then holds the
     * latest value scaled per thousand, which loadAd passes to RegionGroupResolver.
     */
    private static double lastPaidValue = -1;
    private boolean adaptiveHeight = false;
    /**
     * Defaults to true. When false, each visible transition sends a new request on the existing
     * AdView, subject to the loading guard.
     */
    private boolean autoLoad = true;

    private static final String logTag = ObfuscatedStrings.decrypt("", "");

    /**
     * A per-instance listener, so it reads and updates this view's loading, loadStartTime and
     * adView directly.
     */
    private final AdListener adListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "") + AdConfig.bannerUnitId);
            // Cleared first, so the next loadAd is allowed even if the analytics below throw.
            loading = false;
            try {
                // For example, a request sent at 5,000 ms that loads at 5,600 ms logs 600.
                long loadTime = System.currentTimeMillis() - loadStartTime;
                AdAnalytics.logAdLoaded(adView.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.bannerPlacement,
                        AdConfig.bannerUnitId,
                        loadTime
                );
                loadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "") + AdConfig.bannerUnitId);
            // Clearing the flag on failure as well lets the next visible transition try again.
            loading = false;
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

            // Finds the callback through the AdView's parent, so nothing is forwarded while the
            // AdView is detached.
            if (adView != null && adView.getParent() instanceof AdBannerView) {
                AdBannerView staticView = (AdBannerView)adView.getParent();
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
                        entrance
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Forwards a click to the parent's callback only while the AdView is attached to an
            // AdBannerView.
            if (adView != null && adView.getParent() instanceof AdBannerView) {
                AdBannerView staticView = (AdBannerView)adView.getParent();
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
                        entrance
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            // only the first impression after a new ad view is reported to the callback
            if (adView != null && adView.getParent() instanceof AdBannerView) {
                AdBannerView staticView = (AdBannerView)adView.getParent();
                // The flag is re-armed only when a new AdView is built, so a reload on the same
                // AdView does not notify again.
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
     * Runs on each visible transition. In debug mode it destroys the AdView and drops the minimum
     * height to zero, so no space is reserved.
     */
    private void updateAd() {
        if (AdConfig.isDebugMode()) {
            releaseAd(true);
            setMinimumHeight(0);
            return;
        }

        // With autoLoad on, an existing AdView is reused and no request is sent. With autoLoad
        // off, loadAd sends a new request each time unless one is still in flight.
        if (adView == null || !autoLoad) {
            loadAd(getContext());
        }

        entrance = entranceName;
        // Adaptive mode reserves the computed banner height as the minimum height and adds the
        // AdView at that height. Otherwise the AdView wraps its content.
        if (adaptiveHeight) {
            int adaptiveHeight = getAdHeight(getContext());
            setMinimumHeight(adaptiveHeight);

            // A view can have only one parent, so the AdView is removed from any previous
            // container before addView. Otherwise addView throws IllegalStateException.
            if (adView != null && adView.getParent() != this) {
                if (adView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                }
                try {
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
                    // Any exception from addView is printed rather than thrown out of the
                    // visibility callback.
                    addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                // Converts micros to currency units, then scales by 1000. For example, 2,500
                // micros gives 0.0025 and then 2.5.
                lastPaidValue = adValue.getValueMicros() / 1E06;
                lastPaidValue = lastPaidValue * 1000;
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", "") + lastPaidValue);
                AdAnalytics.logPaidEvent(
                        adView.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.bannerPlacement,
                        AdConfig.bannerUnitId,
                        entrance,
                        adValue
                );
                // Falls back to a fixed string as the adapter name when the AdView or its response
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
     * Builds the same adaptive size and converts its dp height to pixels. For example, 61 dp at
     * density 2.75 gives (int) 167.75 = 167 px.
     */
    public static int getAdHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return (int)(size.getHeight() * metrics.density);
    }


    /**
     * Returns without a request when the unit id is null or empty, or while an earlier request is
     * still in flight.
     */
    private void loadAd(Context context) {
        if (TextUtils.isEmpty(AdConfig.bannerUnitId)) {
            return;
        }
        if (loading) {
            return;
        }
        // Create a new ad view.
        if (hasSharedContext()) {
            context = AdConfig.getAppContext();
        }

        // The AdView is built only once, until releaseAd(true) nulls it. Later calls send a new
        // request on the same AdView.
        if (adView == null) {
            adView = new AdView(context);
            adView.setAdSize(buildAdSize(context));
            adView.setAdUnitId(AdConfig.bannerUnitId);
            adView.setAdListener(adListener);
            adView.setOnPaidEventListener(paidEventListener);
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            awaitingImpression = true;
        }



        // Create an ad request.
        loadStartTime = System.currentTimeMillis();

        // A plain request is replaced by one carrying AdMobAdapter extras only when
        // RegionGroupResolver returns a bundle for the current lastPaidValue.
        AdRequest adRequest = new AdRequest.Builder().build();

        Bundle bundle = RegionGroupResolver.buildGroupBundle(lastPaidValue, RegionGroupResolver.GroupType.DEFAULT);
        if (bundle != null) {
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        }

        // Set before the request is sent, so any loadAd call made before a load callback returns
        // early.
        loading = true;
        adView.loadAd(adRequest);

        AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""),
                AdConfig.bannerPlacement,
                AdConfig.bannerUnitId
        );
        Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + AdConfig.bannerUnitId);
    }


    public AdBannerView(Context context) {
        this(context, null);
    }

    public void setCallback(AdBannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores only the name. It reaches analytics when updateAd next runs on a visible transition.
     */
    public void setEntrance(String entrance) {
        this.entranceName = entrance;
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super runs before readAttributes, so getContext() is ready for obtainStyledAttributes.
     */
    public AdBannerView(Context context, @Nullable AttributeSet attrs, int flag) {
        super(context, attrs, flag);
        readAttributes(attrs);
    }

    /**
     * entranceName changes only when the attribute is present. adaptive defaults to false and
     * autoLoad to true.
     */
    private void readAttributes(@Nullable AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AdBannerView);
        if (array.hasValue(R.styleable.AdBannerView_entrance)) {
            entranceName = array.getString(R.styleable.AdBannerView_entrance);
        }
        adaptiveHeight = array.getBoolean(R.styleable.AdBannerView_adaptive, false);
        autoLoad = array.getBoolean(R.styleable.AdBannerView_autoLoad, true);

        array.recycle();
    }

    private boolean hasSharedContext() {
        return AdConfig.getAppContext() != null;
    }

    /**
     * Unwraps the ContextWrapper chain until it finds an Activity. It returns null when the chain
     * has none, for example an application context.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Checks the parent first, then the context, then the unwrapped Activity. When none is a
     * LifecycleOwner it returns null and no lifecycle events arrive.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getContext()).getLifecycle();
        } else if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getActivity()).getLifecycle();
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
     * Both listeners are cleared only when the AdView had a parent. With shouldDestroy false, the
     * AdView stays in adView and updateAd adds it back later.
     */
    private void releaseAd(boolean shouldDestroy) {
        try {
            if (adView != null) {
                if (adView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                    adView.setAdListener(null);
                    adView.setOnPaidEventListener(null);
                }

                if (shouldDestroy) {
                    adView.destroy();
                    adView = null;
                }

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
     * Registers on each attach. onDetachedFromWindow removes the observer, so it is not added
     * twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerLifecycle();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Acts only while the Activity is finishing, and only detaches, leaving the AdView
        // undestroyed.
        if (getActivity() != null && getActivity().isFinishing()) {
            releaseAd(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The observer is removed before super, while the parent is still set for the lookup in
        // getLifecycle.
        unregisterLifecycle();

        super.onDetachedFromWindow();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // As in onDestroy, the AdView is only detached, and only when the Activity is finishing.
        if (getActivity() != null && getActivity().isFinishing()) {
            releaseAd(false);
        }
    }


    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        // Runs updateAd on each transition to visible, which may load, reload or move the AdView.
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            updateAd();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }



    /**
     * Methods are called from adListener on the callback of the AdView's current parent:
     * onAdImpression only once per new AdView, onAdFailed on each failed load.
     */
    public interface AdBannerCallback {
        void onAdImpression();
        void onAdClicked();
        void onAdFailed();
    }


}
