/*
 * Shows an upload-and-analysis screen for one video template. The activity takes a file path and
 * an optional CustomTemplateRecord from its intent or saved state, hands them to
 * UploadTemplateViewModel, and watches the view model's record LiveData to decide what happens
 * next. While the view model works, a 60-second timer fills the progress bar and switches the
 * status text between uploading and analysing, based on whether the observed record has a body
 * template id. A null record leads to a retry dialog, a failed record to an error dialog that
 * deletes it, and a successful one to CustomSwapUploadActivity.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityUploadTemplateBinding;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.basic.TemplateRecordUtils;
import com.ai.photoart.fx.ui.custom.viewmodel.UploadTemplateViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UploadTemplateActivity extends BaseActivity {
    private static final String logTag = ObfuscatedStrings.decrypt("", "");

    /**
     * Intent and saved-state key for the local video path; the same key is used in both places so
     * restoreState can read either source.
     */
    public static final String EXTRA_FILE_PATH = ObfuscatedStrings.decrypt("", "");

    /**
     * Intent and saved-state key for the parcelable CustomTemplateRecord, which is absent when the
     * screen is started from a path alone.
     */
    public static final String EXTRA_TEMPLATE_RECORD = ObfuscatedStrings.decrypt("", "");

    private ActivityUploadTemplateBinding binding;

    /**
     * The upload inputs are kept in fields so they survive recreation and so a retry can resend
     * them unchanged.
     */
    private String filePath;

    private CustomTemplateRecord templateRecord;

    private UploadTemplateViewModel viewModel;

    /**
     * Starts the screen for an existing record, passing the record's own file path alongside it so
     * the preview and the upload both use that file.
     */
    public static void   startWithRecord ( Context context,
                                          CustomTemplateRecord bodyTemplate) {
        Intent intent = new Intent(context, UploadTemplateActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, bodyTemplate.getFilePath());
        intent.putExtra(EXTRA_TEMPLATE_RECORD, bodyTemplate);
        context.startActivity(intent);
    }

    /**
     * Starts a fresh upload from a path only, so templateRecord stays null after restoreState.
     */
    public static void   startWithFilePath ( Context context,
                                             String filePath) {
        Intent intent = new Intent(context, UploadTemplateActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        context.startActivity(intent);
    }

    /**
     * Handle of the running progress timer; it is disposed and nulled whenever the UI is reset, so
     * at most one timer updates the views.
     */
    private Disposable progressDisposable;

    // Simulated progress: 1000 ticks over 60 seconds, eased and capped at 95%.
    private void startProgressTimer() {
        // Clearing any earlier timer first makes a retry from the failure dialog restart at zero
        // instead of running two timers at once.
        resetProgressUi();

        binding.progressBar.setEnabled(false);
        // A max of 1000 matches the tick count, so an eased fraction maps directly to progress
        // units.
        binding.progressBar.setMax(1000);

        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        final long duration = 1000;
        // Emits ticks 0 through 999 starting immediately, one every 60 ms (60000 / 1000). They are
        // counted on the io scheduler and delivered on the main thread so the views can be
        // touched.
        progressDisposable = Observable.intervalRange(0, duration, 0, 60 * 1000 / duration, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    float currentFraction = (float) tick / duration;
                    // DecelerateInterpolator with its default factor gives 1 - (1 - x)^2. At tick
                    // 500, x = 0.5 and the fraction is 0.75, shown as 75 with bar progress 750.
                    // The 0.95 cap is reached near tick 776, about 46.6 s in, and the display then
                    // holds until the record changes.
                    float fraction = interpolator.getInterpolation(currentFraction);
                    fraction = Math.min(0.95f, fraction);
                    binding.tvProgress.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), fraction * 100));
                    binding.progressBar.setProgress((int) (fraction * duration));

                    // The state counts as uploading while the view model has no record, or while
                    // its record has no body template id; once an id exists, the text switches to
                    // analysing.
                    boolean isUploading = viewModel.getTemplateLiveData().getValue() == null
                            || TextUtils.isEmpty(viewModel.getTemplateLiveData().getValue().getBodyTemplateId());
                    binding.tvStatus.setText(getString(isUploading ? R.string.uploading_ : R.string.ai_analysing_));

                    // Leaving is offered only during analysis, and never on tick 0, where the
                    // fraction is exactly 0.
                    final boolean canLeave = !isUploading && fraction > 0;
                    if (canLeave) {
                        binding.tvTips.setText(R.string.you_can_leave_to_create_more);
                    } else {
                        binding.tvTips.setText(isUploading ? R.string.uploading_tips : R.string.ai_analysing_tips);
                    }
                    binding.btnCreateMore.setEnabled(canLeave);
                    binding.btnCreateMore.setVisibility(canLeave ? View.VISIBLE : View.INVISIBLE);
                });
    }

    /**
     * Disposes the timer and puts every progress view back to its uploading, zero-percent state;
     * the null check on binding guards the view updates when no layout has been inflated.
     */
    private void resetProgressUi() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
        if (binding != null) {
            binding.tvProgress.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), 0f));
            binding.progressBar.setProgress(0);
            binding.tvStatus.setText(getString(R.string.uploading_));
            binding.tvTips.setText(R.string.uploading_tips);

            binding.btnCreateMore.setEnabled(false);
            binding.btnCreateMore.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Title and message are chosen by the same test as the timer: a record with a body
        // template id means analysis is under way, otherwise the upload is.
        int messageRes = (viewModel.getTemplateLiveData().getValue() != null
                && !TextUtils.isEmpty(viewModel.getTemplateLiveData().getValue().getBodyTemplateId())) ?
                R.string.discard_analysis_desc : R.string.discard_upload_desc;
        int titleRes = (viewModel.getTemplateLiveData().getValue() != null
                && !TextUtils.isEmpty(viewModel.getTemplateLiveData().getValue().getBodyTemplateId())) ?
                R.string.discard_analysis_title : R.string.discard_upload_title;
        // super.onBackPressed is not called, so back closes the activity only through this
        // dialog's callback.
        CommonDialogFragment.showDiscardText(getSupportFragmentManager(),
                titleRes, messageRes,
                new CommonDialogFragment.ActionCallback() {
                    @Override
                    public void onSecondary() {
                        // Deletes the view model's current record and its file on an io thread,
                        // then finishes; with no record yet, it only finishes.
                        if (viewModel != null
                                && viewModel.getTemplateLiveData().getValue() != null) {
                            CustomTemplateRecord record = viewModel.getTemplateLiveData().getValue();
                            ThreadUtils.runOnIoThread(() -> deleteRecord(record));
                        }
                        UploadTemplateActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onCreate ( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUploadTemplateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The inputs must be restored before startUpload sends them and before loadPreviewImage
        // reads filePath.
        restoreState(savedInstanceState, getIntent());

        bindClickListeners();

        startUpload();

        loadPreviewImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress timer so it no longer ticks against this activity's views.
        resetProgressUi();
    }

    @Override
    protected void onSaveInstanceState ( @NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the original inputs, not the view model's live record.
        outState.putString(EXTRA_FILE_PATH, filePath);
        outState.putParcelable(EXTRA_TEMPLATE_RECORD, templateRecord);
    }

    private void restoreState ( @Nullable Bundle savedInstanceState,
                               @Nullable Intent intent) {
        // Saved state takes precedence over the launching intent; with neither, both fields stay
        // null.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(EXTRA_FILE_PATH);
            templateRecord = savedInstanceState.getParcelable(EXTRA_TEMPLATE_RECORD);
        } else if (intent != null) {
            filePath = intent.getStringExtra(EXTRA_FILE_PATH);
            templateRecord = intent.getParcelableExtra(EXTRA_TEMPLATE_RECORD);
        }
    }

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.btnCreateMore.setOnClickListener(this::onHomeClick);
    }

    /**
     * Sizes the preview to the video's aspect ratio through the ConstraintLayout dimensionRatio,
     * formatted with Locale.US so the decimal separator is a dot whatever the device locale. It
     * then loads frame 0 of the video with Glide, and does nothing for a null or empty path.
     */
    private void loadPreviewImage() {
        if (!TextUtils.isEmpty(filePath)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.layoutPreview.getLayoutParams();
            float ratio = MediaUtils.getVideoAspectRatioFromPath(filePath);
            params.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), ratio);
            binding.layoutPreview.setLayoutParams(params);

            Glide.with(this)
                    .load(filePath)
                    .frame(0)
                    .into(binding.ivPreview);
        }
    }

    private void startUpload() {
        // The observer is attached before the upload starts so each record the view model
        // publishes reaches onRecordChanged, tied to this activity's lifecycle.
        viewModel = new ViewModelProvider(this).get(UploadTemplateViewModel.class);
        viewModel.getTemplateLiveData().observe(this, this::onRecordChanged);

        viewModel.startUpload(ObfuscatedStrings.decrypt("", ""), filePath, templateRecord);

        startProgressTimer();
    }

    /**
     * A null record means the upload itself failed. A record in any status other than failed or
     * success leaves the timer running and the screen unchanged.
     */
    private void onRecordChanged(CustomTemplateRecord record) {
        Logger2.verboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + record);
        if (record == null) {
            resetProgressUi();
            showUploadFailedDialog();
        } else {
            // 1: template ready, 2: upload or detection failed
            switch (TemplateRecordUtils.getTemplateStatus(record)) {
                case TemplateRecordUtils.TemplateStatus.STATUS_FAILED:
                    resetProgressUi();
                    showUploadErrorDialog(record);
                    break;
                case TemplateRecordUtils.TemplateStatus.STATUS_SUCCESS:
                    // On success the template is handed to the next screen, and this one is
                    // finished so back does not return to it.
                    CustomSwapUploadActivity.startWithTemplate(this, record);
                    finish();
                    break;
            }
        }
    }

    /**
     * Maps the record's detection error to a specific title and description; any other value,
     * including null, falls through to the generic failure text. The secondary action deletes the
     * record and its file off the main thread and closes the screen.
     */
    private void showUploadErrorDialog(@NonNull CustomTemplateRecord record) {
        String taskError = record.getDetectTaskError();
        int titleRes;
        int descRes;
        if (ObfuscatedStrings.decrypt("", "") .equals(taskError)) {
            titleRes = R.string.result_prohibited_content_title;
            descRes = R.string.result_prohibited_content_desc;
        } else if (ObfuscatedStrings.decrypt("", "") .equals(taskError)) {
            titleRes = R.string.result_no_face_detected_title;
            descRes = R.string.result_no_face_detected_desc;
        } else {
            titleRes = R.string.result_failed_title;
            descRes = R.string.result_failed_desc;
        }

        CommonDialogFragment.showWithButtons(
                getSupportFragmentManager(),
                titleRes, descRes,
                R.string.ok,
                0,
                new CommonDialogFragment.ActionCallback() {
                    @Override
                    public void onSecondary() {
                        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
                        UploadTemplateActivity.this.finish();
                    }
                }
        );
    }

    /**
     * Runs on an io thread: removes the record from CustomTemplateRepository, then deletes its
     * local file when a path is set.
     */
    private static void deleteRecord(CustomTemplateRecord record) {
        CustomTemplateRepository.getInstance().deleteTemplates(record);
        if (!TextUtils.isEmpty(record.getFilePath())) {
            File file = new File(record.getFilePath());
            file.delete();
        }
    }

    /**
     * Retry resends the same filePath and templateRecord and restarts the timer from zero; cancel
     * closes the screen.
     */
    private void showUploadFailedDialog() {
        CommonDialogFragment.showWithButtons(
                getSupportFragmentManager(),
                R.string.upload_failed_title,
                R.string.upload_failed_desc,
                R.string.retry,
                R.string.cancel,
                new CommonDialogFragment.ActionCallback() {
                    @Override
                    public void onSecondary() {
                        viewModel.startUpload(ObfuscatedStrings.decrypt("", ""), filePath, templateRecord);
                        startProgressTimer();
                    }

                    @Override
                    public void onCancel() {
                        UploadTemplateActivity.this.finish();
                    }
                }
        );
    }

    /**
     * The toolbar back button goes through the same discard dialog as the system back.
     */
    private void onBackClick ( View view) {
        onBackPressed();
    }

    /**
     * Opens the home screen without finishing this one.
     */
    private void onHomeClick ( View view) {
        CustomSwapHomeActivity.startFromHome(this);
    }
}
