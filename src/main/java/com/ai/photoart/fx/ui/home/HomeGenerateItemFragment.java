/*
 * Drives one home tab where the user writes a prompt, optionally attaches photos, adjusts output
 * settings and starts an image or video generation task. The shared ChatToGenerateModel holds the
 * prompt, picked image paths and output config, and it is saved and restored with the fragment.
 * Whether any photos are attached decides the business type, and that type feeds the credits
 * request, picker input, extra config lookup, billing and analytics. A generate click goes through
 * the activity's limit check before ChatToGenerateViewModel.generate runs. A created task opens
 * TaskProcessActivity, and a failure shows a retry dialog served by GenerateDialogListener.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.media.config.PickerConfig;
import com.ai.photoart.fx.contract.media.step.PickerInput;
import com.ai.photoart.fx.contract.media.step.PickerOutput;
import com.ai.photoart.fx.databinding.FragmentHomeGenerateItemBinding;
import com.ai.photoart.fx.material.MaterialConfigMapper;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.model.ChatToGenerateModel;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputView;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.PromptAssistantDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.task.TaskProcessActivity;
import com.ai.photoart.fx.ui.task.viewmodel.TaskCreditsViewModel;
import com.ai.photoart.fx.ui.text2video.adapter.PhotoSelectAdapter;
import com.ai.photoart.fx.ui.text2video.viewmodel.ChatToGenerateViewModel;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;

import picker.PhotoPickerContract;

import business.BusinessType;

import business.BusinessTypes;

import modelconfig.ModelCapabilities;

public class HomeGenerateItemFragment extends BaseFragment
        implements PromptInputView.PromptInputListener, OutputConfigView.OutputConfigListener {
    // ============ Constants ============
    private static final String billingUtmTag = ObfuscatedStrings.decrypt("", "");
    /**
     * Bundle keys written in onSaveInstanceState and read back in restoreState.
     */
    public static final String SAVED_TAB_CATEGORY = ObfuscatedStrings.decrypt("", "");
    private static final String SAVED_CATEGORY_ID = ObfuscatedStrings.decrypt("", "");
    private static final String SAVED_MODEL = ObfuscatedStrings.decrypt("", "");

    // ============ View Binding ============
    private FragmentHomeGenerateItemBinding binding;

    private MaterialCategory2 tabCategory;

    /**
     * Selects image versus video mode: the photo limit, recycler row height, prompt hint and
     * business type all branch on it. It must be set through newInstance or restored state before
     * onViewCreated, because resolveProductType switches on it.
     */
    private MaterialCategory categoryId;
    /**
     * Package-private so GenerateDialogListener can resubmit it; restoreState guarantees it is
     * non-null before any view setup reads it.
     */
    ChatToGenerateModel generateModel;

    /**
     * Package-private for the same retry path; it is assigned in observeViewModels, so it is null
     * until onViewCreated has run.
     */
    ChatToGenerateViewModel chatViewModel;
    private TaskCreditsViewModel creditsViewModel;

    private PhotoSelectAdapter imageAdapter;
    private PhotoSelectAdapter addAdapter;
    /**
     * Built in a field initializer, so it exists as soon as the fragment is constructed; each
     * picked photo is delivered to onPhotoPicked.
     */
    private final ContractResultLauncher<ChainContract<PickerInput, PickerOutput>, PickerInput, PickerOutput> pickerLauncher =
            createContractLauncher(PhotoPickerContract.create(), this::onPhotoPicked);

    // ============ Lifecycle ============

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeGenerateItemBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hide keyboard when leaving this fragment
        WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView)
                .hide(WindowInsetsCompat.Type.ime());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The model is parcelled whole, so the prompt, image list and output config survive
        // recreation together with both categories.
        outState.putSerializable(SAVED_TAB_CATEGORY, tabCategory);
        outState.putSerializable(SAVED_CATEGORY_ID, categoryId);
        outState.putParcelable(SAVED_MODEL, generateModel);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: restoreState supplies categoryId and a non-null generateModel, which both
        // setupViews and observeViewModels read immediately.
        restoreState(savedInstanceState);
        setupPlaceholder();
        setupViews();
        observeViewModels();
    }

    // ============ Initialization ============

    @Override
    public void onConfigChanged(@NonNull OutputConfig config, boolean aspectRatioOnly) {
        // The config is stored even for aspect-ratio-only changes, but credits are refetched only
        // otherwise, because requestCredits receives only resolution and duration.
        generateModel.setOutputConfig(config);
        if (aspectRatioOnly) return;

        // The null check lets this callback run before observeViewModels has created the credits
        // view model.
        if (creditsViewModel != null) {
            creditsViewModel.requestCredits(
                    resolveProductType().getId(),
                    null,
                    config.getResolution(),
                    config.getDuration());
        }
    }

    private void setupPlaceholder() {
    }

    private void setupViews() {
        boolean gCategory = categoryId == MaterialCategory.VIDEO;
        // Shows the picked images. Removing one updates the model and recomputes the add slot and
        // extra config, because the business type can flip, e.g. removing the only video photo
        // turns IMAGE_TO_VIDEO into TEXT_TO_VIDEO.
        imageAdapter = new PhotoSelectAdapter(true, gCategory, new PhotoSelectAdapter.PhotoSelectListener() {
            @Override
            public void onItemClick(String item) {
            }

            @Override
            public void onItemRemove(String item) {
                generateModel.getImagePaths().remove(item);
                // A copy is submitted so the adapter never holds the model's own mutable list.
                imageAdapter.submitList(new ArrayList<>(generateModel.getImagePaths()));
                updateAddButton();
                updateExtraConfig();
            }
        });
        ViewGroup.LayoutParams imageLayoutParams = binding.recyclerView.getLayoutParams();
        // The row height depends on mode: one dimension for IMAGE and another for every other
        // category.
        imageLayoutParams.height = getResources().getDimensionPixelSize(categoryId == MaterialCategory.IMAGE ? R.dimen.w360dp_dp72 : R.dimen.w360dp_dp90);
        binding.recyclerView.setLayoutParams(imageLayoutParams);
        boolean gVideo = categoryId == MaterialCategory.VIDEO;
        // Serves the add slot; updateAddButton toggles its visibility, and clicking it launches
        // the picker with the current business type id.
        addAdapter = new PhotoSelectAdapter(true, gVideo, new PhotoSelectAdapter.PhotoSelectListener() {
            @Override
            public void onItemClick(String item) {
                // An empty item is the "add photo" slot
                if (TextUtils.isEmpty(item)) {
                    pickerLauncher.launch(new PickerInput(resolveProductType().getId(), PickerConfig.standard()));
                }
            }

            @Override
            public void onItemRemove(String item) {
            }
        });
        // Restored image paths are shown before the add slot and extra config are evaluated below.
        imageAdapter.submitList(new ArrayList<>(generateModel.getImagePaths()));
        // Images come first in the concatenation, so the add slot appears after the last picked
        // photo.
        binding.recyclerView.setAdapter(new ConcatAdapter(imageAdapter, addAdapter));
        binding.promptInputView.setCallback(this);
        binding.promptInputView.setPromptHint(getString(categoryId == MaterialCategory.IMAGE ? R.string.what_do_you_want_to_create_with_the_image : R.string.what_do_you_want_to_create_with_the_video));
        binding.promptInputView.setTextInternal(generateModel.getPrompt(), true);
        // User config
        binding.outputConfigView.setCallback(this);
        binding.outputConfigView.setTitles(
                getString(R.string.aspect_ratio),
                getString(R.string.resolution),
                getString(R.string.duration)
        );
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
        updateAddButton();
        updateExtraConfig();
    }


    private void observeViewModels() {
        // Both view models are scoped to this fragment, while their observers follow the view
        // lifecycle and stop when the view is destroyed.
        chatViewModel = new ViewModelProvider(this).get(ChatToGenerateViewModel.class);
        chatViewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onTaskCreated);
        chatViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onGenerationError);

        creditsViewModel = new ViewModelProvider(this).get(TaskCreditsViewModel.class);
        creditsViewModel.getCredits().observe(getViewLifecycleOwner(), this::onCreditsUpdated);

        // The first credits request uses the output config that was restored or newly created in
        // the model.
        creditsViewModel.requestCredits(
                resolveProductType().getId(),
                null,
                generateModel.getOutputConfig().getResolution(),
                generateModel.getOutputConfig().getDuration());
        // Note: credits callback is handled in onCreditsUpdated()
    }

    // ============ State ============

    public static HomeGenerateItemFragment newInstance(@NonNull MaterialCategory2 tabCategory,
                                                       @NonNull MaterialCategory categoryId) {
        // The categories live in fields, not in arguments, so after recreation they come back only
        // through the saved-state bundle.
        HomeGenerateItemFragment fragment = new HomeGenerateItemFragment();
        fragment.tabCategory = tabCategory;
        fragment.categoryId = categoryId;
        return fragment;
    }

    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            tabCategory = (MaterialCategory2) savedInstanceState.getSerializable(SAVED_TAB_CATEGORY);
            categoryId = (MaterialCategory) savedInstanceState.getSerializable(SAVED_CATEGORY_ID);
            // This can still be null if the bundle lacked it; the fallback below then covers both
            // that case and a first launch.
            generateModel = savedInstanceState.getParcelable(SAVED_MODEL);
        }
        if (generateModel == null) {
            generateModel = new ChatToGenerateModel();
        }


    }

    // ============ UI Updates ============

    private void updateGenerateButton() {
        // -1 stands for unknown credits when no view model exists yet, which keeps the button
        // disabled.
        int credits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : -1;
        binding.btnGenerate.setLimitCondition(LimitCondition.obtain(true, credits));
        // Enabled only when credits are known (0 or more) and the prompt is non-empty; e.g.
        // credits 0 with prompt "cat" enables it, credits -1 does not.
        binding.btnGenerate.setEnabled(credits >= 0 && !TextUtils.isEmpty(generateModel.getPrompt()));
    }

    private void updateAddButton() {
        // IMAGE mode accepts up to five photos: the slot stays while the count is 0–4 and hides
        // after the fifth pick. Other modes accept a single photo.
        boolean enable = categoryId == MaterialCategory.IMAGE ? generateModel.getImagePaths().size() < 5 : generateModel.getImagePaths().isEmpty();
        addAdapter.setPlaceholderVisible(enable);
    }

    private void updateExtraConfig() {
        // Looked up by the current business type, so it changes when photos are added or removed;
        // a missing cache entry yields null.
        PhotoStyleBusiness photoStyleBusiness = StyleConfigCache.getInstance().findBusiness(resolveProductType().getId());
        applyExtraConfig(photoStyleBusiness == null ? null : MaterialConfigMapper.toModelCapabilities(photoStyleBusiness.getExtraConfig()));
    }

    private void applyExtraConfig(@Nullable ModelCapabilities extra) {
        binding.outputConfigView.setOutputConfigWithExtras(extra, generateModel.getOutputConfig());
        // Without capabilities the whole output config panel is hidden.
        binding.outputConfigView.setVisibility(extra != null ? View.VISIBLE : View.GONE);
    }

    // ============ Events ============

    @Override
    public void onSubmit() {
        // Opens the prompt assistant with the business type, the bottom panel height and the
        // current prompt; a chosen prompt is written back into the input view.
        PromptAssistantDialogFragment.newInstance(getChildFragmentManager(), resolveProductType(), binding.lyBottom.getLayoutParams().height, generateModel.getPrompt(), new PromptAssistantDialogFragment.PromptCallback() {
            @Override
            public void onPromptSelected(String prompt) {
                binding.promptInputView.setPromptText(prompt);
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void onPromptChanged(@NonNull String prompt) {
        // Each edit updates the model and rechecks the button, so clearing the prompt disables
        // generation.
        generateModel.setPrompt(prompt);
        updateGenerateButton();
    }

    @NonNull
    private BusinessType resolveProductType() {
        // Attached photos switch to the image-driven variant, e.g. VIDEO with no photos gives
        // TEXT_TO_VIDEO, and with one photo gives IMAGE_TO_VIDEO.
        boolean empty = generateModel.getImagePaths().isEmpty();
        switch (categoryId) {
            case VIDEO:
                return empty ? BusinessTypes.TEXT_TO_VIDEO : BusinessTypes.IMAGE_TO_VIDEO;
            case IMAGE:
                return empty ? BusinessTypes.TEXT_TO_IMAGE : BusinessTypes.IMAGE_TO_IMAGE;
        }
        // Any other category falls back to DEFAULT.
        return BusinessTypes.DEFAULT;
    }

    private void onGenerateClick(View v) {
        checkLimitAndGenerate();
    }

    private void onPhotoPicked(PickerOutput pickerOutput) {
        String photoPath = pickerOutput.getPhotoPath();
        List<String> imagePaths = generateModel.getImagePaths();
        // The path is appended to the model's own list, then a copy is shown and the add slot and
        // extra config are recomputed for the new business type.
        imagePaths.add(photoPath);
        imageAdapter.submitList(new ArrayList<>(imagePaths));
        updateAddButton();
        updateExtraConfig();
    }

    public void checkLimitAndGenerate() {
        // Falls back to 1 when the credits view model is absent.
        int credits = creditsViewModel != null ? creditsViewModel.getCreditsValue() : 1;

        // Logged before the limit check, with the utm tag and business type id.
        EventTracker.logEventWithKeyValues(
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                generateModel.getUtmTag(),
                ObfuscatedStrings.decrypt("", ""),
                resolveProductType().getId());

        ((BaseActivity) getActivity()).checkLimit(LimitCondition.obtain(true, credits),
                BillingUtm.obtain(getContext(), billingUtmTag, resolveProductType()), this::startGeneration);
    }

    private void startGeneration() {
        showLoading();

        EventTracker.logEventWithKeyValues(
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                generateModel.getUtmTag(),
                ObfuscatedStrings.decrypt("", ""),
                resolveProductType().getId());

        // The business type is resolved again at this moment, so it reflects the photos attached
        // when generation actually starts.
        chatViewModel.generate(requireContext(), resolveProductType(), generateModel);
    }

    // ============ Callbacks ============

    private void onTaskCreated(Pair pair) {
        // The string in pair.second is handed to TaskProcessActivity; loading is hidden after the
        // launch request.
        TaskProcessActivity.start(getContext(), (String) pair.second);
        hideLoading();
    }

    private void onGenerationError(Pair pair) {
        hideLoading();
        BaseActivity activity = (BaseActivity) getActivity();
        // Uses the activity's error texts when attached, otherwise the upload-failed strings.
        int title = activity != null ? activity.getErrorDisplay((ErrorCode) pair.second).title : R.string.upload_failed_title;
        int desc = activity != null ? activity.getErrorDisplay((ErrorCode) pair.second).desc : R.string.upload_failed_desc;
        // The listener carries the same pair, so a retry reuses pair.first as the business type.
        CommonDialogFragment.showWithButtons(getChildFragmentManager(), title, desc, R.string.retry, R.string.cancel, new GenerateDialogListener(this, pair));

        ((BaseActivity) getActivity()).handleError((ErrorCode) pair.second, BillingUtm.obtain(getContext(), ((ErrorCode) pair.second).name(), resolveProductType()));
    }

    /**
     * The delivered value is ignored; updateGenerateButton reads the current value from the view
     * model instead.
     */
    private void onCreditsUpdated(Integer credits) {
        // Just update button state
        updateGenerateButton();
    }
}
