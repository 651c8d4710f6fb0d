/*
 * Runs a screen that collects a start frame image, an end frame image, a prompt and output
 * settings, then submits them to VideoFramesViewModel for video generation. The four state fields
 * are filled from the saved Bundle or the launch Intent, written back in onSaveInstanceState, and
 * read again by ErrorDialogListener when a failed request is resubmitted. Every change to an image
 * or the prompt ends with refreshImagePreviews and refreshGenerateButton, which keep the previews
 * and the Generate button in step with that state. TaskCreditsViewModel supplies the credit cost.
 * The cost is requested again when resolution or duration changes, and checkLimit gates each
 * submission. A successful submission opens TaskProcessActivity, and an error opens a dialog.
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
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.media.config.CropConfig;
import com.ai.photoart.fx.contract.media.config.PickerConfig;
import com.ai.photoart.fx.contract.media.step.CropStep;
import com.ai.photoart.fx.contract.media.step.PickerInput;
import com.ai.photoart.fx.databinding.ActivityVideoFramesBinding;
import com.ai.photoart.fx.material.MaterialConfigMapper;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputView;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.PromptAssistantDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.task.TaskProcessActivity;
import com.ai.photoart.fx.ui.task.viewmodel.TaskCreditsViewModel;
import com.ai.photoart.fx.ui.tools.viewmodel.VideoFramesViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;

import picker.PhotoPickerContract;
import business.BusinessType;
import business.BusinessTypes;

import modelconfig.ModelCapabilities;

public class VideoFramesActivity extends BaseActivity implements PromptInputView.PromptInputListener, OutputConfigView.OutputConfigListener {

    /**
     * Package-private so ErrorDialogListener can pass the same business type when it resubmits. It
     * also keys credit requests, picker input and billing tracking.
     */
    static final BusinessType feature = BusinessTypes.VIDEO_FRAMES;
    private static final String BILLING_PAGE = ObfuscatedStrings.decrypt("", "");
    /**
     * The same keys are used for the launch Intent extras and the saved-state Bundle, so
     * restoreState reads either source the same way.
     */
    public static final String EXTRA_START_IMAGE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_END_IMAGE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_PROMPT = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_OUTPUT_CONFIG = ObfuscatedStrings.decrypt("", "");

    private ActivityVideoFramesBinding binding;

    /**
     * Each launcher chains the photo picker with a crop step, and the cropped result arrives as a
     * CropStep.Output.
     */
    @NonNull
    private final ContractResultLauncher<ChainContract<PickerInput, CropStep.Output>, PickerInput, CropStep.Output> startImagePicker;
    @NonNull
    private final ContractResultLauncher<ChainContract<PickerInput, CropStep.Output>, PickerInput, CropStep.Output> endImagePicker;

    /**
     * Package-private because ErrorDialogListener calls generateVideoFromFrames on it directly.
     */
    VideoFramesViewModel viewModel;
    private TaskCreditsViewModel creditsViewModel;

    // State
    String startImagePath;
    /**
     * A null or empty path means no image in that slot, and the previews and the Generate button
     * are derived from that.
     */
    String endImagePath;
    String prompt;
    OutputConfig outputConfig;

    /**
     * Both launchers are created in the constructor, so they exist before onCreate runs.
     */
    public VideoFramesActivity() {
        startImagePicker = createContractLauncher(PhotoPickerContract.withCrop(CropConfig.normal()),
                output -> onStartImageCropped(output));
        endImagePicker = createContractLauncher(PhotoPickerContract.withCrop(CropConfig.normal()),
                output -> onEndImageCropped(output));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restoreState prefers the saved Bundle over the Intent, so after recreation any edits the
        // user made win over the original launch extras.
        if (!restoreState(savedInstanceState, getIntent())) {
            finish();
            return;
        }

        // The binding must exist before initViews and observeViewModels, since both touch views.
        binding = ActivityVideoFramesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWindowInsets();
        initViews();
        // This runs after initViews, so the first refreshGenerateButton sees a null
        // creditsViewModel, uses -1 and leaves the button disabled until the credit cost arrives.
        observeViewModels();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_START_IMAGE, startImagePath);
        outState.putString(EXTRA_END_IMAGE, endImagePath);
        outState.putString(EXTRA_PROMPT, prompt);
        // Uses the same keys restoreState reads, so rotation or recreation keeps both images, the
        // prompt and the output settings.
        outState.putParcelable(EXTRA_OUTPUT_CONFIG, outputConfig);
    }

    private boolean restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            startImagePath = savedInstanceState.getString(EXTRA_START_IMAGE);
            endImagePath = savedInstanceState.getString(EXTRA_END_IMAGE);
            prompt = savedInstanceState.getString(EXTRA_PROMPT);
            outputConfig = savedInstanceState.getParcelable(EXTRA_OUTPUT_CONFIG);
        } else if (intent != null) {
            startImagePath = intent.getStringExtra(EXTRA_START_IMAGE);
            endImagePath = intent.getStringExtra(EXTRA_END_IMAGE);
            prompt = intent.getStringExtra(EXTRA_PROMPT);
            outputConfig = intent.getParcelableExtra(EXTRA_OUTPUT_CONFIG);
        }

        // A default config guarantees that observeViewModels and setOutputConfigWithExtras never
        // receive null, including when the screen is started through launch() with no extras.
        if (outputConfig == null) {
            outputConfig = new OutputConfig();
        }

        return true;
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> applyWindowInsets(v, insets));
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.creditView.setOnClickListener(this::openBilling);

        IntroCatalog.createDiyLabIntro(this).setup(null, null, binding.videoBg);

        // The cast selects the NestedScrollView listener type for the lambda.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldX, oldY) -> onScrollChanged(v, scrollX, scrollY, oldX, oldY));

        binding.lyEmptyStart.setOnClickListener(this::pickStartImage);
        binding.ivImageStart.setOnClickListener(this::previewStartImage);
        binding.btnClearStart.setOnClickListener(this::clearStartImage);

        binding.lyEmptyEnd.setOnClickListener(this::pickEndImage);
        binding.ivImageEnd.setOnClickListener(this::previewEndImage);
        binding.btnClearEnd.setOnClickListener(this::clearEndImage);

        binding.btnSwitch.setOnClickListener(this::swapImages);

        binding.promptInputView.setCallback(this);
        binding.promptInputView.setPromptHint(getString(R.string.what_do_you_want_to_create_with_the_video));
        binding.promptInputView.setTextInternal(prompt, true);

        if (!TextUtils.isEmpty(startImagePath) && !TextUtils.isEmpty(startImagePath)) {
            binding.promptInputView.showKeyboardDelayed(getWindow(), 150L);
        }

        binding.outputConfigView.setCallback(this);
        binding.outputConfigView.setTitles(
                getString(R.string.aspect_ratio),
                getString(R.string.resolution),
                getString(R.string.duration));

        // Output settings are shown only when the cached business entry for this feature yields
        // capabilities; a missing entry gives null and hides the view.
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(feature.getId());
        ModelCapabilities capabilities = business != null
                ? MaterialConfigMapper.parseCapabilities(business.getExtraConfig())
                : null;
        binding.outputConfigView.setOutputConfigWithExtras(capabilities, outputConfig);
        binding.outputConfigView.setVisibility(capabilities != null ? View.VISIBLE : View.GONE);

        binding.btnContinue.setOnClickListener(this::onGenerateClicked);

        refreshImagePreviews();
        refreshGenerateButton();
    }

    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        // The IME is included with the system bars and cutout, so the bottom padding grows while
        // the keyboard is open and keeps the content above it.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.displayCutout()
                | WindowInsetsCompat.Type.ime());
        binding.contentContainer.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    private void observeViewModels() {
        AppSettings.getInstance().state.getCreditMode().observe(this, this::onCreditsChanged);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);

        viewModel = new ViewModelProvider(this).get(VideoFramesViewModel.class);
        viewModel.getResultLiveData().observe(this, this::onTaskSubmitted);
        viewModel.getErrorLiveData().observe(this, this::onErrorOccurred);

        creditsViewModel = new ViewModelProvider(this).get(TaskCreditsViewModel.class);
        creditsViewModel.getCredits().observe(this, this::onCreditsRefreshed);
        // The first cost request uses the restored config's resolution and duration; the answer
        // comes back through getCredits to onCreditsRefreshed.
        creditsViewModel.requestCredits(feature.getId(), null, outputConfig.getResolution(), outputConfig.getDuration());
    }

    private void onCreditsChanged(Integer credits) {
        // A credit mode of 0 hides the credit counter; the same value sets the Generate button's
        // VIP styling.
        binding.creditView.setVisibility(credits != 0 ? View.VISIBLE : View.GONE);
        binding.btnContinue.setVipType(credits);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCreditNum(userInfo.getCreditNum());
        } else {
            // With no signed-in user the counter shows 0 instead of a stale value.
            binding.creditView.setCreditNum(0);
        }
    }

    private void onTaskSubmitted(Pair<?, String> pair) {
        // The second element of the result pair is passed to TaskProcessActivity, and only then is
        // the loading state hidden.
        TaskProcessActivity.start(this, pair.second);
        hideLoading();
    }

    private void onErrorOccurred(Pair<?, ErrorCode> pair) {
        // The error code is mapped to a dialog title and description, and its name is used as the
        // billing tracking source in handleError.
        ErrorConfig.ErrorDisplay errorDisplay = getErrorDisplay(pair.second);
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(),
                errorDisplay.title, errorDisplay.desc,
                R.string.retry,
                R.string.cancel,
                new ErrorDialogListener(this));
        handleError(pair.second, BillingUtm.obtain(this, pair.second.name(), feature));
    }

    private void onCreditsRefreshed(Integer credits) {
        // The pushed value is ignored because refreshGenerateButton reads the current cost from
        // creditsViewModel itself.
        refreshGenerateButton();
    }

    private void swapImages(View view) {
        // Equal paths, including both null, make a swap a no-op, so the previews are not reloaded.
        if (!Objects.equals(startImagePath, endImagePath)) {
            String temp = startImagePath;
            startImagePath = endImagePath;
            endImagePath = temp;
            refreshImagePreviews();
            refreshGenerateButton();
        }
    }

    @Override
    public void onSubmit() {
        // The dialog is sized from the bottom layout's height; the prompt the user picks comes
        // back through applyPrompt.
        PromptAssistantDialogFragment.newInstance(
                getSupportFragmentManager(),
                feature,
                binding.lyBottom.getLayoutParams().height,
                prompt,
                this::applyPrompt);
    }

    @Override
    public void onPromptChanged(@NonNull String prompt) {
        this.prompt = prompt;
        refreshGenerateButton();
    }

    private void onGenerateClicked(View view) {
        checkCreditsAndGenerate();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openBilling(View view) {
        BillingLauncher.launch(this, BillingUtm.obtain(this, BILLING_PAGE, feature));
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
        // Fades the background as the frames section scrolls toward the top. For example, with
        // lyFrames at top 400, scrollY 200 gives an alpha of 0.5, and scrollY 500 gives -0.25,
        // which is clamped to 0. The translation moves the background up by the scroll distance.
        float alpha = Math.max(0, 1 - scrollY / (float) binding.lyFrames.getTop());
        binding.lyBg.setAlpha(alpha);
        binding.lyBg.setTranslationY(-scrollY);
    }

    private void pickStartImage(View view) {
        startImagePicker.launch(new PickerInput(feature.getId(), PickerConfig.standard()));
    }

    private void previewStartImage(View view) {
        PictureZoomActivity.startPictureZoom(this, view, startImagePath);
    }

    private void clearStartImage(View view) {
        startImagePath = null;
        refreshImagePreviews();
        refreshGenerateButton();
    }

    private void pickEndImage(View view) {
        endImagePicker.launch(new PickerInput(feature.getId(), PickerConfig.standard()));
    }

    private void previewEndImage(View view) {
        PictureZoomActivity.startPictureZoom(this, view, endImagePath);
    }

    private void clearEndImage(View view) {
        endImagePath = null;
        refreshImagePreviews();
        refreshGenerateButton();
    }

    private void onStartImageCropped(CropStep.Output output) {
        // A new crop result replaces any earlier start image.
        startImagePath = output.getPhotoPath();
        refreshImagePreviews();
        refreshGenerateButton();
    }

    private void onEndImageCropped(CropStep.Output output) {
        // A new crop result replaces any earlier end image.
        endImagePath = output.getPhotoPath();
        refreshImagePreviews();
        refreshGenerateButton();
    }

    @Override
    public void onConfigChanged(@NonNull OutputConfig config, boolean onlyAspectRatioChanged) {
        this.outputConfig = config;
        // Only resolution and duration change the cost, so a change to the aspect ratio alone
        // skips the request. The null check covers callbacks that arrive before observeViewModels
        // creates the credits model, because initViews registers this listener first.
        if (!onlyAspectRatioChanged && creditsViewModel != null) {
            creditsViewModel.requestCredits(feature.getId(), null,
                    config.getResolution(), config.getDuration());
        }
    }

    private void applyPrompt(String newPrompt) {
        binding.promptInputView.setPromptText(newPrompt);
    }

    private void startGeneration() {
        showLoading();
        viewModel.generateVideoFromFrames(feature, startImagePath, endImagePath, prompt, outputConfig);
    }

    public void checkCreditsAndGenerate() {
        // Falls back to a cost of 1 when the credits model is missing. checkLimit runs
        // startGeneration only when the limit check passes.
        int creditsValue = creditsViewModel != null ? creditsViewModel.getCreditsValue() : 1;
        checkLimit(LimitCondition.obtain(true, creditsValue), BillingUtm.obtain(this, BILLING_PAGE, feature), () -> startGeneration());
    }

    private void refreshGenerateButton() {
        // The -1 fallback keeps the button disabled, because enabling requires a positive cost,
        // both image paths and a non-empty prompt. For example, a cost of 0 with everything else
        // filled still leaves it disabled.
        int creditsValue = creditsViewModel != null ? creditsViewModel.getCreditsValue() : -1;
        binding.btnContinue.setLimitCondition(LimitCondition.obtain(true, creditsValue));
        binding.btnContinue.setEnabled(
                creditsValue > 0 && !TextUtils.isEmpty(startImagePath) && !TextUtils.isEmpty(endImagePath) && !TextUtils.isEmpty(prompt));
    }

    private void refreshImagePreviews() {
        // Each slot shows either its empty placeholder or its image, never both; Glide loads a
        // present path at immediate priority.
        boolean hasStart = !TextUtils.isEmpty(startImagePath);
        binding.lyEmptyStart.setVisibility(hasStart ? View.GONE : View.VISIBLE);
        binding.lyImageStart.setVisibility(hasStart ? View.VISIBLE : View.GONE);
        if (hasStart) {
            Glide.with(this)
                    .load(startImagePath)
                    .priority(Priority.IMMEDIATE)
                    .into(binding.ivImageStart);
        } else {
            // Clearing cancels any pending load and empties the view, so a removed image does not
            // reappear from an in-flight request.
            Glide.with(this).clear(binding.ivImageStart);
        }

        boolean hasEnd = !TextUtils.isEmpty(endImagePath);
        binding.lyEmptyEnd.setVisibility(hasEnd ? View.GONE : View.VISIBLE);
        binding.lyImageEnd.setVisibility(hasEnd ? View.VISIBLE : View.GONE);
        if (hasEnd) {
            Glide.with(this)
                    .load(endImagePath)
                    .priority(Priority.IMMEDIATE)
                    .into(binding.ivImageEnd);
        } else {
            Glide.with(this).clear(binding.ivImageEnd);
        }
    }

    /**
     * Starts with no extras, so restoreState leaves every path and the prompt null and builds a
     * default OutputConfig.
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, VideoFramesActivity.class);
        context.startActivity(intent);
    }

    /**
     * No output config is passed here, so the screen starts with a default OutputConfig.
     */
    public static void launchWithImages(@NonNull Context context,
            @Nullable String startImage,
            @Nullable String endImage,
            @Nullable String prompt) {
        Intent intent = new Intent(context, VideoFramesActivity.class);
        intent.putExtra(EXTRA_START_IMAGE, startImage);
        intent.putExtra(EXTRA_END_IMAGE, endImage);
        intent.putExtra(EXTRA_PROMPT, prompt);
        context.startActivity(intent);
    }
}
