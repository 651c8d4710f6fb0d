/*
 * Shows a banner ad inside a FrameLayout. It tries a primary ad unit first and falls back to a
 * secondary unit when the primary fails to load. The constructor reads XML attributes, then loads
 * the primary unless refreshOnAttach is false. The primary listener's failure starts the secondary
 * load, and whichever unit loads removes and destroys the other if it is attached. The two AdView
 * objects, the loaded flag and the current entrance are static, so every instance shares them, and
 * a view becoming visible pulls the shared AdViews into itself. Debug mode and canShowAd are
 * checked at each load, reattach and load callback, and they remove the ads instead of showing
 * them.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.util.Logger2;
import com.photo.ai.art.agecam.fx.R;

public class AdBannerMultiModeView extends FrameLayout {

    /**
     * Replaced by the analyticsTag attribute when present, and passed to every primary-unit
     * analytics event.
     */
    private String analyticsTag = ObfuscatedStrings.decrypt("", "");

    /**
     * Replaced by the analyticsTag2 attribute when present, and used for every secondary-unit
     * analytics event.
     */
    private String secondaryAnalyticsTag = ObfuscatedStrings.decrypt("", "");

    //current ad unit id
    private String adUnitId;
    /**
     * Set from the adUnitId2 attribute or setAId2. When null or empty, loadSecondaryAd returns at
     * once, so there is no fallback.
     */
    private String secondaryAdUnitId;

    /**
     * Only matters when fullWidth is false, because each AdView creation overwrites it with the
     * adaptive size while fullWidth is true.
     */
    private AdSize adSize = AdSize.BANNER;

    private AdBannerCallback callback;

    /**
     * Static, so every instance of this view shares the same two AdViews and moves them between
     * containers instead of creating new ones.
     */
    public static AdView primaryAdView, secondaryAdView;
    /**
     * Copied from this instance's entrance whenever it creates or reattaches an AdView, so click,
     * impression and paid events carry the entrance of the instance that last took the views.
     */
    public static String currentEntrance = ObfuscatedStrings.decrypt("", "");
    /**
     * Static like the views, so it reflects the last load outcome across all instances.
     */
    private static boolean adLoaded = false;
    /**
     * Optional outer layout: made visible on a load, and set to GONE on secondary failure, hideAds
     * and destroyAds.
     */
    private RelativeLayout adContainer;

    private String entrance = ObfuscatedStrings.decrypt("", "");
    /**
     * fullWidth, refreshOnAttach and canShowAd all default to true, and readAttributes also
     * defaults each of them to true.
     */
    private boolean fullWidth = true;
    private boolean refreshOnAttach = true;
    private boolean canShowAd = true;
    /**
     * Set when each request starts and reset after each result, so the listeners can report
     * elapsed load time per unit.
     */
    private long lastLoadTime = 0, secondaryLastLoadTime = 0;
    private boolean loading = false;


    /**
     * Listener for the primary unit, whose failure hands control to the secondary unit.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + adUnitId);
            // Failure clears the shared flag and starts the secondary request at once. If no
            // secondary ID is set, loadSecondaryAd returns and the callback gets no onAdFailed.
            adLoaded = false;
            loading = false;
            loadSecondaryAd();
            try {
                long nowTime = System.currentTimeMillis();
                // Elapsed time since the request started, e.g. a request at 10,000 ms failing at
                // 11,250 ms reports 1,250 ms.
                long loadTime = nowTime - lastLoadTime;
                AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), analyticsTag, adUnitId, loadAdError.getCode(), loadTime);
                lastLoadTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            try {
                // Any exception, including a null primaryAdView at this point, is caught here so
                // analytics cannot escape the listener.
                AdAnalytics.logAdImpressionEvent(primaryAdView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), analyticsTag, adUnitId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded() {
            Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + adUnitId);
            // In debug mode a loaded ad is discarded: destroyAds detaches it and clears the shared
            // references.
            if (AdConfig.isDebugMode()) {
                destroyAds();
                return;
            }
            // With canShowAd false the ad is only detached. hideAds keeps the static references,
            // so a later reattach can still show it.
            if (!canShowAd) {
                hideAds();
                return;
            }
            adLoaded = true;
            loading = false;
            if (primaryAdView != null) {
                // The frame's minimum height takes the ad's current height so the slot keeps its
                // space. getHeight is 0 before the ad has been laid out.
                setMinimumHeight(Math.max(0, primaryAdView.getHeight()));
                primaryAdView.setVisibility(VISIBLE);
                // Once the primary has loaded, an attached secondary banner is removed and
                // destroyed, so only one banner stays in the frame.
                if (secondaryAdView != null) {
                    removeAdView(secondaryAdView);
                }
            }

            if (adContainer != null) {
                adContainer.setVisibility(VISIBLE);
            }

            if (callback != null) {
                callback.onAdLoaded();
            }
            try {
                long nowTime = System.currentTimeMillis();
                long loadTime = nowTime - lastLoadTime;
                // Load time is measured from lastLoadTime, which loadPrimaryAd sets just before
                // calling loadAd, and the timestamp is then reset.
                AdAnalytics.logAdLoaded(primaryAdView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), analyticsTag, adUnitId, loadTime);
                lastLoadTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdImpression() {
            try {
                AdAnalytics.logAdClick(primaryAdView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), analyticsTag, adUnitId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Listener for the secondary unit, mirroring the primary one, except that a failure here is
     * final.
     */
    private AdListener secondaryAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + secondaryAdUnitId);
            // No further fallback exists, so failure hides the outer container and reports
            // onAdFailed to the callback.
            adLoaded = false;
            if (adContainer != null) {
                adContainer.setVisibility(GONE);
            }

            if (callback != null) {
                callback.onAdFailed();
            }
            try {
                long nowTime = System.currentTimeMillis();
                long loadTime = nowTime - secondaryLastLoadTime;
                AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), secondaryAnalyticsTag, secondaryAdUnitId, loadAdError.getCode(), loadTime);
                secondaryLastLoadTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            try {
                AdAnalytics.logAdImpressionEvent(secondaryAdView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), secondaryAnalyticsTag, secondaryAdUnitId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded() {
            Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + secondaryAdUnitId);
            if (AdConfig.isDebugMode()) {
                destroyAds();
                return;
            }
            if (!canShowAd) {
                hideAds();
                return;
            }
            if (primaryAdView != null) {
                // The primary AdView is removed and destroyed once the secondary loads, so
                // whichever unit loads last owns the frame.
                removeAdView(primaryAdView);
            }

            adLoaded = true;
            if (secondaryAdView != null) {
                setMinimumHeight(Math.max(0, secondaryAdView.getHeight()));
                secondaryAdView.setVisibility(VISIBLE);
            }

            if (adContainer != null) {
                adContainer.setVisibility(VISIBLE);
            }

            if (callback != null) {
                callback.onAdLoaded();
            }
            try {
                long nowTime = System.currentTimeMillis();
                long loadTime = nowTime - secondaryLastLoadTime;
                AdAnalytics.logAdLoaded(secondaryAdView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), secondaryAnalyticsTag, secondaryAdUnitId, loadTime);
                secondaryLastLoadTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdImpression() {
            try {
                AdAnalytics.logAdClick(secondaryAdView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), secondaryAnalyticsTag, secondaryAdUnitId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Paid-event listener for the primary unit. It logs the event and revenue, then tracks revenue
     * with a second argument of 0.0.
     */
    private OnPaidEventListener paidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdAnalytics.logPaidEvent(primaryAdView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), analyticsTag, adUnitId, currentEntrance, adValue);
                BaseAdView adView = primaryAdView;
                // Uses the mediation adapter class name when the primary view has response info,
                // otherwise a fixed fallback string.
                AdAnalytics.logRevenue(adValue, adView != null && adView.getResponseInfo() != null ? primaryAdView.getResponseInfo().getMediationAdapterClassName() : ObfuscatedStrings.decrypt("", ""));
                AdAnalytics.trackAdRevenue(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same as the primary paid listener, but reads the secondary view and uses the secondary tag
     * and unit ID.
     */
    private OnPaidEventListener secondaryPaidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdAnalytics.logPaidEvent(secondaryAdView.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), secondaryAnalyticsTag, secondaryAdUnitId, currentEntrance, adValue);
                BaseAdView adView = secondaryAdView;
                AdAnalytics.logRevenue(adValue, adView != null && adView.getResponseInfo() != null ? secondaryAdView.getResponseInfo().getMediationAdapterClassName() : ObfuscatedStrings.decrypt("", ""));
                AdAnalytics.trackAdRevenue(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public AdBannerMultiModeView(Context context) {
        this(context, null);
    }

    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initAds, because the load reads the unit ID and flags that
     * the attributes set.
     */
    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initAds();
    }

    /**
     * Detaches and destroys an attached AdView, then clears whichever static slot held it. A view
     * without a parent is left untouched.
     */
    private void removeAdView(AdView adView) {
        if (adView != null && adView.getParent() != null) {
            String unitId = adView.getAdUnitId();
            removeView(adView);
            adView.destroy();
            // The slot is chosen by comparing the view's unit ID with this instance's IDs,
            // ignoring case. If both IDs are equal, the primary slot is the one cleared.
            if (unitId.equalsIgnoreCase(adUnitId)) {
                primaryAdView = null;
            } else if (unitId.equalsIgnoreCase(secondaryAdUnitId)) {
                secondaryAdView = null;
            }
        }
    }

    private void loadPrimaryAd() {
        try {
            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(adUnitId);
            // With no unit ID the method returns before the debug and canShowAd checks, so nothing
            // is created or hidden.
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            if (AdConfig.isDebugMode()) {
                destroyAds();
            } else if (!canShowAd) {
                hideAds();
            } else {
                // A new AdView and request are made only when no shared primary exists. Otherwise
                // the existing view is moved here and no new ad is requested.
                if (primaryAdView == null) {
                    Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + adUnitId);
                    primaryAdView = new AdView(getContext());
                    if (fullWidth) {
                        // The adaptive size is recomputed at each creation from the current screen
                        // width, overwriting any size set earlier.
                        adSize = computeAdaptiveSize(getContext());
                    }
                    primaryAdView.setAdSize(adSize);
                    primaryAdView.setAdUnitId(adUnitId);
                    primaryAdView.setAdListener(adListener);
                    primaryAdView.setOnPaidEventListener(paidListener);
                    // Blocking descendant focus keeps the ad's inner views from taking keyboard or
                    // D-pad focus.
                    primaryAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                    addView(primaryAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    currentEntrance = entrance;
                    // The timestamp is taken before loadAd so the listener's load-time figure
                    // covers the whole request.
                    lastLoadTime = System.currentTimeMillis();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    AdView adView = primaryAdView;
                    adView.loadAd(adRequest);
                    AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), analyticsTag, adUnitId);
                } else {
                    reattachPrimaryAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors loadPrimaryAd for the secondary unit. It is reached from the primary listener's
     * failure and from loadAds.
     */
    private void loadSecondaryAd() {
        try {
            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(secondaryAdUnitId);
            if (TextUtils.isEmpty(secondaryAdUnitId)) {
                return;
            }

            if (AdConfig.isDebugMode()) {
                destroyAds();
            } else if (!canShowAd) {
                hideAds();
            } else {
                if (secondaryAdView == null) {
                    Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + secondaryAdUnitId);
                    secondaryAdView = new AdView(getContext());
                    if (fullWidth) {
                        adSize = computeAdaptiveSize(getContext());
                    }
                    secondaryAdView.setAdSize(adSize);
                    secondaryAdView.setAdUnitId(secondaryAdUnitId);
                    secondaryAdView.setAdListener(secondaryAdListener);
                    secondaryAdView.setOnPaidEventListener(secondaryPaidListener);
                    secondaryAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                    addView(secondaryAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    currentEntrance = entrance;
                    secondaryLastLoadTime = System.currentTimeMillis();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    AdView adView = secondaryAdView;
                    adView.loadAd(adRequest);
                    AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), secondaryAnalyticsTag, secondaryAdUnitId);
                } else {
                    reattachSecondaryAd();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests both units in turn. Since each onAdLoaded removes the other view, the unit that
     * finishes loading last is the one left showing.
     */
    private void loadAds() {
        loadPrimaryAd();
        loadSecondaryAd();
    }

    private static AdSize computeAdaptiveSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;

        // Converts the screen width to dp, e.g. 1080 px at density 2.75 gives 392 after the int
        // cast truncates 392.7.
        int adWidth = (int) (displayMetrics.widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Detaches both AdViews and collapses the frame, but keeps the static references so reattach
     * can bring the views back later.
     */
    private void hideAds() {
        if (adContainer != null) {
            adContainer.setVisibility(GONE);
        }

        if (primaryAdView != null && primaryAdView.getParent() != null) {
            setMinimumHeight(0);
            removeView(primaryAdView);
        }

        if (secondaryAdView != null && secondaryAdView.getParent() != null) {
            setMinimumHeight(0);
            removeView(secondaryAdView);
        }
    }

    /**
     * Detaches one view and sets it to GONE while keeping its static reference.
     */
    private void hideAdView(AdView adView) {
        if (adView != null && adView.getParent() != null) {
            removeView(adView);
            adView.setVisibility(GONE);
        }
    }

    /**
     * Runs from the constructor after the attributes are read.
     */
    private void initAds() {
        if (refreshOnAttach) {
            loadPrimaryAd();
        }

        if (!AdConfig.isDebugMode()) {
            // A newly created AdView reports height 0 here. A shared view already laid out in
            // another instance reserves its height in this frame.
            if (primaryAdView != null) setMinimumHeight(Math.max(0, primaryAdView.getHeight()));
            else if (secondaryAdView != null)
                setMinimumHeight(Math.max(0, secondaryAdView.getHeight()));
        }
    }

    /**
     * Each attribute replaces its field only when present in the XML. The three flags default to
     * true, and the TypedArray is recycled afterwards.
     */
    private void readAttributes(AttributeSet set) {
        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.AdBannerMultiModeView);
        if (typedArray.hasValue(R.styleable.AdBannerMultiModeView_entrance)) {
            entrance = typedArray.getString(R.styleable.AdBannerMultiModeView_entrance);
        }

        if (typedArray.hasValue(R.styleable.AdBannerMultiModeView_adUnitId)) {
            adUnitId = typedArray.getString(R.styleable.AdBannerMultiModeView_adUnitId);
        }

        if (typedArray.hasValue(R.styleable.AdBannerMultiModeView_analyticsTag)) {
            analyticsTag = typedArray.getString(R.styleable.AdBannerMultiModeView_analyticsTag);
        }

        if (typedArray.hasValue(R.styleable.AdBannerMultiModeView_adUnitId2)) {
            secondaryAdUnitId = typedArray.getString(R.styleable.AdBannerMultiModeView_adUnitId2);
        }

        if (typedArray.hasValue(R.styleable.AdBannerMultiModeView_analyticsTag2)) {
            secondaryAnalyticsTag = typedArray.getString(R.styleable.AdBannerMultiModeView_analyticsTag2);
        }

        fullWidth = typedArray.getBoolean(R.styleable.AdBannerMultiModeView_fullWidth, true);
        refreshOnAttach = typedArray.getBoolean(R.styleable.AdBannerMultiModeView_refreshOnAttach, true);
        canShowAd = typedArray.getBoolean(R.styleable.AdBannerMultiModeView_canShowAd, true);
        typedArray.recycle();
    }

    //reattach the existing ad view to this container
    private void reattachPrimaryAd() {
        if (AdConfig.isDebugMode()) {
            destroyAds();
        } else if (!canShowAd) {
            hideAds();
        } else {
            try {
                // Does nothing when there is no shared primary view or when it is already a child
                // of this frame.
                if (primaryAdView != null && primaryAdView.getParent() != this) {
                    Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + adUnitId);
                    if (primaryAdView.getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) primaryAdView.getParent();
                        // The previous parent keeps the ad's height as its minimum, so that slot
                        // does not collapse when the ad leaves. The view is then removed there,
                        // since a view can have only one parent.
                        viewGroup.setMinimumHeight(Math.max(0, primaryAdView.getHeight()));
                        viewGroup.removeView(primaryAdView);
                    }

                    primaryAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                    addView(primaryAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    currentEntrance = entrance;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors reattachPrimaryAd for the secondary view.
     */
    private void reattachSecondaryAd() {
        if (AdConfig.isDebugMode()) {
            destroyAds();
        } else if (!canShowAd) {
            hideAds();
        } else {
            try {
                if (secondaryAdView != null && secondaryAdView.getParent() != this) {
                    Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + secondaryAdUnitId);
                    if (secondaryAdView.getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) secondaryAdView.getParent();
                        viewGroup.setMinimumHeight(Math.max(0, secondaryAdView.getHeight()));
                        viewGroup.removeView(secondaryAdView);
                    }
                    secondaryAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                    addView(secondaryAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    currentEntrance = entrance;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike hideAds, this clears the static references, so the next load creates a fresh AdView.
     * A reference is cleared only when its view has a parent, and destroy() is not called on it
     * here.
     */
    private void destroyAds() {
        if (adContainer != null) {
            adContainer.setVisibility(GONE);
        }

        if (primaryAdView != null && primaryAdView.getParent() != null) {
            setMinimumHeight(0);
            removeView(primaryAdView);
            primaryAdView = null;
        }

        if (secondaryAdView != null && secondaryAdView.getParent() != null) {
            setMinimumHeight(0);
            removeView(secondaryAdView);
            secondaryAdView = null;
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // When this frame becomes visible, it takes over both shared AdViews from whichever
        // container held them.
        if (isVisible) {
            reattachPrimaryAd();
            reattachSecondaryAd();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /*********************************常用方法********************************/

    public void refreshAd() {
        // Reaches loadPrimaryAd. If a shared primary view already exists, this only reattaches it
        // and does not request a new ad.
        loadPrimaryAd();
    }

    public void setAId(String adId) {
        // Takes effect on the next loadPrimaryAd. The constructor has already tried to load, so a
        // later ID needs refreshAd.
        adUnitId = adId;
    }

    public void setAId2(String adId2) {
        // Used only when the secondary is next loaded, which happens after a primary failure.
        secondaryAdUnitId = adId2;
    }

    public void setAdContainer(RelativeLayout adContainer) {
        this.adContainer = adContainer;
        // The current parent is emptied, which also removes this view, and then hidden. Without
        // this, the addView below would throw because this view would still have a parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeAllViews();
            ((ViewGroup) getParent()).setVisibility(GONE);
        }

        // The container is shown at once only if an ad is already loaded. Otherwise a listener
        // shows it after the next load.
        if (isAdLoaded()) {
            adContainer.setVisibility(VISIBLE);
        }

        this.adContainer.addView(AdBannerMultiModeView.this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCallback(AdBannerCallback callback) {
        this.callback = callback;
    }

    public void setCanShowAd(boolean canShowAd) {
        // Read at the next load, reattach or load callback. Setting it to false does not hide an
        // ad that is already showing.
        this.canShowAd = canShowAd;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setFullWidthAd(Activity activity) {
        // Computes the size now, though each new AdView recomputes it anyway while fullWidth stays
        // true.
        fullWidth = true;
        adSize = computeAdaptiveSize(activity);
    }

    public void setmAdSize(AdSize mAdSize) {
        // Effective only when fullWidth is false, since creating a view with fullWidth true
        // overwrites it.
        this.adSize = mAdSize;
    }

    /*********************************回调********************************/

    public interface AdBannerCallback {
        /**
         * Called after either unit loads and passes the debug and canShowAd checks.
         */
        void onAdLoaded();

        void onAdOpened();

        /**
         * Called only when the secondary unit fails, because a primary failure moves on to the
         * secondary instead.
         */
        void onAdFailed();
    }

    public boolean isAdLoaded() {
        // True when the shared flag is set and at least one shared AdView still exists.
        return (primaryAdView != null && adLoaded) || (secondaryAdView != null && adLoaded);
    }

}
