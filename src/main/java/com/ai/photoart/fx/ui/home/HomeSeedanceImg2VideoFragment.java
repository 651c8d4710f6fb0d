/*
 * Runs an image-to-video screen: the user picks one image from an asset library dialog, writes a
 * prompt, adjusts duration, resolution and aspect ratio, then starts a generation task that opens
 * a progress screen. A single ChatToGenerateModel holds the image path list, the prompt and the
 * output config, and every handler changes it and then refreshes the labels, preview and generate
 * button from it. onViewCreated must run restoreState before binding views and observing view
 * models, because both read generateModel and modelList. Credits are requested again whenever the
 * model, resolution or duration changes, and a shared recommendation can prefill image, prompt and
 * config once.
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
import androidx.core.os.BundleCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.asset.model.AssetPickerResult;
import com.ai.photoart.fx.asset.ui.AssetLibraryDialogFragment;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.FragmentHomeSeedanceImg2videoBinding;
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
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.task.TaskProcessActivity;
import com.ai.photoart.fx.ui.task.viewmodel.TaskCreditsViewModel;
import com.ai.photoart.fx.ui.text2video.viewmodel.ChatToGenerateViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import business.BusinessType;
import business.BusinessTypes;

import modelconfig.ExtraConfig;
import modelconfig.ExtraConfigList;
import modelconfig.ModelCapabilities;
import modelconfig.ModelFilters;
import modelconfig.ModelInfo;

/**
 * Receives prompt edits and the mention tap from PromptInputAtView, and receives the chosen output
 * config from the model config dialog, which gets this fragment as its listener.
 */
public class HomeSeedanceImg2VideoFragment extends BaseFragment implements PromptInputAtView.MentionListener,
        OutputConfigView.OutputConfigListener{
    /**
     * Feature name reported to the billing limit check in checkCreditsAndGenerate.
     */
    private static final String FEATURE_NAME = ObfuscatedStrings.decrypt("", "");
    /**
     * Saved-state keys; onSaveInstanceState and restoreState must read and write the same three
     * keys or restored values come back null.
     */
    private static final String KEY_TAB_CATEGORY = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_GENERATE_MODEL = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_IMAGE_URL = ObfuscatedStrings.decrypt("", "");
    /**
     * Request key shared by openAssetLibrary and registerResultListener, so the picker's result
     * reaches onAssetPicked; both sides must use this same constant.
     */
    private static final String KEY_ASSET_RESULT = ObfuscatedStrings.decrypt("", "");

    /**
     * Fixed business type used for the credits request, the generate call, recommendation matching
     * and the style cache lookup.
     */
    private static final BusinessType businessType = BusinessTypes.SEEDANCE_IMG2VIDEO;

    /**
     * 图生视频 场景
     */
    private FragmentHomeSeedanceImg2videoBinding binding;

    /**
     * 分类Model
     */
    private MaterialCategory2 tabCategory;

    /**
     * 图片地址
     */
    @Nullable
    private String imageUrl;

    /**
     * 生成参数
     */
    ChatToGenerateModel generateModel;

    /**
     * 模型列表
     */
    ArrayList<ModelInfo> modelList;

    /**
     * 用于视频生成
     */
    ChatToGenerateViewModel chatViewModel;

    /**
     * 积分信息
     */
    private TaskCreditsViewModel creditsViewModel;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment; in
     * that case tabCategory is set only by restoreState from saved state, because newInstance
     * writes the field rather than arguments.
     */
    public HomeSeedanceImg2VideoFragment() {

    }

    /**
     * 抽出占位
     */
    private void initPlaceholder() {

    }

    /**
     * 添加观察
     */
    private void observeViewModels() {
        // Task create
        chatViewModel = new ViewModelProvider(this)
                .get(ChatToGenerateViewModel.class);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        chatViewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onTaskCreated);
        chatViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onUploadError);

        // Credits
        creditsViewModel = new ViewModelProvider(this)
                .get(TaskCreditsViewModel.class);
        // Runs after restoreState has filled in a default model, resolution and duration, so the
        // first credits request uses them; the null second argument is passed through as given.
        creditsViewModel.getCredits().observe(getViewLifecycleOwner(), this::onCreditsChanged);
        creditsViewModel.requestCreditsWithModel(businessType.getId(), null, generateModel.getOutputConfig().getResolution(),
                generateModel.getOutputConfig().getDuration(), generateModel.getOutputConfig().getModel());

        // Recommend
        HomeViewModel homeViewModel = new ViewModelProvider(getActivity())
                .get(HomeViewModel.class);
        // HomeViewModel is scoped to the activity, so a recommendation set elsewhere in the
        // activity reaches this screen; applyRecommend clears it after use.
        homeViewModel.getRecommendation().observe(getViewLifecycleOwner(), recommend -> applyRecommend(homeViewModel, recommend));
    }

    /**
     * 绑定布局参数
     */
    private void bindViewListeners() {
        // Image picker
        binding.lyEmpty.setOnClickListener(this::onPickImageClicked);

        binding.ivImage.setOnClickListener(this::onPreviewImageClicked);

        binding.btnClear.setOnClickListener(this::onClearImageClicked);

        // Prompt
        binding.promptInputView.setCallback(this);
        // Pushes the restored prompt into the input view so the text survives recreation.
        binding.promptInputView.setPromptHint(getString(R.string.what_do_you_want_to_create_with_the_video));
        binding.promptInputView.setTextAndSelect(generateModel.getPrompt(), true);

        binding.btnClearAll.setOnClickListener(this::onClearPromptClicked);

        // Config buttons
        binding.btnDuration.setOnClickListener(this::onDurationClicked);

        binding.btnResolution.setOnClickListener(this::onResolutionClicked);

        binding.btnRatio.setOnClickListener(this::onAspectRatioClicked);

        // Generate
        binding.btnGenerate.setOnClickListener(this::onGenerateClicked);

        // Initial refresh from restored state; creditsViewModel is still unassigned on first
        // creation here, so updateGenerateButton treats credits as -1 and keeps the button
        // disabled until credits arrive.
        updateImagePreview();
        updateConfigLabels();
        updateGenerateButton();
    }

    /**
     * The button depends on credits, so the badge and the enabled state are refreshed together on
     * every emission.
     */
    private void onCreditsChanged(Integer credits) {
        updateCreditsBadge(credits);
        updateGenerateButton();
    }

    private void applyRecommend(HomeViewModel homeViewModel, PhotoStyleRecommend recommend) {
        if (recommend == null) {
            return;
        }
        // Ignores recommendations meant for another business type and leaves them in place; a
        // matching one is cleared before use so it is applied only once, even when the observer
        // fires again.
        if (!Objects.equals(businessType.getId(), recommend.getBusinessType())) {
            return;
        }
        // Consume recommend first
        homeViewModel.setRecommendation(null);

        // Only the first origin picture is used. The generation path is a prefix plus the first
        // asset id when the extra config lists ids, otherwise the remote URL itself; for example,
        // ids ["a1","a2"] give prefix+"a1". The preview always uses the remote URL.
        if (recommend.getOriginPicList() != null && !recommend.getOriginPicList().isEmpty()) {
            String remoteUrl = recommend.getOriginPicList().get(0);
            ExtraConfigList extraConfigList = MaterialConfigMapper.parseExtraConfigList(recommend.getExtraConfig());
            String assetId = (extraConfigList != null && extraConfigList.getAssetIds() != null && !extraConfigList.getAssetIds()
                    .isEmpty()) ? ObfuscatedStrings.decrypt("", "") + extraConfigList.getAssetIds().get(0) : remoteUrl;
            // Rebuild image list with the new asset
            List<String> images = generateModel.getImagePaths();
            images.clear();
            images.add(assetId);
            imageUrl = remoteUrl;
            updateImagePreview();
            updateGenerateButton();
        }

        // An empty recommended prompt keeps the user's current prompt.
        if (!TextUtils.isEmpty(recommend.getPrompt())) {
            binding.promptInputView.setTextAndSelect(recommend.getPrompt(), true);
        }

        // Config is applied even when the recommendation carries no image.
        applyRecommendConfig(recommend);
    }

    /**
     * Hands the returned string to the progress screen, then hides the loading shown by
     * startGeneration or by a retry.
     */
    private void onTaskCreated(Pair<BusinessType, String> pair) {
        TaskProcessActivity.start(getContext(), pair.second);
        hideLoading();
    }

    /**
     * Title and description come from the activity's error mapping, with the generic upload-failed
     * strings as a fallback when there is no activity.
     */
    private void onUploadError(final Pair<BusinessType, ErrorCode> pair) {
        int title = ((BaseActivity) getActivity()) != null ?
                (((BaseActivity) getActivity()).getErrorDisplay(pair.second).title) :
                R.string.upload_failed_title;

        int desc = ((BaseActivity) getActivity()) != null ?
                (((BaseActivity) getActivity()).getErrorDisplay(pair.second).desc) :
                R.string.upload_failed_desc;
        // 处理上传失败错误
        CommonDialogFragment.showWithButtons(getChildFragmentManager(),
                title,
                desc,
                R.string.retry,
                R.string.cancel,
                new CommonDialogFragment.ConfirmCallback() {
                    @Override
                    public void onCancel() {
                        hideLoading();
                    }

                    @Override
                    public void onRetry() {
                        // Retry resubmits the current generateModel with the business type carried
                        // in the error pair, so any edits made while the dialog is open are
                        // included.
                        showLoading();
                        chatViewModel.generate(requireContext(), pair.first, generateModel);
                    }
                });

        ((BaseActivity) getActivity()).handleError(
                pair.second,
                BillingUtm.obtain(getContext(), pair.second.name(), businessType));
    }

    // ===== Image picker =====
    private void onPickImageClicked(View v) {
        openAssetLibrary();
    }

    /**
     * Zoom opens only when a preview URL is known; after recreation that URL comes from saved
     * state.
     */
    private void onPreviewImageClicked(View v) {
        if (imageUrl != null) {
            PictureZoomActivity.startPictureZoom(getActivity(), v, imageUrl);
        }
    }

    /**
     * The path list and the preview URL are cleared together so the preview and the button state
     * stay consistent.
     */
    private void onClearImageClicked(View v) {
        generateModel.getImagePaths().clear();
        imageUrl = null;
        updateImagePreview();
        updateGenerateButton();
    }

    // ===== Prompt =====
    private void onClearPromptClicked(View v) {
        // generateModel's prompt changes only in onPromptChanged, so the model follows this only
        // through the view's change callback.
        binding.promptInputView.setPromptText("");
    }

    /**
     * Duration, resolution and ratio all open the same dialog with the current config and model
     * list. Taps are ignored until a model list exists, and the keyboard is hidden first so it
     * does not cover the dialog.
     */
    private void onDurationClicked(View v) {
        if (modelList == null || modelList.isEmpty()) {
            return;
        }
        // Hide keyboard
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView);
        controller.hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(),
                generateModel.getOutputConfig(), modelList, this);
    }

    /**
     * Same dialog as onDurationClicked.
     */
    private void onResolutionClicked(View v) {
        if (modelList == null || modelList.isEmpty()) {
            return;
        }
        // Hide keyboard
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView);
        controller.hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(),
                generateModel.getOutputConfig(), modelList, this);
    }

    /**
     * Same dialog as onDurationClicked.
     */
    private void onAspectRatioClicked(View v) {
        if (modelList == null || modelList.isEmpty()) {
            return;
        }
        // Hide keyboard
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView);
        controller.hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(),
                generateModel.getOutputConfig(), modelList, this);
    }

    // ===== Generate =====
    private void onGenerateClicked(View v) {
        // Goes through the activity's limit check instead of generating directly.
        checkCreditsAndGenerate();
    }

    private void startGeneration() {
        // Loading stays visible until onTaskCreated or a dialog button in onUploadError hides it.
        showLoading();
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), new String[]{ObfuscatedStrings.decrypt("", ""), generateModel.getUtmTag(), ObfuscatedStrings.decrypt("", ""), businessType.getId()});
        chatViewModel.generate(requireContext(), businessType, generateModel);
    }

    // ===== AssetLibraryDialog result =====
    private void onAssetPicked(String requestKey, Bundle bundle) {
        // A bundle without a parsable result leaves the current image unchanged.
        AssetPickerResult result = BundleCompat.getParcelable(bundle, ObfuscatedStrings.decrypt("", ""), AssetPickerResult.class);
        if (result == null) {
            return;
        }

        // Build the image/path list: prefix + volcAssetId
        List<String> images = generateModel.getImagePaths();
        // The list is replaced rather than appended to, so at most one image is ever sent.
        images.clear();
        // The path list feeds the generation request, while imageUrl feeds Glide and zoom; the two
        // are kept apart because the path is built from the asset id, not from the URL.
        images.add(ObfuscatedStrings.decrypt("", "") + result.getVolcAssetId());

        // Store the preview URL for Glide
        imageUrl = result.getRemoteUrl();
        updateImagePreview();
        updateGenerateButton();
    }

    /**
     * Stores the category on the field instead of in arguments, so it survives recreation only
     * through onSaveInstanceState.
     */
    public static HomeSeedanceImg2VideoFragment newInstance(@NonNull MaterialCategory2 category) {
        HomeSeedanceImg2VideoFragment fragment = new HomeSeedanceImg2VideoFragment();
        fragment.tabCategory = category;
        return fragment;
    }

    // ===== Asset Library =====
    private void openAssetLibrary() {
        // The picker is filtered for the selected model against modelList, which is still null
        // when the style cache has no entry for this business.
        AssetLibraryDialogFragment.showAssetLibrary(
                getChildFragmentManager(), ObfuscatedStrings.decrypt("", ""), KEY_ASSET_RESULT,
                ModelFilters.forModel(generateModel.getOutputConfig().getModel(), modelList));
    }

    // ══════════════════════════════════════════════════════════════════
    // State restoration
    // ══════════════════════════════════════════════════════════════════
    private void restoreState(@Nullable Bundle savedInstanceState) {
        // Saved values replace whatever the instance held, including a tabCategory set by
        // newInstance.
        if (savedInstanceState != null) {
            tabCategory = (MaterialCategory2) savedInstanceState.getSerializable(KEY_TAB_CATEGORY);
            generateModel = savedInstanceState.getParcelable(KEY_GENERATE_MODEL);
            imageUrl = savedInstanceState.getString(KEY_IMAGE_URL);
        }

        // A fresh screen starts from an empty model; the defaults below fill its output config.
        if (generateModel == null) {
            generateModel = new ChatToGenerateModel();
        }

        // Model list from cache
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType.getType());
        if (business != null) {
            modelList = MaterialConfigMapper.parseModelList(business.getExtraConfig());
        }

        // Set default model if not set
        if (generateModel.getOutputConfig().getModel() == null && modelList != null && !modelList.isEmpty()) {
            ModelInfo firstModel = modelList.get(0);
            generateModel.getOutputConfig().setModel(firstModel.getModel());

            // Set default aspect ratio from modelCapabilities
            List<String> aspectRatios = firstModel.getCapabilities().getAspectRatios();
            if (aspectRatios != null && !aspectRatios.isEmpty()) {
                String defaultAspectRatio = firstModel.getCapabilities().getDefaultAspectRatio();
                if (defaultAspectRatio != null && aspectRatios.contains(defaultAspectRatio)) {
                    generateModel.getOutputConfig().setAspectRatio(defaultAspectRatio);
                } else {
                    generateModel.getOutputConfig().setAspectRatio(aspectRatios.get(0));
                }
            }

            // Set default resolution from modelCapabilities
            List<String> resolutions = firstModel.getCapabilities().getResolutions();
            if (resolutions != null && !resolutions.isEmpty()) {
                String defaultResolution = firstModel.getCapabilities().getDefaultResolution();
                if (defaultResolution != null && resolutions.contains(defaultResolution)) {
                    generateModel.getOutputConfig().setResolution(defaultResolution);
                } else {
                    generateModel.getOutputConfig().setResolution(resolutions.get(0));
                }
            }

            // Set default duration from modelCapabilities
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
     * Bound to the view lifecycle and registered before any listener can open the picker, so a
     * result delivered after recreation still reaches onAssetPicked.
     */
    private void registerResultListener() {
        getChildFragmentManager().setFragmentResultListener(KEY_ASSET_RESULT,
                getViewLifecycleOwner(),
                this::onAssetPicked);
    }

    /**
     * Without parsed extra config or a model list the recommendation's output settings are
     * ignored.
     */
    private void applyRecommendConfig(@NonNull PhotoStyleRecommend recommend) {
        ExtraConfig extraConfig = MaterialConfigMapper.parseExtraConfig(recommend.getExtraConfig());
        if (extraConfig == null || modelList == null) {
            return;
        }

        String targetModel = extraConfig.getModel();

        // 在 modelList 中查找模型
        ModelCapabilities capabilities = null;
        // Uses the recommended model's capabilities when it is in the list; otherwise it falls
        // back to the current model, and if neither matches nothing changes.
        if (targetModel != null) {
            for (ModelInfo modelInfo : modelList) {
                if (Objects.equals(modelInfo.getModel(), targetModel)) {
                    capabilities = modelInfo.getCapabilities();
                    break;
                }
            }
        }

        // 如果没找到，使用当前 generateModel 的模型
        if (capabilities == null) {
            targetModel = generateModel.getOutputConfig().getModel();
            for (ModelInfo modelInfo : modelList) {
                if (Objects.equals(modelInfo.getModel(), targetModel)) {
                    capabilities = modelInfo.getCapabilities();
                    break;
                }
            }
        }

        if (capabilities == null) return;

        // 克隆当前配置
        OutputConfig currentConfig = generateModel.getOutputConfig();
        // Works on a copy so the live config is replaced in one step through onConfigChanged
        // rather than changed field by field.
        OutputConfig newConfig = new OutputConfig(
                currentConfig.getAspectRatio(),
                currentConfig.getResolution(),
                currentConfig.getDuration(),
                currentConfig.getModel()
        );

        newConfig.setModel(targetModel);
        // Recommended values go in first and are then fitted to the capabilities: an unsupported
        // or missing aspect ratio or resolution becomes the default if allowed, else the first
        // entry, and becomes null when the model lists none.
        newConfig.setAspectRatio(extraConfig.getAspectRatio());
        newConfig.setResolution(extraConfig.getResolution());
        newConfig.setDuration(extraConfig.getDuration());

        List<String> capAspect = capabilities.getAspectRatios();
        if (capAspect != null && !capAspect.isEmpty()) {
            if (newConfig.getAspectRatio() == null || !capAspect.contains(newConfig.getAspectRatio())) {
                String defaultAspect = capabilities.getDefaultAspectRatio();
                if (defaultAspect != null && capAspect.contains(defaultAspect)) {
                    newConfig.setAspectRatio(defaultAspect);
                } else {
                    newConfig.setAspectRatio(capAspect.get(0));
                }
            }
        } else {
            newConfig.setAspectRatio(null);
        }

        List<String> capResolution = capabilities.getResolutions();
        if (capResolution != null && !capResolution.isEmpty()) {
            if (newConfig.getResolution() == null || !capResolution.contains(newConfig.getResolution())) {
                String defaultResolution = capabilities.getDefaultResolution();
                if (defaultResolution != null && capResolution.contains(defaultResolution)) {
                    newConfig.setResolution(defaultResolution);
                } else {
                    newConfig.setResolution(capResolution.get(0));
                }
            }
        } else {
            newConfig.setResolution(null);
        }

        List<Integer> capDurations = capabilities.getDurations();
        if (capDurations != null && !capDurations.isEmpty()) {
            // A missing duration takes the default or the first entry. An unsupported one snaps to
            // the nearest allowed value, and the strict comparison keeps the earlier entry on
            // ties: [5,10] with 8 gives 10, [4,8] with 6 gives 4.
            if (newConfig.getDuration() == null) {
                Integer defaultDuration = capabilities.getDefaultDuration();
                if (defaultDuration != null && capDurations.contains(defaultDuration)) {
                    newConfig.setDuration(defaultDuration);
                } else {
                    newConfig.setDuration(capDurations.get(0));
                }
            } else if (!capDurations.contains(newConfig.getDuration())) {
                int minDiff = Math.abs(capDurations.get(0) - newConfig.getDuration());
                int bestIndex = 0;
                for (int i = 0; i < capDurations.size(); i++) {
                    int diff = Math.abs(capDurations.get(i) - newConfig.getDuration());
                    if (diff < minDiff) {
                        minDiff = diff;
                        bestIndex = i;
                    }
                }
                newConfig.setDuration(capDurations.get(bestIndex));
            }
        } else {
            // Zero marks that the model has no durations; updateConfigLabels then hides the
            // duration button.
            newConfig.setDuration(0);
        }

        // 调用 onConfigChanged
        onConfigChanged(newConfig, false);
    }

    // ===== Labels =====
    private void updateConfigLabels() {
        OutputConfig cfg = generateModel.getOutputConfig();
        // Duration label
        if (cfg.getDuration() != null && cfg.getDuration() > 0) {
            binding.btnDuration.setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), cfg.getDuration()));
            binding.btnDuration.setVisibility(View.VISIBLE);
        } else {
            binding.btnDuration.setVisibility(View.GONE);
        }
        // Resolution label
        if (cfg.getResolution() != null) {
            binding.btnResolution.setText(cfg.getResolution());
            binding.btnResolution.setVisibility(View.VISIBLE);
        } else {
            binding.btnResolution.setVisibility(View.GONE);
        }
        // Aspect ratio label
        if (cfg.getAspectRatio() != null) {
            binding.btnRatio.setText(cfg.getAspectRatio());
            binding.btnRatio.setVisibility(View.VISIBLE);
        } else {
            binding.btnRatio.setVisibility(View.GONE);
        }
    }

    // ===== Credits badge =====
    private void updateCreditsBadge(int creditNum) {
        // -1 shows the loading spinner, a positive value shows the number, and 0 or any other
        // negative value hides both.
        if (creditNum == -1) {
            binding.loadingCredit.setVisibility(View.VISIBLE);
            binding.lyCredit.setVisibility(View.GONE);
        } else if (creditNum > 0) {
            binding.loadingCredit.setVisibility(View.GONE);
            binding.lyCredit.setVisibility(View.VISIBLE);
            binding.tvCredit.setText(String.valueOf(creditNum));
        } else {
            binding.loadingCredit.setVisibility(View.GONE);
            binding.lyCredit.setVisibility(View.GONE);
        }
    }

    // ===== Generate button state =====
    private void updateGenerateButton() {
        // Enabled only when credits are known (>= 0, so 0 passes), an image path exists and the
        // prompt is non-empty; a missing view model counts as -1.
        int credits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : -1;
        boolean canGenerate = credits >= 0
                && !generateModel.getImagePaths().isEmpty()
                && !TextUtils.isEmpty(generateModel.getPrompt());
        binding.btnGenerate.setEnabled(canGenerate);
    }

    // ===== Image preview =====
    private void updateImagePreview() {
        // Visibility follows the path list, not imageUrl, so a path with a null URL still shows
        // the image area.
        boolean hasImage = !generateModel.getImagePaths().isEmpty();
        binding.lyEmpty.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        binding.lyImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);

        if (hasImage) {
            Glide.with(this)
                    .load(imageUrl)
                    .priority(Priority.IMMEDIATE)
                    .into(binding.ivImage);
        } else {
            // Clearing cancels any pending load and drops the old bitmap from the view.
            Glide.with(this).clear(binding.ivImage);
        }
    }

    public void checkCreditsAndGenerate() {
        // Falls back to 1 when no credits view model exists; the value goes to the activity's
        // limit check, which receives startGeneration as the action to run.
        final int credits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : 1;

        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), new String[]{ObfuscatedStrings.decrypt("", ""), generateModel.getUtmTag(), ObfuscatedStrings.decrypt("", ""), businessType.getId()});

        ((BaseActivity) getActivity()).checkLimit(LimitCondition.obtain(true, credits),
                BillingUtm.obtain(getContext(), FEATURE_NAME, businessType),
                this::startGeneration);
    }

    /**
     * Opens the prompt assistant seeded with the current prompt; a chosen prompt is written into
     * the input view, which then reports it back through onPromptChanged.
     */
    @Override
    public void onAtClicked() {
        PromptAssistantDialogFragment.newInstance(
                getChildFragmentManager(),
                businessType, 0,
                generateModel.getPrompt(),
                new PromptAssistantDialogFragment.PromptCallback() {
                    @Override
                    public void onPromptSelected(String prompt) {
                        binding.promptInputView.setPromptText(prompt);
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    /**
     * The only place the model's prompt is updated; the clear-all button is shown only while there
     * is text.
     */
    @Override
    public void onPromptChanged(@NonNull String text) {
        generateModel.setPrompt(text);
        updateGenerateButton();
        binding.btnClearAll.setVisibility(!text.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding field is used by every update method, so none of them may run before this.
        binding = FragmentHomeSeedanceImg2videoBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Hides the keyboard whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Hide keyboard
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView);
        controller.hide(WindowInsetsCompat.Type.ime());
    }

    /**
     * tabCategory is stored as Serializable and generateModel as Parcelable; the keys match those
     * read in restoreState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TAB_CATEGORY, tabCategory);
        outState.putParcelable(KEY_GENERATE_MODEL, generateModel);
        outState.putString(KEY_IMAGE_URL, imageUrl);
    }

    /**
     * Order matters: state and modelList must exist before listeners read generateModel and before
     * observeViewModels requests credits with its config.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreState(savedInstanceState);
        registerResultListener();
        initPlaceholder();
        bindViewListeners();
        observeViewModels();
    }

    /**
     * The dialog's config object replaces the current one. Credits are re-requested only when more
     * than the aspect ratio changed, since the request takes only resolution, duration and model;
     * the labels are always refreshed.
     */
    @Override
    public void onConfigChanged(@NonNull OutputConfig config, boolean isOnlyAspectRatioChange) {
        generateModel.setOutputConfig(config);

        if (!isOnlyAspectRatioChange) {
            if (creditsViewModel != null) {
                creditsViewModel.requestCreditsWithModel(businessType.getId(), null, config.getResolution(), config.getDuration(), config.getModel());
            }
        }
        updateConfigLabels();
    }
}
