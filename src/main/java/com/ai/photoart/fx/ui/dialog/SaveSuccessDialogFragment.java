/*
 * Shows a confirmation dialog that closes when tapped or by itself 1.5 seconds after its view is
 * created. Both paths use dismissAllowingStateLoss, so closing works even after the host has saved
 * its state.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.DialogSaveSuccessBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class SaveSuccessDialogFragment extends BaseDialogFragment {
    private static final String TAG = "SaveSuccessDialogFragment";
    private static final long TIMEOUT = 1500L;

    public static SaveSuccessDialogFragment show(FragmentManager fragmentManager) {
        SaveSuccessDialogFragment dialogFragment = new SaveSuccessDialogFragment();
        // show() commits a fragment transaction, which throws IllegalStateException once the host
        // has saved state; the error is printed and the unshown fragment is still returned.
        try {
            dialogFragment.show(fragmentManager, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogSaveSuccessBinding binding = DialogSaveSuccessBinding.inflate(inflater, container, false);
        binding.getRoot().setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The timer starts when the view exists and fires even if the dialog was already
        // dismissed; the try block prints any exception instead of throwing it where the delayed
        // task runs.
        ThreadUtils.runDelayed(() -> {
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, TIMEOUT);
    }
}
