/*
 * Requests camera access through a dialog with one Allow button. open attaches the callback to a
 * new fragment and shows it. Tapping Allow invokes the callback when it is present and then
 * dismisses, so the listener runs while the dialog is still showing.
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
import com.ai.photoart.fx.databinding.DialogCameraPermissionBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class CameraPermissionDialogFragment extends BaseDialogFragment {
    private PermissionListener listener;
    private DialogCameraPermissionBinding binding;

    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }

        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After recreation the callback field is null, so the dialog closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogCameraPermissionBinding.inflate(inflater, container, false);
        binding.btnAllow.setOnClickListener(this::onConfirmClicked);
        return binding.getRoot();
    }

    public static void open(FragmentManager fragmentManager, PermissionListener callback) {
        // Exceptions from show are caught and printed, and the caller is not told the dialog
        // failed to appear.
        try {
            CameraPermissionDialogFragment dialogFragment = new CameraPermissionDialogFragment();
            dialogFragment.listener = callback;
            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PermissionListener {
        void onConfirm();
    }

}
