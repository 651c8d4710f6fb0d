/*
 * Shows one AI photo or video task and the follow-up actions on its result. The task id comes from
 * the start intent or from saved state, and setupViewModels then calls loadTask. Each emission of
 * the task LiveData runs bindTask, which rebuilds buttons, overlays, media and listeners from the
 * task's status. User actions go to view models (retry, delete, upload a chosen style, load an
 * ad), and their LiveData results come back to the callback methods, which hide loading, show
 * toasts or open the processing screen. The adRemoved flag links the watermark badge, save and
 * share, ad results and premium changes.
 */
package com.ai.photoart.fx.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PopEnumItem;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaItemUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.ActivityTaskResultBinding;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.task.TaskStatus;
import com.ai.photoart.fx.ui.common.BaseResultActivity;
import com.ai.photoart.fx.ui.common.PopupMenuFactory;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleUploadViewModel;
import com.ai.photoart.fx.ui.task.viewmodel.AiPhotoTaskViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;
import com.quametix.common.utils.ClipboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import business.BusinessTypes;

public class TaskResultActivity extends BaseResultActivity {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * The same key is used for the start intent extra and the saved-instance bundle, so
     * restoreTaskId can read the id from either source.
     */
    public static final String EXTRA_TASK_ID =
            ObfuscatedStrings.decrypt("", "");

    private ActivityTaskResultBinding binding;
    private AdLoadViewModel adLoadViewModel;
    /**
     * Package-private so RetryDialogListener can start a new upload and read the current task.
     */
    VideoCoupleUploadViewModel videoCoupleUploadViewModel;
    AiPhotoTaskViewModel aiPhotoTaskViewModel;
    private String taskId;
    /**
     * Only ever set to true in this class. Once true, save and share skip the watermark and the
     * watermark badge stays hidden.
     */
    private boolean adRemoved;

    public static void start(@NonNull Context context, @NonNull String taskId) {
        Intent intent = new Intent(context, TaskResultActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an id there is nothing to load, so the screen closes before inflating. The
        // return keeps the later setup from running against a null binding.
        if (!restoreTaskId(savedInstanceState, getIntent())) {
            finish();
            return;
        }

        binding = ActivityTaskResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Binding must be assigned before this point, because the insets listener, click listeners
        // and LiveData observers all dereference it.
        setupWindowInsets();
        setupClickListeners();
        setupViewModels();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id across recreation, so restoreTaskId can reload the same task even without
        // the original intent.
        outState.putString(EXTRA_TASK_ID, taskId);
    }

    /**
     * Saved state wins over the intent. The method returns false when neither source supplies an
     * id, for example an intent started without the extra.
     */
    private boolean restoreTaskId(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getString(EXTRA_TASK_ID);
        } else if (intent != null) {
            taskId = intent.getStringExtra(EXTRA_TASK_ID);
        }

        return taskId != null;
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);
    }

    private void setupViewModels() {
        AppSettings.getInstance().liveSettings.getPremiumLevel().observe(this, this::onAdRemovedChanged);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);

        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getResultLiveData().observe(this, this::onAdLoadResult);
        adLoadViewModel.preloadAll(this);

        videoCoupleUploadViewModel = new ViewModelProvider(this).get(VideoCoupleUploadViewModel.class);
        videoCoupleUploadViewModel.getResultLiveData().observe(this, this::onCoupleUploadSuccess);
        videoCoupleUploadViewModel.getErrorLiveData().observe(this, this::onCoupleUploadError);

        aiPhotoTaskViewModel = new ViewModelProvider(this).get(AiPhotoTaskViewModel.class);
        aiPhotoTaskViewModel.getTask().observe(this, this::onTaskChanged);
        aiPhotoTaskViewModel.getPollResult().observe(this, this::onRetryResult);
        aiPhotoTaskViewModel.getDeleteResult().observe(this, this::onDeleteResult);
        // Called after every observer is registered, so the task, poll and delete results all
        // reach their callbacks.
        aiPhotoTaskViewModel.loadTask(taskId);
    }

    private void setupClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.creditView.setOnClickListener(this::onUnlockClick);
    }

    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        // Combines system bars with the display cutout, so the root is padded clear of status and
        // navigation bars and notches. The insets are returned unconsumed.
        Insets bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.getRoot().setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    private void setActionEnabled(@NonNull View view, boolean enabled) {
        view.setEnabled(enabled);
        // Disabled actions are also dimmed to 40% opacity, so their state is visible as well as
        // enforced.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * Runs on every task emission and rebinds the whole screen, so every visibility, enabled state
     * and listener here must be derived from the task alone, plus adRemoved.
     */
    private void bindTask(@NonNull AiPhotoTask task) {
        int status = TaskStatus.getStatus(task);
        // 103: finished; 200/102: failed; 100/101: still being processed
        boolean success = status == TaskStatus.FINISHED;
        boolean failed = status == TaskStatus.FAILED
                || status == TaskStatus.CANCELED;
        boolean inProgress = status == TaskStatus.PROCESSING
                || status == TaskStatus.DOWNLOADING;
        boolean isVideo = TaskStatus.isVideo(task);
        String resultPath = task.getResultPath();

        setActionEnabled(binding.saveButton, success);
        // The save listener is attached only for a finished task with a path. In every other case
        // the button has just been disabled.
        if (success && !TextUtils.isEmpty(resultPath)) {
            binding.saveButton.setOnClickListener(v -> onSaveClick(resultPath, v));
        }
        binding.moreButton.setOnClickListener(v -> showMoreMenu(success, task, resultPath, v));

        // Result card: aspect ratio + content visibility
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.resultCard.getLayoutParams();
        // For a success, the ratio is read from the result file, using the video or image reader
        // as appropriate. Any other status passes 0.
        lp.dimensionRatio = String.format(Locale.US,
                ObfuscatedStrings.decrypt("", ""),
                success ? (isVideo
                        ? MediaUtils.getVideoAspectRatioFromPath(resultPath)
                        : MediaUtils.getImageAspectRatio(resultPath))
                        : 0f);
        binding.resultCard.setLayoutParams(lp);
        binding.resultCard.setOnClickListener(v -> onResultClick(success, resultPath, v));

        if (success) {
            if (isVideo) {
                binding.imageView.setVisibility(View.GONE);
                binding.videoPlayer.setVisibility(View.VISIBLE);
                binding.videoControl.setVisibility(View.VISIBLE);
                binding.videoControl.setupVideoView(binding.videoPlayer);
                binding.videoControl.setOnClickListener(this::toggleVideoPlayback);
                binding.videoPlayer.setVideoUri(resultPath);
                binding.videoPlayer.play();
            } else {
                binding.imageView.setVisibility(View.VISIBLE);
                binding.videoPlayer.setVisibility(View.GONE);
                binding.videoControl.setVisibility(View.GONE);
                // Posted to the card so the image loads after the new layout params apply.
                // loadResultImage rechecks the lifecycle because the post can run after the
                // activity starts finishing.
                binding.resultCard.post(() -> loadResultImage(resultPath));
            }
        } else {
            binding.imageView.setVisibility(View.GONE);
            binding.videoPlayer.setVisibility(View.GONE);
            binding.videoControl.setVisibility(View.GONE);
        }

        // Loading / reload overlays — mutually exclusive
        binding.loadingLayout.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        // A finished task matches neither flag, so both overlays are hidden and only the result
        // shows.
        binding.reloadLayout.setVisibility(failed ? View.VISIBLE : View.GONE);
        binding.reloadIcon.setOnClickListener(v -> onRegenerateClick(task, v));
        binding.reloadButton.setOnClickListener(v -> onRetryClick(task, v));
        binding.reportButton.setOnClickListener(v -> onReportClick(task, v));

        // Watermark badge
        if (isVideo || BusinessTypes.getCategory(task.getBusinessType())
                == BusinessTypes.CATEGORY_NO_WATERMARK
                || AppSettings.isWatermarkRemoved(this)) {
            adRemoved = true;
        }
        binding.watermarkButton.setVisibility(success && !adRemoved ? View.VISIBLE : View.GONE);
        binding.watermarkButton.setOnClickListener(this::onRemoveAdsClick);

        // Style name
        binding.nameText.setText(ProcessingBusinessUtils.getTitleText(this, task.getBusinessType()));

        // Info button
        setActionEnabled(binding.infoButton, success && task.getFinishedAt() > 0);
        binding.infoButton.setOnClickListener(v -> onInfoClick(task, v));

        // Prompt layout — visible if there's a prompt, regardless of status
        String prompt = TaskStatus.getPrompt(task);
        if (!TextUtils.isEmpty(prompt)) {
            // Prompts in the formatted-prompt category are rewritten before display. finalPrompt
            // exists because the copy lambda needs an effectively final variable, and the copy
            // button therefore copies the formatted text.
            if (BusinessTypes.getCategory(task.getBusinessType())
                    == BusinessTypes.CATEGORY_FORMATTED_PROMPT) {
                prompt = MediaItemUtils.formatPrompt(this, prompt);
            }
            binding.promptLayout.setVisibility(View.VISIBLE);
            binding.promptText.setText(prompt);
            final String finalPrompt = prompt;
            binding.promptCopyButton.setOnClickListener(
                    v -> onCopyPromptClick(finalPrompt, v));
        } else {
            binding.promptLayout.setVisibility(View.GONE);
        }

        // Set visibility of buttons that are mutually exclusive between photo/video
        binding.videoExtendButton.setVisibility(isVideo && hasTemplate() ? View.VISIBLE : View.GONE);
        binding.makeVideoButton.setVisibility(!isVideo && hasTemplatePair() ? View.VISIBLE : View.GONE);
        binding.imageEditorButton.setVisibility(!isVideo && hasStyleTemplates() ? View.VISIBLE : View.GONE);
        binding.imgToImgButton.setVisibility(!isVideo && hasRequiredTemplates() ? View.VISIBLE : View.GONE);
        binding.gridPhotoButton.setVisibility(!isVideo && hasFirstStyleAndTemplates() ? View.VISIBLE : View.GONE);
        binding.seriesPhotoButton.setVisibility(!isVideo && hasStyleAndTemplates() ? View.VISIBLE : View.GONE);

        // Result bar — shown only when at least one of its buttons is visible
        binding.resultBarScroll.setVisibility(
                binding.videoExtendButton.getVisibility() == View.VISIBLE
                        || binding.makeVideoButton.getVisibility() == View.VISIBLE
                        || binding.imageEditorButton.getVisibility() == View.VISIBLE
                        || binding.imgToImgButton.getVisibility() == View.VISIBLE
                        || binding.gridPhotoButton.getVisibility() == View.VISIBLE
                        || binding.seriesPhotoButton.getVisibility() == View.VISIBLE
                        ? View.VISIBLE : View.GONE);

        // Enabled state for result bar buttons
        setActionEnabled(binding.videoExtendButton, success);
        setActionEnabled(binding.makeVideoButton, success);
        setActionEnabled(binding.imageEditorButton, success);
        setActionEnabled(binding.imgToImgButton, success);
        setActionEnabled(binding.gridPhotoButton, success);
        setActionEnabled(binding.seriesPhotoButton, success);
        // Result-bar listeners are attached only for a success with a path, matching the enabled
        // state set just before.
        if (success && !TextUtils.isEmpty(resultPath)) {
            binding.videoExtendButton.setOnClickListener(v -> onVideoExtendClick(resultPath, v));
            binding.makeVideoButton.setOnClickListener(v -> onMakeVideoClick(resultPath, v));
            binding.imageEditorButton.setOnClickListener(v -> onEditClick(resultPath, v));
            binding.imgToImgButton.setOnClickListener(v -> onImgToImgClick(resultPath, v));
            binding.gridPhotoButton.setOnClickListener(v -> onGridPhotoClick(resultPath, v));
            binding.seriesPhotoButton.setOnClickListener(v -> onSeriesPhotoClick(resultPath, v));
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onUnlockClick(View view) {
        BillingLauncher.open(this,
                BillingUtm.obtain(this, TAG));
    }

    private void onResultClick(boolean success, String resultPath, View view) {
        // Tapping the card does nothing unless the task finished with a result path.
        if (!success || TextUtils.isEmpty(resultPath)) {
            return;
        }

        openZoomView(resultPath, view);
    }

    private void toggleVideoPlayback(View view) {
        if (binding.videoPlayer.isPlaying()) {
            binding.videoPlayer.pause();
        } else {
            binding.videoPlayer.play();
        }
    }

    private void loadResultImage(String resultPath) {
        // Glide throws when asked to start a load for a destroyed activity, so a late posted call
        // returns early instead.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        Glide.with(this)
                .load(resultPath)
                .skipMemoryCache(true)
                .into(binding.imageView);
    }

    private void onRegenerateClick(AiPhotoTask task, View view) {
        // The outcome arrives in onRetryResult, which hides this loading indicator and toasts only
        // on failure.
        showLoading();
        aiPhotoTaskViewModel.retryTask(task);
    }

    private void onRetryClick(AiPhotoTask task, View view) {
        showLoading();
        aiPhotoTaskViewModel.retryTask(task);
    }

    private void onReportClick(AiPhotoTask task, View view) {
        showTaskFeedbackConfirm(task, () -> onDeleteTask(task));
    }

    private void onDeleteTask(AiPhotoTask task) {
        showLoading();
        aiPhotoTaskViewModel.retryTask(task);
    }

    private void onInfoClick(AiPhotoTask task, View view) {
        TaskInfoDialogFragment.showTaskInfo(getSupportFragmentManager(), task);
    }

    /**
     * Menu ids match the switch in onPopupItemClick: 3 share (success only), 0 info (success with
     * a positive finish time), and 1 feedback and 2 delete, which are always listed.
     */
    private void showMoreMenu(boolean success, AiPhotoTask task, String resultPath, View view) {
        List<PopEnumItem> items = new ArrayList<>();
        if (success) {
            items.add(new PopEnumItem(3, R.string.action_share, 0, R.color.text_first_level_color));
        }
        if (success && task.getFinishedAt() > 0) {
            items.add(new PopEnumItem(0, R.string.info, 0, R.color.text_first_level_color));
        }
        items.add(new PopEnumItem(1, R.string.feedback, 0, R.color.text_first_level_color));
        items.add(new PopEnumItem(2, R.string.action_delete, 0, R.color.color_red));

        PopupWindow popupWindow = PopupMenuFactory.create(this,
                items,
                item -> onPopupItemClick(task, resultPath, item));
        popupWindow.setOutsideTouchable(true);

        View moreButton = binding.moreButton;
        // A y offset of minus the button's height, with top gravity, places the popup over the
        // button rather than below it.
        popupWindow.showAsDropDown(moreButton, 0, -moreButton.getHeight(), Gravity.TOP | Gravity.START);
    }

    private void onPopupItemClick(AiPhotoTask task, String resultPath, PopEnumItem item) {
        switch (item.getId()) {
            case 0:
                TaskInfoDialogFragment.showTaskInfo(getSupportFragmentManager(), task);
                break;
            case 1:
                showTaskFeedbackConfirm(task, () -> onDeleteConfirmed(task));
                break;
            case 2:
                showLoading();
                // The result arrives in onDeleteResult, which hides loading and toasts either way.
                aiPhotoTaskViewModel.deleteTask(task);
                break;
            case 3:
                if (!TextUtils.isEmpty(resultPath)) {
                    // Watermarks the file only while adRemoved is false. The callback receives the
                    // path to share.
                    applyWatermark(resultPath, !adRemoved,
                            TaskResultActivity.this::shareImage);
                }
                break;
        }
    }

    private void shareImage(String path) {
        shareResult(path, 0);
    }

    private void onDeleteConfirmed(AiPhotoTask task) {
        showLoading();
        aiPhotoTaskViewModel.retryTask(task);
    }

    private void onSaveClick(String resultPath, View view) {
        // Saving follows the same watermark rule as sharing.
        applyWatermark(resultPath, !adRemoved,
                path -> saveImage(this, path));
    }

    private static void saveImage(TaskResultActivity activity, String path) {
        activity.saveResult(path);
    }

    private void onRemoveAdsClick(View view) {
        EventTracker.logEventSimple(
                ObfuscatedStrings.decrypt("",
                        ""));
        // Watching through the unlock dialog leads to onAdWatchedForEdit, whose load request is
        // answered in onAdLoadResult.
        showUnlockAdDialog(this::onAdWatchedForEdit);
    }

    private void onAdWatchedForEdit() {
        showAdLoadingDialog();
        adLoadViewModel.load(this, 1);
    }

    private void onCopyPromptClick(String prompt, View view) {
        ClipboardUtils.copy(this, prompt);
    }

    /* Action */

    private void onVideoExtendClick(String resultPath, View view) {
        openVideoExtend(resultPath);
    }

    private void onMakeVideoClick(String resultPath, View view) {
        openChatGenerateAlt(resultPath);
    }

    private void onEditClick(String resultPath, View view) {
        // The chosen style goes to onStyleSelected and is uploaded. Success opens the processing
        // screen, and failure shows the retry dialog.
        showStylePicker(resultPath, TAG, selectedStyle -> onStyleSelected(resultPath, selectedStyle));
    }

    private void onImgToImgClick(String resultPath, View view) {
        openChatGenerate(resultPath);
    }

    private void onGridPhotoClick(String resultPath, View view) {
        openChatGenerateWithFirstStyle(resultPath);
    }

    private void onSeriesPhotoClick(String resultPath, View view) {
        openChatGenerateWithSecondStyle(resultPath);
    }

    private void onStyleSelected(String resultPath, PhotoStyle selectedStyle) {
        showLoading();
        videoCoupleUploadViewModel.upload(selectedStyle, resultPath);
    }

    /* Callback */

    private void onAdRemovedChanged(Integer removed) {
        // Any nonzero premium level shows the credit view, hides the badge, sets adRemoved and
        // dismisses an open unlock dialog. A zero level only hides the credit view and leaves
        // adRemoved as it was.
        binding.creditView.setVisibility(removed != 0 ? View.VISIBLE : View.GONE);
        if (removed != 0) {
            binding.watermarkButton.setVisibility(View.GONE);
            adRemoved = true;
            dismissUnlockAdDialog();
        }
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            // A null user is shown as zero credits.
            binding.creditView.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.creditView.setCreditNum(0);
        }
    }

    private void onAdLoadResult(Integer code) {
        dismissAdLoadingDialog();
        // -1 is a failed load: the unlock dialog is offered again along with a failure toast. Any
        // other code counts as removing the watermark before the matching ad shows. For example,
        // code 2 hides the badge, sets adRemoved and shows the InterstitialAdManager3 ad.
        if (code == -1) {
            showUnlockAdDialog(this::onRewardedAdWatched);
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        } else {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    null);
            binding.watermarkButton.setVisibility(View.GONE);
            adRemoved = true;
        }
        // Codes 1 to 4 each pick a different ad manager. -1 and 0 only log.
        switch (code) {
            case -1: {
                Logger2.debugTagged(TAG,
                        ObfuscatedStrings.decrypt("", ""));
                break;
            }

            case 0: {
                Logger2.debugTagged(TAG,
                        ObfuscatedStrings.decrypt("", ""));
                break;
            }

            case 1: {
                Logger2.debugTagged(TAG,
                        ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager.getInstance().show(this,
                        ObfuscatedStrings.decrypt("", ""));
                break;
            }

            case 2: {
                Logger2.debugTagged(TAG,
                        ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager3.getInstance().showAd(this,
                        ObfuscatedStrings.decrypt("", ""));
                break;
            }

            case 3: {
                Logger2.debugTagged(TAG,
                        ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager.getInstance().show(this,
                        ObfuscatedStrings.decrypt("", ""),
                        null);
                break;
            }

            case 4: {
                Logger2.debugTagged(TAG,
                        ObfuscatedStrings.decrypt("",
                                ""));
                RewardedAdManager2.getInstance().show(this,
                        ObfuscatedStrings.decrypt("", ""),
                        null);
                break;
            }
        }
    }

    private void onRewardedAdWatched() {
        // Issues the same load request as onAdWatchedForEdit, so a retry after a failure ends in
        // onAdLoadResult again.
        showAdLoadingDialog();
        adLoadViewModel.load(this, 1);
    }

    private void onCoupleUploadSuccess(Pair<PhotoStyle, String> stylePair) {
        // Passes the pair's second value to the processing screen, then clears the loading shown
        // by onStyleSelected or RetryDialogListener.
        TaskProcessActivity.start(this, stylePair.second);
        hideLoading();
    }

    private void onCoupleUploadError(Pair<PhotoStyle, ErrorCode> pair) {
        ErrorConfig.ErrorDisplay display = getErrorDisplay(pair.second);

        // Retry reuses the failed pair's style through RetryDialogListener. handleError runs as
        // soon as the dialog is shown, whatever the user then picks.
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(),
                display.title,
                display.desc,
                R.string.retry,
                R.string.cancel,
                new RetryDialogListener(this, pair));

        // The billing UTM carries the error code's name and the failed style.
        BillingUtm utm = BillingUtm.obtain(this, pair.second.name(), pair.first);
        handleError(pair.second, utm);
    }

    private void onTaskChanged(AiPhotoTask task) {
        // A null task closes the screen. Any other value rebinds the full UI.
        if (task == null) {
            finish();
        } else {
            bindTask(task);
        }
    }

    private void onRetryResult(Boolean success) {
        // Loading is hidden whether the retry succeeded or not. Only a failure shows a toast.
        hideLoading();

        if (!success) {
            Toast.makeText(this, R.string.failed_, Toast.LENGTH_SHORT).show();
        }
    }

    private void onDeleteResult(Boolean success) {
        hideLoading();

        Toast.makeText(this,
                success ? R.string.successful_deleted_ : R.string.failed_,
                Toast.LENGTH_SHORT).show();
    }

    @NonNull
    @Override
    public String getUtmTag() {
        // TAG also serves as the UTM tag passed to billing and to the style picker.
        return TAG;
    }
}
