/*
 * Restores the task id, style and two photo paths from saved state or the launching intent, shows
 * those photos and the style preview, and starts polling the task through
 * VideoCoupleGenerateViewModel. Each polled record goes to onTaskResult, which either keeps
 * waiting, opens AiCoupleSaveActivity with the result and finishes, or shows a failure dialog that
 * closes the page. Polling for this category in GenerateTaskPoller is switched on in onResume and
 * off in onPause, so it only runs while the page is in the foreground.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ActivityAiCoupleGenerateBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import app.task.GenerateTaskPoller;

/**
 * Waits for the AI couple task that the upload page created, then opens its result on the save page.
 */
public class AiCoupleGenerateActivity extends BaseActivity {

    /**
     * Category number handed to GenerateTaskPoller to switch polling of this kind of task on and
     * off.
     */
    private static final int CATEGORY_AI_COUPLE = 17;

    /**
     * The same keys serve the launching intent and the saved-state bundle.
     */
    public static final String EXTRA_TASK_ID = "extra_task_id";
    public static final String EXTRA_PHOTO_STYLE = "extra_photo_style";
    public static final String EXTRA_MALE_IMAGE_PATH = "extra_male_image_path";
    public static final String EXTRA_FEMALE_IMAGE_PATH = "extra_female_image_path";

    private ActivityAiCoupleGenerateBinding binding;

    private String taskId;
    private PhotoStyle photoStyle;
    private String maleImagePath;
    private String femaleImagePath;

    private VideoCoupleGenerateViewModel viewModel;

    public static void start(Context context, String taskId, PhotoStyle photoStyle, String maleImagePath,
                             String femaleImagePath) {
        Intent intent = new Intent(context, AiCoupleGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_MALE_IMAGE_PATH, maleImagePath);
        intent.putExtra(EXTRA_FEMALE_IMAGE_PATH, femaleImagePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiCoupleGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before loadImages and startPolling, which read the restored fields.
        restoreState(savedInstanceState, getIntent());

        binding.ivBack.setOnClickListener(this::onBackClick);
        loadImages();

        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        // The observer is tied to this activity's lifecycle, so records are delivered only while
        // it is active.
        viewModel.getResult().observe(this, this::onTaskResult);
        viewModel.startPolling(taskId);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // After recreation the saved bundle is used instead of the intent.
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            maleImagePath = savedInstanceState.getString(EXTRA_MALE_IMAGE_PATH);
            femaleImagePath = savedInstanceState.getString(EXTRA_FEMALE_IMAGE_PATH);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            maleImagePath = intent.getStringExtra(EXTRA_MALE_IMAGE_PATH);
            femaleImagePath = intent.getStringExtra(EXTRA_FEMALE_IMAGE_PATH);
        }
    }

    private void loadImages() {
        Glide.with(this).load(maleImagePath).into(binding.ivMale);
        Glide.with(this).load(femaleImagePath).into(binding.ivFemale);
        if (photoStyle != null) {
            Glide.with(this).load(photoStyle.getPreviewPic()).into(binding.ivPreview);
        }
    }

    private void onTaskResult(GenerateTaskRecord record) {
        // A null record is treated as an error: a toast, then the page closes.
        if (record == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // First status: the page keeps waiting, and the progress text changes to the downloading
        // label only when the error field also matches a second constant.
        if (ObfuscatedStrings.decrypt("", "").equals(record.getTaskStatus())) {
            if (ObfuscatedStrings.decrypt("", "").equals(record.getResultError())) {
                binding.tvProgress.setText(R.string.downloading_);
            }
        } else if (ObfuscatedStrings.decrypt("", "").equals(record.getTaskStatus())) {
            // Second status: the result path and the original inputs go to the save page, and this
            // page finishes so Back does not return to the waiting screen.
            AiCoupleSaveActivity.start(this, record.getResultPath(), photoStyle, maleImagePath, femaleImagePath);
            finish();
        } else {
            // Any other status is a failure; the error code chooses the dialog text, and unmatched
            // codes, null included, get the generic failure text.
            int titleId;
            int descId;
            String errorCode = record.getResultError();
            if (ObfuscatedStrings.decrypt("", "").equals(errorCode)) {
                titleId = R.string.result_prohibited_content_title;
                descId = R.string.result_prohibited_content_desc;
            } else if (ObfuscatedStrings.decrypt("", "").equals(errorCode)) {
                titleId = R.string.result_no_face_detected_title;
                descId = R.string.result_no_face_detected_desc;
            } else {
                titleId = R.string.result_failed_title;
                descId = R.string.result_failed_desc;
            }
            // The page finishes when the dialog is dismissed.
            CommonDialogFragment.showConfirm(getSupportFragmentManager(), titleId, descId, R.string.ok,
                    new CommonDialogFragment.ActionCallback() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GenerateTaskPoller.getInstance().enableCategory(CATEGORY_AI_COUPLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GenerateTaskPoller.getInstance().disableCategory(CATEGORY_AI_COUPLE);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written with the same keys restoreState reads back.
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_MALE_IMAGE_PATH, maleImagePath);
        outState.putString(EXTRA_FEMALE_IMAGE_PATH, femaleImagePath);
    }
}
