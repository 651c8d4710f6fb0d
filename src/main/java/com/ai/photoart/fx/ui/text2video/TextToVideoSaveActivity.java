/*
 * Result screen for a generated video. It plays the video at resultPath, sizes the preview to the
 * video's aspect ratio, shows the prompt, and offers save, share, report, copy and regenerate
 * actions. The inputs arrive through start or from saved state and are kept unchanged so that
 * regeneration can reuse them. Regeneration runs from checkCreditsAndUpload through the inherited
 * checkLimit to startUpload and the upload view model. On success, TextToVideoGenerateActivity is
 * reopened with the new task id; on failure, a retry dialog leads back to checkCreditsAndUpload.
 * Pay style, user info and credit count are observed to keep the credit UI and the redo button
 * current.
 */
package com.ai.photoart.fx.ui.text2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenVideoEnums;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.ActivityTextToVideoSaveBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.text2video.viewmodel.TextToVideoUploadViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.ClipboardUtils;

import java.util.Locale;

public class TextToVideoSaveActivity extends BaseResultActivity {

    /**
     * Serves as the log tag, as the value returned by getUtmTag, and as the source label in
     * billing tags.
     */
    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_RESULT_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_STYLE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_PROMPT = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_RESOLUTION = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_DURATION = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_ASPECT_RATIO = ObfuscatedStrings.decrypt("", "");
    private ActivityTextToVideoSaveBinding binding;
    /**
     * Package-private, like the input fields below. It is created in observeViewModel and is null
     * before that, which is why its readers check it.
     */
    TextToVideoUploadViewModel uploadViewModel;

    private String resultPath;
    private PhotoStyle photoStyle;
    String imagePath;
    String prompt;
    @GenVideoEnums.AspectRatio
    String aspectRatio = ObfuscatedStrings.decrypt("", "");
    @GenVideoEnums.Resolution
    String resolution = ObfuscatedStrings.decrypt("", "");
    @GenVideoEnums.Duration
    int duration = GenVideoEnums.DUR_5S;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTextToVideoSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The order matters. restoreState fills the fields that every later step reads.
        // observeViewModel creates uploadViewModel and requests credits for the restored
        // resolution and duration. setupVideoPreview needs resultPath and prompt.
        restoreState(savedInstanceState, getIntent());
        setupWindowInsets();
        setupListeners();
        observeViewModel();
        setupVideoPreview();
    }

    @NonNull
    @Override
    protected String getUtmTag() {
        return LOG_TAG;
    }

    /**
     * System Back goes through exitPage(false), the same path as the back button, so both just
     * finish.
     */
    @Override
    public void onBackPressed() {
        exitPage(false);
    }

    private void setupWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::onApplyWindowInsets);
    }

    private void observeViewModel() {
        SettingsManager.getInstance().preferences.getPayStyle().observe(this, this::updateUpgradeVisibility);

        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);

        uploadViewModel = new ViewModelProvider(this).get(TextToVideoUploadViewModel.class);
        uploadViewModel.getResultLiveData()
                .observe(this, this::onUploadSuccess);
        uploadViewModel.getErrorLiveData()
                .observe(this, this::onUploadFailed);
        uploadViewModel.getCreditsLiveData()
                .observe(this, this::onRemainingCreditsChanged);
        uploadViewModel.requestCredits(resolution, duration);
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackButtonClicked);
        binding.btnHome.setOnClickListener(this::onHomeClicked);
        binding.creditView.setOnClickListener(this::onUpgradeClicked);
        binding.btnCopy.setOnClickListener(this::onCopyPromptClicked);
        binding.btnRedo.setOnClickListener(this::onRegenerateClicked);
        binding.lyResult.setOnClickListener(this::onResultClicked);
        binding.btnReport.setOnClickListener(this::onReportClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemSelected);
        shareAdapter.submitList(IntroCatalog.createShareItems());
        shareAdapter.setEnabled(true);
        binding.shareRecyclerView.setAdapter(shareAdapter);
    }

    private WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        ConstraintLayout.LayoutParams topLP = (ConstraintLayout.LayoutParams) binding.lyTitle.getLayoutParams();
        // The title is pushed below the status bar with a top margin, and the bottom bar is padded
        // above the navigation bar. The insets object is returned unchanged.
        topLP.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(topLP);
        binding.lyBottom.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );
        return insets;
    }

    /**
     * A pay style of 0 hides the credit view; any other value shows it.
     */
    private void updateUpgradeVisibility(Integer payStyle) {
        binding.creditView.setVisibility(
                payStyle != 0 ? View.VISIBLE : View.GONE);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            // A null user info shows zero credits.
            binding.creditView.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.creditView.setCreditNum(0);
        }
    }

    /**
     * The pair's first item is the style and its second is the new task id, passed as the taskId
     * argument. This screen does not finish, so it stays under the new waiting screen.
     */
    private void onUploadSuccess(Pair<PhotoStyle, String> result) {
        TextToVideoGenerateActivity.start(
                this,
                result.second,
                result.first,
                imagePath,
                prompt,
                aspectRatio,
                resolution,
                duration
        );
        hideLoading();
    }

    /**
     * Loading is hidden before the retry dialog appears. The inherited handleError then gets the
     * error code, and the code's enum name serves as the billing label.
     */
    private void onUploadFailed(Pair<PhotoStyle, ErrorCode> result) {
        hideLoading();
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(),
                R.string.upload_failed_title,
                R.string.upload_failed_desc,
                R.string.retry, R.string.cancel,
                new RetryDialogListener(this, result));
        handleError(result.second, BillingUtm.obtain(this,
                result.second.name(), photoStyle));
    }

    /**
     * Ignores the emitted value and reads getCurrentCredits instead. -1, which is also used when
     * there is no view model, disables redo and shows a placeholder string. 0 hides the label, 1
     * picks the singular string, and any other count picks the plural. For example, 3 gives the
     * plural string filled with "3".
     */
    private void onRemainingCreditsChanged(Integer credits) {
        int remainingCredits = uploadViewModel != null ?
                uploadViewModel.getCurrentCredits() : -1;
        binding.btnRedo.setEnabled(remainingCredits != -1);
        binding.tvCredits.setVisibility(remainingCredits == 0 ? View.GONE : View.VISIBLE);
        binding.tvCredits.setText(getString(remainingCredits == 1 ? R.string.sth_credit :
                        R.string.sth_credits,
                remainingCredits == -1 ?
                        ObfuscatedStrings.decrypt("", "") :
                        String.valueOf(remainingCredits)));
    }

    private void onBackButtonClicked(View view) {
        exitPage(false);
    }

    private void onHomeClicked(View view) {
        exitPage(true);
    }

    private void onUpgradeClicked(View view) {
        BillingLauncher.launch(this, BillingUtm.obtain(this, LOG_TAG, photoStyle));
    }

    private void onCopyPromptClicked(View view) {
        ClipboardUtils.copyText(this, prompt);
    }

    private void onRegenerateClicked(View view) {
        // Regeneration always passes through the credit check first; it never calls startUpload
        // directly.
        checkCreditsAndUpload();
    }

    private void onResultClicked(View view) {
        openZoomView(resultPath, view);
    }

    private void onReportClicked(View view) {
        showFeedbackDialog(resultPath);
    }

    private void onSaveClicked(View view) {
        saveResult(resultPath);
    }

    private void onShareItemSelected(ShareItemModel item) {
        shareResult(resultPath, item.getType());
    }

    /**
     * Play/pause toggle, attached to the control overlay in setupVideoPreview.
     */
    private void onPlayPauseClicked(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    /**
     * Loading is shown here and hidden in onUploadSuccess or onUploadFailed, whichever the view
     * model triggers.
     */
    private void startUpload() {
        showLoading();
        uploadViewModel.startVideoGeneration(photoStyle, imagePath, prompt, aspectRatio, resolution, duration);
    }

    private void setupVideoPreview() {
        // Skips the whole preview, including the prompt section, when the activity is going away
        // or there is no result path.
        if (isDestroyed() || isFinishing() ||
                TextUtils.isEmpty(resultPath)) {
            return;
        }

        binding.videoView.setVisibility(View.VISIBLE);
        binding.videoControlView.setVisibility(View.VISIBLE);
        // Binds the control overlay to the player before the source is set and playback starts.
        binding.videoControlView.setupVideoView(binding.videoView);
        binding.videoControlView.setOnClickListener(this::onPlayPauseClicked);
        binding.videoView.setVideoUri(resultPath);
        binding.videoView.play();
        ((ConstraintLayout.LayoutParams) binding.lyResult.getLayoutParams())
                .dimensionRatio = String.format(Locale.US,
                ObfuscatedStrings.decrypt("", ""),
                MediaUtils.getVideoAspectRatioFromPath(resultPath));
        // The dimension ratio above is formatted with Locale.US, so its decimal separator does not
        // depend on the user's locale. The layout params are set again so that ConstraintLayout
        // applies the new ratio.
        binding.lyResult.setLayoutParams(binding.lyResult.getLayoutParams());

        // An empty or null prompt hides both the prompt header and its text.
        if (!TextUtils.isEmpty(prompt)) {
            binding.tvPrompt.setText(prompt);
        } else {
            binding.lyTitlePrompt.setVisibility(View.GONE);
            binding.tvPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Saved state is preferred over the intent. Settings missing from the bundle fall back to the
     * same defaults as the fields.
     */
    private void restoreState(@Nullable Bundle bundle, @Nullable Intent intent) {
        if (bundle != null) {
            resultPath = bundle.getString(EXTRA_RESULT_PATH);
            photoStyle = bundle.getParcelable(EXTRA_STYLE);
            imagePath = bundle.getString(EXTRA_IMAGE_PATH);
            prompt = bundle.getString(EXTRA_PROMPT);
            aspectRatio = bundle.getString(EXTRA_ASPECT_RATIO, ObfuscatedStrings.decrypt("", ""));
            resolution = bundle.getString(EXTRA_RESOLUTION, ObfuscatedStrings.decrypt("", ""));
            duration = bundle.getInt(EXTRA_DURATION, GenVideoEnums.DUR_5S);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            photoStyle = intent.getParcelableExtra(EXTRA_STYLE);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            prompt = intent.getStringExtra(EXTRA_PROMPT);
            aspectRatio = intent.getStringExtra(EXTRA_ASPECT_RATIO);
            resolution = intent.getStringExtra(EXTRA_RESOLUTION);
            duration = intent.getIntExtra(EXTRA_DURATION, GenVideoEnums.DUR_5S);
        }
    }

    /**
     * true opens the main screen through MainActivity.startFrom without finishing this one; false
     * only finishes.
     */
    private void exitPage(boolean exitApp) {
        if (exitApp) {
            MainActivity.startFrom(this);
        } else {
            finish();
        }
    }

    /**
     * The extras match restoreState's keys. resultPath is the location of the finished video
     * handed over by the generate screen.
     */
    public static void start(Context context,
                             String resultPath,
                             PhotoStyle style,
                             String imagePath,
                             String prompt,
                             @GenVideoEnums.AspectRatio String aspectRatio,
                             @GenVideoEnums.Resolution String resolution,
                             @GenVideoEnums.Duration int duration) {
        Intent intent = new Intent(context, TextToVideoSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_STYLE, style);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_PROMPT, prompt);
        intent.putExtra(EXTRA_ASPECT_RATIO, aspectRatio);
        intent.putExtra(EXTRA_RESOLUTION, resolution);
        intent.putExtra(EXTRA_DURATION, duration);
        context.startActivity(intent);
    }

    /**
     * Does nothing without a style. Before uploadViewModel exists, 10 is used as the credit count.
     * checkLimit gets that count, a billing tag built from LOG_TAG and the style, and startUpload
     * as the action to run.
     */
    public void checkCreditsAndUpload() {
        if (photoStyle == null) return;

        int credits = uploadViewModel != null ? uploadViewModel.getCurrentCredits() : 10;
        checkLimit(LimitCondition.obtain(true, credits),
                BillingUtm.obtain(this, LOG_TAG, photoStyle), this::startUpload);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves every input under the keys that restoreState reads first on recreation.
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        outState.putParcelable(EXTRA_STYLE, photoStyle);
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
        outState.putString(EXTRA_PROMPT, prompt);
        outState.putString(EXTRA_ASPECT_RATIO, aspectRatio);
        outState.putString(EXTRA_RESOLUTION, resolution);
        outState.putInt(EXTRA_DURATION, duration);
    }

    /**
     * Callback for the upload-failure dialog. It keeps the activity and the failed result pair.
     */
    static class RetryDialogListener implements CommonDialogFragment.ActionCallback {

        final TextToVideoSaveActivity activity;

        final Pair<PhotoStyle, ErrorCode> result;

        RetryDialogListener(TextToVideoSaveActivity activity, Pair<PhotoStyle, ErrorCode> result) {
            this.activity = activity;
            this.result = result;
        }

        @Override
        public void onSecondary() {
            // Retrying goes back through checkCreditsAndUpload, so limits and credits are checked
            // again before a new upload starts.
            activity.checkCreditsAndUpload();
        }
    }
}
