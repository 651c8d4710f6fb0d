/*
 * Waiting screen for a running text-to-video task. It reads the task id, style, source image,
 * prompt and video settings, shows previews of the style and image, and starts polling the task
 * through a view model. Each record the view model emits is routed by its status. One status can
 * update the loading label. A success status hands the result path and every input to
 * TextToVideoSaveActivity and closes this screen. Any other status shows an error dialog whose
 * text depends on the record's error value.
 */
package com.ai.photoart.fx.ui.text2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenVideoEnums;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityTextToVideoGenerateBinding;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.task.CategoryTracker;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleGenerateViewModel;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class TextToVideoGenerateActivity extends BaseActivity {

    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * These keys are shared by the launch intent and the saved-state bundle, so restoreState reads
     * both sources under the same names.
     */
    public static final String EXTRA_TASK_ID = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_STYLE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_PROMPT = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_RESOLUTION = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_DURATION = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_ASPECT_RATIO = ObfuscatedStrings.decrypt("", "");

    private ActivityTextToVideoGenerateBinding binding;
    private VideoCoupleGenerateViewModel viewModel;

    private String taskId;
    private PhotoStyle photoStyle;
    private String imagePath;
    private String prompt;
    /**
     * Field defaults apply before restoreState runs and are reused as the fallbacks when reading
     * the bundle. Duration falls back to GenVideoEnums.DUR_5S.
     */
    @GenVideoEnums.AspectRatio
    private String aspectRatio = ObfuscatedStrings.decrypt("", "");
    @GenVideoEnums.Resolution
    private String resolution = ObfuscatedStrings.decrypt("", "");
    @GenVideoEnums.Duration
    private int duration = GenVideoEnums.DUR_5S;

    private void observeViewModel() {
        // ViewModelProvider scopes the view model to this activity, so one instance survives
        // configuration changes. Polling is requested again on every onCreate with the restored
        // taskId.
        viewModel = new ViewModelProvider(this).get(VideoCoupleGenerateViewModel.class);
        viewModel.getResult().observe(this, this::onTaskRecordChanged);
        viewModel.startPolling(taskId);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);

        // A style with an empty id has no preview, so its image view is hidden rather than left
        // blank.
        if (!TextUtils.isEmpty(photoStyle.getStyleId())) {
            Glide.with(this)
                    .load(photoStyle.getPreviewListPic())
                    .into(binding.ivStyle);
        } else {
            binding.ivStyle.setVisibility(View.GONE);
        }

        // A missing image path leaves the image view untouched.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(this)
                    .load(imagePath)
                    .into(binding.ivImage);
        }

        // The highlight colour is masked with 0x00FFFFFF to drop the alpha byte, leaving a 24-bit
        // RGB value for the format string that goes into the HTML tip. For example, 0xFFAA8800
        // becomes 0xAA8800.
        binding.tvTips.setText(Html.fromHtml(getString(R.string.find_your_creations_in_sth_later,
                String.format(
                        Locale.getDefault(),
                        ObfuscatedStrings.decrypt("", ""),
                        (getColor(R.color.color_dark_yellow) & 0x00FFFFFF),
                        getString(R.string.art_gallery)))));
        // Opens the main screen but does not finish this activity, and it does not stop the task.
        binding.btnWaitInBackground.setOnClickListener(this::onGalleryClicked);
    }

    private void onTaskRecordChanged(GenerateTaskRecord taskRecord) {
        // A null record is treated as a failure that cannot be recovered: a generic error toast is
        // shown and the screen closes.
        if (taskRecord == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // This status means the task is still in progress. One particular error value in that
        // state switches the label to the downloading text; any other value leaves the label as it
        // is.
        if (ObfuscatedStrings.decrypt("", "").equals(taskRecord.getTaskStatus())) {
            if (ObfuscatedStrings.decrypt("", "").equals(taskRecord.getResultError())) {
                binding.tvLoading.setText(R.string.downloading_);
            }
        } else if (ObfuscatedStrings.decrypt("", "").equals(taskRecord.getTaskStatus())) {
            // On success the result path is forwarded with every original input, so the save
            // screen can both show the video and regenerate it. The screen then finishes, so Back
            // from the save screen skips this waiting page.
            TextToVideoSaveActivity.start(
                    this,
                    taskRecord.getResultPath(),
                    photoStyle,
                    imagePath,
                    prompt,
                    aspectRatio,
                    resolution,
                    duration
            );
            finish();
        } else {
            // Every remaining status counts as a failure. Two known error values get their own
            // title and description, and anything else, including null, gets the generic failure
            // text.
            String error = taskRecord.getResultError();
            int title;
            int desc;
            if (ObfuscatedStrings.decrypt("", "").equals(error)) {
                title = R.string.result_prohibited_content_title;
                desc = R.string.result_prohibited_content_desc;
            } else if (ObfuscatedStrings.decrypt("", "").equals(error)) {
                title = R.string.result_no_face_detected_title;
                desc = R.string.result_no_face_detected_desc;
            } else {
                title = R.string.result_failed_title;
                desc = R.string.result_failed_desc;
            }
            // Only the OK button resource is given, with 0 for the second button. The listener
            // receives the record so that onSecondary can store it.
            CommonDialogFragment.showWithButtons(getSupportFragmentManager(),
                    title,
                    desc,
                    R.string.ok,
                    0,
                    new ErrorDialogListener(this, taskRecord)
            );
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onGalleryClicked(View view) {
        MainActivity.startFrom(this);
    }

    /**
     * Saved state is preferred over the intent, so a recreated activity keeps the values it saved.
     * Settings missing from the bundle fall back to the same defaults as the fields.
     */
    private void restoreState(@Nullable Bundle bundle, @Nullable Intent intent) {
        if (bundle != null) {
            taskId = bundle.getString(EXTRA_TASK_ID);
            photoStyle = bundle.getParcelable(EXTRA_STYLE);
            imagePath = bundle.getString(EXTRA_IMAGE_PATH);
            prompt = bundle.getString(EXTRA_PROMPT);
            aspectRatio = bundle.getString(EXTRA_ASPECT_RATIO, ObfuscatedStrings.decrypt("", ""));
            resolution = bundle.getString(EXTRA_RESOLUTION, ObfuscatedStrings.decrypt("", ""));
            duration = bundle.getInt(EXTRA_DURATION, GenVideoEnums.DUR_5S);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
            photoStyle = intent.getParcelableExtra(EXTRA_STYLE);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            prompt = intent.getStringExtra(EXTRA_PROMPT);
            aspectRatio = intent.getStringExtra(EXTRA_ASPECT_RATIO);
            resolution = intent.getStringExtra(EXTRA_RESOLUTION);
            duration = intent.getIntExtra(EXTRA_DURATION, GenVideoEnums.DUR_5S);
        }
    }

    /**
     * Launch helper. The extras it writes use exactly the keys that restoreState reads back.
     */
    public static void start(Context context, String taskId, PhotoStyle style,
                             String imagePath,
                             String prompt,
                             @GenVideoEnums.AspectRatio String aspectRatio,
                             @GenVideoEnums.Resolution String resolution,
                             @GenVideoEnums.Duration int duration) {
        Intent intent = new Intent(context, TextToVideoGenerateActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_STYLE, style);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_PROMPT, prompt);
        intent.putExtra(EXTRA_ASPECT_RATIO, aspectRatio);
        intent.putExtra(EXTRA_RESOLUTION, resolution);
        intent.putExtra(EXTRA_DURATION, duration);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTextToVideoGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        restoreState(savedInstanceState, getIntent());

        initViews();
        observeViewModel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onCategoryStart in onResume, so each visible period is bracketed by the
        // current style's category id. photoStyle must be non-null by this point.
        CategoryTracker.getInstance().onCategoryStop(photoStyle.getCategoryId());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that restoreState reads first on recreation.
        outState.putString(EXTRA_TASK_ID, taskId);
        outState.putParcelable(EXTRA_STYLE, photoStyle);
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
        outState.putString(EXTRA_PROMPT, prompt);
        outState.putString(EXTRA_ASPECT_RATIO, aspectRatio);
        outState.putString(EXTRA_RESOLUTION, resolution);
        outState.putInt(EXTRA_DURATION, duration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CategoryTracker.getInstance().onCategoryStart(photoStyle.getCategoryId());
    }

    /**
     * A static nested class holding explicit references to the activity and the failed record, for
     * use when the error dialog calls back.
     */
    static class ErrorDialogListener implements CommonDialogFragment.ActionCallback {

        final TextToVideoGenerateActivity activity;

        final GenerateTaskRecord record;

        ErrorDialogListener(TextToVideoGenerateActivity activity, GenerateTaskRecord record) {
            this.activity = activity;
            this.record = record;
        }

        /**
         * Inserts the record through the task record repository singleton. onSecondary calls it
         * off the main thread.
         */
        private static void saveRecord(GenerateTaskRecord record) {
            TaskRecordRepository.getInstance()
                    .insert(record);
        }

        @Override
        public void onSecondary() {
            // The insert is queued on the IO thread, and the activity finishes at once without
            // waiting for it.
            ThreadUtils.runOnIoThread(() -> saveRecord(record));
            activity.finish();
        }
    }
}
