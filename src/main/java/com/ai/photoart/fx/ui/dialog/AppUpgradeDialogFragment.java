/*
 * Shows an upgrade prompt in forced or optional mode. open stores the version text, the mode flag
 * and the callback on a new fragment before showing it. onCreateView reads these values to pick
 * the title, the body text and which buttons appear. Each button notifies the callback first.
 * Later and Close then dismiss, while Update dismisses only in optional mode.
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
import com.ai.photoart.fx.databinding.DialogAppUpgradeBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.photo.ai.art.agecam.fx.R;

/**
 * @Description: 应用升级弹窗
 */
public class AppUpgradeDialogFragment extends BaseDialogFragment {

    private boolean isForce;
    private String newVersion;
    private UpgradeListener listener;

    private DialogAppUpgradeBinding binding;

    private void onUpdateClicked(View view) {
        if (listener != null) {
            listener.onUpdate();
        }
        // In forced mode the dialog stays up after Update, so returning without upgrading still
        // finds it open.
        if (!isForce) {
            dismissAllowingStateLoss();
        }
    }

    private void onLaterClicked(View view) {
        if (listener != null) {
            listener.onLater();
        }
        dismissAllowingStateLoss();
    }

    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onClose();
        }
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated instance has default fields: isForce false and a null version and callback.
        // It therefore dismisses rather than show an optional prompt with no version text.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogAppUpgradeBinding.inflate(inflater, container, false);
        binding.tvVersion.setText(newVersion);
        // Example: isForce true gives the forced title and content, Later visible and Close gone.
        // isForce false swaps all four.
        binding.tvTitle.setText(isForce ? R.string.app_force_upgrade_dialog_title : R.string.app_upgrade_dialog_title2);
        binding.tvContent.setText(isForce ? R.string.app_force_upgrade_dialog_content : R.string.app_upgrade_dialog_content2);
        binding.btnUpdate.setOnClickListener(this::onUpdateClicked);
        binding.btnLater.setVisibility(isForce ? View.VISIBLE : View.GONE);
        binding.btnLater.setOnClickListener(this::onLaterClicked);
        binding.btnClose.setVisibility(isForce ? View.GONE : View.VISIBLE);
        binding.btnClose.setOnClickListener(this::onCloseClicked);
        return binding.getRoot();
    }

    public static void open(FragmentManager fragmentManager, String newVersion, boolean isForce, UpgradeListener callback) {
        try {
            AppUpgradeDialogFragment dialogFragment = new AppUpgradeDialogFragment();
            dialogFragment.isForce = isForce;
            dialogFragment.newVersion = newVersion;
            dialogFragment.listener = callback;
            // Exceptions from show are printed and swallowed.
            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface UpgradeListener {
        void onUpdate();

        void onLater();

        void onClose();
    }

}
