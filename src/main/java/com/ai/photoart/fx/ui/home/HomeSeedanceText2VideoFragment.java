/*
 * Lets the user write a prompt and pick the model, aspect ratio, resolution and duration for a
 * text-to-video task, then starts the task after a credit check. When the view is created, it
 * restores or builds a ChatToGenerateModel and fills default output settings from the first model
 * in the cached business config. It then wires the prompt input and buttons and subscribes to the
 * chat, credits and shared home view models. The ChatToGenerateModel is the shared state: prompt
 * edits, config dialog results and home-screen recommendations write into it, and credit lookups,
 * saving and generation read from it. Generation goes through the activity's limit check and then
 * the chat view model, whose result opens the task progress screen or whose error shows a retry
 * dialog.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.FragmentHomeSeedanceText2videoBinding;
import com.ai.photoart.fx.material.MaterialConfigMapper;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.model.ChatToGenerateModel;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputAtView;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.PromptAssistantDialogFragment;
import com.ai.photoart.fx.ui.home.viewmodel.HomeViewModel;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.task.TaskProcessActivity;
import com.ai.photoart.fx.ui.task.viewmodel.TaskCreditsViewModel;
import com.ai.photoart.fx.ui.text2video.viewmodel.ChatToGenerateViewModel;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import business.BusinessType;
import business.BusinessTypes;

import modelconfig.ExtraConfig;
import modelconfig.ModelCapabilities;
import modelconfig.ModelInfo;

/**
 * Serves as both the mention listener of the prompt view and the config listener handed to
 * ModelConfigDialog, so both route their changes back into this fragment's shared model.
 */
public class HomeSeedanceText2VideoFragment extends BaseFragment implements PromptInputAtView.MentionListener,
        OutputConfigView.OutputConfigListener {

    /**
     * Event name put into the billing UTM when the limit check runs before generation.
     */
    private static final String billingEventName = ObfuscatedStrings.decrypt("", "");

    /**
     * Bundle key under which onSaveInstanceState stores the category and restoreState reads it
     * back.
     */
    private static final String categoryStateKey = ObfuscatedStrings.decrypt("", "");

    /**
     * Bundle key for the parcelled generate model; it must be the same key for saving and
     * restoring.
     */
    private static final String modelStateKey = ObfuscatedStrings.decrypt("", "");

    /**
     * Fixed business type used for credit lookups, business config lookup, event logging, error
     * handling and task creation.
     */
    private static final BusinessType businessType = BusinessTypes.SEEDANCE_TEXT_TO_VIDEO;

    private FragmentHomeSeedanceText2videoBinding binding;
    /**
     * Set only by newInstance or from saved state, because a fragment recreated by the system does
     * not get this field set again.
     */
    private MaterialCategory2 category;
    private TaskCreditsViewModel creditsViewModel;
    ChatToGenerateViewModel chatViewModel;
    /**
     * Holds the prompt and output config; restoreState creates or restores it, and it must do so
     * before setupViews and observeViewModels read it.
     */
    ChatToGenerateModel generateModel;
    /**
     * Models parsed from the cached business config; this stays null when no business is found,
     * and then the config buttons and recommendations do nothing.
     */
    ArrayList<ModelInfo> modelOptions;

    /**
     * Observers use the view lifecycle, so callbacks stop when the view is destroyed. The first
     * credit request prices the config that restoreState prepared. The home view model is scoped
     * to the activity, so a recommendation set elsewhere on the home screen reaches this fragment.
     */
    private void observeViewModels() {
        chatViewModel = new ViewModelProvider(this).get(ChatToGenerateViewModel.class);
        chatViewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onTaskCreated);
        chatViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onGenerateError);

        creditsViewModel = new ViewModelProvider(this).get(TaskCreditsViewModel.class);
        creditsViewModel.getCredits().observe(getViewLifecycleOwner(), this::onCreditsUpdated);
        creditsViewModel.requestCreditsWithModel(businessType.getBusinessType(), null,
                generateModel.getOutputConfig().getResolution(), generateModel.getOutputConfig().getDuration(),
                generateModel.getOutputConfig().getModel());

        final HomeViewModel galleryViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        galleryViewModel.getRecommendation().observe(getViewLifecycleOwner(), recommend -> {
            applyRecommend(galleryViewModel, recommend);
        });
    }

    /**
     * Runs before observeViewModels, so creditsViewModel is still null here. updateGenerateButton
     * therefore sees -1 and leaves the button disabled until the first credit value arrives
     * through onCreditsUpdated.
     */
    private void setupViews() {
        binding.promptInputView.setCallback(this);
        binding.promptInputView.setPromptHint(getString(
                R.string.what_do_you_want_to_create_with_the_video));
        binding.promptInputView.setTextAndSelect(generateModel.getPrompt(), true);

        binding.btnClearAll.setOnClickListener(this::onClearPromptClick);
        binding.btnDuration.setOnClickListener(this::onDurationClick);
        binding.btnResolution.setOnClickListener(this::onResolutionClick);
        binding.btnRatio.setOnClickListener(this::onAspectRatioClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);

        refreshOutputConfigViews();
        updateGenerateButton();
    }

    /**
     * Opens the progress screen with the string carried in the pair, then hides the loading state
     * that startGeneration showed.
     */
    private void onTaskCreated(@NonNull Pair<BusinessType, String> taskData) {
        TaskProcessActivity.start(getContext(), taskData.second);
        hideLoading();
    }

    /**
     * Starts from generic upload-failure texts and uses the activity's display mapping for the
     * error code when an activity is attached. The retry listener receives the whole error pair,
     * and the activity also handles the error with a UTM built from the error's name.
     */
    private void onGenerateError(@NonNull Pair<BusinessType, ErrorCode> error) {
        int title = R.string.upload_failed_title;
        int desc = R.string.upload_failed_desc;
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            title = activity.getErrorDisplay(error.second).title;
            desc = activity.getErrorDisplay(error.second).desc;
        }
        CommonDialogFragment.showWithButtons(getChildFragmentManager(),
                title,
                desc, R.string.retry, R.string.cancel,
                new RetryDialogListener(this, error));

        ((BaseActivity)getActivity()).handleError(error.second,
                BillingUtm.obtain(getContext(), error.second.name(), businessType));
    }

    /**
     * Each new credit value refreshes both the price display and whether generation is allowed.
     */
    private void onCreditsUpdated(Integer credits) {
        updateCreditsView(credits);
        updateGenerateButton();
    }

    /**
     * A recommendation for another business type is left in place for other screens. A matching
     * one is cleared in the shared view model, so later deliveries arrive as null and return
     * early. An empty prompt keeps the current text, but the recommended config is still applied.
     */
    private void applyRecommend(@NonNull HomeViewModel galleryViewModel, PhotoStyleRecommend recommend) {
        if (recommend == null) {
            return;
        }
        if (!Objects.equals(businessType.getBusinessType(), recommend.getBusinessType())) {
            return;
        }
        galleryViewModel.setRecommendation(null);

        if (!TextUtils.isEmpty(recommend.getPrompt())) {
            binding.promptInputView.setTextAndSelect(recommend.getPrompt(), true);
        }
        applyRecommendConfig(recommend);
    }

    /**
     * Clears the input text through the prompt view itself rather than by changing the model
     * directly.
     */
    private void onClearPromptClick(View v) {
        binding.promptInputView.setPromptText("");
    }

    /**
     * Ignored when no models are known, since the dialog has nothing to offer. Otherwise the
     * keyboard is hidden and the dialog is opened with the current config and this fragment as its
     * listener.
     */
    private void onDurationClick(View v) {
        if (modelOptions == null || modelOptions.isEmpty()) {
            return;
        }
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView);
        windowInsetsController.hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(), generateModel.getOutputConfig(), modelOptions, this);
    }

    /**
     * Opens the same config dialog as the duration button, under the same no-models guard.
     */
    private void onResolutionClick(View v) {
        if (modelOptions == null || modelOptions.isEmpty()) {
            return;
        }
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView);
        windowInsetsController.hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(), generateModel.getOutputConfig(), modelOptions, this);
    }

    /**
     * Opens the same config dialog as the other two buttons, under the same guard.
     */
    private void onAspectRatioClick(View v) {
        if (modelOptions == null || modelOptions.isEmpty()) {
            return;
        }
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView);
        windowInsetsController.hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(), generateModel.getOutputConfig(), modelOptions, this);
    }

    private void onGenerateClick(View v) {
        checkCreditsAndGenerate();
    }

    /**
     * Runs as the callback of the activity's limit check in checkCreditsAndGenerate. It logs the
     * UTM tag and business type, then asks the chat view model to create the task; the result or
     * error returns through the observers registered in observeViewModels.
     */
    private void startGeneration() {
        showLoading();
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                generateModel.getUtmTag(),
                ObfuscatedStrings.decrypt("", ""),
                businessType.getBusinessType());
        chatViewModel.generate(requireContext(), businessType, generateModel);
    }

    /**
     * The category goes straight into the field instead of fragment arguments, which is why it has
     * to be carried through the saved state.
     */
    public static HomeSeedanceText2VideoFragment newInstance(@NonNull MaterialCategory2 category) {
        HomeSeedanceText2VideoFragment fragment = new HomeSeedanceText2VideoFragment();
        fragment.category = category;
        return fragment;
    }

    /**
     * Saved values replace the fields, and a fresh model is created when none was saved. Model
     * options are not saved; they are reparsed from the style config cache on every call.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.category = (MaterialCategory2) savedInstanceState.getSerializable(categoryStateKey);
            this.generateModel = savedInstanceState.getParcelable(modelStateKey);
        }
        if (generateModel == null) {
            generateModel = new ChatToGenerateModel();
        }

        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType.getType());
        if (business != null) {
            modelOptions = MaterialConfigMapper.parseModels(business.getExtraConfig());
        }

        // Defaults are filled only when no model is chosen yet, so a restored config is kept as it
        // is. For each setting, the model's default is used if its supported list contains it,
        // otherwise the first listed value. A null or empty list leaves that setting untouched.
        // For example, ratios 16:9 and 9:16 with a default of 1:1 give 16:9.
        if (generateModel.getOutputConfig().getModel() == null
                && modelOptions != null && !modelOptions.isEmpty()) {
            ModelInfo firstModel = modelOptions.get(0);
            generateModel.getOutputConfig().setModel(firstModel.getModel());

            List<String> ratios = firstModel.getCapabilities().getAspectRatios();
            if (ratios != null && !ratios.isEmpty()) {
                String defaultRatio = firstModel.getCapabilities().getDefaultAspectRatio();
                if (defaultRatio != null && ratios.contains(defaultRatio)) {
                    generateModel.getOutputConfig().setAspectRatio(defaultRatio);
                } else {
                    generateModel.getOutputConfig().setAspectRatio(ratios.get(0));
                }
            }

            List<String> resolutions = firstModel.getCapabilities().getResolutions();
            if (resolutions != null && !resolutions.isEmpty()) {
                String defaultResolution = firstModel.getCapabilities().getDefaultResolution();
                if (defaultResolution != null && resolutions.contains(defaultResolution)) {
                    generateModel.getOutputConfig().setResolution(defaultResolution);
                } else {
                    generateModel.getOutputConfig().setResolution(resolutions.get(0));
                }
            }

            List<Integer> durations = firstModel.getCapabilities().getDurations();
            if (durations != null && !durations.isEmpty()) {
                Integer defaultDuration = firstModel.getCapabilities().getDefaultDuration();
                if (defaultDuration != null && durations.contains(defaultDuration)) {
                    generateModel.getOutputConfig().setDuration(defaultDuration);
                } else {
                    generateModel.getOutputConfig().setDuration(durations.get(0));
                }
            }
        }
    }

    /**
     * Builds a config from the recommendation's extra config and fits each value to what the
     * chosen model supports. It then hands the result to onConfigChanged so credits and buttons
     * update too. Nothing changes when the extra config cannot be parsed or no models are known.
     */
    private void applyRecommendConfig(@NonNull PhotoStyleRecommend recommend) {
        ExtraConfig extraConfig = MaterialConfigMapper.parseExtraConfig(recommend.getExtraConfig());
        if (extraConfig == null || modelOptions == null) {
            return;
        }

        // The recommended model is used if it is in the list; otherwise the current model is used,
        // with its capabilities. If neither is found, the recommendation's config is dropped.
        String model = extraConfig.getModel();
        ModelCapabilities caps = null;
        if (model != null) {
            for (ModelInfo modelInfo : modelOptions) {
                if (Objects.equals(modelInfo.getModel(), model)) {
                    caps = modelInfo.getCapabilities();
                    break;
                }
            }
        }
        if (caps == null) {
            model = generateModel.getOutputConfig().getModel();
            for (ModelInfo modelInfo : modelOptions) {
                if (Objects.equals(modelInfo.getModel(), model)) {
                    caps = modelInfo.getCapabilities();
                    break;
                }
            }
        }
        if (caps == null) {
            return;
        }

        // Works on a copy, so the model's config is replaced only once, at the end, through
        // onConfigChanged. All four recommended values then overwrite the copy, even when they are
        // null.
        OutputConfig currentConfig = generateModel.getOutputConfig();
        OutputConfig outputConfig = new OutputConfig(currentConfig.getAspectRatio(),
                currentConfig.getResolution(), currentConfig.getDuration(), currentConfig.getModel());

        outputConfig.setModel(model);
        outputConfig.setAspectRatio(extraConfig.getAspectRatio());
        outputConfig.setResolution(extraConfig.getResolution());
        outputConfig.setDuration(extraConfig.getDuration());

        // A null or unsupported ratio becomes the model's default if supported, else the first
        // entry. When the model lists no ratios, the ratio is cleared so its button hides.
        List<String> ratios = caps.getAspectRatios();
        if (ratios != null && !ratios.isEmpty()) {
            if (outputConfig.getAspectRatio() == null || !ratios.contains(outputConfig.getAspectRatio())) {
                String defaultRatio = caps.getDefaultAspectRatio();
                if (defaultRatio != null && ratios.contains(defaultRatio)) {
                    outputConfig.setAspectRatio(defaultRatio);
                } else {
                    outputConfig.setAspectRatio(ratios.get(0));
                }
            }
        } else {
            outputConfig.setAspectRatio(null);
        }

        // Resolution follows the same rule as ratio: keep it if supported, otherwise use the
        // supported default or the first entry, and clear it when none are listed.
        List<String> resolutions = caps.getResolutions();
        if (resolutions != null && !resolutions.isEmpty()) {
            if (outputConfig.getResolution() == null || !resolutions.contains(outputConfig.getResolution())) {
                String defaultResolution = caps.getDefaultResolution();
                if (defaultResolution != null && resolutions.contains(defaultResolution)) {
                    outputConfig.setResolution(defaultResolution);
                } else {
                    outputConfig.setResolution(resolutions.get(0));
                }
            }
        } else {
            outputConfig.setResolution(null);
        }

        // A missing duration takes the model's default or the first entry. An unsupported one
        // snaps to the nearest supported value instead of the default.
        List<Integer> durations = caps.getDurations();
        if (durations != null && !durations.isEmpty()) {
            if (outputConfig.getDuration() == null) {
                Integer defaultDuration = caps.getDefaultDuration();
                if (defaultDuration != null && durations.contains(defaultDuration)) {
                    outputConfig.setDuration(defaultDuration);
                } else {
                    outputConfig.setDuration(durations.get(0));
                }
            } else {
                if (!durations.contains(outputConfig.getDuration())) {
                    // Fall back to the supported duration closest to the requested one
                    int targetIndex = 0;
                    // For example, durations 5 and 10 with a request of 8 give differences 3 and
                    // 2, so 10 wins. On a tie the earlier entry stays, because only a strictly
                    // smaller difference replaces it.
                    int difference = Math.abs(durations.get(targetIndex) - outputConfig.getDuration());
                    for (int i = 0; i < durations.size(); i++) {
                        int newDif = Math.abs(durations.get(i) - outputConfig.getDuration());
                        if (newDif < difference) {
                            difference = newDif;
                            targetIndex = i;
                        }
                    }
                    outputConfig.setDuration(durations.get(targetIndex));
                }
            }
        } else {
            // With no durations listed the value becomes 0, which refreshOutputConfigViews treats
            // as not set and hides.
            outputConfig.setDuration(0);
        }

        // Passing false means credits are requested again for the new model, resolution and
        // duration.
        onConfigChanged(outputConfig, false);
    }

    /**
     * Each button is shown only when its value is set, and duration must also be above zero.
     * Duration text uses a fixed English locale, so number formatting does not follow the device
     * language.
     */
    private void refreshOutputConfigViews() {
            OutputConfig config = generateModel.getOutputConfig();

            if (config.getDuration() != null && config.getDuration() > 0) {
                binding.btnDuration.setText(String.format(Locale.ENGLISH,
                        ObfuscatedStrings.decrypt("", ""),
                        config.getDuration()));
                binding.btnDuration.setVisibility(View.VISIBLE);
            } else {
                binding.btnDuration.setVisibility(View.GONE);
            }

            if (config.getResolution() != null) {
                binding.btnResolution.setText(config.getResolution());
                binding.btnResolution.setVisibility(View.VISIBLE);
            } else {
                binding.btnResolution.setVisibility(View.GONE);
            }

            if (config.getAspectRatio() != null) {
                binding.btnRatio.setText(config.getAspectRatio());
                binding.btnRatio.setVisibility(View.VISIBLE);
            } else {
                binding.btnRatio.setVisibility(View.GONE);
            }
    }

    /**
     * -1 means the price is still loading and shows the spinner. A positive value shows the
     * amount. Zero or any other negative hides both the spinner and the price.
     */
    private void updateCreditsView(int credits) {
        if (credits == -1) {
            binding.loadingCredit.setVisibility(View.VISIBLE);
            binding.lyCredit.setVisibility(View.GONE);
        } else if (credits > 0) {
            binding.loadingCredit.setVisibility(View.GONE);
            binding.lyCredit.setVisibility(View.VISIBLE);
            binding.tvCredit.setText(String.valueOf(credits));
        } else {
            binding.loadingCredit.setVisibility(View.GONE);
            binding.lyCredit.setVisibility(View.GONE);
        }
    }

    /**
     * Enabled only for a known, non-negative credit value and a non-empty prompt. For example, -1
     * while loading keeps it disabled even with text entered.
     */
    private void updateGenerateButton() {
        int credits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : -1;
        boolean canGenerate = credits >= 0 && !TextUtils.isEmpty(generateModel.getPrompt());
        binding.btnGenerate.setEnabled(canGenerate);
    }

    /**
     * Logs the click, then passes the current credit cost to the activity's limit check, which
     * calls startGeneration as its callback. Without the credits view model a cost of 1 is passed.
     */
    public void checkCreditsAndGenerate() {
        int credits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : 1;
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                generateModel.getUtmTag(),
                ObfuscatedStrings.decrypt("", ""),
                businessType.getBusinessType());
        ((BaseActivity)getActivity()).checkLimit(
                LimitCondition.obtain(true, credits),
                BillingUtm.obtain(getContext(), billingEventName, businessType),
                HomeSeedanceText2VideoFragment.this::startGeneration);
    }

    /**
     * Opens the prompt assistant with the current prompt. A chosen prompt replaces the input text,
     * and dismissing the assistant changes nothing.
     */
    @Override
    public void onAtClicked() {
        PromptAssistantDialogFragment.newInstance(getChildFragmentManager(),
                businessType,
                0,
                generateModel.getPrompt(),
                new PromptAssistantDialogFragment.PromptCallback() {
                    @Override
                    public void onPromptSelected(String trans) {
                        binding.promptInputView.setPromptText(trans);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * Keeps the model's prompt in step with the input, so the button state, saved state and
     * generation all see the latest text. The clear button appears only while there is text.
     */
    @Override
    public void onPromptChanged(@NonNull String text) {
        generateModel.setPrompt(text);
        updateGenerateButton();

        binding.btnClearAll.setVisibility(!text.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The binding is inflated without a parent and kept, and all later view access goes through
     * it.
     */
    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeSeedanceText2videoBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Hides the keyboard when the fragment leaves the foreground, so it does not stay open over
     * another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView);
        windowInsetsController.hide(WindowInsetsCompat.Type.ime());
    }

    /**
     * Stores the category and the whole generate model so restoreState can rebuild them after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(categoryStateKey, category);
        outState.putParcelable(modelStateKey, generateModel);
    }

    /**
     * Order matters: restoreState prepares generateModel and modelOptions, setupViews reads them,
     * and observeViewModels needs the output config for the first credit request.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreState(savedInstanceState);
        setupViews();
        observeViewModels();
    }

    /**
     * Replaces the whole output config. Credits are requested again unless only the aspect ratio
     * changed, since the ratio is not part of the credit request. The buttons are refreshed in
     * both cases.
     */
    @Override
    public void onConfigChanged(@NonNull OutputConfig config, boolean aspectRatioChanged) {
        generateModel.setOutputConfig(config);

        if (!aspectRatioChanged && creditsViewModel != null) {
            creditsViewModel.requestCreditsWithModel(businessType.getBusinessType(), null,
                    config.getResolution(), config.getDuration(),
                    config.getModel());
        }

        refreshOutputConfigViews();
    }

}
