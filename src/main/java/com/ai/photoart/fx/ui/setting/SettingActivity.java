/*
 * Settings screen that wires each row to an action: going back, the language screen, sharing, the
 * rating dialog, the privacy and terms pages opened by URL, feedback, and a consent-options
 * button. onCreate inflates the binding and calls initViews, which sets the listeners, shows the
 * version and runs the consent and debug setup. After that, each handler works on its own against
 * the shared binding. An interstitial is requested on every onResume.
 */
package com.ai.photoart.fx.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.TestInspectorDialog;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.databinding.ActivitySettingBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.vellaria.ad.manager.ConsentManager;
import com.photo.ai.art.agecam.fx.R;

import java.util.Arrays;

public class SettingActivity extends BaseActivity {

    /**
     * Screen key passed to AdShowUtils each time the screen resumes.
     */
    private static final String screenName = ObfuscatedStrings.decrypt("", "");


    private ActivitySettingBinding binding;


    /**
     * Shows the badge at once if test mode is already allowed. The listener below holds its own
     * tap history, so a recreated activity starts counting from nothing.
     */
    private void setupDebugTrigger() {
        binding.debugBadge.setVisibility(AppPrefs.isAllowed() ? View.VISIBLE : View.INVISIBLE);
        // Five taps within three seconds switch on the test mode.
        binding.debugTapArea.setOnClickListener(new View.OnClickListener() {
            private final int requiredTaps = 5;
            private final long windowMs = 3000L;
            // Sliding window of the last five tap times, oldest first. Zeros mean no tap yet,
            // which keeps the span far above windowMs until five real taps have landed.
            private final long[] tapTimes = new long[requiredTaps];

            @Override
            public void onClick(View v) {
                // Once allowed, every tap opens the inspector dialog instead of being counted.
                if (AppPrefs.isAllowed()) {
                    TestInspectorDialog.show(getSupportFragmentManager());
                } else {
                    // Drops the oldest time and appends now, so index 0 holds the tap four taps
                    // back. For example, taps at 1000, 1500, 2000, 2500 and 3200 ms give 3200 -
                    // 1000 = 2200, which is below 3000, so the fifth tap triggers.
                    System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                    tapTimes[tapTimes.length - 1] = System.currentTimeMillis();
                    if (tapTimes[tapTimes.length - 1] - tapTimes[0] < windowMs) {
                        // Clearing the history means five fresh taps are needed before the check
                        // can pass again.
                        Arrays.fill(tapTimes, 0L);
                        AppPrefs.initialize(SettingActivity.this);
                        // The badge appears only if AppPrefs reports allowed after initialize;
                        // otherwise the screen stays as it was.
                        if (AppPrefs.isAllowed()) {
                            binding.debugBadge.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void setupUpdateButton() {
        // Hidden before the consent request so it does not show until the request's callback has
        // decided, through refreshUpdateButton.
        binding.btnConsent.setVisibility(View.GONE);
        ConsentManager.getInstance().requestConsent(this, this::refreshUpdateButton);
        binding.btnConsent.setOnClickListener(this::onUpdateClick);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnLanguage.setOnClickListener(this::onLanguageClick);
        binding.btnShare.setOnClickListener(this::onShareClick);
        binding.btnRate.setOnClickListener(this::onRateClick);
        binding.btnPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.btnTerms.setOnClickListener(this::onTermsClick);
        // Version label is a format pattern filled with the installed version name.
        binding.tvVersion.setText(String.format(ObfuscatedStrings.decrypt("", ""), DeviceUtils.getVersionName(this)));
        binding.btnFeedback.setOnClickListener(this::onFeedbackClick);
        setupUpdateButton();
        setupDebugTrigger();
    }


    /**
     * Runs as the consent request's callback; shows the button only when ConsentManager says
     * privacy options must be offered.
     */
    private void refreshUpdateButton() {
        boolean showUpdateButton = ConsentManager.getInstance().isPrivacyOptionsRequired(this);
        binding.btnConsent.setVisibility(showUpdateButton ? View.VISIBLE : View.GONE);
    }

    private void onUpdateClick(View view) {
        ConsentManager.getInstance().showPrivacyOptions(this);
        // The event is logged after the options form has been asked for.
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLanguageClick(View view) {
        LanguageSettingActivity.start(this);
    }

    private void onShareClick(View view) {
        // Shared text is the localized app text combined with the remote config default string
        // through a format pattern.
        ShareUtils.shareText(this,String.format(ObfuscatedStrings.decrypt("", ""),getString(R.string.share_app_text),
                RemoteConfigManager.getInstance().getDefaultString()));
    }

    private void onRateClick(View view) {
        FiveRateTipDialogFragment.showFiveRateTip(getSupportFragmentManager());
    }

    private void onPrivacyClick(View view) {
        DeviceUtils.openUrl(this, ObfuscatedStrings.decrypt("", ""));
    }

    private void onTermsClick(View view) {
        DeviceUtils.openUrl(this, ObfuscatedStrings.decrypt("", ""));
    }

    private void onFeedbackClick(View view) {
        DeviceUtils.sendFeedback(this,ObfuscatedStrings.decrypt("", ""));
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from the language screen, so
        // the ad request is repeated each time.
        AdShowUtils.showInterstitial(this, screenName);
    }
}
