/*
 * Lets the user extend a video. The user picks and trims a clip of up to two minutes, writes a
 * prompt and can adjust the output settings before submitting an extend task. Three fields hold
 * the state (video path, prompt and output config); they are restored from saved state or from the
 * intent before any views are built. Credits from TaskCreditsViewModel are requested again when
 * the resolution or duration changes, and the continue button is enabled only with positive
 * credits, a video and a prompt. Submitting goes through checkLimit and then
 * viewModel.extendVideo. A result opens TaskProcessActivity; an error shows a retry dialog backed
 * by DialogCallback.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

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
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.chain.ChainBuilder;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.media.config.VideoTrimConfig;
import com.ai.photoart.fx.contract.media.step.VideoSelectStep;
import com.ai.photoart.fx.contract.media.step.VideoTrimStep;
import com.ai.photoart.fx.databinding.ActivityVideoExtendBinding;
import com.ai.photoart.fx.material.MaterialConfigMapper;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputView;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.PromptAssistantDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.task.TaskProcessActivity;
import com.ai.photoart.fx.ui.task.viewmodel.TaskCreditsViewModel;
import com.ai.photoart.fx.ui.tools.viewmodel.VideoExtendViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import business.BusinessConstants;
import business.BusinessType;

import modelconfig.ModelCapabilities;

public class VideoExtendActivity extends BaseActivity implements PromptInputView.PromptInputListener,
		OutputConfigView.OutputConfigListener {

	/**
	 * These keys serve both as intent extras in the start methods and as saved-state entries in
	 * onSaveInstanceState and restoreState.
	 */
	private final static String billingSource = ObfuscatedStrings.decrypt("", "");
	public final static String videoPathKey = ObfuscatedStrings.decrypt("", "");
	public final static String promptKey = ObfuscatedStrings.decrypt("", "");
	public final static String outputConfigKey = ObfuscatedStrings.decrypt("", "");

	/**
	 * Package-private so DialogCallback can resubmit with the same business.
	 */
	final static BusinessType business = BusinessConstants.VIDEO_EXTEND;

	private ActivityVideoExtendBinding binding;
	/**
	 * Package-private so DialogCallback can call extendVideo on retry.
	 */
	VideoExtendViewModel viewModel;
	private TaskCreditsViewModel creditsViewModel;

	/**
	 * videoPath, prompt and outputConfig are package-private because DialogCallback reads them
	 * when the user retries.
	 */
	@Nullable
	String videoPath;
	@Nullable
	String prompt;
	@Nullable
	OutputConfig outputConfig;

	/**
	 * Runs video selection and then trimming with a limit of TimeUnit.MINUTES.toMillis(2), which
	 * is 120000 ms; the trimmed result arrives in onVideoTrimmed.
	 */
	@NonNull
	private final ContractResultLauncher<ChainContract<VideoSelectStep.Input, VideoTrimStep.Output>, VideoSelectStep.Input, VideoTrimStep.Output> videoTrimLauncher =
			createContractLauncher(ChainBuilder.start(VideoSelectStep.INSTANCE)
					.then(VideoTrimStep.afterVideoSelect(new VideoTrimConfig(TimeUnit.MINUTES.toMillis(2))))
					.build(), this::onVideoTrimmed);

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// State must be restored first, because setupViews and observeViewModels both read the
		// video path, prompt and output config.
		if (!restoreState(savedInstanceState, getIntent())) {
			finish();
			return;
		}
		binding = ActivityVideoExtendBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// setupViews runs before creditsViewModel exists, so its updateSubmitState sees credits of
		// -1 and leaves the button disabled until the credits arrive.
		setupWindowInsets();
		setupViews();
		observeViewModels();
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// These three values are read back by restoreState when the activity is recreated.
		outState.putString(videoPathKey, videoPath);
		outState.putString(promptKey, prompt);
		outState.putParcelable(outputConfigKey, outputConfig);
	}

	private void setupWindowInsets() {
		ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::onApplyInsets);
	}

	private void observeViewModels() {
		AppSettings.getInstance().settingsData.getFreeCount().observe(this, this::onFreeCountChanged);
		UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);

		viewModel = new ViewModelProvider(this).get(VideoExtendViewModel.class);
		viewModel.getResultLiveData().observe(this, this::onTaskSubmitted);
		viewModel.getErrorLiveData().observe(this, this::onTaskError);

		creditsViewModel = new ViewModelProvider(this).get(TaskCreditsViewModel.class);
		creditsViewModel.getCredits()
				.observe(this, this::onCreditsRefreshed);
		// The first credit request uses the restored output config, which restoreState ensures is
		// not null.
		creditsViewModel.requestCredits(business.getId(), null,
				outputConfig.getResolution(), outputConfig.getDuration());
	}

	private void setupViews() {
		binding.backButton.setOnClickListener(this::onBackClicked);

		binding.creditView.setOnClickListener(this::onVipClicked);
		// 2 * 60 = 120 seconds, which matches the two-minute trim limit.
		binding.maxDurationText.setText(getString(R.string._max_sth_seconds_, String.valueOf(2 * 60)));

		binding.emptyLayout.setOnClickListener(this::onSelectVideoClicked);
		binding.videoPlayer.setOnClickListener(this::onPreviewClicked);
		binding.clearButton.setOnClickListener(this::onRemoveVideoClicked);

		binding.promptInputView.setCallback(this);
		binding.promptInputView.setPromptHint(getString(R.string.what_do_you_want_to_create_with_the_video));
		binding.promptInputView.setTextInternal(prompt, true);
		// The keyboard opens after a 150 ms delay, and only when a video is already present.
		if (!TextUtils.isEmpty(videoPath)) {
			binding.promptInputView.showKeyboardDelayed(getWindow(), 150L);
		}

		binding.outputConfigView.setCallback(this);
		binding.outputConfigView.setTitles(getString(R.string.aspect_ratio),
				getString(R.string.resolution),
				getString(R.string.extend_duration));
		// Capabilities come from the business's extra config in StyleConfigCache; if the business
		// or its capabilities are missing, the output config view is hidden.
		PhotoStyleBusiness styleBusiness = StyleConfigCache.getInstance().findBusiness(business.getId());
		ModelCapabilities modelCapabilities = styleBusiness != null ?
				MaterialConfigMapper.parseCapabilities(styleBusiness.getExtraConfig()) : null;
		binding.outputConfigView.setOutputConfigWithExtras(modelCapabilities, outputConfig);
		binding.outputConfigView.setVisibility(modelCapabilities != null ? View.VISIBLE : View.GONE);
		binding.continueButton.setOnClickListener(this::onSubmitClicked);

		refreshVideoPreview();
	}

	private WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
		Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()
				| WindowInsetsCompat.Type.displayCutout()
				| WindowInsetsCompat.Type.ime());
		// Padding includes the IME inset, so the content moves above the keyboard; the insets are
		// returned without being consumed.
		binding.getRoot().setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
		return insets;
	}

	private void onTaskSubmitted(Pair<BusinessType, String> pair) {
		TaskProcessActivity.start(this, pair.second);
		hideLoading();
	}

	private void onTaskError(Pair<BusinessType, ErrorCode> pair) {
		// The dialog offers retry and cancel through DialogCallback, and the error is also passed
		// to handleError with a billing source named after the error code.
		final ErrorConfig.ErrorDisplay errorDisplay = getErrorDisplay(pair.second);
		CommonDialogFragment.showWithButtons(getSupportFragmentManager(), errorDisplay.title, errorDisplay.desc,
				R.string.retry, R.string.cancel, new DialogCallback(this));
		handleError(pair.second, BillingUtm.obtain(this, pair.second.name(), business));
	}

	private void onCreditsRefreshed(Integer credits) {
		updateSubmitState();
	}

	private void onFreeCountChanged(Integer freeCount) {
		// The credit view is hidden when the free count is 0.
		binding.creditView.setVisibility(freeCount != 0 ? View.VISIBLE : View.GONE);
		binding.continueButton.setVipType(freeCount);
	}

	private void onUserInfoChanged(UserInfo userInfo) {
		if (userInfo != null) {
			binding.creditView.setCreditNum(userInfo.getCreditNum());
		} else {
			// A null user is shown as having 0 credits.
			binding.creditView.setCreditNum(0);
		}
	}

	private void onBackClicked(View view) {
		onBackPressed();
	}

	private void onVipClicked(View view) {
		BillingLauncher.launch(this, BillingUtm.obtain(this, billingSource, business));
	}

	private void onSelectVideoClicked(View view) {
		videoTrimLauncher.launch(new VideoSelectStep.Input(business.getId()));
	}

	private void onPreviewClicked(View view) {
		VideoZoomActivity.startVideoZoom(this, view, videoPath);
	}

	private void onRemoveVideoClicked(View view) {
		videoPath = null;
		refreshVideoPreview();
	}

	private void onSubmitClicked(View view) {
		checkAndGenerate();
	}

	/**
	 * The trimmed clip replaces any current video, and the preview and the submit state are
	 * refreshed.
	 */
	private void onVideoTrimmed(VideoTrimStep.Output output) {
		videoPath = output.getVideoPath();
		refreshVideoPreview();
	}

	@Override
	public void onSubmit() {
		// Opens the prompt assistant, sized by the bottom layout's height and seeded with the
		// current prompt; the text the user picks goes back into the prompt input view.
		PromptAssistantDialogFragment.newInstance(getSupportFragmentManager(), business,
				binding.bottomLayout.getLayoutParams().height, prompt, this::setPromptText);
	}

	private void setPromptText(String promptText) {
		binding.promptInputView.setPromptText(promptText);
	}

	@Override
	public void onPromptChanged(@NonNull String prompt) {
		this.prompt = prompt;
		updateSubmitState();
	}

	@Override
	public void onConfigChanged(@NonNull OutputConfig outputConfig, boolean onlyAspectRatioChanged) {
		this.outputConfig = outputConfig;
		// Aspect-ratio-only changes do not affect the cost, so credits are not requested again.
		// The null check is needed because setupViews registers this callback before
		// observeViewModels creates creditsViewModel.
		if (!onlyAspectRatioChanged && creditsViewModel != null) {
			creditsViewModel.requestCredits(business.getId(), null, outputConfig.getResolution(),
					outputConfig.getDuration());
		}
	}

	public void checkAndGenerate() {
		// Falls back to 1 when the credits view model does not exist yet.
		int freeCount = creditsViewModel != null ? creditsViewModel.getCreditsValue() : 1;
		checkLimit(LimitCondition.obtain(true, freeCount),
				BillingUtm.obtain(this, billingSource, business),
				this::generate);
	}

	private void generate() {
		showLoading();
		viewModel.extendVideo(business, videoPath, prompt, outputConfig);
	}

	private void updateSubmitState() {
		// The fallback of -1 fails the credits > 0 check below, so the button stays disabled until
		// credits load.
		int credits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : -1;
		binding.continueButton.setLimitCondition(LimitCondition.obtain(true, credits));
		binding.continueButton.setEnabled(credits > 0
				&& !TextUtils.isEmpty(videoPath)
				&& !TextUtils.isEmpty(prompt));
	}

	/**
	 * With a video, shows a blurred first frame behind the player, sizes the player from the
	 * video's aspect ratio and starts playback; without one, it releases the player. It always
	 * finishes by updating the submit state, because the presence of a video gates the button.
	 */
	private void refreshVideoPreview() {
		boolean hasVideo = !TextUtils.isEmpty(videoPath);
		binding.emptyLayout.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
		binding.videoLayout.setVisibility(!hasVideo ? View.GONE : View.VISIBLE);
		if (hasVideo) {
			Glide.with(this).load(videoPath)
					.frame(0L)
					.priority(Priority.IMMEDIATE)
					.transform(new BlurTransformation(25, 4))
					.into(binding.blurImageView);
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.videoPlayer.getLayoutParams();
			layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""),
					MediaUtils.getVideoAspectRatioFromPath(this.videoPath));
			binding.videoPlayer.setLayoutParams(layoutParams);
			binding.videoControl.setupVideoView(binding.videoPlayer);
			binding.videoControl.setOnClickListener(this::togglePlayback);
			binding.videoPlayer.setVideoUri(videoPath);
			binding.videoPlayer.play();
		} else {
			binding.videoPlayer.release();
		}
		updateSubmitState();
	}

	private void togglePlayback(View view) {
		if (binding.videoPlayer.isPlaying()) {
			binding.videoPlayer.pause();
		} else {
			binding.videoPlayer.play();
		}
	}

	/**
	 * Saved state takes precedence over the intent. Either source may leave the video path and
	 * prompt null, but outputConfig always falls back to a new default. The method currently
	 * always returns true.
	 */
	private boolean restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
		if (savedInstanceState != null) {
			videoPath = savedInstanceState.getString(videoPathKey);
			prompt = savedInstanceState.getString(promptKey);
			outputConfig = savedInstanceState.getParcelable(outputConfigKey);
		} else if (intent != null) {
			videoPath = intent.getStringExtra(videoPathKey);
			prompt = intent.getStringExtra(promptKey);
			outputConfig = intent.getParcelableExtra(outputConfigKey);
		}
		if (outputConfig == null) {
			outputConfig = new OutputConfig();
		}
		return true;
	}

	/**
	 * Starts with no extras, so the screen opens empty with the default output config.
	 */
	public static void start(@NonNull Context context) {
		Intent intent = new Intent(context, VideoExtendActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Prefills the video and prompt through the same keys that restoreState reads.
	 */
	public static void startWithVideo(@NonNull Context context, @NonNull String videoPath, @Nullable String prompt) {
		Intent intent = new Intent(context, VideoExtendActivity.class);
		intent.putExtra(videoPathKey, videoPath);
		intent.putExtra(promptKey, prompt);
		context.startActivity(intent);
	}
}
