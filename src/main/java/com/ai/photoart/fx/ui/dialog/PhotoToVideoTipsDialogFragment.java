/*
 * Shows a bottom sheet with tips on turning a photo into a video, closed by its OK button.
 * showDialog creates and shows it and swallows any exception from show. There is no callback and
 * no state beyond the view binding.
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
import com.ai.photoart.fx.databinding.DialogPhotoToVideoTipsBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

/**
 * Dialog for photo to video tips
 */
public class PhotoToVideoTipsDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogPhotoToVideoTipsBinding binding;

    public static void showDialog(FragmentManager fm) {
        try {
            new PhotoToVideoTipsDialogFragment()
                    .show(fm, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // There is no saved-state check here: with no callback or passed data, a recreated sheet
        // can still show and close normally.
        binding = DialogPhotoToVideoTipsBinding.inflate(inflater, container, false);

        binding.btnOk.setOnClickListener(this::onCloseClicked);
        return binding.getRoot();
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }
}
