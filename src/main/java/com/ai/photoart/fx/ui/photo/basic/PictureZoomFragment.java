/*
 * Shows one image full screen, loaded by Glide from a path, and closes through the activity's back
 * handling when the close button or the image is tapped. newInstance puts the path into a field,
 * onSaveInstanceState keeps it across recreation, and restoreState reads it back before the image
 * loads.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.FragmentPictureZoomBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class PictureZoomFragment extends BaseFragment {
    public static final String KEY_IMAGE_PATH = ObfuscatedStrings.decrypt(
            "",
            ""
    );
    private FragmentPictureZoomBinding binding;
    private String imagePath;

    private void onCloseButtonClicked(View view) {
        getActivity().onBackPressed();
    }

    private void onBackButtonClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Glide.with(this) ties the request to this fragment's lifecycle, and IMMEDIATE priority puts
     * it ahead of other queued loads.
     */
    private void loadImage(String imagePath) {
        Glide.with(this)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .into(binding.resultImage);
    }

    /**
     * Sets the field directly rather than the fragment arguments, so after recreation the path
     * comes only from the saved state.
     */
    public static PictureZoomFragment newInstance(String imagePath) {
        PictureZoomFragment fragment = new PictureZoomFragment();
        fragment.imagePath = imagePath;
        return fragment;
    }

    /**
     * Without saved state the field keeps the value set by newInstance.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(KEY_IMAGE_PATH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPictureZoomBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IMAGE_PATH, imagePath);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnClose.setOnClickListener(this::onCloseButtonClicked);
        binding.resultImage.setOnClickListener(this::onBackButtonClicked);

        // Restoring must come before loading, or a recreated fragment would load a null path.
        restoreState(savedInstanceState);

        loadImage(imagePath);
    }
}
