/*
 * Collects a prompt, optional photos and output settings for one image or video generation, then
 * starts the task. onCreate restores the category and model, builds views, then subscribes to the
 * view models; that order matters because each later step reads the model. Photo count decides the
 * business type: none gives a text-to type, any gives an image-to type. That type drives the
 * credit request, the extra output controls and the generation call. A started task opens the
 * progress screen and finishes this one; back returns the edited model to the caller.
 */
package com.ai.photoart.fx.ui.text2video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.media.config.PickerConfig;
import com.ai.photoart.fx.contract.media.step.PickerInput;
import com.ai.photoart.fx.contract.media.step.PickerOutput;
import com.ai.photoart.fx.databinding.ActivityChatToGenerateBinding;
import com.ai.photoart.fx.material.MaterialConfigMapper;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.model.ChatToGenerateModel;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputView;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.PromptAssistantDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.task.TaskProcessActivity;
import com.ai.photoart.fx.ui.task.viewmodel.TaskCreditsViewModel;
import com.ai.photoart.fx.ui.text2video.adapter.PhotoSelectAdapter;
import com.ai.photoart.fx.ui.text2video.viewmodel.ChatToGenerateViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import picker.PhotoPickerContract;
import business.BusinessType;
import business.BusinessTypes;
import modelconfig.ModelCapabilities;

public class ChatToGenerateActivity extends BaseActivity implements PromptInputView.PromptInputListener,
        OutputConfigView.OutputConfigListener {

    /**
     * Shared by the launch intent, the saved state and the result intent, so every path that reads
     * or writes the category uses this one key.
     */
    public static final String EXTRA_CATEGORY_ID = ObfuscatedStrings.decrypt("", "");
    /**
     * Key for the parcelable ChatToGenerateModel under the same three uses as the category key.
     */
    public static final String EXTRA_MODEL = ObfuscatedStrings.decrypt("", "");
    private static final String BILLING_SOURCE_KEY = ObfuscatedStrings.decrypt("", "");

    private ActivityChatToGenerateBinding binding;

    private MaterialCategory category;
    /**
     * Package-private so GenerateErrorListener can resubmit the same model on retry.
     */
    ChatToGenerateModel model;
    ChatToGenerateViewModel viewModel;
    private TaskCreditsViewModel creditsViewModel;

    /**
     * Built during construction, before onCreate runs; each picked photo arrives in onPhotoPicked.
     */
    private final ContractResultLauncher<ChainContract<PickerInput, PickerOutput>, PickerInput, PickerOutput>
            pickerLauncher = createContractLauncher(PhotoPickerContract.create(), this::onPhotoPicked);

    private PhotoSelectAdapter selectedAdapter;
    private PhotoSelectAdapter addAdapter;

    private PromptAssistantDialogFragment promptDialog;
    /**
     * Kept as a field so a new keyboard-height animation can cancel one still running.
     */
    ValueAnimator heightAnimator;

    private void setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, this::applyWindowInsets);
    }

    /**
     * Must run after restoreState and setupViews, since the initial credit request reads the
     * model's resolution and duration and the view model must exist before startGeneration uses
     * it.
     */
    private void observeViewModels() {
        // Observe credits
        AppSettings.getInstance().creditsStore.getCreditsVisibility()
                .observe(this, this::updateCreditsVisibility);
        UserSessionManager.getInstance().getUserLiveData()
                .observe(this, this::updateCreditsView);

        // Observe generation state
        viewModel = new ViewModelProvider(this).get(ChatToGenerateViewModel.class);
        // Generation answers come back here asynchronously: a result opens the task screen, an
        // error shows the retry dialog.
        viewModel.getResultLiveData().observe(this, this::onGenerateStarted);
        viewModel.getErrorLiveData().observe(this, this::onGenerateError);

        // Observe credits result
        creditsViewModel = new ViewModelProvider(this).get(TaskCreditsViewModel.class);
        creditsViewModel.getCredits().observe(this, this::onCreditsLoaded);
        creditsViewModel.requestCredits(getBillingScene().getKey(), null,
                model.getOutputConfig().getResolution(), model.getOutputConfig().getDuration());
    }

    /**
     * For example, VIDEO with one photo gives IMAGE_TO_VIDEO; removing that photo gives
     * TEXT_TO_VIDEO. Any other category falls through to NONE.
     */
    @NonNull
    private BusinessType getBillingScene() {
        boolean isEmpty = model.getImagePaths().isEmpty();
        switch (category) {
            case VIDEO:
                return isEmpty ? BusinessTypes.TEXT_TO_VIDEO : BusinessTypes.IMAGE_TO_VIDEO;
            case IMAGE:
                return isEmpty ? BusinessTypes.TEXT_TO_IMAGE : BusinessTypes.IMAGE_TO_IMAGE;
        }
        return BusinessTypes.NONE;
    }

    private void setupViews() {
        binding.rootLayout.setOnClickListener(this::onBackClicked);
        binding.btnBack.setOnClickListener(this::onCloseClicked);

        binding.creditsView.setOnClickListener(this::onBillingClicked);

        PhotoSelectAdapter.PhotoSelectListener selectedListener = new PhotoSelectAdapter.PhotoSelectListener() {
            @Override
            public void onItemClick(String path) {
            }

            @Override
            public void onItemRemove(String path) {
                // Removing a photo can change the business type, so the add tile and the output
                // extras are recomputed afterwards.
                model.getImagePaths().remove(path);
                // A fresh copy is submitted, so the adapter never holds the model's own mutable
                // list.
                selectedAdapter.submitList(new ArrayList<>(model.getImagePaths()));
                updateImageSection();
                updateTitleAndExtras();
            }
        };
        selectedAdapter = new PhotoSelectAdapter(selectedListener);
        PhotoSelectAdapter.PhotoSelectListener addListener = new PhotoSelectAdapter.PhotoSelectListener() {
            @Override
            public void onItemClick(String path) {
                // Only the placeholder tile, which carries an empty path, opens the picker; real
                // photo items are ignored.
                if (TextUtils.isEmpty(path)) {
                    pickerLauncher.launch(new PickerInput(getBillingScene().getKey(), PickerConfig.standard()));
                }
            }

            @Override
            public void onItemRemove(String path) {
            }
        };
        addAdapter = new PhotoSelectAdapter(addListener);
        selectedAdapter.submitList(new ArrayList<>(model.getImagePaths()));
        updateImageSection();
        // Selected photos come first and the add tile last, because the two adapters are
        // concatenated in that order.
        binding.rvPhotos.setAdapter(new ConcatAdapter(selectedAdapter, addAdapter));

        binding.promptInputView.setCallback(this);
        binding.promptInputView.setPromptHint(getString(R.string.what_do_you_want_to_create));
        binding.promptInputView.setTextInternal(model.getPrompt(), true);
        // Shows the keyboard after 150 ms; its insets then size the keyboard spacer through
        // applyWindowInsets.
        binding.promptInputView.showKeyboardDelayed(getWindow(), 150L);

        binding.btnCreate.setOnClickListener(this::onCreateClicked);
        binding.btnPromptHint.setOnClickListener(this::onPromptHintClicked);
        binding.btnSuggestion.setOnClickListener(this::onSuggestionClicked);
        binding.btnTemplate.setOnClickListener(this::onTemplateClicked);

        // Setup output config
        binding.outputConfigView.setCallback(this);
        binding.outputConfigView.setTitles(getString(R.string.aspect_ratio),
                getString(R.string.resolution),
                getString(R.string.duration));
        updateTitleAndExtras();
    }

    /**
     * Pads the root by system bars and cutout, then sizes the spacer to the keyboard alone.
     * Example: a combined bottom of 900 with a 48-pixel navigation bar gives an imeHeight of 852.
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.displayCutout());
        binding.rootLayout.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom);

        Insets imeTypeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.displayCutout()
                | WindowInsetsCompat.Type.ime());
        int imeHeight = imeTypeInsets.bottom - statusBars.bottom;
        // A zero height, with the keyboard hidden, starts no animation, so the spacer keeps its
        // last height.
        if (imeHeight > 0) {
            animatePromptHeight(imeHeight);
        }

        // Update dialog height if showing
        if (promptDialog != null) {
            // Receives the height even when it is zero, so an open assistant dialog follows both
            // showing and hiding.
            promptDialog.adjustHeight(imeHeight);
        }

        return insets;
    }

    /**
     * Any non-zero value shows the credits view.
     */
    private void updateCreditsVisibility(Integer visible) {
        binding.creditsView.setVisibility(visible != 0
                ? View.VISIBLE : View.GONE);
    }

    private void updateCreditsView(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditsView.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.creditsView.setCreditNum(0);
        }
    }

    /**
     * result.second is handed to TaskProcessActivity as the task identifier; this screen closes
     * without setting a result.
     */
    private void onGenerateStarted(Pair<BusinessType, String> result) {
        TaskProcessActivity.start(this, result.second);
        finish();
    }

    private void onGenerateError(Pair<BusinessType, ErrorCode> errorPair) {
        ErrorConfig.ErrorDisplay errorDisplay = getErrorDisplay(errorPair.second);
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(), errorDisplay.title,
                errorDisplay.desc, R.string.retry, R.string.cancel,
                new GenerateErrorListener(this, errorPair));
        // The billing tag carries the error code's name, so each error type is reported under its
        // own source.
        handleError(errorPair.second, BillingUtm.obtain(this,
                errorPair.second.name(), getBillingScene()));
    }

    /**
     * The value itself is ignored; updateGenerateState reads it back from the view model.
     */
    private void onCreditsLoaded(Integer credits) {
        updateGenerateState();
    }

    /**
     * Back, close and a tap on the root all go through onBackPressed, so each one returns the
     * model to the caller.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    private void onBillingClicked(View v) {
        BillingLauncher.launch(this, BillingUtm.obtain(this, BILLING_SOURCE_KEY, getBillingScene()));
    }

    private void onCreateClicked(View v) {
        checkLimitAndGenerate();
    }

    private void onPromptHintClicked(View v) {
        adjustPromptWindow();
    }

    private void onSuggestionClicked(View v) {
        adjustPromptWindow();
    }

    private void onTemplateClicked(View v) {
        adjustPromptWindow();
    }

    /**
     * The add tile's visibility caps the number of photos (see updateImageSection), so this adds
     * without checking a limit.
     */
    private void onPhotoPicked(PickerOutput output) {
        String path = output.getPhotoPath();
        List<String> paths = model.getImagePaths();
        paths.add(path);
        selectedAdapter.submitList(new ArrayList<>(paths));
        updateImageSection();
        updateTitleAndExtras();
    }

    /**
     * Loading stays on until the view model answers through onGenerateStarted or onGenerateError.
     */
    private void startGeneration() {
        showLoading();
        EventTracker.logEventWithKeyValues(
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                model.getUtmTag(),
                ObfuscatedStrings.decrypt("", ""),
                getBillingScene().getKey()
        );
        viewModel.generate(this, getBillingScene(), model);
    }

    private void onHeightAnimationUpdate(ConstraintLayout.LayoutParams lp, ValueAnimator animator) {
        int height = (int) animator.getAnimatedValue();
        // Guards the animation callback against a binding that is not set.
        if (binding != null) {
            lp.height = height;
            binding.keyboardSpace.setLayoutParams(lp);
        }
    }

    /**
     * Saved state wins over the intent, so edits survive recreation. A false result makes onCreate
     * finish at once.
     */
    private boolean restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            category = (MaterialCategory) savedInstanceState.getSerializable(EXTRA_CATEGORY_ID);
            model = savedInstanceState.getParcelable(EXTRA_MODEL);
        } else if (intent != null) {
            category = (MaterialCategory) intent.getSerializableExtra(EXTRA_CATEGORY_ID);
            model = intent.getParcelableExtra(EXTRA_MODEL);
        }
        return category != null && model != null;
    }

    /**
     * Starts from the spacer's current height, not zero, so a new keyboard height continues
     * smoothly from wherever the cancelled animation stopped.
     */
    private void animatePromptHeight(int targetHeight) {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.keyboardSpace.getLayoutParams();
        heightAnimator = ValueAnimator.ofInt(lp.height, targetHeight);
        heightAnimator.addUpdateListener(animation -> onHeightAnimationUpdate(lp, animation));
        heightAnimator.setDuration(300);
        heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        heightAnimator.start();
    }

    private void lockPortraitOrientation() {
        // Portrait is requested on every API level except 26 (Android 8.0). It runs before
        // super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The hint, suggestion and template buttons all only hide the keyboard.
     */
    private void adjustPromptWindow() {
        binding.promptInputView.hideKeyboard(getWindow());
    }

    public static void launch(@NonNull Context context, @NonNull MaterialCategory category,
                              @NonNull ChatToGenerateModel model) {
        Intent intent = new Intent(context, ChatToGenerateActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, category);
        intent.putExtra(EXTRA_MODEL, model);
        context.startActivity(intent);
    }

    /**
     * Same extras as launch, but returns the intent so the caller can start it for a result and
     * read back the model set in onBackPressed.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull MaterialCategory category,
                                      @NonNull ChatToGenerateModel model) {
        Intent intent = new Intent(context, ChatToGenerateActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, category);
        intent.putExtra(EXTRA_MODEL, model);
        return intent;
    }

    private void updateGenerateState() {
        // -1 marks an unknown cost: without the view model, or when it reports -1, the label shows
        // a placeholder and Create stays disabled.
        int credits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : -1;
        // credits >= 0: credits are valid
        binding.tvCreditsCost.setText(credits == -1 ? ObfuscatedStrings.decrypt("", "") : String.valueOf(credits));
        // Create needs both a known cost (zero or more) and a non-empty prompt; onPromptChanged
        // and onCreditsLoaded both call this.
        binding.btnCreate.setEnabled(credits >= 0 && !TextUtils.isEmpty(model.getPrompt()));
    }

    private void updateImageSection() {
        // Images allow up to five photos: with four the add tile shows, with five it hides. Video
        // allows only one, so the tile shows only while the list is empty.
        boolean isAddVisible = category == MaterialCategory.IMAGE ? model.getImagePaths().size() < 5 : model.getImagePaths().isEmpty();
        addAdapter.setPlaceholderVisible(isAddVisible);
    }

    private void updateTitleAndExtras() {
        binding.tvCreate.setText(category == MaterialCategory.IMAGE ? R.string.create_image : R.string.create_video);

        // Capabilities are looked up by the current business type; with no matching business, all
        // extra controls are hidden.
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(getBillingScene().getKey());
        ModelCapabilities capabilities = business != null ? MaterialConfigMapper.toModelCapabilities(
                business.getExtraConfig()) : null;
        updateExtraConfig(capabilities);
    }

    /**
     * Each assistant button shows only when its list is non-null and non-empty.
     */
    private void updateExtraConfig(@Nullable ModelCapabilities extraOutputConfig) {
        binding.outputConfigView.setOutputConfigWithExtras(extraOutputConfig, model.getOutputConfig());
        binding.outputConfigView.setVisibility(extraOutputConfig != null ? View.VISIBLE : View.GONE);
        binding.btnPromptHint.setVisibility(extraOutputConfig != null && extraOutputConfig.getPromptHints() != null &&
                !extraOutputConfig.getPromptHints().isEmpty() ? View.VISIBLE : View.GONE);
        binding.btnSuggestion.setVisibility(extraOutputConfig != null && extraOutputConfig.getSuggestions() != null &&
                !extraOutputConfig.getSuggestions().isEmpty() ? View.VISIBLE : View.GONE);
        binding.btnTemplate.setVisibility(extraOutputConfig != null && extraOutputConfig.getTemplates() != null &&
                !extraOutputConfig.getTemplates().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showOutputConfig(@NonNull OutputConfig outputConfig) {
        String resolution = outputConfig.getResolution();
        // An empty value or a fixed keyword, compared case-insensitively, is shown as the
        // localized "auto" label.
        if (TextUtils.isEmpty(resolution) || ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(resolution)) {
            binding.tvResolution.setText(R.string.auto);
        } else {
            binding.tvResolution.setText(resolution);
        }

        Integer duration = outputConfig.getDuration();
        if (duration == null) {
            binding.tvDuration.setText(R.string.auto);
        } else {
            // English locale keeps the digits ASCII whatever the device language.
            binding.tvDuration.setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), duration));
        }

        String aspectRatio = outputConfig.getAspectRatio();
        if (TextUtils.isEmpty(aspectRatio) || ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(aspectRatio)) {
            binding.tvAspectRatio.setText(R.string.auto);
        } else {
            binding.tvAspectRatio.setText(aspectRatio);
        }
    }

    @Override
    public void onSubmit() {
        // The dialog opens at the spacer's current height; applyWindowInsets later resizes it
        // while promptDialog is set.
        promptDialog = PromptAssistantDialogFragment.newInstance(getSupportFragmentManager(),
                getBillingScene(), binding.keyboardSpace.getLayoutParams().height, model.getPrompt(),
                new PromptAssistantDialogFragment.PromptCallback() {
                    @Override
                    public void onPromptSelected(String prompt) {
                        binding.promptInputView.setPromptText(prompt);
                    }

                    @Override
                    public void onDismiss() {
                        // Clearing the reference stops applyWindowInsets from resizing a dialog
                        // that is gone.
                        promptDialog = null;
                    }
                });
    }

    @Override
    public void onPromptChanged(@NonNull String prompt) {
        model.setPrompt(prompt);
        updateGenerateState();
    }

    /**
     * Without the credits view model the cost passed on is 1. startGeneration is handed to
     * checkLimit as the action to proceed with.
     */
    public void checkLimitAndGenerate() {
        int credits = creditsViewModel != null ?
                creditsViewModel.getCreditsValue() : 1;
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""), model.getUtmTag(), ObfuscatedStrings.decrypt("", ""),
                getBillingScene().getKey());

        // Check operation limit
        checkLimit(LimitCondition.obtain(true, credits),
                BillingUtm.obtain(this, BILLING_SOURCE_KEY, getBillingScene()),
                this::startGeneration);
    }

    /**
     * Always returns RESULT_OK with the current category and model, so the caller gets the edited
     * prompt, photos and settings back.
     */
    @Override
    public void onBackPressed() {
        // Return the result to the caller
        Intent data = new Intent();
        data.putExtra(EXTRA_CATEGORY_ID, category);
        data.putExtra(EXTRA_MODEL, model);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        lockPortraitOrientation();
        super.onCreate(savedInstanceState);
        if (!restoreState(savedInstanceState, getIntent())) {
            finish();
            return;
        }
        binding = ActivityChatToGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialize views
        setupInsetsListener();
        setupViews();
        observeViewModels();

        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""), model.getUtmTag(), ObfuscatedStrings.decrypt("", ""),
                getBillingScene().getKey());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_CATEGORY_ID, category);
        outState.putParcelable(EXTRA_MODEL, model);
    }

    /**
     * The credit cost is requested again only when resolution or duration may have changed,
     * because the request does not carry the aspect ratio.
     */
    @Override
    public void onConfigChanged(@NonNull OutputConfig outputConfig, boolean onlyAspectRatioChanged) {
        model.setOutputConfig(outputConfig);
        showOutputConfig(outputConfig);
        if (!onlyAspectRatioChanged && creditsViewModel != null) {
            creditsViewModel.requestCredits(getBillingScene().getKey(), null,
                    outputConfig.getResolution(), outputConfig.getDuration());
        }
    }
}
