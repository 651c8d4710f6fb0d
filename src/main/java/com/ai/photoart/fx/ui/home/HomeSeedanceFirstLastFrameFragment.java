/*
 * Drives a screen that builds a video generation request from a first frame, a last frame and a
 * text prompt. Frame picks from the asset library, recommendations from the shared HomeViewModel
 * and prompt edits all update the fragment's asset IDs and URLs and its ChatToGenerateModel, then
 * refresh the slots and the Generate button. Output settings are seeded from the first model in
 * the cached business config and re-checked against each model's capabilities; any change to them
 * re-requests the credit cost. Generating first passes the activity's limit check, then submits
 * through ChatToGenerateViewModel. Success opens the task screen, and failure shows a retry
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
import androidx.core.os.BundleCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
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
import com.ai.photoart.fx.databinding.FragmentHomeSeedanceFirstLastFrameBinding;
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
 * Home Seedance Video generation
 */
public class HomeSeedanceFirstLastFrameFragment extends BaseFragment implements PromptInputAtView.MentionListener, OutputConfigView.OutputConfigListener {

    /**
     * Billing UTM key passed to the activity's limit check in onGenerateClick.
     */
    private static final String billingUtmKey = ObfuscatedStrings.decrypt("","");

    //State restore
    private static final String KEY_TAB_CATEGORY = ObfuscatedStrings.decrypt("","");
    /**
     * Bundle keys written by onSaveInstanceState and read back by restoreState, so each pair must
     * use the same key.
     */
    private static final String KEY_CHAT_MODEL = ObfuscatedStrings.decrypt("","");
    public static final String KEY_FIRST_ASSET_ID= ObfuscatedStrings.decrypt("","");
    public static final String KEY_LAST_ASSET_ID= ObfuscatedStrings.decrypt("","");
    public static final String KEY_FIRST_URL= ObfuscatedStrings.decrypt("","");
    public static final String KEY_LAST_URL= ObfuscatedStrings.decrypt("","");

    /**
     * Tells the two frame slots apart; applyAssetResult treats any key other than FIRST_SLOT_KEY
     * as the last slot.
     */
    private static final String FIRST_SLOT_KEY = ObfuscatedStrings.decrypt("","");
    private static final String LAST_SLOT_KEY = ObfuscatedStrings.decrypt("","");
    /**
     * Prefixed to a slot key to form the request key handed to the asset library.
     */
    private static final String RESULT_KEY_PREFIX = ObfuscatedStrings.decrypt("","");

    private static final BusinessType businessType = BusinessTypes.SEEDANCE_FIRST_LAST_FRAME;

    /**
     * Assigned in onCreateView; every view update in this fragment goes through it.
     */
    private FragmentHomeSeedanceFirstLastFrameBinding binding;
    ChatToGenerateViewModel chatViewModel;
    private MaterialCategory2 tabCategory;
    /**
     * Never null once restoreState has run. It holds the prompt, output config and image paths,
     * and RetryDialogListener reads it directly to resubmit.
     */
    ChatToGenerateModel chatModel; //Generation request state

    /**
     * The asset IDs are what generation uses; the matching URLs below only feed thumbnails and the
     * zoom preview. Clear, swap and pick always update both together.
     */
    private String firstAssetId;
    private String lastAssetId;
    @Nullable
    private String firstUrl;
    @Nullable
    private String lastUrl;
    /**
     * Parsed from the cached business config; stays null when that business is not found, and the
     * config buttons then do nothing.
     */
    ArrayList<ModelInfo> modelList;

    private TaskCreditsViewModel creditsViewModel;

    private void initExtras(){

    }

    /**
     * Needs chatModel, so it runs after restoreState. Credit cost is requested at once for the
     * current output config. HomeViewModel comes from the activity scope, so recommendations
     * posted there reach this fragment.
     */
    private void observeViewModels(){
        chatViewModel = new ViewModelProvider(this).get(ChatToGenerateViewModel.class);
        chatViewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onTaskSubmitted);
        chatViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onGenerateFailed);
        creditsViewModel=new ViewModelProvider(this).get(TaskCreditsViewModel.class);
        creditsViewModel.getCredits().observe(getViewLifecycleOwner(), this::onCreditsChanged);
        creditsViewModel.requestCreditsWithModel(businessType.getValue(),
                null,
                chatModel.getOutputConfig().getResolution(),
                chatModel.getOutputConfig().getDuration(),
                chatModel.getOutputConfig().getModel());
        HomeViewModel homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        homeViewModel.getRecommendation().observe(getViewLifecycleOwner(), recommend -> applyRecommend(homeViewModel, recommend));
    }

    /**
     * Applies the asset picked for a frame slot.
     *
     * @param slotKey Frame slot the asset was picked for
     * @param result Asset picked result
     */
    private void onAssetPicked(@NonNull String slotKey, @NonNull Bundle result) {
        // A result bundle without a picker parcel is ignored and leaves the slot unchanged.
        AssetPickerResult pickerResult = BundleCompat.getParcelable(result, ObfuscatedStrings.decrypt("",""), AssetPickerResult.class);
        if (pickerResult == null) {
            return;
        }
        applyAssetResult(slotKey, pickerResult);
    }


    /**
     * Generate starts disabled here, because creditsViewModel is still null and
     * updateGenerateButton reads that as -1 credits; it only becomes enabled once credits arrive.
     */
    private void initViews(){
        binding.lyEmptyFirst.setOnClickListener(this::onFirstFrameAddClicked);
        binding.ivImageFirst.setOnClickListener(this::onFirstFramePreviewClicked);
        binding.btnClearFirst.setOnClickListener(this::onFirstFrameClearClicked);
        binding.lyEmptyLast.setOnClickListener(this::onLastFrameAddClicked);
        binding.ivImageLast.setOnClickListener(this::onLastFramePreviewClicked);
        binding.btnClearLast.setOnClickListener(this::onLastFrameClearClicked);
        binding.btnSwitch.setOnClickListener(this::onSwapFramesClicked);
        binding.promptInputView.setCallback(this);
        binding.promptInputView.setPromptHint(getString(R.string.what_do_you_want_to_create_with_the_video));
        binding.promptInputView.setTextAndSelect(chatModel.getPrompt(), true);
        binding.btnClearAll.setOnClickListener(this::onPromptClearClicked);
        binding.btnDuration.setOnClickListener(this::onDurationClicked);
        binding.btnResolution.setOnClickListener(this::onResolutionClicked);
        binding.btnRatio.setOnClickListener(this::onAspectRatioClicked);
        binding.btnGenerate.setOnClickListener(this::onGenerateClicked);
        refreshImageSlots();
        refreshConfigLabels();
        updateGenerateButton();
    }

    /**
     * pair.second is the submitted task's ID, which the task screen takes to follow progress.
     */
    private void onTaskSubmitted(Pair<BusinessType, String> pair){
        TaskProcessActivity.start(getContext(),  pair.second);
        hideLoading();
    }

    /**
     * Error text comes from the hosting BaseActivity's error display, falling back to the
     * upload-failed strings when there is no activity. The retry dialog keeps the failed pair so a
     * retry can resubmit with the same business type.
     */
    private void onGenerateFailed(Pair<BusinessType, ErrorCode> pair){
        BaseActivity baseActivity=(BaseActivity)getActivity();
        int errorTitleRes = baseActivity!=null? baseActivity.getErrorDisplay(pair.second).title:
                R.string.upload_failed_title;
        int errorDescRes = baseActivity!=null? baseActivity.getErrorDisplay(pair.second).desc:
                R.string.upload_failed_desc;
        CommonDialogFragment.showWithButtons(
                getChildFragmentManager(), errorTitleRes, errorDescRes, R.string.retry,
                R.string.cancel, new RetryDialogListener(this, pair)
        );
        ((BaseActivity)getActivity()).handleError(pair.second, BillingUtm.obtain(getContext(),pair.second.name(), businessType));
    }

    /**
     * Both calls are needed, because the Generate button also depends on the credit value being
     * non-negative.
     */
    private void onCreditsChanged(Integer creditNum){
        updateCreditsView(creditNum);
        updateGenerateButton();
    }

    /**
     * Handles a business recommendation delivered to the photo Home screen.
     *
     * @param homeViewModel ViewModel for the photo Home screen
     * @param recommend     Recommended photo style business payload
     */
    private void applyRecommend(HomeViewModel homeViewModel, PhotoStyleRecommend recommend){
        // A recommendation is only used when it targets this screen's business type.
        if (recommend == null) {
            return;
        }
        if (!Objects.equals(businessType.getValue(), recommend.getBusinessType())) {
            return;
        }
        // Clears the shared recommendation so the same payload is not applied again when the
        // LiveData fires once more.
        homeViewModel.setRecommendation(null);
        // Frames are filled only when exactly two pictures come with the recommendation: index 0
        // goes to the first frame and index 1 to the last.
        if (recommend.getOriginPicList() != null && recommend.getOriginPicList().size() == 2)
        {
            firstUrl = recommend.getOriginPicList().get(0);
            lastUrl = recommend.getOriginPicList().get(1);
            // IDs fall back to the URLs themselves unless the extra config provides asset IDs,
            // which then replace them in order.
            firstAssetId = firstUrl;
            lastAssetId = lastUrl;
            ExtraConfigList extraConfig= MaterialConfigMapper.parseAssetIdConfig(recommend.getExtraConfig());
            if (extraConfig!=null && extraConfig.getAssetIds()!=null)
            {
                if (extraConfig.getAssetIds().size() > 0)
                {
                    firstAssetId=ObfuscatedStrings.decrypt("","")+extraConfig.getAssetIds().get(0);
                }
                if (extraConfig.getAssetIds().size() > 1)
                {
                    lastAssetId=ObfuscatedStrings.decrypt("","")+ extraConfig.getAssetIds().get(1);
                }
            }
            refreshImageSlots();
            updateGenerateButton();
        }
        // The config is applied even when no frames or prompt were recommended.
        if (!TextUtils.isEmpty(recommend.getPrompt())) {
            binding.promptInputView.setTextAndSelect(recommend.getPrompt(), true);
        }
        applyRecommendConfig(recommend);
    }

    private void onFirstFrameAddClicked(View view) {
        openAssetLibrary(FIRST_SLOT_KEY);
    }

    private void onFirstFramePreviewClicked(View view) {
        // Nothing to zoom while the slot has no URL.
        if (firstUrl != null) {
            PictureZoomActivity.startPictureZoom(getActivity(), view, firstUrl);
        }
    }

    private void onAspectRatioClicked(View view) {
        // The duration, resolution and ratio buttons all open the same model config dialog, and
        // only when models are known.
        if (modelList==null || modelList.isEmpty()) return;
        // Hides the soft keyboard so it does not cover the dialog.
        WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView).hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(), chatModel.getOutputConfig(),
                modelList, this);
    }

    private void onGenerateClicked(View view) {
        onGenerateClick();
    }

    private void onFirstFrameClearClicked(View view) {
        firstAssetId = null;
        firstUrl = null;
        refreshImageSlots();
        updateGenerateButton();
    }

    private void onLastFrameAddClicked(View view) {
        openAssetLibrary(LAST_SLOT_KEY);
    }

    private void onLastFramePreviewClicked(View view) {
        if (lastUrl != null) {
            PictureZoomActivity.startPictureZoom(getActivity(), view, lastUrl);
        }
    }

    private void onLastFrameClearClicked(View view) {
        lastAssetId = null;
        lastUrl = null;
        refreshImageSlots();
        updateGenerateButton();
    }

    private void onSwapFramesClicked(View view) {
        // Skips work when both IDs are equal, including when both slots are empty.
        if (!Objects.equals(firstAssetId, lastAssetId)) {
            String assetIdTemp = firstAssetId;
            firstAssetId = lastAssetId;
            lastAssetId = assetIdTemp;
            String urlTemp = firstUrl;
            firstUrl = lastUrl;
            lastUrl = urlTemp;

            refreshImageSlots();
            updateGenerateButton();
        }
    }

    private void onPromptClearClicked(View view) {
        binding.promptInputView.setPromptText("");
    }

    private void onDurationClicked(View view) {
        if (modelList==null || modelList.isEmpty()) return;
        WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView).hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(), chatModel.getOutputConfig(),
                modelList, this);
    }

    private void onResolutionClicked(View view) {
        if (modelList==null || modelList.isEmpty()) return;
        WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView).hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(), chatModel.getOutputConfig(),
                modelList, this);
    }

    /**
     * Runs only as the callback of the limit check in onGenerateClick. The loading state it shows
     * is hidden on success in onTaskSubmitted, or by the retry dialog's cancel.
     */
    private void startGeneration(){
        showLoading();
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("",""),
                        ObfuscatedStrings.decrypt("",""),
                        chatModel.getUtmTag(),
                        ObfuscatedStrings.decrypt("","")
                        , businessType.getValue());
        chatViewModel.generate(requireContext(), businessType, chatModel);
    }

    /**
     * The request key is ignored; which slot gets the result is fixed by the listener this method
     * was registered as.
     */
    private void onFirstFrameResult(String requestKey, Bundle result) {
        onAssetPicked(FIRST_SLOT_KEY, result);
    }

    private void onLastFrameResult(String requestKey, Bundle result) {
        onAssetPicked(LAST_SLOT_KEY, result);
    }

    /**
     * tabCategory lives only on this instance, so after recreation it comes back only through the
     * saved state bundle.
     */
    public static HomeSeedanceFirstLastFrameFragment newInstance(@NonNull MaterialCategory2 tabCategory){
        HomeSeedanceFirstLastFrameFragment fragment = new HomeSeedanceFirstLastFrameFragment();
        fragment.tabCategory=tabCategory;
        return fragment;
    }

    /**
     * The stored asset ID is a fixed prefix plus the picker's ID, while the remote URL is kept
     * only for display.
     */
    private void applyAssetResult(@NonNull String slotKey, @NonNull AssetPickerResult result) {
        if (FIRST_SLOT_KEY.equals(slotKey)) {
            firstAssetId = ObfuscatedStrings.decrypt("","") + result.getVolcAssetId();
            firstUrl = result.getRemoteUrl();
        } else {
            lastAssetId = ObfuscatedStrings.decrypt("","") + result.getVolcAssetId();
            lastUrl = result.getRemoteUrl();
        }
        refreshImageSlots();
        updateGenerateButton();
    }

    private void openAssetLibrary(@NonNull String slotKey) {
        // Example: the first slot gets RESULT_KEY_PREFIX followed by FIRST_SLOT_KEY.
        String requestKey = RESULT_KEY_PREFIX + slotKey;
        AssetLibraryDialogFragment.showAssetLibrary(
                getChildFragmentManager(), ObfuscatedStrings.decrypt("",""), requestKey,
                ModelFilters.forModel(chatModel.getOutputConfig().getModel(), modelList)
        );
    }

    /**
     * Restores saved fields, makes sure chatModel exists and loads modelList. When no model is
     * chosen yet, it seeds the output config from the first model in the list.
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            tabCategory = (MaterialCategory2) savedInstanceState.getSerializable(KEY_TAB_CATEGORY);
            chatModel = savedInstanceState.getParcelable(KEY_CHAT_MODEL);
            firstAssetId = savedInstanceState.getString(KEY_FIRST_ASSET_ID);
            lastAssetId = savedInstanceState.getString(KEY_LAST_ASSET_ID);
            firstUrl = savedInstanceState.getString(KEY_FIRST_URL);
            lastUrl = savedInstanceState.getString(KEY_LAST_URL);
        }
        if (chatModel == null) {
            chatModel = new ChatToGenerateModel();
        }
        // Reloaded on every call instead of saved, so modelList follows the current cached config.
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType.getType());
        if (business != null) {
            modelList = MaterialConfigMapper.parseModelList(business.getExtraConfig());
        }
        if(chatModel.getOutputConfig().getModel()==null
                && modelList!=null
                && !modelList.isEmpty()){
            ModelInfo modelInfo = modelList.get(0);
            chatModel.getOutputConfig().setModel(modelInfo.getModelId());
            // Each setting takes the model's default when the list supports it, else the list's
            // first entry. Example: ratios ["16:9","9:16"] with default "1:1" give "16:9". An
            // empty or null list leaves that setting untouched.
            List<String> aspectRatioList = modelInfo.getCapabilities().getAspectRatios();
            if(aspectRatioList!=null && !aspectRatioList.isEmpty()){
                String defaultRatio=modelInfo.getCapabilities().getDefaultAspectRatio();
                if(defaultRatio!=null && aspectRatioList.contains(defaultRatio)){
                    chatModel.getOutputConfig().setAspectRatio(defaultRatio);
                }else{
                    chatModel.getOutputConfig().setAspectRatio(aspectRatioList.get(0));
                }
            }
            List<String> resolutionList = modelInfo.getCapabilities().getResolutions();
            if(resolutionList!=null && !resolutionList.isEmpty()){
                String defaultResolution=modelInfo.getCapabilities().getDefaultResolution();
                if(defaultResolution!=null && resolutionList.contains(defaultResolution)){
                    chatModel.getOutputConfig().setResolution(defaultResolution);
                }else{
                    chatModel.getOutputConfig().setResolution(resolutionList.get(0));
                }
            }
            List<Integer> durationList = modelInfo.getCapabilities().getDurations();
            if(durationList!=null && !durationList.isEmpty()){
                Integer defaultDuration=modelInfo.getCapabilities().getDefaultDuration();
                if(defaultDuration!=null && durationList.contains(defaultDuration)){
                    chatModel.getOutputConfig().setDuration(defaultDuration);
                }else{
                    chatModel.getOutputConfig().setDuration(durationList.get(0));
                }
            }
        }
    }

    /**
     * Tied to the view lifecycle, so the listeners are dropped when the view is destroyed and
     * registered again with the next view.
     */
    private void registerResultListeners() {
        getChildFragmentManager().setFragmentResultListener(
                ObfuscatedStrings.decrypt("",""), getViewLifecycleOwner(), this::onFirstFrameResult
        );
        getChildFragmentManager().setFragmentResultListener(
                ObfuscatedStrings.decrypt("",""), getViewLifecycleOwner(), this::onLastFrameResult
        );
    }

    /**
     * Builds a config from the recommendation's values, checks each against the chosen model's
     * capabilities, then applies it through onConfigChanged.
     */
    private void applyRecommendConfig(@NonNull PhotoStyleRecommend recommend) {
        ExtraConfig extraConfig = MaterialConfigMapper.parseRecommendConfig(recommend.getExtraConfig());
        if (extraConfig == null || modelList == null) {
            return;
        }
        String specifyModel = extraConfig.getModel();
        ModelCapabilities capabilities = null;
        // The recommended model is used only if it appears in modelList.
        if (specifyModel != null) {
            //recommended model exist
            for (ModelInfo model:modelList) {
                if (Objects.equals(model.getModelId(), specifyModel)) {
                    capabilities = model.getCapabilities();
                    break;
                }
            }
        }
        // Falls back to the current model; if that is not in the list either, nothing changes.
        if (capabilities == null) {
            //default model
            specifyModel = chatModel.getOutputConfig().getModel();
            for (ModelInfo model:modelList) {
                if (Objects.equals(model.getModelId(), specifyModel)) {
                    capabilities = model.getCapabilities();
                    break;
                }
            }
        }
        if (capabilities == null) {
            return;
        }
        //create a new config
        OutputConfig outputConfig = chatModel.getOutputConfig();
        // Starts from a copy of the current config so that chatModel's own config is not changed
        // before onConfigChanged replaces it.
        OutputConfig resultConfig = new OutputConfig(outputConfig.getAspectRatio(), outputConfig.getResolution(), outputConfig.getDuration(), outputConfig.getModel());
        resultConfig.setModel(specifyModel);
        resultConfig.setAspectRatio(extraConfig.getAspectRatio());
        resultConfig.setResolution(extraConfig.getResolution());
        resultConfig.setDuration(extraConfig.getDuration());
        //update ratio
        List<String> aspectRatioList = capabilities.getAspectRatios();
        // A missing or unsupported ratio becomes the model's default if supported, else the first
        // ratio. A model with no ratio list gets null, which hides the ratio button.
        if (aspectRatioList != null && !aspectRatioList.isEmpty()) {
            if(resultConfig.getAspectRatio()==null
                    || !aspectRatioList.contains(resultConfig.getAspectRatio())){
                String defaultRatio = capabilities.getDefaultAspectRatio();
                if (defaultRatio != null && aspectRatioList.contains(defaultRatio)) {
                    resultConfig.setAspectRatio(defaultRatio);
                } else {
                    resultConfig.setAspectRatio(aspectRatioList.get(0));
                }
            }
        }else{
            //not required
            resultConfig.setAspectRatio(null);
        }
        //update resolution
        List<String> resolutionList = capabilities.getResolutions();
        if (resolutionList != null && !resolutionList.isEmpty()) {
            if(resultConfig.getResolution()==null
                    || !resolutionList.contains(resultConfig.getResolution())){
                String defaultResolution = capabilities.getDefaultResolution();
                if (defaultResolution != null && resolutionList.contains(defaultResolution)) {
                    resultConfig.setResolution(defaultResolution);
                } else {
                    resultConfig.setResolution(resolutionList.get(0));
                }
            }
        }else{
            //not required
            resultConfig.setResolution(null);
        }
        //update duration
        List<Integer> durationList = capabilities.getDurations();
        // A missing duration gets the default or the first entry. An unsupported one snaps to the
        // nearest supported value, and a model with no duration list gets 0, which hides the
        // duration button.
        if (durationList != null && !durationList.isEmpty()) {
            if(resultConfig.getDuration()==null){
                Integer defaultDuration = capabilities.getDefaultDuration();
                if (defaultDuration != null && durationList.contains(defaultDuration)) {
                    resultConfig.setDuration(defaultDuration);
                } else {
                    resultConfig.setDuration(durationList.get(0));
                }
            }else if(!durationList.contains(resultConfig.getDuration())){
                // Nearest by absolute difference, with ties kept at the earlier entry because the
                // comparison is strict. Example: durations [5,10] and a request of 8 give
                // differences 3 and 2, so 10 is chosen; [4,8] with 6 ties and keeps 4.
                int minDamp = Math.abs(durationList.get(0) - resultConfig.getDuration());
                int index = 0;
                for (int i = 0; i < durationList.size(); i++) {
                    int newDamp = Math.abs(durationList.get(i) - resultConfig.getDuration());
                    if (newDamp < minDamp) {
                        minDamp = newDamp;
                        index = i;
                    }
                }
                resultConfig.setDuration(durationList.get(index));
            }
        }else{
            //not required
            resultConfig.setDuration(0);
        }
        // Passing false re-requests credits, since model, resolution or duration may have changed.
        onConfigChanged(resultConfig, false);
    }

    private void refreshConfigLabels() {
        OutputConfig outputConfig = chatModel.getOutputConfig();
        // Each button is shown only when its value is set; a duration of null or 0 or less hides
        // the duration button.
        if (outputConfig.getDuration() != null && outputConfig.getDuration() > 0) {
            binding.btnDuration.setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("",""), outputConfig.getDuration()));
            binding.btnDuration.setVisibility(View.VISIBLE);
        } else {
            binding.btnDuration.setVisibility(View.GONE);
        }

        if (outputConfig.getResolution() != null) {
            binding.btnResolution.setText(outputConfig.getResolution());
            binding.btnResolution.setVisibility(View.VISIBLE);
        } else {
            binding.btnResolution.setVisibility(View.GONE);
        }

        if (outputConfig.getAspectRatio() != null) {
            binding.btnRatio.setText(outputConfig.getAspectRatio());
            binding.btnRatio.setVisibility(View.VISIBLE);
        } else {
            binding.btnRatio.setVisibility(View.GONE);
        }
    }

    /**
     * -1 means the cost is still loading and shows the spinner. A positive value shows the number,
     * and 0 or any other negative value hides both.
     */
    private void updateCreditsView(int creditNum){
        if(creditNum==-1){
            binding.loadingCredit.setVisibility(View.VISIBLE);
            binding.lyCredit.setVisibility(View.GONE);
        }else if(creditNum>0){
            binding.loadingCredit.setVisibility(View.GONE);
            binding.lyCredit.setVisibility(View.VISIBLE);
            binding.tvCredit.setText(String.valueOf(creditNum));
        }else{
            binding.loadingCredit.setVisibility(View.GONE);
            binding.lyCredit.setVisibility(View.GONE);
        }
    }

    private void updateGenerateButton() {
        // Generation needs a non-negative credit value, a prompt and both frame IDs. A missing
        // credits ViewModel counts as -1, which keeps the button disabled.
        int creditNum=creditsViewModel!=null?creditsViewModel.getCreditsValue():-1;
        boolean allowGenerate = creditNum >= 0
                && !TextUtils.isEmpty(chatModel.getPrompt())
                && !TextUtils.isEmpty(firstAssetId)
                && !TextUtils.isEmpty(lastAssetId);
        binding.btnGenerate.setEnabled(allowGenerate);
    }

    private void refreshImageSlots() {
        // Rebuilds the model's image list in place, first frame then last, so the request order
        // always matches the slots. A null ID is left out.
        List<String> imagePaths = chatModel.getImagePaths();
        imagePaths.clear();
        if (firstAssetId != null) {
            imagePaths.add(firstAssetId);
        }
        if (lastAssetId != null) {
            imagePaths.add(lastAssetId);
        }

        // An empty or null ID shows the empty placeholder and clears any pending Glide load into
        // that slot's image view.
        boolean hasFirst = !TextUtils.isEmpty(firstAssetId);
        binding.lyEmptyFirst.setVisibility(hasFirst ? View.GONE : View.VISIBLE);
        binding.lyImageFirst.setVisibility(hasFirst ? View.VISIBLE : View.GONE);
        if (hasFirst) {
            Glide.with(this)
                    .load(firstUrl)
                    .priority(Priority.IMMEDIATE).into(binding.ivImageFirst);
        } else {
            Glide.with(this).clear(binding.ivImageFirst);
        }

        boolean hasLast = !TextUtils.isEmpty(lastAssetId);
        binding.lyEmptyLast.setVisibility(hasLast ? View.GONE : View.VISIBLE);
        binding.lyImageLast.setVisibility(hasLast ? View.VISIBLE : View.GONE);
        if (hasLast) {
            Glide.with(this)
                    .load(lastUrl)
                    .priority(Priority.IMMEDIATE).into(binding.ivImageLast);
        } else {
            Glide.with(this).clear(binding.ivImageLast);
        }
    }

    /* ----------------------------------------------------------
       Listener
     ---------------------------------------------------------- */
    @Override
    public void onAtClicked() {
        // Opens the assistant with the current prompt; a chosen prompt replaces the input text.
        PromptAssistantDialogFragment.newInstance(getChildFragmentManager(), businessType, 0, chatModel.getPrompt(), new PromptAssistantDialogFragment.PromptCallback() {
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
     * Prompt TextChanged
     *
     * @param text Input text content
     */
    @Override
    public void onPromptChanged(@NonNull String text) {
        // Keeps chatModel's prompt in step with the input, which is what the Generate check reads.
        chatModel.setPrompt(text);
        updateGenerateButton();
        binding.btnClearAll.setVisibility(!text.isEmpty()?View.VISIBLE:View.GONE);
    }

    public void onGenerateClick(){
        // Falls back to 1 credit for the limit check when no credits ViewModel exists yet. The
        // activity runs startGeneration only if the check passes.
        int buildCredits=creditsViewModel!=null?creditsViewModel.getCreditsValue():1;
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("",""),
                ObfuscatedStrings.decrypt("",""), chatModel.getUtmTag(),
                ObfuscatedStrings.decrypt("",""), businessType.getValue());
        ((BaseActivity)getActivity()).checkLimit(LimitCondition.obtain(true, buildCredits),
                BillingUtm.obtain(getContext(),billingUtmKey,businessType),()->startGeneration());
    }

    /* ----------------------------------------------------------
       Lifecycle
     ---------------------------------------------------------- */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment host attaches the returned root.
        binding = FragmentHomeSeedanceFirstLastFrameBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground.
        WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView).hide(WindowInsetsCompat.Type.ime());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Both frame slots are saved along with chatModel, so picks survive recreation.
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TAB_CATEGORY, tabCategory);
        outState.putParcelable(KEY_CHAT_MODEL, chatModel);
        outState.putString(KEY_FIRST_ASSET_ID, firstAssetId);
        outState.putString(KEY_LAST_ASSET_ID, lastAssetId);
        outState.putString(KEY_FIRST_URL, firstUrl);
        outState.putString(KEY_LAST_URL, lastUrl);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: restoreState sets up chatModel, which initViews and observeViewModels
        // both read, and the listeners need the view lifecycle owner.
        super.onViewCreated(view, savedInstanceState);
        restoreState(savedInstanceState);
        registerResultListeners();
        initExtras();
        initViews();
        observeViewModels();
    }

    @Override
    public void onConfigChanged(@NonNull OutputConfig config, boolean aspectRatioOnly) {
        // An aspect-ratio-only change skips the credit request; every change refreshes the labels.
        chatModel.setOutputConfig(config);
        if (!aspectRatioOnly && creditsViewModel != null) {
            creditsViewModel.requestCreditsWithModel(
                    businessType.getValue(),
                    null,
                    config.getResolution(),
                    config.getDuration(),
                    config.getModel()
            );
        }
        refreshConfigLabels();
    }
}
