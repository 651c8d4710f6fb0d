/*
 * Dialog that follows the reward ad flow held by an activity-scoped RewardAdFlowViewModel. A
 * countdown state shows the remaining countdown, a failed state shows a retry button, and the
 * shown and closed states dismiss the dialog. Retry asks the view model for another reward attempt
 * with RewardAdConfig.RETRY, close resets the flow and dismisses, and the skip button only
 * notifies RewardAdCallback. Because the view model belongs to the activity, the state shown here
 * is the one that other code in that activity drives.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ad.reward.FlowUiState;
import com.ai.photoart.fx.ad.reward.RewardAdConfig;
import com.ai.photoart.fx.ad.reward.RewardAdFlowViewModel;
import com.ai.photoart.fx.databinding.DialogRewardAdBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

import java.util.Locale;

public class RewardAdDialogFragment extends BaseDialogFragment {

    private DialogRewardAdBinding binding;

    private RewardAdCallback callback;

    /**
     * Static because it needs only the view model that is passed in, not the fragment.
     */
    private static void onLoadAdClick(RewardAdFlowViewModel flowViewModel, View view) {
        flowViewModel.requestReward(RewardAdConfig.RETRY);
    }

    private void onCancelClick(RewardAdFlowViewModel flowViewModel, View view) {
        flowViewModel.reset();
        dismissAllowingStateLoss();
    }

    /**
     * Notifies the caller only; the dialog stays open until the flow state or the close button
     * dismisses it.
     */
    private void onRetryClick(View view) {
        if (null != callback) {
            callback.onRetryRequested();
        }
    }

    /**
     * Updates the dialog for the current state of the ad flow.
     *
     * @param uiState The UI state to be displayed
     */
    private void onUiStateChanged(@NonNull FlowUiState uiState) {
        // States not listed leave the dialog unchanged.
        switch (uiState.getState()) {
            case COUNTDOWN:
                showProgress(uiState);
                break;
            case SHOWN:
            case CLOSED:
                dismissAllowingStateLoss();
                break;
            case FAILED:
                showContent(uiState);
                break;
        }
    }

    public static void newInstance(FragmentManager fragmentManager, RewardAdCallback callback) {
        try {
            RewardAdDialogFragment fragment = new RewardAdDialogFragment();
            fragment.callback = callback;
            fragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgress(@NonNull FlowUiState uiState) {
        binding.btnRetry.setVisibility(View.GONE);
        binding.lyCountdown.setVisibility(View.VISIBLE);
        // Formats the countdown value with the device's default locale.
        binding.tvCountdown.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), uiState.getCountdown()));
    }

    private void showContent(@NonNull FlowUiState uiState) {
        // Shows only the retry button; the countdown area is hidden and no state details are
        // displayed.
        binding.btnRetry.setVisibility(View.VISIBLE);
        binding.lyCountdown.setVisibility(View.GONE);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The callback is lost on recreation, so a restored dialog closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        binding = DialogRewardAdBinding.inflate(inflater, container, false);

        // Get the ViewModel for the ad flow
        RewardAdFlowViewModel flowViewModel =
                new ViewModelProvider(requireActivity()).get(RewardAdFlowViewModel.class);

        // Observe the UI state
        flowViewModel.getUiState().observe(getViewLifecycleOwner(), this::onUiStateChanged);

        binding.btnRetry.setOnClickListener(v -> onLoadAdClick(flowViewModel, v));
        binding.btnClose.setOnClickListener(v -> onCancelClick(flowViewModel, v));
        // The skip button goes to onRetryClick, which only forwards to
        // RewardAdCallback.onRetryRequested.
        binding.btnSkipAd.setOnClickListener(this::onRetryClick);

        return binding.getRoot();
    }

    public interface RewardAdCallback {

        void onRetryRequested();

    }
}
