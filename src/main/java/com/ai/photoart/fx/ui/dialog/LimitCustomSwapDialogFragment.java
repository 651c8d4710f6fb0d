/*
 * Shows a dialog when custom face swaps have run out, offering an upgrade, a rewarded ad or a
 * close. showDialog stores the caller's SwapCallback before showing. onCreateView reads the
 * remaining quota from AppPreferences to choose between the daily-limit notice and the watch-ad
 * button, wires the buttons and observes the VIP type. Watch-ad and close each report to the
 * callback and then dismiss. The upgrade button only opens billing; the dialog closes later, when
 * the VIP observer sees a non-zero type.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.DialogLimitCustomSwapBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

/**
 * 自定义换脸次数用完的提示
 */
public class LimitCustomSwapDialogFragment extends BaseDialogFragment {

    /**
     * Held only in memory, so a fragment recreated by the system has no callback; onCreateView
     * dismisses such an instance.
     */
    private SwapCallback callback;

    private DialogLimitCustomSwapBinding binding;

    /**
     * Exceptions from show, for example after the host has saved its state, are printed and
     * swallowed, so the dialog may simply not appear.
     */
    public static void showDialog(FragmentManager fm, SwapCallback callback) {
        try {
            LimitCustomSwapDialogFragment dialogFragment = new LimitCustomSwapDialogFragment();
            dialogFragment.callback = callback;
            dialogFragment.show(fm, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null saved state means this is a recreated instance without its callback, so it is
        // dismissed rather than shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogLimitCustomSwapBinding.inflate(inflater, container, false);

        int dailyCount = AppPreferences.getRemainingQuota(getContext());

        // The colour is masked to its low 24 bits to drop alpha, so 0xFFFFCC00 becomes 0xFFCC00.
        // The format string receives that colour and the remote-config timeout seconds, and its
        // result is inserted into the string resource and rendered with Html.fromHtml.
        binding.tvDailyLimit.setText(Html.fromHtml(getString(R.string.generate_sth_times_per_day, String.format(Locale.getDefault()
                , ObfuscatedStrings.decrypt("", "")
                , getResources().getColor(R.color.color_yellow) & 0xffffff
                , RemoteConfigManager.getInstance().getTimeoutSeconds()))));
        // The limit notice shows only when no free uses remain (0 or below); with 3 left it is
        // hidden.
        binding.tvDailyLimit.setVisibility(dailyCount > 0 ? View.GONE : View.VISIBLE);

        binding.tvFreeLeft.setText(getString(R.string.free_images_left_for_today_sth, String.valueOf(dailyCount)));


        // The watch-ad button is the inverse of the notice and appears only while the quota is
        // positive.
        binding.btnWatchAd.setVisibility(dailyCount <= 0 ? View.GONE : View.VISIBLE);


        binding.btnUpgrade.setOnClickListener(this::onUpgradeClicked);
        binding.btnWatchAd.setOnClickListener(this::onWatchAdClicked);
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        // The fragment is the lifecycle owner, so the observer stops with it; a non-zero type
        // closes the dialog as a purchase.
        AppPreferences.getInstance().vipState.getVipTypeLiveData().observe(this, this::onPurchaseChanged);

        return binding.getRoot();
    }


    private void onUpgradeClicked(View view) {
        BillingManager.getInstance().openBillingPageForType(getContext(), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
    }

    private void onWatchAdClicked(View view) {
        if (callback != null) {
            callback.onWatchAd();
        }

        dismissAllowingStateLoss();
    }

    private void onCloseClicked(View view) {
        if (callback != null) {
            callback.onCancel();
        }

        dismissAllowingStateLoss();
    }

    private void onPurchaseChanged(Integer vipType) {
        // Zero counts as not VIP and keeps the dialog open; any other type is reported as a
        // purchase.
        if (vipType == 0) {
            return;
        }

        if (callback != null) {
            callback.onPurchased();
        }

        dismissAllowingStateLoss();
    }


    public interface SwapCallback {

        void onWatchAd();

        void onPurchased();

        void onCancel();
    }
}
