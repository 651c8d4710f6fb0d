/*
 * Shows one record's result file on a pager page, either as an image loaded with Glide or as a
 * video with a playback controller. newInstance stores the record in the arguments, and
 * onViewCreated reads it back and calls bindRecord. The pager calls setUserVisibleHint to play or
 * pause the video. isUserVisible keeps the last hint, because it may arrive before the view
 * exists, and bindRecord starts playback if the page is already visible.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.FragmentGenerateRecordItemBinding;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

/**
 * 生成记录详情子页面
 */
public class GenerateRecordItemFragment extends BaseFragment {

    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");

    private static final String ARG_RECORD = "record";

    private FragmentGenerateRecordItemBinding binding;

    /**
     * Last visibility hint from the pager; it can be set while binding is still null.
     */
    private boolean isUserVisible = false;

    private CustomGenerateRecord record;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGenerateRecordItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        record = requireArguments().getParcelable(ARG_RECORD);
        initViews();
        bindRecord();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Before the view is created there is no video view, so only isUserVisible is recorded and
        // bindRecord applies it later.
        if (binding != null) {
            if (!isVisibleToUser) {
                binding.videoView.pause();
            } else {
                binding.videoView.play();
            }
        }
    }

    private void initViews() {
        // no op
    }

    /**
     * Clicks on the controller flip between play and pause based on the video view's current
     * state.
     */
    private void togglePlayback(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    private void bindRecord() {
        // Binding is skipped once the fragment is detached or being removed.
        if (isDetached() || isRemoving()) {
            return;
        }
        // Records without a result path leave the page unbound.
        if (record == null || TextUtils.isEmpty(record.getResultFilePath())) {
            return;
        }
        float ratio;
        // A path containing a fixed marker substring is shown as video; every other path is
        // treated as an image.
        if (record.getResultFilePath().contains(ObfuscatedStrings.decrypt("", ""))) {
            binding.ivImage.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoController.setVisibility(View.VISIBLE);
            binding.videoController.setupVideoView(binding.videoView);
            binding.videoController.setOnClickListener(this::togglePlayback);
            binding.videoView.setVideoUri(record.getResultFilePath());
            // The aspect ratio is read from the file itself and applied to the media container
            // below.
            ratio = MediaUtils.getVideoAspectRatioFromPath(record.getResultFilePath());
        } else {
            binding.ivImage.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoController.setVisibility(View.GONE);
            Glide.with(GenerateRecordItemFragment.this)
                    .load(record.getResultFilePath())
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivImage);

            ratio = MediaUtils.getImageAspectRatio(record.getResultFilePath());
        }

        // Runs after either branch; for images the video view is hidden.
        if (isUserVisible) {
            binding.videoView.play();
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.mediaContainer.getLayoutParams();
        // Locale.US keeps any decimal separator a point, whatever the device locale.
        params.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), ratio);
        binding.mediaContainer.setLayoutParams(params);
    }


    /**
     * Keeping the record in the arguments lets it survive fragment recreation by the pager's state
     * adapter.
     */
    public static GenerateRecordItemFragment newInstance(CustomGenerateRecord record) {
        GenerateRecordItemFragment fragment = new GenerateRecordItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_RECORD, record);
        fragment.setArguments(args);
        return fragment;
    }
}
