/*
 * Loads, caches and reports one native ad for a single placement and ad unit through the Google
 * Mobile Ads AdLoader, and tells the rest of the app about each result through EventBus. Callers
 * go through requestAd, startLoading or stopLoading, which all end up in loadAd; its two listeners
 * then update the cached NativeAd, the loading flag, the shared frequencyCap entry for adUnitId
 * and flags on AdPoolManager. The enabled flag decides whether postDelayed delivers events at all,
 * so callers can preload silently and later switch delivery back on. After the ad opens, the
 * loader clears it and requests the next one.
 */
package com.vellaria.ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import bus.EventBus;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vellaria.ad.model.AdCacheKey;
import com.vellaria.ad.util.DisplayUtils;
import com.vellaria.ad.util.Logger2;
import com.vellaria.ad.util.SlidingExpiryCache;
import com.vellaria.ad.view.NativeViewMulti;

import event.AdClickEvent;
import event.AdLoadEvent;
import event.AdLoadedEvent;
import event.StatusEvent;

public final class NativeAdLoader {

	/**
	 * Shared timed cache keyed by adUnitId; whether an entry has expired decides if a cached ad
	 * may still be reused (see hasAd and requestAd).
	 */
	private SlidingExpiryCache<String> frequencyCap;

	private String logTag = ObfuscatedStrings.decrypt("", "");
	private AdLoader adLoader = null;
	private NativeAd nativeAd = null;
	/**
	 * Set only after a request is sent and cleared by either callback or by an exception;
	 * non-forced loads are skipped while it is true.
	 */
	private boolean loading = false;
	/**
	 * Gates postDelayed: while false, load results are kept but not broadcast.
	 */
	private boolean enabled = true;
	/**
	 * Start of the current request, used to compute the load durations sent to analytics.
	 */
	private long requestStartTime = 0;

	private String placementId;
	private String placement, adUnitId, cacheKey;

	@NativeViewMulti.ModelType
	private Integer adType;
	// 是否自动展示
	private boolean autoShow;

	private NativeAd.OnNativeAdLoadedListener nativeListener;
	private AdListener adListener;

	/**
	 * Posts delayed events on the main thread whichever thread the SDK callback runs on.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public NativeAdLoader(String placementId, String adUnitId, @NonNull SlidingExpiryCache<String> frequencyCap, @NativeViewMulti.ModelType Integer adType) {

		this.logTag += ObfuscatedStrings.decrypt("", "") + placementId;
		this.placementId = placementId;
		this.frequencyCap = frequencyCap;
		this.adType = adType;
		this.adUnitId = adUnitId;
		// Resolved once from the initial ad unit; updateConfig does not recompute it.
		this.cacheKey = AdPoolManager.getInstance().resolveKey(this.placementId, this.adUnitId);

		createListeners();
	}

	/**
	 * Requests are refused in debug mode or when there is no network connection.
	 */
	private boolean canRequestAd() {
		if (AdConfig.isDebugMode()) {
			return false;
		}
		boolean networkConnected = DisplayUtils.isNetworkConnected(AdConfig.appContext);
		if (!networkConnected) {
			return false;
		}
		return true;
	}

	private void createListeners() {

		nativeListener = new NativeAd.OnNativeAdLoadedListener() {

			// Sends one paid value to three analytics sinks; any exception is printed so a
			// reporting failure cannot break the ad callback.
			private void trackPaidEvent(NativeAd nativeAd, AdValue value) {
				try {
					AdAnalytics.logPaidEvent(NativeAdLoader.this.nativeAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), placementId, adUnitId, placement, value);
					AdAnalytics.logRevenue(value, nativeAd.getResponseInfo() == null ? ObfuscatedStrings.decrypt("", "") : nativeAd.getResponseInfo().getMediationAdapterClassName());
					AdAnalytics.trackAdRevenue(value, 0.0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

				loading = false;
				NativeAdLoader.this.nativeAd = nativeAd;
				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + NativeAdLoader.this.nativeAd + " " + placementId);

				try {
					long loadTime = System.currentTimeMillis() - requestStartTime;
					AdAnalytics.logAdLoaded(NativeAdLoader.this.nativeAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), placementId, adUnitId, loadTime);
				} catch (Exception e) {
					e.printStackTrace();
				}

				NativeAdLoader.this.nativeAd.setOnPaidEventListener(adValue -> {
					trackPaidEvent(nativeAd, adValue);
				});

				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId + ObfuscatedStrings.decrypt("", "") + (adType == NativeViewMulti.ModelType.MODEL_0) + ObfuscatedStrings.decrypt("", "") + AdPoolManager.getInstance().isReady());

				// The cache entry lives at least five minutes: an idle timeout of 60000 gives
				// 300000 ms, and one of 600000 stays 600000.
				long cacheTtl = Math.max(getCacheTtl(), 300000L);
				frequencyCap.putWithTimeout(adUnitId, cacheTtl);

				// A silent preload (enabled false) marks the pool flag for this model type, which
				// requestAd later reads as "cached ad ready".
				if (!enabled) {
					if (adType == NativeViewMulti.ModelType.MODEL_2) {
						AdPoolManager.getInstance().setUserGroupFlag(true);
					} else if (adType == NativeViewMulti.ModelType.MODEL_0) {
						AdPoolManager.getInstance().setFlagM(true);
					}

					Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId);
				}

				// For MODEL_0 the method returns here when the pool is not ready, so the ad stays
				// cached but no event is posted and autoShow does not turn delivery on.
				if (adType == NativeViewMulti.ModelType.MODEL_0) {
					// If AdPoolManager is not ready, do not display the native ad.
					if (!AdPoolManager.getInstance().isReady()) {
						return;
					}
				}

				// Auto-show turns delivery on just before the post below, so even a silent preload
				// announces its result.
				if (autoShow) {
					enabled = true;
				}

				postDelayed(AdLoadedEvent.of(placementId, adUnitId, 2));
				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId + ObfuscatedStrings.decrypt("", "") + "2");
			}
		};

		adListener = new AdListener() {
			@Override
			public void onAdClicked() {
				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId + ObfuscatedStrings.decrypt("", "") + placement);
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				postDelayed(AdClickEvent.of(adUnitId));
				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + placementId + ObfuscatedStrings.decrypt("", "") + placement);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);

				// Clearing the flag lets the next non-forced loadAd send a new request.
				loading = false;
				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId + " " + loadAdError.getMessage());

				postDelayed(AdLoadedEvent.of(placementId, adUnitId, 4));
				// With the pool not ready, the unit is still recorded in the cap, and postNow
				// sends the status event even while delivery is disabled.
				if (!AdPoolManager.getInstance().isReady()) {
					frequencyCap.put(adUnitId);
					postNow(StatusEvent.of(placementId, adUnitId, 0, AdPoolManager.getInstance().hasPending()));
				}

				// 请求失败时，打点
				try {
					long loadTime = System.currentTimeMillis() - requestStartTime;
					AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), placementId, adUnitId, loadAdError.getCode(), loadTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAdImpression() {
				// Re-records the unit and clears the readiness flag set by a silent preload, so
				// requestAd will not treat this shown ad as fresh.
				frequencyCap.put(adUnitId);
				if (adType == NativeViewMulti.ModelType.MODEL_2) {
					AdPoolManager.getInstance().setUserGroupFlag(false);
				} else if (adType == NativeViewMulti.ModelType.MODEL_0) {
					AdPoolManager.getInstance().setFlagM(false);
				}
				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId + ObfuscatedStrings.decrypt("", "") + placement);

				try {
					AdAnalytics.logAdClick(nativeAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), placementId, adUnitId, placement);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAdLoaded() {
				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId + ObfuscatedStrings.decrypt("", "") + placement);
			}

			@Override
			public void onAdOpened() {

				try {
					AdAnalytics.logAdImpressionEvent(nativeAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), placementId, adUnitId, placement);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The opened ad is dropped, delivery is turned back on, and a forced load fetches
				// its replacement.
				nativeAd = null;
				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId + ObfuscatedStrings.decrypt("", "") + placement);

				enabled = true;

				postDelayed(AdLoadEvent.of(adUnitId));

				loadAd(true);
			}
		};
	}

	private static void postBusEvent(Object event) {
		EventBus.getDefault().post(event);
	}

	/**
	 * Forced load with delivery turned off, so the result is cached without being announced.
	 */
	public void startLoading() {
		if (!canRequestAd()) {
			return;
		}
		Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId);
		enabled = false;
		loadAd(true);
	}

	protected void loadAd(boolean isOnId) {

		Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + isOnId + ObfuscatedStrings.decrypt("", "") + loading + " " + placementId + " " + adUnitId);

		try {

			if (!AdConfig.isAdsLoaded()) {
				Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId + " " + adUnitId);
				return;
			}

			if (AdConfig.isDebugMode()) {
				return;
			}

			if (TextUtils.isEmpty(adUnitId)) {
				return;
			}

			// Non-forced calls neither overlap a request in flight nor replace a cached ad whose
			// entry has not expired; in that case they only repost the cached result.
			if (!isOnId && loading) {
				return;
			}

			if (!isOnId && !frequencyCap.isExpired(adUnitId) && nativeAd != null) {
				postDelayed(new AdLoadedEvent(placementId, adUnitId, 1));

				return;
			}

			// Each request builds a new AdLoader with both listeners and video that starts muted.
			requestStartTime = System.currentTimeMillis();

			adLoader = new AdLoader.Builder(AdPoolManager.getInstance().getContext(), adUnitId).forNativeAd(nativeListener).withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build()).build();

			Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", ""));

			adLoader.loadAd(new AdRequest.Builder().build());

			loading = true;

			AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), placementId, adUnitId);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while building or sending leaves the loader idle, so later calls can
			// retry.
			loading = false;
		}
	}

	/**
	 * Like startLoading, but delivery stays on, so the forced load's result is announced.
	 */
	public void stopLoading() {
		if (!canRequestAd()) {
			return;
		}
		Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId);
		enabled = true;
		loadAd(true);
	}

	public void setFrequencyCap(SlidingExpiryCache<String> cap) {
		frequencyCap = cap;
	}

	public void setPlacement(String placement) {
		this.placement = placement;
	}

	public void setAutoShow(boolean b) {
		Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId + ObfuscatedStrings.decrypt("", "") + b);
		autoShow = b;
	}

	public boolean isCapped() {
		return frequencyCap.isExpired(adUnitId);
	}

	/**
	 * A changed ad unit id destroys the cached ad and resets loading so the next request uses the
	 * new unit; a null key or identity, or the same id, changes nothing.
	 */
	public void updateConfig(AdCacheKey adCacheKey) {
		// 更新广告位配置
		if (adCacheKey == null || adCacheKey.identity == null)
			return;

		if (!ObjectsCompat.equals(adUnitId, adCacheKey.identity.value)) {
			adUnitId = adCacheKey.identity.value;

			if (nativeAd != null) {
				nativeAd.destroy();
				nativeAd = null;
			}
			loading = false;

			createListeners();
		}
	}

	/**
	 * Acts only on the exact instance this loader holds; any other object is ignored. Removing the
	 * cap entry means hasAd returns false from then on.
	 */
	public void releaseAd(Object ad) {
		try {
			if (ad instanceof NativeAd) {
				if (ad == nativeAd) {
					frequencyCap.remove(adUnitId);

					((NativeAd) ad).destroy();
					nativeAd = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The two steps sit in separate try blocks, so the pool entry is removed even if destroying
	 * the ad throws.
	 */
	public void destroy() {

		try {
			if (nativeAd != null) {
				nativeAd.destroy();
				nativeAd = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (cacheKey != null) {
				AdPoolManager.getInstance().removeAd(cacheKey);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Always takes the cached path of requestAd.
	 */
	public void refreshAd() {
		requestAd(true, true);
	}

	public void requestAd(boolean postPreAd, boolean useCache) {

		Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + placementId);
		// Delivery is turned on before any check, so even a refused request leaves events enabled;
		// with useCache false the method does nothing more.
		enabled = true;

		if (!canRequestAd()) {
			return;
		}

		if (useCache) {
			boolean isReady = false;

			if (adType == NativeViewMulti.ModelType.MODEL_2) {
				isReady = AdPoolManager.getInstance().isUserGroupFlag();
			} else if (adType == NativeViewMulti.ModelType.MODEL_0) {
				isReady = AdPoolManager.getInstance().isFlagM();
			}

			// When a silent preload left the ready flag set, the unit is recorded in the cap again
			// before the cache check below.
			if (isReady) {
				frequencyCap.put(adUnitId);
			}

			Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), logTag + ObfuscatedStrings.decrypt("", "") + isReady + ObfuscatedStrings.decrypt("", "") + (nativeAd != null));

			// Reuses the cached ad if the pool flag is set or its cap entry has not expired;
			// otherwise it falls back to a non-forced loadAd.
			if (!TextUtils.isEmpty(adUnitId) && nativeAd != null) {
				if (isReady || !frequencyCap.isExpired(adUnitId)) {
					postDelayed(new AdLoadedEvent(placementId, adUnitId, 1));
					return;
				}
			}

			loadAd(false);
		}
	}

	public NativeAd getNativeAd() {
		return nativeAd;
	}

	public final long getCacheTtl() {
		return frequencyCap.getIdleTimeout();
	}

	public SlidingExpiryCache<String> getFrequencyCap() {
		return frequencyCap;
	}

	/**
	 * True only when an ad is held and its cap entry for adUnitId has not expired.
	 */
	public boolean hasAd() {
		return nativeAd != null && !frequencyCap.isExpired(adUnitId);
	}

	/**
	 * Dropped entirely while delivery is disabled; otherwise sent on the main looper 100 ms later.
	 */
	public void postDelayed(Object event) {
		if (enabled) {
			mainHandler.postDelayed(() -> postBusEvent(event), 100L);
		}
	}

	/**
	 * Posts right away on the calling thread and ignores the enabled flag.
	 */
	public void postNow(Object event) {
		EventBus.getDefault().post(event);
	}
}
