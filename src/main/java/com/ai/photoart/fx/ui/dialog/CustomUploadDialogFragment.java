/*
 * Bottom sheet offering a photo upload or a video upload. With a listener set, each button only
 * notifies it and dismisses. Without one, the sheet starts PhotoPickerActivity or
 * VideoSelectActivity itself and then dismisses.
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
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.databinding.DialogCustomUploadBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.custom.basic.VideoSelectActivity;

public class CustomUploadDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogCustomUploadBinding binding;
    /**
     * Null by default, which selects the built-in activity launch in both click handlers.
     */
    private UploadDialogListener listener;

    public interface UploadDialogListener {
        void onPickPhoto();

        void onRecordVideo();
    }

    /**
     * The early return keeps the default picker from starting as well as the listener.
     */
    private void onPickPhotoClicked(View v) {
        if (listener != null) {
            listener.onPickPhoto();
            dismissAllowingStateLoss();
            return;
        }
        PhotoPickerActivity.start(
                getContext(),
                0,
                ObfuscatedStrings.decrypt("", ""),
                2
        );
        dismissAllowingStateLoss();
    }

    /**
     * The video button reports through onRecordVideo, or else opens VideoSelectActivity.
     */
    private void onPickVideoClicked(View v) {
        if (listener != null) {
            listener.onRecordVideo();
            dismissAllowingStateLoss();
            return;
        }
        VideoSelectActivity.start(getContext());
        dismissAllowingStateLoss();
    }


    /**
     * The cast picks the static show overload; a bare null would also match
     * DialogFragment.show(FragmentManager, String), and the call would be ambiguous.
     */
    public static void showCustomUpload(FragmentManager fragmentManager) {
        show(fragmentManager, (UploadDialogListener) null);
    }

    public static void show(FragmentManager fragmentManager, UploadDialogListener listener) {
        try {
            CustomUploadDialogFragment customUploadDialogFragment = new CustomUploadDialogFragment();
            customUploadDialogFragment.listener = listener;
            customUploadDialogFragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener is an unsaved field, so a restored instance closes itself instead of
        // running without it.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogCustomUploadBinding.inflate(inflater, container, false);
        binding.btnUploadPhoto.setOnClickListener(this::onPickPhotoClicked);
        binding.btnUploadVideo.setOnClickListener(this::onPickVideoClicked);
        return binding.getRoot();
    }
}
