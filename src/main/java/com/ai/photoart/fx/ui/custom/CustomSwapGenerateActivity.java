/*
 * Waiting screen for a custom face-swap task. It reads a task id, a face image path and a body
 * template from the saved state or the launch intent, then shows the face. It also watches the
 * task record that VideoCoupleGenerateViewModel polls for that id. Each record update refreshes a
 * first-frame preview, then keeps waiting, hands the result to CustomSwapSaveActivity and closes,
 * or shows an error dialog. Category -2 of GenerateTaskPoller is enabled in onResume and disabled
 * in onPause.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.ActivityCustomSwapGenerateBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import app.task.GenerateTaskPoller;

import java.util.Locale;

public class CustomSwapGenerateActivity extends BaseActivity {
    private static final String TAG = ObfuscatedStrings.decrypt("","");
    public static final String EXTRA_TASK_ID = ObfuscatedStrings.decrypt("","");
    public static final String EXTRA_FACE_IMAGE_PATH = ObfuscatedStrings.decrypt("","");
    public static final String EXTRA_BODY_TEMPLATE = ObfuscatedStrings.decrypt("","");
    private ActivityCustomSwapGenerateBinding binding;
    private VideoCoupleGenerateViewModel viewModel;
    private String taskId;
    private String faceImagePath;
    private CustomTemplateRecord bodyTemplate;

    /**
     * Must run after restoreState, since polling starts with the taskId field.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        viewModel.getResult().observe(this, this::onTaskRecordChanged);
        viewModel.startPolling(taskId);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        String youCanLeave = getString(R.string.you_can_leave_to_create_more);
        // The highlight color is masked with 0x00ffffff to drop the alpha byte before it goes into
        // the formatted text, e.g. 0xFFAABBCC becomes 0xAABBCC.
        String findHere = getString(R.string.find_your_creations_in_sth_later,
                String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("",""),
                        getColor(R.color.color_dark_yellow) & 0x00ffffff,
                        getString(R.string.art_gallery)));
        // The two sentences are joined through a format string and parsed with Html.fromHtml, so
        // markup in the result is rendered rather than shown as text.
        binding.tvTips.setText(Html.fromHtml(
                String.format(Locale.getDefault(),
                        ObfuscatedStrings.decrypt("",""),
                        youCanLeave,
                        findHere)));
        binding.btnWaitInBackground.setOnClickListener(this::onHomeClick);
    }

    /**
     * A null record shows an error toast and closes the screen; every other record first refreshes
     * the preview and is then routed by its status.
     */
    private void onTaskRecordChanged(GenerateTaskRecord record) {
        if (record == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        showPreview(record);

        // For this status the screen stays open; the loading text switches to downloading only
        // when the error field carries the matching value.
        if (ObfuscatedStrings.decrypt("","").equals(record.getTaskStatus())) {
            if (ObfuscatedStrings.decrypt("","").equals(record.getResultError())) {
                binding.tvLoading.setText(R.string.downloading_);
            }

        } else if (ObfuscatedStrings.decrypt("","").equals(record.getTaskStatus())) {
            // success
            CustomSwapSaveActivity.launchWithTemplateRecord(this, record.getResultPath(), faceImagePath, bodyTemplate);
            // Finishing after the launch removes the waiting screen, so going back from the save
            // screen does not return here.
            finish();
        } else {
            // Any other status counts as a failure; the error string picks the prohibited-content,
            // no-face or generic texts for the dialog.
            int titleRes;
            int messageRes;
            String resultError = record.getResultError();
            if (ObfuscatedStrings.decrypt("","").equals(resultError)) {
                titleRes = R.string.result_prohibited_content_title;
                messageRes = R.string.result_prohibited_content_desc;
            } else if (ObfuscatedStrings.decrypt("","").equals(resultError)) {
                titleRes = R.string.result_no_face_detected_title;
                messageRes = R.string.result_no_face_detected_desc;
            } else {
                titleRes = R.string.result_failed_title;
                messageRes = R.string.result_failed_desc;
            }

            CommonDialogFragment.showWithButtons(getSupportFragmentManager(),
                    titleRes, messageRes, R.string.ok, 0,
                    new ResultErrorListener(this, record));
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Opens the main screen and then the custom-swap home, without finishing this screen.
     */
    private void onHomeClick(View view) {
        CustomSwapHomeActivity.startFromHome(this);
    }

    /**
     * The extras are read back in restoreState under the same keys; bodyTemplate is stored as a
     * Parcelable.
     */
    public static void start(Context context,
                             String taskId,
                             String faceImagePath,
                             CustomTemplateRecord bodyTemplate) {
        Intent starter = new Intent(context, CustomSwapGenerateActivity.class);
        starter.putExtra(EXTRA_TASK_ID, taskId);
        starter.putExtra(EXTRA_FACE_IMAGE_PATH, faceImagePath);
        starter.putExtra(EXTRA_BODY_TEMPLATE, bodyTemplate);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomSwapGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        restoreState(savedInstanceState, getIntent());

        initViews();
        initViewModel();
        loadFaceImage();
    }

    /**
     * Glide refuses to start a load for a destroyed activity, so the load is skipped once the
     * screen is finishing or gone.
     */
    private void loadFaceImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this).load(faceImagePath).into(binding.ivFace);

    }

    private void showPreview(GenerateTaskRecord record) {
        if (record != null
                && !TextUtils.isEmpty(record.getPreviewPath())) {
            float ratio = MediaUtils.getVideoAspectRatioFromPath(record.getPreviewPath());
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.videoContainer.getLayoutParams();
            // Locale.US keeps the ratio's decimal separator a period whatever the device language,
            // since ConstraintLayout parses the ratio string as a float.
            layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("",""),
                    ratio);
            binding.videoContainer.setLayoutParams(layoutParams);
            // frame(0L) asks Glide for the frame at time zero, so the video file is shown as a
            // still image.
            Glide.with(this)
                    .load(record.getPreviewPath())
                    .frame(0L)
                    .into(binding.videoView);
        }
    }

    /**
     * Saved state takes precedence over the intent. After recreation, the bundle holds the same
     * three values that onSaveInstanceState wrote under the extra keys.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
            faceImagePath = savedInstanceState.getString(EXTRA_FACE_IMAGE_PATH);
            bodyTemplate = savedInstanceState.getParcelable(EXTRA_BODY_TEMPLATE);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            faceImagePath = intent.getStringExtra(EXTRA_FACE_IMAGE_PATH);
            bodyTemplate = intent.getParcelableExtra(EXTRA_BODY_TEMPLATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GenerateTaskPoller.getInstance().disableCategory(-2);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putString(EXTRA_FACE_IMAGE_PATH, faceImagePath);
        outState.putParcelable(EXTRA_BODY_TEMPLATE, bodyTemplate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GenerateTaskPoller.getInstance().enableCategory(-2);
    }

    /**
     * Dialog callback that closes the screen when the secondary action fires; it also holds the
     * failed record.
     */
    static class ResultErrorListener implements CommonDialogFragment.ActionCallback {
        final CustomSwapGenerateActivity activity;
        final GenerateTaskRecord record;

        ResultErrorListener(final CustomSwapGenerateActivity activity, final GenerateTaskRecord record) {
            this.activity = activity;
            this.record = record;
        }

        @Override
        public void onSecondary() {
            activity.finish();
        }
    }
}
