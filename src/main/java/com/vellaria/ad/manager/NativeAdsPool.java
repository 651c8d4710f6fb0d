/*
 * Buffers native ads in a first-in, first-out queue for later display. createLoader must run
 * first: it builds an AdLoader for a fixed unit id, with unmuted video and custom controls
 * requested. Each ad it loads is queued and then announced to the caller's callback, and pollAd
 * takes ads out in arrival order.
 */
package com.vellaria.ad.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.concurrent.LinkedBlockingQueue;

public class NativeAdsPool {

    private final Context context;
    private AdLoader loader;
    /**
     * The queue is unbounded, so addAd never blocks, and pollAd returns null when the queue is
     * empty.
     */
    private LinkedBlockingQueue<NativeAd> adQueue = null;
    private static final String adUnitId = ObfuscatedStrings.decrypt("", "");

    public NativeAdsPool(Context context) {
        this.context = context;
        adQueue = new LinkedBlockingQueue<>();
    }

    public interface NativeAdLoadedCallback {
        void onAdsReady();
    }

    /**
     * The callback runs once per loaded ad, after that ad is queued, so a pollAd call inside
     * onAdsReady finds it unless another caller took it first.
     */
    public void createLoader(final NativeAdLoadedCallback callback) {
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .setCustomControlsRequested(true)
                .build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setMediaAspectRatio(1)
                .setVideoOptions(videoOptions)
                .build());
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                addAd(ad);
                callback.onAdsReady();
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                ObfuscatedStrings.decrypt("", "");
                loadAdError.toString();
            }
        });
        loader = builder.build();
    }

    /**
     * Returns null at once instead of waiting when no ad is queued.
     */
    public NativeAd pollAd() {
        return adQueue.poll();
    }

    /**
     * Appends to the tail, so an ad added here is returned after every ad already queued.
     */
    public void addAd(NativeAd ad) {
        adQueue.add(ad);
    }

    public void requestAds(int count) {
        AdLoader loader = this.loader;
        new AdRequest.Builder().build();
    }
}
