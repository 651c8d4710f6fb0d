/*
 * Collects a mask, an optional prompt and an optional style for one image, then submits a fill job
 * and moves to the task screen. The style and image path come from the intent or from saved state.
 * setupViews builds the style strip and the preview, then opens the mask dialog. Dialogs and the
 * style adapter edit photoStyle, maskPath, maskUrl and prompt, and onSaveInstanceState keeps them
 * across recreation. Generate validates that state, runs checkLimit and calls the view model. A
 * result opens TaskProcessActivity, and an error shows a dialog whose DialogCallback resubmits or
 * closes.
 */
package com.ai.photoart.fx.ui.magicfill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.ErrorConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.common.utils.ImageUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ActivityMagicFillUploadBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.magicfill.adpater.OptionalStylesAdapter;
import com.ai.photoart.fx.ui.magicfill.viewmodel.MagicFillUploadViewModel;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.task.TaskProcessActivity;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.utils.FileStorage;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class MagicFillUploadActivity extends BaseActivity {
    private static final String UTM_FEATURE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_PHOTO_STYLE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    private static final String STATE_MASK_PATH = "mask_path";
    private static final String STATE_MASK_URL = "mask_url";
    private static final String STATE_PROMPT = "prompt";
    /**
     * These are package-private because DialogCallback reads viewModel, photoStyle, imagePath,
     * maskPath and prompt directly to resubmit.
     */
    ActivityMagicFillUploadBinding binding;
    MagicFillUploadViewModel viewModel;
    PhotoStyle photoStyle;
    String imagePath;
    /**
     * maskPath is what gets submitted and must be non-empty to generate. maskUrl is only used to
     * show the mask and is passed to the mask dialog.
     */
    String maskPath;
    String prompt;
    private String maskUrl;
    private OptionalStylesAdapter stylesAdapter;
    public static void start(Context context, PhotoStyle photoStyle, String imagePath) {
        Intent intent = new Intent(context, MagicFillUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    public static void startWithDefaultStyle(Context context, String imagePath) {
        // Launches with a fresh PhotoStyle that carries only the first magic-fill style's business
        // type, so its style id stays empty and setupViews treats it as the placeholder. With no
        // magic-fill styles, nothing is started.
        ArrayList<PhotoStyle> styles = StyleConfigCache.getInstance().getStylesByCategory(MaterialCategory.MAGIC_FILL);
        if (!styles.isEmpty()) {
            PhotoStyle photoStyle = new PhotoStyle();
            photoStyle.setBusinessType(styles.get(0).getBusinessType());
            start(context, photoStyle, imagePath);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are checked before the layout is inflated, since setupViews dereferences
        // photoStyle and imagePath.
        if (!restoreArguments(savedInstanceState, getIntent())) {
            finish();
            return;
        }
        binding = ActivityMagicFillUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        bindViewModelObservers();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
        outState.putString(STATE_MASK_PATH, maskPath);
        outState.putString(STATE_MASK_URL, maskUrl);
        outState.putString(STATE_PROMPT, prompt);
    }

    private boolean restoreArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the intent, so after recreation the user's current style, mask and
        // prompt come back rather than the launch values. On a first launch the mask and prompt
        // start as null.
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            maskPath = savedInstanceState.getString(STATE_MASK_PATH);
            maskUrl = savedInstanceState.getString(STATE_MASK_URL);
            prompt = savedInstanceState.getString(STATE_PROMPT);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        }

        return photoStyle != null && imagePath != null;
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.creditView.setOnClickListener(this::onBuyClicked);
        binding.btnEditMask.setOnClickListener(this::onMaskClicked);
        binding.btnHistory.setOnClickListener(this::onAutoPromptClicked);
        binding.tvPrompt.setOnClickListener(this::onManualPromptClicked);
        binding.btnGenerate.setOnClickListener(this::onGenerateClicked);
        // 配置风格列表
        String businessType = photoStyle.getBusinessType();
        PhotoStyleBusiness currBusiness = StyleConfigCache.getInstance().findBusiness(businessType);
        if (currBusiness != null) {
            // The strip starts with the current business's styles. It then appends the styles of
            // every other magic-fill business whose similar-business value equals the current one,
            // and skips the current business so its styles are not added twice.
            ArrayList<PhotoStyle> finalList = new ArrayList<>(StyleConfigCache.getInstance().getPhotoStyles(businessType));
            List<PhotoStyleBusiness> businessList = StyleConfigCache.getInstance().getBusinesses();
            for (PhotoStyleBusiness business : businessList) {
                if (business.getCategoryId() != MaterialCategory.MAGIC_FILL) {
                    continue;
                }
                if (Objects.equals(businessType, business.getBusinessType())) {
                    continue;
                }
                if (!Objects.equals(currBusiness.getSimilarBusiness(), business.getSimilarBusiness())) {
                    continue;
                }
                finalList.addAll(StyleConfigCache.getInstance().getPhotoStyles(business.getBusinessType()));
            }
            // With a real style chosen, it is moved to the front (List.remove uses equals) and an
            // empty placeholder is put ahead of it. The placeholder ends up at index 0 and the
            // chosen style at index 1.
            if (!TextUtils.isEmpty(photoStyle.getStyleId())) {
                finalList.remove(photoStyle);
                finalList.add(0, photoStyle);

                PhotoStyle unselectedStyle = new PhotoStyle();
                unselectedStyle.setCategoryId(MaterialCategory.MAGIC_FILL);
                unselectedStyle.setBusinessType(businessType);
                finalList.add(0, unselectedStyle);
            } else {
                // 用占位的填充
                finalList.add(0, photoStyle);
            }
            // 按一屏显示4.5个item计算尺寸
            float ratio = currBusiness.isShowSquare() ? 1.0f : 0.8f;
            float screenWidth = DeviceUtils.getScreenWidth(this);
            float paddingHorizontal = DeviceUtils.dpToPx(this, 13);
            float itemMargin = DeviceUtils.dpToPx(this, 4);
            float itemPadding = DeviceUtils.dpToPx(this, 3);
            int numFullItems = (int) 4.5f;
            // numFullItems is (int) 4.5 = 4. Example, assuming dpToPx scales by 3 on a 1080 px
            // screen: (1080 - 39 - 21 - 2*21*4) / 4.5 = 189.3, which is below the 192 px minimum
            // and is raised to 192.
            float itemWidth = (screenWidth - paddingHorizontal - (itemMargin + itemPadding)
                    - 2 * (itemMargin + itemPadding) * numFullItems) / 4.5f;
            float itemWidthMin = DeviceUtils.dpToPx(this, 64);
            if (itemWidth < itemWidthMin) {
                itemWidth = itemWidthMin;
            }
            float usedDimenItemWidth = itemWidth + 2 * itemMargin;
            // Continuing the example with a non-square business (ratio 0.8): the height is
            // (int)(192 / 0.8) = 240. The adapter cell is then 216 + 18 = 234 wide and 240 + 24 =
            // 264 tall, which is also the recycler view's height.
            float usedDimenItemHeight = (int) (itemWidth / ratio);
            float imageWidth = usedDimenItemWidth + 2 * itemPadding;
            float imageHeight = usedDimenItemHeight + 2 * itemMargin;

            ViewGroup.LayoutParams layoutParams = binding.styleRecyclerView.getLayoutParams();
            layoutParams.height = (int) imageHeight;
            binding.styleRecyclerView.setLayoutParams(layoutParams);
            stylesAdapter = new OptionalStylesAdapter((int) imageWidth, (int) imageHeight,
                    this::onStyleSelected);
            stylesAdapter.submitList(finalList);
            stylesAdapter.setSelectedStyle(photoStyle);
            binding.styleRecyclerView.setAdapter(stylesAdapter);
        } else {
            // style隐藏了
            binding.tvStyleTitle.setVisibility(View.GONE);
            binding.styleRecyclerView.setVisibility(View.GONE);
        }
        // 配置基本的图片内容
        ImageBaseInfo imageInfo = ImageUtils.getImageInfo(imagePath);
        // The card takes the image's width-to-height ratio. Locale.CHINA keeps a dot as the
        // decimal separator whatever the device locale.
        float ratio = imageInfo.getWidth() * 1.0f / imageInfo.getHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cardView.getLayoutParams();
        layoutParams.dimensionRatio = String.format(Locale.CHINA, ObfuscatedStrings.decrypt("", ""), ratio);
        binding.cardView.setLayoutParams(layoutParams);
        Glide.with(binding.ivOriginImage)
                .load(imagePath)
                .into(binding.ivOriginImage);
        Glide.with(binding.ivMaskImage)
                .load(maskUrl)
                .into(binding.ivMaskImage);
        binding.tvPrompt.setText(prompt);
        // Opens the mask dialog straight away, because a mask is required before generating. After
        // recreation, the restored maskUrl is passed to it.
        binding.btnEditMask.callOnClick();
        refreshLimitCondition();
    }

    private void bindViewModelObservers() {
        // Every observer uses the activity as its lifecycle owner. Credits, the user account and
        // the history list drive the credit view, the generate button and the history button.
        AppSettings.getInstance().store.getRemainingCountLiveData().observe(this, this::onRemainingCountChanged);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);
        AppSettings.getInstance().store.getHistoryLiveData().observe(this, this::onStylesChanged);
        viewModel = new ViewModelProvider(this).get(MagicFillUploadViewModel.class);
        viewModel.getResultLiveData().observe(this, this::onTaskCreated);
        viewModel.getErrorLiveData().observe(this, this::onErrorReceived);
    }

    private void onStylesChanged(ArrayList<String> photoStyles) {
        binding.btnHistory.setVisibility(photoStyles.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private void onTaskCreated(Pair<PhotoStyle, String> pair) {
        // The String half of the result goes to TaskProcessActivity, and this screen finishes so
        // that going back does not return to the form.
        TaskProcessActivity.start(this, pair.second);
        finish();
    }

    private void onErrorReceived(Pair<PhotoStyle, ErrorCode> pair) {
        ErrorConfig.ErrorDisplay display = getErrorDisplay(pair.second);
        // The dialog's callback either closes this screen or resubmits the current fields. A
        // resubmit produces a new result or error through the same observers.
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(), display.title, display.desc,
                R.string.retry, R.string.cancel, new DialogCallback(this));
        handleError(pair.second, BillingUtm.obtain(this, pair.second.name(), photoStyle));
    }

    private void onRemainingCountChanged(Integer remainingCount) {
        binding.creditView.setVisibility(remainingCount != 0 ? View.VISIBLE : View.GONE);
        binding.btnGenerate.setVipType(remainingCount);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.creditView.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.creditView.setCreditNum(0);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onBuyClicked(View view) {
        BillingLauncher.launch(this, BillingUtm.obtain(this, UTM_FEATURE, photoStyle));
    }

    void onMaskClicked(View view) {
        // The lambda parameters shadow the fields, hence the explicit this. The current maskUrl is
        // passed so the dialog receives the previous mask.
        MagicFillMaskDialog.showDialog(getSupportFragmentManager(), imagePath, maskUrl, (maskPath, maskUrl) -> {
            this.maskPath = maskPath;
            this.maskUrl = maskUrl;
            Glide.with(binding.ivMaskImage)
                    .load(maskUrl)
                    .placeholder(R.color.transparent)
                    .into(binding.ivMaskImage);
        });
    }

    private void onAutoPromptClicked(View view) {
        // Both prompt buttons open the same dialog and differ only in the boolean (true here,
        // false for the text field). Both apply the returned text through applyPrompt.
        MagicFillPromptDialog.showDialog(getSupportFragmentManager(), prompt, true, text -> {
            applyPrompt(text);
        });
    }

    private void onManualPromptClicked(View view) {
        MagicFillPromptDialog.showDialog(getSupportFragmentManager(), prompt, false, text -> {
            applyPrompt(text);
        });
    }

    private void onGenerateClicked(View view) {
        // Checks run in order: mask, then prompt or style, then sensitive words, then billing. The
        // first failure shows its dialog and stops.
        if (TextUtils.isEmpty(maskPath)) {
            CommonDialogFragment.showError(getSupportFragmentManager(), R.string.edit_mask, new MaskRequiredListener(this));
            return;
        }

        // A whitespace-only prompt counts as empty, and a style with no id (the placeholder)
        // counts as no style. Generate is refused only when both are missing.
        boolean isPromptEmpty = TextUtils.isEmpty(prompt) || TextUtils.isEmpty(prompt.trim());
        boolean isStyleEmpty = TextUtils.isEmpty(photoStyle.getStyleId());
        if (isPromptEmpty && isStyleEmpty) {
            // 提示词和风格都未选择
            CommonDialogFragment.showStyleRequiredDialog(getSupportFragmentManager());
            return;
        }

        if (!TextUtils.isEmpty(prompt)) {
            // 检测敏感词，在指定文档
            String word = FileStorage.readAsset(this, ObfuscatedStrings.decrypt("", ""));
            // On each click the list is read from an asset and parsed by Gson into
            // ArrayList<String>, using the Type from SensitiveWordListType.
            ArrayList<String> sensitiveWords = new Gson().fromJson(word, new SensitiveWordListType(this).getType());
            for (String sensitiveWord : sensitiveWords) {
                // This is a case-insensitive substring match: the prompt "A Cat" becomes "a cat"
                // and is rejected by a listed word "CAT".
                if (prompt.toLowerCase().contains(sensitiveWord.toLowerCase())) {
                    CommonDialogFragment.showSensitiveWordDialog(getSupportFragmentManager());
                    return;
                }
            }
        }
        checkBillingThenSubmit();
        // The prompt is saved as soon as checkLimit returns, whatever checkLimit decides about
        // submitting.
        AppSettings.getInstance().savePrompt(this, prompt);
    }

    private void onStyleSelected(PhotoStyle photoStyle) {
        // The parameter shadows the field. The adapter selection, the current style and the
        // button's limit are updated together.
        stylesAdapter.setSelectedStyle(photoStyle);
        this.photoStyle = photoStyle;
        refreshLimitCondition();
    }

    public void checkBillingThenSubmit() {
        LimitCondition limitCondition = LimitCondition.obtainStyle(photoStyle);
        BillingUtm billingUtm = BillingUtm.obtain(this, UTM_FEATURE, photoStyle);
        checkLimit(limitCondition, billingUtm, this::submitTask);
    }

    private void submitTask() {
        // Loading is shown before submitting. The outcome arrives through the result or error
        // LiveData observers.
        showLoading();
        viewModel.submit(photoStyle, imagePath, maskPath, prompt);
    }

    private void refreshLimitCondition() {
        binding.btnGenerate.setLimitCondition(LimitCondition.obtainStyle(photoStyle));
    }

    private void applyPrompt(String prompt) {
        // Keeps the field that Generate and the saved state use in step with the visible prompt
        // text.
        this.prompt = prompt;
        binding.tvPrompt.setText(prompt);
    }
}
