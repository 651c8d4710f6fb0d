/*
 * Collects a list of image, video and audio reference items, a prompt that mentions them by label,
 * and output settings (model, aspect ratio, resolution, duration), then submits a generation task.
 * State lives in chatModel (prompt, output config, per-type path lists) and multiRefItems. After
 * each change to the items, the code syncs paths into the model, recomputes the allowed add types
 * and valid labels, requests a new credit estimate and re-evaluates the generate button. Picked
 * assets come back through child fragment result listeners keyed per media type, and
 * recommendations from the activity-scoped HomeViewModel replace the items, prompt and output
 * config. Submission validates the references, passes through the host activity's limit check, and
 * hands off to ChatToGenerateViewModel, whose result or error starts the task screen or shows a
 * retry dialog.
 */
package com.ai.photoart.fx.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.asset.model.AssetPickerResult;
import com.ai.photoart.fx.asset.ui.AssetLibraryDialogFragment;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaItemUtils;
import com.ai.photoart.fx.databinding.FragmentHomeSeedanceMultiRefBinding;
import com.ai.photoart.fx.databinding.ItemMultiRefAtBinding;
import com.ai.photoart.fx.material.MaterialConfigMapper;
import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.model.ChatToGenerateModel;
import com.ai.photoart.fx.model.MediaType;
import com.ai.photoart.fx.model.MultiRefItem;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputAtView;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.PromptAssistantDialogFragment;
import com.ai.photoart.fx.ui.home.adapter.MultiRefUploadAdapter;
import com.ai.photoart.fx.ui.dialog.UploadGuidelinesDialogFragment;
import com.ai.photoart.fx.ui.home.controller.MultiRefListBuilder;
import com.ai.photoart.fx.ui.home.viewmodel.HomeViewModel;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.task.TaskProcessActivity;
import com.ai.photoart.fx.ui.task.viewmodel.TaskCreditsViewModel;
import com.ai.photoart.fx.ui.text2video.viewmodel.ChatToGenerateViewModel;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import business.BusinessType;
import business.BusinessTypes;

import modelconfig.ExtraConfig;
import modelconfig.ExtraConfigList;
import modelconfig.ModelCapabilities;
import modelconfig.ModelFilters;
import modelconfig.ModelInfo;

import validation.MultiRefValidator;
import validation.ValidationLogger;

/**
 * 首页多参考页面，管理参考素材上传和网格展示
 */
public class HomeSeedanceMultiRefFragment extends BaseFragment implements PromptInputAtView.MentionListener, OutputConfigView.OutputConfigListener {

    /**
     * Assigned in onCreateView and read by almost every method, so those methods only work while
     * the view exists.
     */
    private FragmentHomeSeedanceMultiRefBinding binding;

    /**
     * Tag for debug logs; tryGenerate also passes it as the source when building BillingUtm.
     */
    private static final String logTag = ObfuscatedStrings.decrypt("", "");

    /**
     * Bundle keys shared by onSaveInstanceState and restoreState; each key must match on both
     * sides for state to survive recreation.
     */
    public static final String KEY_TAB_CATEGORY = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_CHAT_MODEL = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_MULTI_REF_ITEMS = ObfuscatedStrings.decrypt("", "");

    /**
     * Set by newInstance on a fresh instance rather than through arguments. After recreation it
     * comes back only from the saved bundle.
     */
    private MaterialCategory2 tabCategory;
    /**
     * Holds the prompt, the output config and the image/video/audio path lists that are sent for
     * generation. The path lists are rebuilt from multiRefItems by syncPathsToModel.
     */
    ChatToGenerateModel chatModel;
    /**
     * Ordered reference list, also handed to the adapter. Item removal replaces this reference
     * with a copy of the adapter's items, while applyRecommend and addPickedAsset change it in
     * place.
     */
    ArrayList<MultiRefItem> multiRefItems;
    /**
     * Obtained in observeViewModels; its result and error streams drive onTaskCreated and
     * onUploadError.
     */
    ChatToGenerateViewModel chatViewModel;
    /**
     * Null until observeViewModels runs; pushCreditEstimate returns early and updateGenerateButton
     * treats credits as -1 while it is null.
     */
    private TaskCreditsViewModel creditsViewModel;

    /**
     * The prefix plus a MediaType name forms one request key per type. openAssetPicker and
     * registerResultListener build the key the same way, so each picker result is routed back with
     * its type.
     */
    private static final String PICKER_RESULT_KEY_PREFIX = ObfuscatedStrings.decrypt("", "");

    /**
     * Used to find the model config, to filter recommendations, and to tag events, credit requests
     * and the generation call.
     */
    private static final BusinessType businessType = BusinessTypes.SEEDANCE_MULTI_REF;

    /**
     * Builds the allowed add types and shows the dialog for a reference-limit violation.
     */
    private final MultiRefListBuilder controller = new MultiRefListBuilder();

    /**
     * Created in setupMultiRefList. It is the source of the labels, preview entries and duration
     * icons used by the prompt input and the thumbnail panel.
     */
    private MultiRefUploadAdapter uploadAdapter;

    /**
     * Stays null when no business config is found. The three config buttons and applyExtraConfig
     * then do nothing, and no default model is chosen.
     */
    private ArrayList<ModelInfo> modelConfigs;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root is returned as the fragment's view.
        binding = FragmentHomeSeedanceMultiRefBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the soft keyboard so it does not stay open when the fragment leaves the
        // foreground.
        WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView).hide(WindowInsetsCompat.Type.ime());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // modelConfigs is not saved; restoreState parses it again from the cached business config.
        outState.putSerializable(KEY_TAB_CATEGORY, tabCategory);
        outState.putParcelable(KEY_CHAT_MODEL, chatModel);
        outState.putParcelableArrayList(KEY_MULTI_REF_ITEMS, multiRefItems);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order is required. restoreState must run first because the later steps read
        // chatModel and multiRefItems. registerAllListeners needs the view lifecycle owner.
        // observeViewModels comes last, so the updateGenerateButton call inside setupMultiRefList
        // still sees a null creditsViewModel and leaves the button disabled until credits arrive.
        restoreState(savedInstanceState);
        setupWindowInsets();
        registerAllListeners();
        setupMultiRefList();
        observeViewModels();
    }

    /**
     * 创建页面实例
     */
    public static HomeSeedanceMultiRefFragment newInstance(@NonNull MaterialCategory2 category) {
        // The category is kept only in the field, so it is carried across recreation by
        // onSaveInstanceState alone.
        HomeSeedanceMultiRefFragment fragment = new HomeSeedanceMultiRefFragment();
        fragment.tabCategory = category;
        return fragment;
    }

    /**
     * 恢复保存的状态，并初始化默认值
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        // 恢复保存的状态
        if (null != savedInstanceState) {
            // Saved values take precedence. Anything still null afterwards is filled with defaults
            // below.
            tabCategory = (MaterialCategory2) savedInstanceState.getSerializable(KEY_TAB_CATEGORY);
            chatModel = savedInstanceState.getParcelable(KEY_CHAT_MODEL);
            multiRefItems = savedInstanceState.getParcelableArrayList(KEY_MULTI_REF_ITEMS);
        }

        // 初始化默认值
        if (null == chatModel) {
            chatModel = new ChatToGenerateModel();
        }
        if (null == multiRefItems) {
            multiRefItems = new ArrayList<>();
        }

        // 获取模型配置和默认模型
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType.getType());
        if (null != business) {
            modelConfigs = MaterialConfigMapper.parseModelList(business.getExtraConfig());
        }

        // Defaults apply only when no model is set, so a restored or previously chosen config is
        // kept as is.
        if (null == chatModel.getOutputConfig().getModel()) {
            //获取默认模型命名
            if (modelConfigs != null && !modelConfigs.isEmpty()) {
                // The first entry of modelConfigs acts as the default model. If the list is empty,
                // the model stays null and no defaults are set.
                ModelInfo defaultModel = modelConfigs.get(0);
                chatModel.getOutputConfig().setModel(defaultModel.getModel());

                //默认比例
                List<String> arList = defaultModel.getCapabilities().getAspectRatios();
                // The same rule is used for ratio, resolution and duration: take the capability's
                // default if it is in the list, otherwise the first entry. For example, with
                // ratios ["9:16","16:9"], a default of "16:9" is used, while a default of null or
                // "1:1" gives "9:16". An empty or null list leaves the field unchanged.
                if (arList != null && !arList.isEmpty()) {
                    String ar = defaultModel.getCapabilities().getDefaultAspectRatio();
                    if (ar != null && arList.contains(ar)) {
                        chatModel.getOutputConfig().setAspectRatio(ar);
                    } else {
                        //默认取第一个
                        chatModel.getOutputConfig().setAspectRatio(arList.get(0));
                    }
                }

                //默认分辨率
                List<String> rsList = defaultModel.getCapabilities().getResolutions();
                if (rsList != null && !rsList.isEmpty()) {
                    String rs = defaultModel.getCapabilities().getDefaultResolution();
                    if (rs != null && rsList.contains(rs)) {
                        chatModel.getOutputConfig().setResolution(rs);
                    } else {
                        //默认取第一个
                        chatModel.getOutputConfig().setResolution(rsList.get(0));
                    }
                }

                //默认时长
                List<Integer> durationList = defaultModel.getCapabilities().getDurations();
                if (durationList != null && !durationList.isEmpty()) {
                    Integer duration = defaultModel.getCapabilities().getDefaultDuration();
                    if (duration != null && durationList.contains(duration)) {
                        chatModel.getOutputConfig().setDuration(duration);
                    } else {
                        //默认取第一个
                        chatModel.getOutputConfig().setDuration(durationList.get(0));
                    }
                }
            }
        }
    }

    /**
     * 设置窗口 Insets 监听器
     */
    private void setupWindowInsets() {
        // Installed on the root view. onInsetsChanged collapses the reference panels whenever the
        // keyboard is not visible.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::onInsetsChanged);
    }

    /**
     * 注册所有素材选择结果的接收器
     */
    private void registerAllListeners() {
        // Registers one listener for every MediaType value, each with its own request key, so a
        // result from any picker arrives tagged with its type.
        for (MediaType type : MediaType.values()) {
            registerResultListener(type);
        }
    }

    /**
     * 设置多参考列表，包括适配器、RecyclerView 和点击监听器。
     */
    private void setupMultiRefList() {
        // The guidelines button is shown only while no references exist; syncPathsToModel keeps
        // this in step later.
        binding.btnGuidelines.setVisibility(multiRefItems.isEmpty() ? View.VISIBLE : View.GONE);
        binding.btnGuidelines.setOnClickListener(this::onAddClick);

        uploadAdapter = new MultiRefUploadAdapter();
        // 设置允许添加的类型
        uploadAdapter.setAllowedAddTypes(controller.buildAllowedAddTypes(multiRefItems, getLimits()));
        uploadAdapter.setCallback(new MultiRefUploadAdapter.UploadCallback() {
            @Override
            public void onTypeSelected(MediaType mediaType) {
                openAssetPicker(mediaType);
            }

            @Override
            public void onItemRemove(int position) {
                // The old labels must be read before removeItem, because afterwards the adapter
                // reports the shifted labels.
                List<String> oldLabels = uploadAdapter.getLabels(requireContext());
                String removedLabel = oldLabels.get(position);
                uploadAdapter.removeItem(position);
                // Takes a copy of the adapter's list after removal, so the fragment's list and the
                // adapter's list keep the same order.
                multiRefItems = new ArrayList<>(uploadAdapter.getItems());
                // 构建旧标签到新标签的映射（标签会整体下移）
                List<String> newLabels = uploadAdapter.getLabels(requireContext());
                // 从输入框中移除被删除的标签
                binding.promptInputView.removeMention(removedLabel);

                Map<String, String> relabelMap = new HashMap<>();
                int newIndex = 0;
                // idx walks the old labels and newIndex walks the new ones; skipping the removed
                // position aligns each survivor with its new label. For old labels L1, L2, L3 with
                // L2 removed, the new labels are L1, L2. L1 maps to L1 and is left out of the map,
                // while L3 maps to L2 and is added.
                for (int idx = 0; idx < oldLabels.size(); idx++) {
                    if (idx == position) continue;
                    String oldLabel = oldLabels.get(idx);
                    String newLabel = newLabels.get(newIndex);
                    if (!oldLabel.equals(newLabel)) {
                        relabelMap.put(oldLabel, newLabel);
                    }
                    newIndex++;
                }
                if (!relabelMap.isEmpty()) {
                    binding.promptInputView.replaceLabels(relabelMap);
                }
                // Rebuilds the paths and the credit estimate before the button check, so the check
                // sees the reduced item set.
                syncPathsToModel();
                updateGenerateButton();
                // 更新有效标签
                binding.promptInputView.setValidLabels(new HashSet<>(uploadAdapter.getLabels(requireContext())));
                // 更新允许添加的类型
                uploadAdapter.setAllowedAddTypes(controller.buildAllowedAddTypes(multiRefItems, getLimits()));
                // 刷新底部缩略图
                refreshThumbnails();
            }

            @Override
            public void onItemPreview(int position, View sharedView) {
                // Ignores positions outside the current list. Only images with a non-empty preview
                // URL open the zoom screen; video and audio previews do nothing.
                if (position < 0 || position >= multiRefItems.size()) {
                    return;
                }
                MultiRefItem item = multiRefItems.get(position);
                if (item.getMediaType() == MediaType.IMAGE && !TextUtils.isEmpty(item.getPreviewUrl())) {
                    PictureZoomActivity.startPictureZoom(getActivity(), sharedView, item.getPreviewUrl());
                }
            }
        });
        uploadAdapter.setItems(multiRefItems);

        // RecyclerView 配置
        binding.rvUploads.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item gets no left margin and every later item gets the margin_item8dp
                // dimension, so the spacing appears only between items.
                int pos = parent.getChildAdapterPosition(view);
                int margin = pos != 0 ? getResources().getDimensionPixelSize(R.dimen.margin_item8dp) : 0;
                outRect.set(margin, 0, 0, 0);
            }
        });
        binding.rvUploads.setAdapter(uploadAdapter);

        // PromptInputView 配置
        binding.promptInputView.setCallback(this);
        // The hint is filled with sample labels for the first and second image and the first
        // video, produced by the same helper that labels items.
        binding.promptInputView.setPromptHint(getString(R.string.multi_ref_prompt_hint,
                MediaItemUtils.getItemLabel(requireContext(), MediaType.IMAGE, 1),
                MediaItemUtils.getItemLabel(requireContext(), MediaType.IMAGE, 2),
                MediaItemUtils.getItemLabel(requireContext(), MediaType.VIDEO, 1)));
        // Only labels of existing items count as valid, so the input highlights mentions that
        // refer to a present reference.
        binding.promptInputView.setValidLabels(new HashSet<>(uploadAdapter.getLabels(requireContext())));
        // Puts the restored or default prompt back into the input and then refreshes the mention
        // highlights.
        binding.promptInputView.setTextAndSelect(chatModel.getPrompt(), true);
        binding.promptInputView.refreshHighlights();

        // 按钮监听器
        binding.btnClearAll.setOnClickListener(this::onClearPromptClick);
        // The @ button toggles the reference thumbnail panel.
        binding.btnAtRef.setOnClickListener(this::onToggleUiClick);
        // The duration, resolution and ratio buttons all open the same model config dialog.
        binding.btnDuration.setOnClickListener(this::onDurationClick);
        binding.btnResolution.setOnClickListener(this::onResolutionClick);
        binding.btnRatio.setOnClickListener(this::onAspectRatioClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
        // 一次性 UI 设置
        updateOutputConfigViews();
        updateGenerateButton();
    }

    /**
     * 观察视图模型以获取任务创建、积分和状态更新
     */
    private void observeViewModels() {
        // Scoped to this fragment, so its LiveData is delivered only to this screen's view
        // lifecycle.
        chatViewModel = new ViewModelProvider(this).get(ChatToGenerateViewModel.class);

        chatViewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onTaskCreated);
        chatViewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onUploadError);

        // 观察积分余额并推送积分估算
        creditsViewModel = new ViewModelProvider(this).get(TaskCreditsViewModel.class);
        creditsViewModel.getCredits().observe(getViewLifecycleOwner(), this::onCreditsChanged);
        // Needed here because pushCreditEstimate returned early during setup while
        // creditsViewModel was still null.
        pushCreditEstimate();

        // 观察模板推荐
        HomeViewModel homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        homeViewModel.getRecommendation().observe(getViewLifecycleOwner(), result -> applyRecommend(homeViewModel, result));

    }

    // ========== 有效复用逻辑 --------------------------------------------------
    @NonNull
    private SeedanceMultiRefLimits getLimits() {
        // Looked up on every call from the current model, so a model change is reflected in limits
        // at once.
        return ModelFilters.forModel(chatModel.getOutputConfig().getModel(), modelConfigs);
    }

    /**
     * Negative durations count as 0. For video items of 5000, -1 and 3000 ms, the sum is 8000.
     * Recommendation items are created with duration 0 and add nothing.
     */
    private long sumDurationMs(@NonNull MediaType mediaType) {
        long sum = 0;
        for (MultiRefItem item : multiRefItems) {
            if (item.getMediaType() == mediaType) {
                sum += Math.max(0, item.getDurationMs());
            }
        }
        return sum;
    }

    /**
     * 隐藏所有面板
     */
    private void hidePanels() {
        // Both panel views are always hidden together; showPanels makes them visible together.
        Logger2.debugTagged(logTag, ObfuscatedStrings.decrypt("", ""));
        binding.atRefScrollView.setVisibility(View.GONE);
        binding.atRefScrollViewTri.setVisibility(View.GONE);
    }

    /**
     * 根据文件扩展名解析媒体类型
     */
    private MediaType resolveMediaType(String assetFilePath) {
        // Used only for recommendation paths. An empty path is treated as an image.
        if (TextUtils.isEmpty(assetFilePath)) {
            // 没有文件路径时默认为图片
            return MediaType.IMAGE;
        }

        // Lower-cased so the suffix checks ignore case. The video group is checked before the
        // audio group, and anything else is an image.
        String lowerPath = assetFilePath.toLowerCase();

        // 匹配第一组扩展名时视为视频
        if (lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) || 
            lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) || 
            lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) ||
            lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) ||
            lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) ) {
            return MediaType.VIDEO;
        }

        // 匹配第二组扩展名时视为音频
        if (lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) || 
            lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) || 
            lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) || 
            lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) || 
            lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) || 
            lowerPath.endsWith(ObfuscatedStrings.decrypt("", "")) ) {
            return MediaType.AUDIO;
        }

        // 其余默认视为图片
        return MediaType.IMAGE;
    }

    /**
     * 输出配置发生变化时的回调处理
     */
    @Override
    public void onConfigChanged(@NonNull OutputConfig outputConfig, boolean onlyAspectRatioChanged) {
        // The old model is read before the config is replaced, so a model switch can be detected.
        String oldModel = chatModel.getOutputConfig().getModel();
        // Copies the values into a new OutputConfig, so chatModel does not hold the caller's
        // object.
        chatModel.setOutputConfig(new OutputConfig(
                outputConfig.getAspectRatio(),
                outputConfig.getResolution(),
                outputConfig.getDuration(),
                outputConfig.getModel()));
        boolean isModelChanged = !Objects.equals(oldModel, outputConfig.getModel());

        // A change that affects only the aspect ratio skips the credit estimate request.
        if (!onlyAspectRatioChanged) {
            pushCreditEstimate();
        }
        // The allowed add types are recomputed because the limits depend on the model.
        if (uploadAdapter != null) {
            // 模型变化可能影响允许添加的类型
            uploadAdapter.setAllowedAddTypes(controller.buildAllowedAddTypes(multiRefItems, getLimits()));
        }
        updateGenerateButton();
        // After a model switch, existing references are checked against the new limits. A
        // violation shows a dialog but removes nothing; updateGenerateButton has already disabled
        // generation in that case.
        if (isModelChanged) {
            // 仅模型改变时校验参考素材是否满足限制
            SeedanceMultiRefLimits limits = getLimits();
            var result = MultiRefValidator.validate(multiRefItems, limits);
            if (result instanceof MultiRefValidator.Result.Invalid) {
                var conflict = ((MultiRefValidator.Result.Invalid) result).getViolation();
                ValidationLogger.logViolation(ObfuscatedStrings.decrypt("", ""), conflict);
                controller.showViolationDialog(getChildFragmentManager(), requireContext(), conflict);
            }
        }
        updateOutputConfigViews();
    }

    /**
     * 键盘隐藏时收起面板
     */
    private WindowInsetsCompat onInsetsChanged(View v, WindowInsetsCompat insets) {
        // Collapses the reference panels whenever the keyboard is hidden.
        boolean isIMEVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        if (!isIMEVisible) {
            hidePanels();
        }
        // Returns the insets unchanged, so child views still receive them.
        return insets;
    }

    // ========== Observer 处理方法 -------------------------------------------------
    private void onCreditsChanged(Integer num) {
        // Refreshes the credit display and the button state, since the button requires loaded
        // credits.
        updateCreditsView(num);
        updateGenerateButton();
    }

    private void applyRecommend(HomeViewModel homeViewModel, PhotoStyleRecommend recommend) {
        // Ignores a null recommendation and any recommendation for another business type.
        if (null == recommend) {
            return;
        }
        // 业务类型不对，直接返回
        if (!Objects.equals(businessType.getBusinessType(), recommend.getBusinessType())) {
            return;
        }

        // 清理数据
        homeViewModel.setRecommendation(null);

        // 设置媒体项
        multiRefItems.clear();
        if (null != recommend.getOriginPicList() && !recommend.getOriginPicList().isEmpty()) {
            for (int i = 0; i < recommend.getOriginPicList().size(); i++) {
                String path = recommend.getOriginPicList().get(i);
                MediaType mediaType = resolveMediaType(path);
                // The extra config is parsed again on every loop pass. A custom label at the same
                // index becomes the prefix plus that label; otherwise the path itself is the
                // label.
                ExtraConfigList extraConfigList = MaterialConfigMapper.parseExtraConfigList(recommend.getExtraConfig());
                String referLabel = path;
                if (null != extraConfigList
                        && null != extraConfigList.getReferLabels()
                        && extraConfigList.getReferLabels().size() > i) {
                    String customLabel = extraConfigList.getReferLabels().get(i);
                    referLabel = ObfuscatedStrings.decrypt("", "") + customLabel;
                }
                // Recommendation items have a duration of 0, so they add nothing to sumDurationMs.
                multiRefItems.add(new MultiRefItem(mediaType, referLabel, 0, path));
            }
        }
        uploadAdapter.setItems(multiRefItems);
        syncPathsToModel();
        updateGenerateButton();
        // 更新有效标签
        binding.promptInputView.setValidLabels(new HashSet<>(uploadAdapter.getLabels(requireContext())));

        // 设置 prompt
        String prompt = TextUtils.isEmpty(recommend.getPrompt()) ? "" : MediaItemUtils.formatPrompt(requireContext(),recommend.getPrompt());
        binding.promptInputView.setTextAndSelect(prompt, true);
        binding.promptInputView.refreshHighlights();

        // 设置输出配置
        applyExtraConfig(recommend);
    }

    private void onTaskCreated(Pair<BusinessType, String> pair) {
        // pair.second is passed to the task screen, and the loading indicator shown by
        // submitGeneration is hidden.
        TaskProcessActivity.start(getContext(), pair.second);
        hideLoading();
    }

    private void onUploadError(Pair<BusinessType, ErrorCode> pair) {
        // Generic upload-failure strings are used when no activity is attached; otherwise the
        // activity maps the error code to its own title and description.
        int title = R.string.upload_failed_title;
        int desc = R.string.upload_failed_desc;
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (null != baseActivity) {
            title = baseActivity.getErrorDisplay(pair.second).title;
            desc = baseActivity.getErrorDisplay(pair.second).desc;
        }
        // The retry dialog receives the failed pair through RetryDialogListener.
        CommonDialogFragment.showWithButtons(getChildFragmentManager(), title, desc, R.string.retry, R.string.cancel, new RetryDialogListener(this, pair));
        // The billing tag is built from the error code's name.
        BillingUtm billingUtm = BillingUtm.obtain(getContext(), pair.second.name(), businessType);
        ((BaseActivity) getActivity()).handleError(pair.second, billingUtm);
    }

    // ========== 点击事件处理方法 -----------------------------------------------------
    private void onAddClick(View v) {
        // Shows the upload guidelines for the current model's limits.
        UploadGuidelinesDialogFragment.showWithLimits(getChildFragmentManager(), getLimits(), null);
    }

    /**
     *  输入框清除按钮
     */
    private void onClearPromptClick(View v) {
        // Clears only the input text.
        binding.promptInputView.setPromptText("");
    }

    private void onToggleUiClick(View v) {
        togglePanel();
    }

    /**
     * With no model configs there is nothing to choose from, so nothing opens.
     */
    private void onDurationClick(View v) {
        if (null == modelConfigs || modelConfigs.isEmpty()) {
            return;
        }
        // 隐藏键盘
        WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView).hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(), chatModel.getOutputConfig(), modelConfigs, this);
    }

    private void onResolutionClick(View v) {
        if (null == modelConfigs || modelConfigs.isEmpty()) {
            return;
        }
        // 隐藏键盘
        WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView).hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(), chatModel.getOutputConfig(), modelConfigs, this);
    }

    private void onAspectRatioClick(View v) {
        if (null == modelConfigs || modelConfigs.isEmpty()) {
            return;
        }
        // 隐藏键盘
        WindowCompat.getInsetsController(requireActivity().getWindow(), binding.promptInputView).hide(WindowInsetsCompat.Type.ime());
        ModelConfigDialog.showDialog(getChildFragmentManager(), chatModel.getOutputConfig(), modelConfigs, this);
    }

    private void onGenerateClick(View v) {
        tryGenerate();
    }

    private void submitGeneration() {
        // Runs only as the callback passed to checkLimit in tryGenerate. The loading indicator is
        // hidden in onTaskCreated.
        showLoading();
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), chatModel.getUtmTag(), ObfuscatedStrings.decrypt("", ""), businessType.getBusinessType());
        // 提交前重建路径和模型数据
        syncPathsToModel();
        chatViewModel.generateWithRefs(requireContext(), businessType, chatModel, this.multiRefItems);
    }

    /**
     * 将 RecyclerView 滚动到列表中的最后一项。
     */
    private void scrollToLatest() {
        // Posted from refreshAfterAdd, so it runs after the adapter update. Items are never empty
        // at that point, so the index is at least 0.
        binding.rvUploads.scrollToPosition(uploadAdapter.getItemCount() - 1);
    }

    /**
     * 点击底部参考缩略图，在输入框插入对应标签
     */
    private void onRemoveItem(MultiRefUploadAdapter.PreviewEntry entry, View view) {
        // Tapping a thumbnail inserts its label as a mention and then closes the panels.
        binding.promptInputView.insertMention(entry.label);
        hidePanels();
    }

    /**
     * 接收来自 AssetLibrary 对话框的结果
     */
    private void onPickerResult(MediaType mediaType, String requestKey, Bundle bundle) {
        // Reads the picker result under a fixed key; a missing result arrives as null and is
        // dropped by addPickedAsset.
        AssetPickerResult result = BundleCompat.getParcelable(bundle, ObfuscatedStrings.decrypt("", ""), AssetPickerResult.class);
        addPickedAsset(result, mediaType);
    }

    // ========== Controller 回调 -----------------------------------------------
    private void addPickedAsset(@Nullable AssetPickerResult result, @NonNull MediaType mediaType) {
        // Nothing happens when the picker returned no result.
        if (null == result) {
            return;
        }
        // A missing duration counts as 0 ms.
        long durationMs = null != result.getDurationMs() ? result.getDurationMs() : 0;
        MultiRefItem item = new MultiRefItem(
                mediaType,
                ObfuscatedStrings.decrypt("", "") + result.getVolcAssetId(),
                durationMs,
                result.getRemoteUrl(),
                result.getWidth(),
                result.getHeight(),
                result.getFileSizeBytes());

        // The candidate is checked against the current items and limits before it is added. On a
        // violation, the dialog is shown and the list stays unchanged.
        var outcome = MultiRefValidator.validateAdd(item, multiRefItems, getLimits());
        if (outcome instanceof MultiRefValidator.Result.Invalid) {
            MultiRefValidator.Violation conflict = ((MultiRefValidator.Result.Invalid) outcome).getViolation();
            ValidationLogger.logViolation(ObfuscatedStrings.decrypt("", ""), conflict);
            controller.showViolationDialog(getChildFragmentManager(), requireContext(), conflict);
            return;
        }
        multiRefItems.add(item);
        refreshAfterAdd();
    }

    // ========== 私有 UI 帮助方法 ---------------------------------------------------
    private void refreshAfterAdd() {
        // Repeats every step item removal performs after a change and also scrolls to the new
        // item.
        uploadAdapter.setItems(multiRefItems);
        // 更新允许添加的类型
        uploadAdapter.setAllowedAddTypes(controller.buildAllowedAddTypes(multiRefItems, getLimits()));
        // Posted so the scroll runs after the adapter has applied the new items.
        binding.rvUploads.post(this::scrollToLatest);
        syncPathsToModel();
        updateGenerateButton();
        // 更新 prompt 输入的有效标签并刷新高亮显示
        binding.promptInputView.setValidLabels(new HashSet<>(uploadAdapter.getLabels(requireContext())));
        // Highlights are refreshed because labels that were typed before the item existed are now
        // valid.
        binding.promptInputView.refreshHighlights();
        //更新底部缩略图
        refreshThumbnails();
    }

    private void openAssetPicker(@NonNull MediaType mediaType) {
        // Must match the key built in registerResultListener, or the result would never reach
        // onPickerResult.
        String requestKey = PICKER_RESULT_KEY_PREFIX + mediaType.name();
        String tag;
        switch (mediaType) {
            case VIDEO:
                tag = ObfuscatedStrings.decrypt("", "");
                break;
            case AUDIO:
                tag = ObfuscatedStrings.decrypt("", "");
                break;
            // IMAGE and any other type use the default tag.
            default:
                tag = ObfuscatedStrings.decrypt("", "");
        }
        AssetLibraryDialogFragment.showAssetLibrary(getChildFragmentManager(), tag, requestKey, getLimits());
    }

    private void registerResultListener(@NonNull MediaType mediaType) {
        String requestKey = PICKER_RESULT_KEY_PREFIX + mediaType.name();
        // Bound to the view lifecycle, so the listener is removed with the view and registered
        // again on each onViewCreated.
        getChildFragmentManager().setFragmentResultListener(requestKey, getViewLifecycleOwner(), (key, bundle) -> onPickerResult(mediaType, key, bundle));
    }

    /**
     * 刷新屏幕底部缩略图
     */
    private void refreshThumbnails() {
        // Rebuilds every thumbnail from the adapter's preview entries on each call.
        List<MultiRefUploadAdapter.PreviewEntry> entries = uploadAdapter.getPreviewItems(requireContext());
        binding.atRefContainer.removeAllViews();

        // 如果没有参考图，直接隐藏两个面板并退出
        if (entries.isEmpty()) {
            hidePanels();
            return;
        }

        for (MultiRefUploadAdapter.PreviewEntry entry : entries) {
            ItemMultiRefAtBinding itemBinding = ItemMultiRefAtBinding.inflate(getLayoutInflater());
            // Non-audio entries load their file with a placeholder colour; audio entries show a
            // fixed icon instead.
            if (entry.mediaType != MediaType.AUDIO) {
                Glide.with(this)
                        .load(entry.filePath)
                        .placeholder(R.color.bg_3)
                        .into(itemBinding.ivThumbnail);
            } else {
                Glide.with(this).clear(itemBinding.ivThumbnail);
                itemBinding.ivThumbnail.setImageResource(R.drawable.ic_multi_ref_thumbnail_audio);
            }

            // 时长图标
            int iconRes = uploadAdapter.getDurationIconRes(entry.mediaType);
            // A resource id of 0 means the type has no duration icon, so the icon is hidden.
            if (iconRes != 0) {
                itemBinding.ivDuration.setVisibility(View.VISIBLE);
                itemBinding.ivDuration.setImageResource(iconRes);
            } else {
                itemBinding.ivDuration.setVisibility(View.GONE);
            }

            // 文字标签（仅序号）
            itemBinding.tvLabel.setText(MediaItemUtils.getShortLabel(entry.label));

            // The click inserts the entry's label into the prompt and closes the panels.
            itemBinding.getRoot().setOnClickListener(view -> onRemoveItem(entry, view));
            binding.atRefContainer.addView(itemBinding.getRoot());
        }

        // 面板可见性由调用代码处理，这里不更改
    }

    /**
     * 显示所有面板
     */
    private void showPanels() {
        // Both panel views are made visible together.
        Logger2.debugTagged(logTag, ObfuscatedStrings.decrypt("", ""));
        binding.atRefScrollView.setVisibility(View.VISIBLE);
        binding.atRefScrollViewTri.setVisibility(View.VISIBLE);
    }

    /**
     * 切换底部面板，显示/隐藏视图并处理键盘可见性和焦点
     */
    private void togglePanel() {
        // The decision is based only on the first panel's visibility.
        if (binding.atRefScrollView.getVisibility() == View.VISIBLE) {
            hidePanels();
        } else {
            showPanels();
            refreshThumbnails();
            // The keyboard is requested because onInsetsChanged hides the panels whenever the
            // keyboard is not visible.
            binding.promptInputView.showKeyboardDelayed(requireActivity().getWindow(), 0);
        }
    }

    /**
     * 推送模板参数到推荐数据正确显示。 同步模型选择和输出配置。
     */
    private void applyExtraConfig(@NonNull PhotoStyleRecommend recommend) {
        // Does nothing if the recommendation has no parsable extra config or there are no model
        // configs.
        ExtraConfig extraConfig = MaterialConfigMapper.parseExtraConfig(recommend.getExtraConfig());
        if (null == extraConfig || null == modelConfigs) {
            return;
        }

        // 如果 extraConfig 中有模型名称，
        // 首先在模型配置中找到相应的 ModelCapabilities，
        // 然后，如果 extraConfig 中没有模型，我们可以使用 chatModel.getOutputConfig().getModel()。
        // 然后同样找到模型配置中对应的ModelCapabilities
        // 之后，解析剩下的字段
        String model = null;
        ModelCapabilities modelCapabilities = null;
        // The recommended model is used only if it exists in modelConfigs. Otherwise the current
        // model is looked up, and if neither is found the config is left unchanged.
        if (null != extraConfig.getModel()) {
            model = extraConfig.getModel();
            for (ModelInfo modelInfo : modelConfigs) {
                if (Objects.equals(modelInfo.getModel(), model)) {
                    modelCapabilities = modelInfo.getCapabilities();
                    break;
                }
            }
        }
        if (null == modelCapabilities) {
            model = chatModel.getOutputConfig().getModel();
            for (ModelInfo modelInfo : modelConfigs) {
                if (Objects.equals(modelInfo.getModel(), model)) {
                    modelCapabilities = modelInfo.getCapabilities();
                    break;
                }
            }
        }
        if (null == modelCapabilities) {
            return;
        }

        //如果存在，使用旧值初始化输出配置--
        OutputConfig oldConfig = chatModel.getOutputConfig();
        // The copy is then overwritten field by field from extraConfig, so every field takes
        // extraConfig's value, null included, before the alignment below.
        OutputConfig outputConfig = new OutputConfig(oldConfig.getAspectRatio(), oldConfig.getResolution(),
                oldConfig.getDuration(), oldConfig.getModel());
        outputConfig.setModel(model);
        outputConfig.setAspectRatio(extraConfig.getAspectRatio());
        outputConfig.setResolution(extraConfig.getResolution());
        outputConfig.setDuration(extraConfig.getDuration());

        //--校准配置
        //对齐宽高比
        List<String> arList = modelCapabilities.getAspectRatios();
        // A missing or unsupported ratio falls back to the capability default if listed, else the
        // first entry. A model with no ratios gets null, which hides the ratio button.
        if (null != arList && !arList.isEmpty()) {
            if (null == outputConfig.getAspectRatio()
                    || !arList.contains(outputConfig.getAspectRatio())) {
                String defaultAr = modelCapabilities.getDefaultAspectRatio();
                if (defaultAr != null && arList.contains(defaultAr)) {
                    outputConfig.setAspectRatio(defaultAr);
                } else {
                    //默认取第一个
                    outputConfig.setAspectRatio(arList.get(0));
                }
            }
        } else {
            //不需要比例设置空
            outputConfig.setAspectRatio(null);
        }

        //对齐分辨率
        List<String> rsList = modelCapabilities.getResolutions();
        // Resolution follows the same rule: a default or first entry when the value is missing or
        // unlisted, and null when the model has no resolutions.
        if (null != rsList && !rsList.isEmpty()) {
            if (null == outputConfig.getResolution()
                    || !rsList.contains(outputConfig.getResolution())) {
                String defaultRs = modelCapabilities.getDefaultResolution();
                if (defaultRs != null && rsList.contains(defaultRs)) {
                    outputConfig.setResolution(defaultRs);
                } else {
                    //默认取第一个
                    outputConfig.setResolution(rsList.get(0));
                }
            }
        } else {
            //不需要分辨率设置空
            outputConfig.setResolution(null);
        }

        //对齐时长
        List<Integer> durationList = modelCapabilities.getDurations();
        if (null != durationList && !durationList.isEmpty()) {
            // A missing duration takes the capability default if listed, else the first entry.
            if (null == outputConfig.getDuration()) {
                //默认时长
                Integer defaultDuration = modelCapabilities.getDefaultDuration();
                if (defaultDuration != null && durationList.contains(defaultDuration)) {
                    outputConfig.setDuration(defaultDuration);
                } else {
                    //默认取第一个
                    outputConfig.setDuration(durationList.get(0));
                }
            } else if (!durationList.contains(outputConfig.getDuration())) {
                //如果不在一个时长表，将其更新为列表中距离最近的时长
                int gap = Math.abs(durationList.get(0) - outputConfig.getDuration());
                int idx = 0;
                for (int c = 0; c < durationList.size(); c++) {
                    int diff = Math.abs(durationList.get(c) - outputConfig.getDuration());
                    if (diff < gap) {
                        idx = c;
                        gap = diff;
                    }
                }
                outputConfig.setDuration(durationList.get(idx));
            }
        } else {
            //不需要时长设置0
            outputConfig.setDuration(0);
        }

        //刷新输出配置 UI
        onConfigChanged(outputConfig, false);
    }

    /**
     * Splits the items by type, keeping their order. Items with an empty path are left out of the
     * lists, but they still count for the guidelines button.
     */
    private void syncPathsToModel() {
        List<String> imagePaths = new ArrayList<>();
        List<String> videoPaths = new ArrayList<>();
        List<String> audioPaths = new ArrayList<>();

        for (MultiRefItem item : multiRefItems) {
            if (TextUtils.isEmpty(item.getFilePath())) continue;

            switch (item.getMediaType()) {
                case IMAGE:
                    imagePaths.add(item.getFilePath());
                    break;
                case VIDEO:
                    videoPaths.add(item.getFilePath());
                    break;
                case AUDIO:
                    audioPaths.add(item.getFilePath());
                    break;
            }
        }

        chatModel.setImagePaths(imagePaths);
        chatModel.setVideoPaths(videoPaths);
        chatModel.setAudioPaths(audioPaths);

        // 提示可见性
        binding.btnGuidelines.setVisibility(multiRefItems.isEmpty() ? View.VISIBLE : View.GONE);

        // 积分估算
        pushCreditEstimate();
    }

    private void updateGenerateButton() {
        // Credits default to -1 before the view model exists. Generation needs loaded credits (0
        // passes), a non-empty prompt, at least one item and valid references.
        int credits = (creditsViewModel != null) ? creditsViewModel.getCreditsValue() : -1;
        // 所需参考数量是否满足模型要求
        var limits = getLimits();
        boolean refsOk = MultiRefValidator.validate(multiRefItems, limits) instanceof MultiRefValidator.Result.Valid;
        boolean canGenerate = credits >= 0 && !TextUtils.isEmpty(chatModel.getPrompt()) && !multiRefItems.isEmpty() && refsOk;
        binding.btnGenerate.setEnabled(canGenerate);
    }

    private void updateCreditsView(int credits) {
        // -1 means loading; a positive value shows the balance; 0 or any other negative value
        // hides both views.
        if (credits == -1) {//积分加载中
            binding.loadingCredit.setVisibility(View.VISIBLE);
            binding.lyCredit.setVisibility(View.GONE);
        } else if (credits > 0) {//积分大于0
            binding.loadingCredit.setVisibility(View.GONE);
            binding.lyCredit.setVisibility(View.VISIBLE);
            binding.tvCredit.setText(String.valueOf(credits));
        } else {//积分不足
            binding.loadingCredit.setVisibility(View.GONE);
            binding.lyCredit.setVisibility(View.GONE);
        }
    }

    private void updateOutputConfigViews() {
        OutputConfig cfg = chatModel.getOutputConfig();
        // Duration
        if (cfg.getDuration() != null && cfg.getDuration() > 0) {
            binding.btnDuration.setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), cfg.getDuration()));
            binding.btnDuration.setVisibility(View.VISIBLE);
        } else {
            binding.btnDuration.setVisibility(View.GONE);
        }
        // 分辨率
        if (null != cfg.getResolution()) {
            binding.btnResolution.setText(cfg.getResolution());
            binding.btnResolution.setVisibility(View.VISIBLE);
        } else {
            binding.btnResolution.setVisibility(View.GONE);
        }
        // 宽高比
        if (null != cfg.getAspectRatio()) {
            binding.btnRatio.setText(cfg.getAspectRatio());
            binding.btnRatio.setVisibility(View.VISIBLE);
        } else {
            binding.btnRatio.setVisibility(View.GONE);
        }
    }

    private void pushCreditEstimate() {
        // Returns early until observeViewModels has created the credits view model.
        if (null == creditsViewModel) {
            return;
        }
        OutputConfig config = chatModel.getOutputConfig();
        // File counts come from chatModel's path lists, while durations are summed from
        // multiRefItems. syncPathsToModel must run first for the counts to be current.
        creditsViewModel.requestCreditsFull(businessType.getBusinessType(), null, config.getResolution(), config.getDuration(), config.getModel(), chatModel.getImagePaths().size(), chatModel.getVideoPaths().size(), chatModel.getAudioPaths().size(), sumDurationMs(MediaType.VIDEO), sumDurationMs(MediaType.AUDIO));
    }

    /**
     * Validation runs before anything else; a violation shows its dialog and stops here.
     */
    public void tryGenerate() {
        // 优先检查所需参考数量是否对选定模型有效
        var limits = getLimits();
        var result = MultiRefValidator.validate(multiRefItems, limits);
        if (result instanceof MultiRefValidator.Result.Invalid) {
            var conflict = ((MultiRefValidator.Result.Invalid) result).getViolation();
            ValidationLogger.logViolation(ObfuscatedStrings.decrypt("", ""), conflict);
            controller.showViolationDialog(getChildFragmentManager(), requireContext(), conflict);
            return;
        }

        // Credits default to 1 when the view model is missing.
        int credits = (null != creditsViewModel) ? creditsViewModel.getCreditsValue() : 1;
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), chatModel.getUtmTag(), ObfuscatedStrings.decrypt("", ""), businessType.getBusinessType());

        BillingUtm billingUtm = BillingUtm.obtain(getContext(), logTag, businessType);
        LimitCondition limitCondition = LimitCondition.obtain(true, credits);

        ((BaseActivity) getActivity()).checkLimit(limitCondition, billingUtm, this::submitGeneration);
    }

    /**
     * 输入框触发 @ 时显示参考面板
     */
    @Override
    public void onAtInput() {
        // Typing @ shows the reference panels with freshly rebuilt thumbnails.
        Logger2.debugTagged(logTag, ObfuscatedStrings.decrypt("", ""));
        showPanels();
        refreshThumbnails();
    }

    /**
     * 弹出提示词助手窗口
     */
    @Override
    public void onAtClicked() {
        // Opens the prompt assistant with the current prompt; a selected prompt replaces the input
        // text. Dismissal does nothing.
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
     * 输入框文本发生变化回调
     */
    @Override
    public void onPromptChanged(@NonNull String text) {
        // Keeps chatModel's prompt in step with the input, so the button check and submission see
        // the latest text.
        chatModel.setPrompt(text);
        updateGenerateButton();

        // The clear button shows only while there is text.
        binding.btnClearAll.setVisibility(!text.isEmpty() ? View.VISIBLE : View.GONE);

        // The panels stay open right after an @ is typed and close once any other character is
        // last. Empty text leaves them as they are.
        if (!text.isEmpty() && text.charAt(text.length() - 1) != '@') {
            // 隐藏面板
            hidePanels();
        }
    }
}
