/*
 * Screen where the user adds two photos, picks a kiss scene style, optionally chooses clothes and
 * output settings, then spends credits to submit a generation task. onCreate restores the style
 * from saved state or the launching intent, finishing if there is none, then builds the views and
 * only afterwards creates the view models. Photos arrive through two picker-plus-analyze
 * launchers, clothes ids through CustomizeClothesDialog, and settings through OutputConfigView,
 * and each change refreshes the generate button. A submitted task opens TaskProcessActivity, while
 * an error opens a retry/cancel dialog whose DialogCallback reads this activity's package-private
 * fields.
 */
package com.ai.photoart.fx.ui.kisseverywhere;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.media.config.AnalyzeConfig;
import com.ai.photoart.fx.contract.media.config.PickerConfig;
import com.ai.photoart.fx.contract.media.step.AnalyzeStep;
import com.ai.photoart.fx.contract.media.step.PickerInput;
import com.ai.photoart.fx.databinding.ActivityKissEverywhereUploadBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.kisseverywhere.adapter.KissSceneAdapter;
import com.ai.photoart.fx.ui.kisseverywhere.viewmodel.KissEverywhereUploadViewModel;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.task.TaskProcessActivity;
import com.ai.photoart.fx.ui.task.viewmodel.TaskCreditsViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import picker.PhotoPickerContract;

import com.ai.photoart.fx.material.MaterialConfigMapper;
import com.ai.photoart.fx.material.model.MaterialCategory;
import modelconfig.ModelCapabilities;

public class KissEverywhereUploadActivity extends BaseActivity implements OutputConfigView.OutputConfigListener {
    /**
     * Source tag handed to BillingUtm for both the credit-view billing entry and the limit check.
     */
    private static final String BILLING_SOURCE = ObfuscatedStrings.decrypt("", "");
    /**
     * Used as the intent extra key in start() and also as the saved-state key for the style.
     */
    public static final String EXTRA_PHOTO_STYLE = ObfuscatedStrings.decrypt("", "");

    /**
     * Saved-state keys written in onSaveInstanceState and read back in restoreState, so each write
     * must use the same key as its read.
     */
    public static final String STATE_FIRST_PHOTO_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String STATE_SECOND_PHOTO_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String STATE_MALE_CLOTHES_STYLE = ObfuscatedStrings.decrypt("", "");
    public static final String STATE_FEMALE_CLOTHES_STYLE = ObfuscatedStrings.decrypt("", "");
    public static final String STATE_OUTPUT_CONFIG = ObfuscatedStrings.decrypt("", "");

    private ActivityKissEverywhereUploadBinding binding;

    /**
     * Package-private, together with the fields below, so DialogCallback can resubmit the same
     * task on retry.
     */
    KissEverywhereUploadViewModel viewModel;
    private TaskCreditsViewModel creditsViewModel;

    /**
     * Not null once onCreate gets past restoreState, and many methods dereference it without a
     * check.
     */
    PhotoStyle photoStyle;
    String firstPhotoPath;
    String secondPhotoPath;
    /**
     * Clothes style ids from CustomizeClothesDialog. They stay null until the user confirms a
     * choice or state is restored.
     */
    String maleClothesStyle;
    String femaleClothesStyle;
    /**
     * restoreState replaces a missing value with a new OutputConfig, so credit requests can always
     * read its resolution and duration.
     */
    OutputConfig outputConfig;

    private KissSceneAdapter sceneAdapter;

    /**
     * Two separate launchers route each analyzed photo to its own slot: this one fills the first
     * (male) photo, the next one the second (female).
     */
    private final ContractResultLauncher<ChainContract<PickerInput, AnalyzeStep.Output>, PickerInput, AnalyzeStep.Output> pickFirstLauncher =
            createContractLauncher(PhotoPickerContract.withAnalyze(new AnalyzeConfig(true)), this::onFirstPhotoAnalyzed);
    private final ContractResultLauncher<ChainContract<PickerInput, AnalyzeStep.Output>, PickerInput, AnalyzeStep.Output> pickSecondLauncher =
            createContractLauncher(PhotoPickerContract.withAnalyze(new AnalyzeConfig(true)), this::onSecondPhotoAnalyzed);

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.lyTitle, this::applyWindowInsets);
    }

    /**
     * Runs after setupViews, so the updateGenerateButton calls made during setup see a null
     * creditsViewModel. The first credit request uses the style and output config from
     * restoreState; later ones come from onConfigChanged.
     */
    private void observeViewModels() {
        // 同步积分
        AppSettings.getInstance().preferences.getCreditMode().observe(this, this::onCreditsChanged);
        // 同步用户信息
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);

        // 订阅任务提交结果
        viewModel = new ViewModelProvider(this).get(KissEverywhereUploadViewModel.class);
        viewModel.getResultLiveData().observe(this, this::onTaskSubmitted);
        viewModel.getErrorLiveData().observe(this, this::onErrorReceived);

        creditsViewModel = new ViewModelProvider(this).get(TaskCreditsViewModel.class);
        // Each new credit value re-evaluates whether generating is allowed.
        creditsViewModel.getCredits().observe(this, this::onCreditsLoaded);
        creditsViewModel.requestCredits(
                photoStyle.getBusinessType(),
                photoStyle.getStyleId(),
                outputConfig.getResolution(),
                outputConfig.getDuration());
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.creditView.setOnClickListener(this::onBillingClicked);

        IntroCatalog.createDiyLabIntro(this).setup(null, null, binding.videoTop);
        binding.scrollView.setOnScrollChangeListener(this::onScrollChanged);

        // Male picker
        binding.lyAddMale.setOnClickListener(this::onPickFirstClicked);

        // Female picker
        binding.lyAddFemale.setOnClickListener(this::onPickSecondClicked);

        // Clothes button
        binding.btnClothes.setOnClickListener(this::onClothesClicked);
        // Styles
        sceneAdapter = new KissSceneAdapter();
        sceneAdapter.setOnItemClickListener(this::onStyleSelected);
        sceneAdapter.submitList(StyleConfigCache.getInstance().getStylesByCategory(MaterialCategory.KISS_SCENE));
        binding.sceneRecyclerView.setAdapter(sceneAdapter);

        binding.outputConfigView.setCallback(this);
        binding.outputConfigView.setTitles(
                getString(R.string.aspect_ratio),
                getString(R.string.resolution),
                getString(R.string.duration));

        binding.btnGenerate.setOnClickListener(this::onGenerateButtonClicked);

        // Initialize
        updateStyleUi();
        updateFirstPhotoPreview();
        updateSecondPhotoPreview();
        updateGenerateButton();
    }

    /**
     * The title bar gets top and side padding only. The bottom bar also counts the IME inset, so
     * it sits above the keyboard. The insets are returned unchanged, so other views still receive
     * them.
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        binding.lyTitle.setPadding(barInsets.left, barInsets.top, barInsets.right, 0);

        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.ime());
        binding.lyBottom.setPadding(systemBarInsets.left, 0, systemBarInsets.right, systemBarInsets.bottom);
        return insets;
    }

    /**
     * A value of 0 hides the credit view, and the same value sets the generate button's VIP type.
     */
    private void onCreditsChanged(@NonNull Integer creditsNum) {
        binding.creditView.setVisibility(creditsNum == 0 ? View.GONE : View.VISIBLE);
        binding.btnGenerate.setVipType(creditsNum);
    }

    /**
     * With no user (null), the credit view shows 0.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.creditView.setCreditNum(0);
        }
    }

    /**
     * The pair's second value is handed to TaskProcessActivity, and the first is ignored.
     */
    private void onTaskSubmitted(Pair<?, String> task) {
        TaskProcessActivity.start(this, task.second);
        hideLoading();
    }

    /**
     * After the dialog is shown, handleError also receives a BillingUtm tagged with the error
     * code's name.
     */
    private void onErrorReceived(Pair<?, ErrorCode> pair) {
        ErrorConfig.ErrorDisplay errorDisplay = getErrorDisplay(pair.second);
        CommonDialogFragment.showWithButtons(
                getSupportFragmentManager(),
                errorDisplay.title, errorDisplay.desc,
                R.string.retry, R.string.cancel,
                new DialogCallback(this));

        handleError(pair.second, BillingUtm.obtain(this, pair.second.name(), photoStyle));
    }

    /**
     * The value itself is unused; updateGenerateButton reads it back from the view model.
     */
    private void onCreditsLoaded(Integer credits) {
        updateGenerateButton();
    }

    /**
     * Only the selection UI and the event log change here, and credits are not re-requested.
     */
    private void onStyleSelected(PhotoStyle style) {
        photoStyle = style;
        updateStyleUi();

        EventTracker.logEventWithKeyValues(
                // Event
                ObfuscatedStrings.decrypt("", ""),
                // Params
                ObfuscatedStrings.decrypt("", ""), style.getBusinessType(),
                ObfuscatedStrings.decrypt("", ""), style.getStyleId());
    }

    private void onGenerateButtonClicked(View v) {
        checkAndGenerate();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onBillingClicked(View view) {
        BillingLauncher.start(this, BillingUtm.obtain(this, BILLING_SOURCE, photoStyle));
    }

    /**
     * Fades the header video three times faster than the scroll: alpha = max(0, 1 - 3y/h).
     * Example: with a height of 600, y = 100 gives 0.5 and y >= 200 gives 0. Translating by -y
     * moves the video up with the content.
     */
    private void onScrollChanged(NestedScrollView v, int x, int y, int oldX, int oldY) {
        float alpha = Math.max(0, 1 - y * 3f / binding.videoTop.getHeight());
        binding.videoTop.setAlpha(alpha);
        binding.videoTop.setTranslationY(-y);
    }

    private void onPickFirstClicked(View v) {
        // The current style's business type is passed to the picker along with the standard
        // config.
        pickFirstLauncher.launch(new PickerInput(photoStyle.getBusinessType(), PickerConfig.standard()));
    }

    private void onPickSecondClicked(View v) {
        pickSecondLauncher.launch(new PickerInput(photoStyle.getBusinessType(), PickerConfig.standard()));
    }

    /**
     * Only stores the ids; they are read when a task is submitted.
     */
    private void onClothesStylesSelected(String maleClothesStyleId, String femaleClothesStyleId) {
        maleClothesStyle = maleClothesStyleId;
        femaleClothesStyle = femaleClothesStyleId;
        updateGenerateButton();
    }

    private void onClothesClicked(View v) {
        // 检查是否选择好两张图片
        if (TextUtils.isEmpty(firstPhotoPath) || TextUtils.isEmpty(secondPhotoPath)) {
            Toast.makeText(KissEverywhereUploadActivity.this, R.string.please_upload_the_image_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // The current ids are passed so the wheels open at the previous choice.
        CustomizeClothesDialog.show(getSupportFragmentManager(), firstPhotoPath, secondPhotoPath, maleClothesStyle, femaleClothesStyle, this::onClothesStylesSelected);
    }

    private void onFirstPhotoAnalyzed(@NonNull AnalyzeStep.Output output) {
        // 第一次上传第一张图片自动滚动
        boolean scrollDown = TextUtils.isEmpty(firstPhotoPath) && !TextUtils.isEmpty(secondPhotoPath);
        // scrollDown was computed before this assignment, so it is true only when this pick fills
        // the last empty slot (second photo set, first empty). Replacing an existing photo never
        // scrolls.
        firstPhotoPath = output.getPhotoPath();
        updateFirstPhotoPreview();
        if (scrollDown) {
            // Scrolling by the whole content height is clamped at the bottom, bringing the lower
            // controls into view. callOnClick then passes onClothesClicked's check because both
            // paths are now set.
            binding.scrollView.scrollBy(0, binding.scrollView.getChildAt(0).getHeight());
            if (RemoteConfigManager.getInstance().isAutoOpenClothes()) {
                binding.btnClothes.callOnClick();
            }
        }
    }

    private void onSecondPhotoAnalyzed(@NonNull AnalyzeStep.Output output) {
        // 第二次上传第二张图片自动滚动
        boolean scrollDown = !TextUtils.isEmpty(firstPhotoPath) && TextUtils.isEmpty(secondPhotoPath);
        // Mirrors onFirstPhotoAnalyzed: it scrolls only when this pick completes the pair with the
        // first photo already present.
        secondPhotoPath = output.getPhotoPath();
        updateSecondPhotoPreview();
        if (scrollDown) {
            binding.scrollView.scrollBy(0, binding.scrollView.getChildAt(0).getHeight());
            if (RemoteConfigManager.getInstance().isAutoOpenClothes()) {
                binding.btnClothes.callOnClick();
            }
        }
    }

    private void submitTask() {
        // Loading is shown first; onTaskSubmitted hides it after the task starts.
        showLoading();
        viewModel.startKissUpload(photoStyle, firstPhotoPath, secondPhotoPath, maleClothesStyle, femaleClothesStyle, outputConfig);
    }

    /**
     * Saved state takes priority over the intent. A fresh launch takes only the style from the
     * intent, leaving the photos and clothes ids null. Returns false when no style is found, and
     * onCreate then finishes.
     */
    private boolean restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            firstPhotoPath = savedInstanceState.getString(STATE_FIRST_PHOTO_PATH);
            secondPhotoPath = savedInstanceState.getString(STATE_SECOND_PHOTO_PATH);
            maleClothesStyle = savedInstanceState.getString(STATE_MALE_CLOTHES_STYLE);
            femaleClothesStyle = savedInstanceState.getString(STATE_FEMALE_CLOTHES_STYLE);
            outputConfig = savedInstanceState.getParcelable(STATE_OUTPUT_CONFIG);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
        if (outputConfig == null) {
            outputConfig = new OutputConfig();
        }
        return photoStyle != null;
    }

    public static void start(Context context, PhotoStyle photoStyle) {
        Intent starter = new Intent(context, KissEverywhereUploadActivity.class);
        starter.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(starter);
    }

    /**
     * The generate button is enabled only when the credit value is positive and both photos exist.
     * Before creditsViewModel exists the value is -1, so the button stays disabled. The clothes
     * button turns yellow as soon as both photos exist.
     */
    private void updateGenerateButton() {
        boolean allPhotoExist = !TextUtils.isEmpty(firstPhotoPath) && !TextUtils.isEmpty(secondPhotoPath);
        binding.btnClothes.setBackgroundResource(allPhotoExist ? R.drawable.bg_yellow_round30_stroke1 : R.drawable.bg_black700_round30_stroke1);

        int currentCredits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : -1;
        binding.btnGenerate.setLimitCondition(
                LimitCondition.obtain(true, currentCredits));
        binding.btnGenerate.setEnabled(currentCredits > 0 && allPhotoExist);
    }

    /**
     * Clearing Glide when the path is empty removes any earlier image, and the change button is
     * shown only while a photo is present.
     */
    public void updateSecondPhotoPreview() {
        if (!TextUtils.isEmpty(secondPhotoPath)) {
            Glide.with(this).load(secondPhotoPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivFemalePhoto);
            binding.btnChangeFemale.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).clear(binding.ivFemalePhoto);
            binding.btnChangeFemale.setVisibility(View.GONE);
        }
        updateGenerateButton();
    }

    public void updateFirstPhotoPreview() {
        if (!TextUtils.isEmpty(firstPhotoPath)) {
            Glide.with(this).load(firstPhotoPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivMalePhoto);
            binding.btnChangeMale.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).clear(binding.ivMalePhoto);
            binding.btnChangeMale.setVisibility(View.GONE);
        }
        updateGenerateButton();
    }

    /**
     * Needs sceneAdapter, so it can run only after setupViews creates it. Each call also records
     * the style's business type in the history.
     */
    public void updateStyleUi() {
        sceneAdapter.setSelectedStyle(photoStyle);
        binding.sceneRecyclerView.scrollToPosition(sceneAdapter.positionOf(photoStyle));
        updateGenerateButton();
        AppSettings.businessHistory.save(this, photoStyle.getBusinessType());

        // Config view
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(photoStyle.getBusinessType());
        // Capabilities stay null when the business is not found, and that hides the output config
        // view.
        ModelCapabilities capabilities = business != null ? MaterialConfigMapper.parseCapabilities(business.getExtraConfig()) : null;
        binding.outputConfigView.setOutputConfigWithExtras(capabilities, outputConfig);
        binding.outputConfigView.setVisibility(capabilities != null ? View.VISIBLE : View.GONE);
    }

    public void checkAndGenerate() {
        if (photoStyle == null) {
            return;
        }
        // A creditsViewModel that does not exist yet counts as 1 here. submitTask is handed to
        // checkLimit as the action to run.
        int currentCredits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : 1;
        checkLimit(LimitCondition.obtain(true, currentCredits),
                BillingUtm.obtain(this, BILLING_SOURCE, photoStyle),
                this::submitTask);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before inflating skips all view setup when no style is available.
        if (!restoreState(savedInstanceState, getIntent())) {
            finish();
            return;
        }

        binding = ActivityKissEverywhereUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();
        // setupViews runs before observeViewModels, and both after setContentView, because each
        // touches binding views.
        setupViews();
        observeViewModels();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that restoreState reads.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(STATE_FIRST_PHOTO_PATH, firstPhotoPath);
        outState.putString(STATE_SECOND_PHOTO_PATH, secondPhotoPath);
        outState.putString(STATE_MALE_CLOTHES_STYLE, maleClothesStyle);
        outState.putString(STATE_FEMALE_CLOTHES_STYLE, femaleClothesStyle);
        outState.putParcelable(STATE_OUTPUT_CONFIG, outputConfig);
    }

    @Override
    public void onConfigChanged(@NonNull OutputConfig config, boolean aspectRatioOnly) {
        this.outputConfig = config;
        if (!aspectRatioOnly) {
            if (creditsViewModel != null) {
                creditsViewModel.requestCredits(
                        photoStyle.getBusinessType(),
                        photoStyle.getStyleId(),
                        config.getResolution(),
                        config.getDuration()
                );
            }
        }
    }
}
