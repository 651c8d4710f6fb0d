/*
 * Shows one finished task record full screen as a video or an image, and lets the user save or
 * delete it. onCreate marks the window secure, restores the record, wires the buttons, renders the
 * media and then removes the record from AppPreferences' task list. The record travels as a
 * Parcelable under recordExtraKey, both from launch and through onSaveInstanceState, so a
 * recreated screen reads it back from the bundle.
 */
package com.ai.photoart.fx.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.ActivityArtGalleryDetailBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.SimplePhotoSaveActivity;
import com.ai.photoart.fx.ui.photo.SimpleVideoSaveActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class ArtGalleryDetailActivity extends BaseActivity {

    private static final String pageName = ObfuscatedStrings.decrypt("", "");

    public static final String recordExtraKey = ObfuscatedStrings.decrypt("", "");

    /**
     * Set only by restoreRecord, which onCreate calls before anything reads it.
     */
    GenerateTaskRecord taskRecord;

    private ActivityArtGalleryDetailBinding binding;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window content out of non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = ActivityArtGalleryDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must come first: setupClickListeners' handlers, showResultMedia and removeTaskRecord all
        // read taskRecord.
        restoreRecord(savedInstanceState, getIntent());
        setupClickListeners();
        showResultMedia();
        // Runs on every onCreate, including each recreation after a configuration change.
        AppPreferences.getInstance().removeTaskRecord(taskRecord);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdShowUtils.showAdWithFallback(this, pageName);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(recordExtraKey, taskRecord);
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.btnDelete.setOnClickListener(this::onDeleteClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * An empty or null path does nothing. A path containing a given substring goes to the video
     * save screen. Any other path goes to photo save, with isEdited false only when the business
     * type equals one constant.
     */
    private void onSaveClicked(View view) {
        String resultPath = taskRecord.getResultPath();
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }

        if (resultPath.contains(ObfuscatedStrings.decrypt("", ""))) {
            SimpleVideoSaveActivity.start(this, resultPath);
        } else {
            boolean isEdited = !ObfuscatedStrings.decrypt("", "").equals(taskRecord.getBusinessType());
            SimplePhotoSaveActivity.start(this, resultPath, isEdited);
        }
    }

    /**
     * Deletion goes through the shared delete-history dialog; its listener is built with this
     * activity.
     */
    private void onDeleteClicked(View view) {
        CommonDialogFragment.showDeleteHistory(
                getSupportFragmentManager(),
                new ArtGalleryDetailActivityDeleteListener(this));
    }

    /**
     * Attached to the controller only in the video branch of showResultMedia, so it runs only for
     * video results.
     */
    private void onPlayerToggleClicked(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    /**
     * Returns early if the activity is going away or the path is empty, leaving the views as the
     * layout defines them. In the video branch the controller is bound to the player and playback
     * starts at once. In the image branch Glide loads at IMMEDIATE priority over a dark
     * placeholder. Each branch reads the aspect ratio from its own file.
     */
    private void showResultMedia() {
        String resultPath = taskRecord.getResultPath();
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }
        float ratio;
        if (resultPath.contains(ObfuscatedStrings.decrypt("", ""))) {
            binding.ivResult.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoController.setVisibility(View.VISIBLE);
            binding.videoController.setupVideoView(binding.videoView);
            binding.videoController.setOnClickListener(this::onPlayerToggleClicked);
            binding.videoView.setVideoUri(resultPath);
            binding.videoView.play();
            ratio = MediaUtils.getVideoAspectRatioFromPath(resultPath);
        } else {
            binding.ivResult.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoController.setVisibility(View.GONE);
            Glide.with(this)
                    .load(resultPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivResult);
            ratio = MediaUtils.getImageAspectRatio(resultPath);
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.mediaContainer.getLayoutParams();
        // Locale.US keeps the decimal separator a dot, so 0.75 is never written as 0,75 under a
        // comma locale; ConstraintLayout then sizes mediaContainer to that ratio.
        params.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), ratio);
        binding.mediaContainer.setLayoutParams(params);
    }

    /**
     * Saved state is preferred over the intent, so a recreated screen uses the bundle written in
     * onSaveInstanceState; with neither, taskRecord stays null.
     */
    private void restoreRecord(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            taskRecord = savedInstanceState.getParcelable(recordExtraKey);
        } else if (intent != null) {
            taskRecord = intent.getParcelableExtra(recordExtraKey);
        }
    }

    /**
     * The whole record is passed as a Parcelable extra, which restoreRecord reads back.
     */
    public static void launch(Context context, GenerateTaskRecord taskRecord) {
        Intent intent = new Intent(context, ArtGalleryDetailActivity.class);
        intent.putExtra(recordExtraKey, taskRecord);
        context.startActivity(intent);
    }
    
}
