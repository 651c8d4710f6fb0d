/*
 * Shows a dialog that offers an upgrade in place of a rewarded ad, with upgrade and skip buttons.
 * showDialog sets the RewardAdCallback before showing. Skip reports onSkipped and dismisses. The
 * VIP type observer reports onRewarded and dismisses once the type becomes non-zero. The upgrade
 * button only opens the billing page, and closing after a purchase relies on that observer.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.DialogLimitRewardAdBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class LimitRewardAdDialogFragment extends BaseDialogFragment {

    /**
     * Held only in memory, so a recreated fragment has none, which is why onCreateView dismisses
     * when saved state exists.
     */
    private RewardAdCallback callback;

    private DialogLimitRewardAdBinding binding;

    public static void showDialog(FragmentManager fm, RewardAdCallback callback) {
        try {
            LimitRewardAdDialogFragment dialogFragment = new LimitRewardAdDialogFragment();
            dialogFragment.callback = callback;
            dialogFragment.show(fm, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogLimitRewardAdBinding.inflate(inflater, container, false);

        binding.btnUpgrade.setOnClickListener(this::onUpgradeClicked);

        binding.btnSkip.setOnClickListener(this::onSkipClicked);

        // The observed value is the VIP type, whatever the handler is called. LiveData hands an
        // already set value to a new active observer, so a user who is already VIP triggers
        // onRewarded as soon as the dialog starts.
        AppPreferences.getInstance().vipState.getVipTypeLiveData().observe(this, this::onRewardChanged);
        return binding.getRoot();
    }


    private void onUpgradeClicked(View view) {
        BillingManager.getInstance().openBillingPage(getContext(), ObfuscatedStrings.decrypt("", ""));
    }

    private void onSkipClicked(View view) {
        if (callback != null) {
            callback.onSkipped();
        }

        dismissAllowingStateLoss();
    }

    private void onRewardChanged(Integer reward) {
        // Zero means not VIP, so the dialog stays open and nothing is reported.
        if (reward == 0) {
            return;
        }

        if (callback != null) {
            callback.onRewarded();
        }

        dismissAllowingStateLoss();
    }


    public interface RewardAdCallback {

        void onSkipped();

        void onRewarded();
    }
}
