/*
 * Hosts LanguageSettingFragment in a container. start() opens it as a normal screen that back can
 * close. startWithAd() opens it in from-home mode: back is ignored, an interstitial is loaded and
 * optionally shown, the home native ad is loaded, and the first intro video with a matching scheme
 * is downloaded in the background. onCreate reads the mode from the intent and passes it to the
 * fragment. The non-home path only shows an ad with fallback.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.LabelResolver;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.vellaria.ad.manager.AdController;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

public class LanguageSettingActivity extends BaseActivity {

    /**
     * Intent extra key for the mode. It is public and written by both start methods.
     */
    public static final String EXTRA_FROM_HOME = ObfuscatedStrings.decrypt("", "");

    private static final String EXTRA_SHOW_AD = ObfuscatedStrings.decrypt("", "");

    private ActivityContainerBinding binding;

    /**
     * Stays false until onCreate reads the intent.
     */
    private boolean isFromHome = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        intent.putExtra(EXTRA_FROM_HOME, false);
        context.startActivity(intent);
    }

    public static void startWithAd(Context context, boolean showAd) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        intent.putExtra(EXTRA_FROM_HOME, true);
        intent.putExtra(EXTRA_SHOW_AD, showAd);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored in from-home mode and passed to the default handler otherwise.
        if (!isFromHome) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        isFromHome = getIntent().getBooleanExtra(EXTRA_FROM_HOME, false);
        // Read on both paths but only used in the from-home branch.
        boolean showIk = getIntent().getBooleanExtra(EXTRA_SHOW_AD, false);

        // replace() swaps out any fragment restored after recreation for a fresh one built with
        // the current mode.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container,
                        LanguageSettingFragment.newInstance(isFromHome))
                .commitAllowingStateLoss();

        if (isFromHome) {
            // The interstitial manager is asked to load before the optional show call below.
            InterstitialAdManager3.getInstance().loadAd();

            // 显示插屏
            if (showIk) {
                AdShowUtils.showInterstitial(LanguageSettingActivity.this, ObfuscatedStrings.decrypt("", ""));
            }

            // The activity is handed to AdController before the native home ad is requested.
            AdController.setActivity(LanguageSettingActivity.this);
            AdController.get(getString(R.string.slot_native_home),
                    LabelResolver.resolveNativeHomeUnit(this))
                    .load();

            // 预下载第一个匹配的视频
            ArrayList<IntroItemModel> homeTopVideos = IntroCatalog.createAgingIntros(this);
            // Walks the intros in catalog order to find the first whose video URL scheme equals
            // the decrypted constant. A URL with no scheme makes getScheme return null, so equals
            // is false and that entry is skipped.
            for (IntroItemModel top : homeTopVideos) {
                String videoUrl = top.getVideoUrl();
                if ((ObfuscatedStrings.decrypt("", "").equals(Uri.parse(videoUrl).getScheme()))) {
                    // Downloads through the proxy cache server's URL rather than the raw video
                    // URL, at low priority and without waiting for the result.
                    String proxyUrl = App.getProxyCacheServer().getProxyUrl(videoUrl);
                    ((RequestBuilder) Glide.with(this)
                            .downloadOnly()
                            .load(proxyUrl)
                            .priority(Priority.LOW))
                            .submit();
                    // Only the first matching video is downloaded.
                    break;
                }
            }

        } else {
            // 显示插屏
            AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""));
        }

    }

}
