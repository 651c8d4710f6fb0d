/*
 * Shows an exit confirmation whose layout already holds an ad container. A cancel or exit tap
 * dismisses the dialog first and then calls the matching ExitCallback method. The first NativeView
 * found in the container is kept so its children can be cleared when the view is destroyed.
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
import com.ai.photoart.fx.databinding.DialogExitBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.vellaria.ad.view.NativeView;

public class ExitDialogFragment extends BaseDialogFragment {

    private DialogExitBinding binding;

    private ExitCallback listener;

    private NativeView adView;

    /**
     * Dismisses before notifying, the reverse of the order in CommonDialogFragment; the listener
     * may be null.
     */
    private void onCancelClicked(View v) {
        dismissAllowingStateLoss();
        if (null != listener) {
            listener.onCancel();
        }
    }

    private void onExitClicked(View v) {
        dismissAllowingStateLoss();
        if (null != listener) {
            listener.onExit();
        }
    }

    public static void showExit(FragmentManager fragmentManager, ExitCallback callback) {
        try {
            ExitDialogFragment exitDialogFragment = new ExitDialogFragment();
            exitDialogFragment.listener = callback;
            exitDialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener is an unsaved field, so a restored dialog dismisses itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogExitBinding.inflate(inflater, container, false);
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnExit.setOnClickListener(this::onExitClicked);

        // Scans only the direct children that the inflated layout placed in adContainer; adView
        // stays null if none is a NativeView.
        for (int i = 0; i < binding.adContainer.getChildCount(); i ++) {
            if (binding.adContainer.getChildAt(i) instanceof NativeView) {
                adView = (NativeView) binding.adContainer.getChildAt(i);
                break;
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clears the container and then the ad view's children before the base teardown, with null
        // checks for a view that was never created.
        if (null != binding) {
            binding.adContainer.removeAllViews();
        }

        if (null != adView) {
            adView.removeAllViews();
        }
        super.onDestroyView();
    }

    public interface ExitCallback {
        void onExit();

        void onCancel();
    }
}
