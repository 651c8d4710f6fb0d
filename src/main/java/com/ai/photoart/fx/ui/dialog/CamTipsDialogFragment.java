/*
 * Shows a bottom sheet of camera tips with a close button. openWithType records whether the video
 * tips apply and shows the sheet. onCreateView reads that flag to show or hide the video tips
 * block, and open is the same call with the flag false.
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
import com.ai.photoart.fx.databinding.DialogCamTipsBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

public class CamTipsDialogFragment extends BaseBottomSheetDialogFragment {

    private boolean isVideo;
    private DialogCamTipsBinding binding;

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Recreation resets isVideo to false, so the restored sheet dismisses instead of showing
        // with a lost flag.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogCamTipsBinding.inflate(inflater, container, false);
        binding.lyVideoTips.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The photo tips block is hidden whatever isVideo holds, so open with its false flag shows
        // neither block.
        binding.lyPhotoTips.setVisibility(View.GONE);
        binding.btnClose.setOnClickListener(this::onCloseClicked);
        return binding.getRoot();
    }

    public static void open(FragmentManager fragmentManager) {
        openWithType(fragmentManager, false);
    }

    public static void openWithType(FragmentManager fragmentManager, boolean isVideo) {
        // Errors from show are printed and swallowed.
        try {
            CamTipsDialogFragment dialogFragment = new CamTipsDialogFragment();
            dialogFragment.isVideo = isVideo;
            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
