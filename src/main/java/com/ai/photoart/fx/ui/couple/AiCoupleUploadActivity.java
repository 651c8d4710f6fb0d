/*
 * Lets the user choose a couple style and two portrait photos, checks access limits, then asks the
 * view model to generate and opens the generate screen with the result. The style comes from the
 * launching Intent or from saved state and is kept in photoStyle. It is handed to the upload view
 * and replaced whenever the view reports a new selection. The upload view calls back for image
 * picks and submit, and each picked image goes back into the view. Submission branches on the
 * style's limit type, view model results open the next screen, and errors show a retry dialog.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ActivityAiCoupleUploadBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.ui.couple.viewmodel.AiCoupleUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;

public class AiCoupleUploadActivity extends BaseActivity implements AiCoupleUploadView.AiCoupleUploadCallback {

    /**
     * One key serves both the launching Intent and the saved instance state, so restoreStyle can
     * read either source the same way.
     */
    public static final String EXTRA_PHOTO_STYLE = ObfuscatedStrings.decrypt("", "");

    /**
     * Page key passed to the billing and credit flows to identify this screen as their origin.
     */
    private static final String PAGE_KEY = ObfuscatedStrings.decrypt("", "");

    ActivityAiCoupleUploadBinding binding;
    AiCoupleUploadViewModel viewModel;

    /**
     * Both picker launches and every submission read this, so it must be non-null before the user
     * can tap an image slot or generate.
     */
    private PhotoStyle photoStyle;
    
    /**
     * Both launchers are built as fields, so they exist before onCreate runs. Each result goes to
     * the matching picked handler, which stores it in the upload view.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> maleImageLauncher = createContractLauncher(PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")), this::onMaleImagePicked);

    private final ContractResultLauncher<PhotoActionContract, String, String> femaleImageLauncher = createContractLauncher(PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")), this::onFemaleImagePicked);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiCoupleUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before setupViews, because setupViews hands photoStyle to the upload view,
        // whose setStyle reads its business type.
        restoreStyle(savedInstanceState, getIntent());
        initWindowInsets();
        setupViews();
        observeViewModel();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the current style means a recreated activity restores the user's latest choice
        // rather than the one from the Intent.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

    private void initWindowInsets() {
        binding.contentLayout.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void observeViewModel() {
        AppPreferences.getInstance().liveData.getVipTypeLiveData().observe(this, this::onVipTypeChanged);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);

        // ViewModelProvider keeps the same view model across configuration changes, so a
        // generation already in flight still reports back to the new activity.
        viewModel = new ViewModelProvider(this).get(AiCoupleUploadViewModel.class);
        viewModel.getResultLiveData().observe(this, this::openGenerate);
        viewModel.getErrorLiveData().observe(this, this::showUploadError);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.creditsView.setOnClickListener(this::onBuyCreditsClick);
        binding.videoView.setRawResId(R.raw.video_business_ai_couple);
        binding.videoView.initPlayer();
        binding.videoView.play();

        binding.uploadView.setStyle(photoStyle);
        binding.uploadView.setCallback(this);
    }

    /**
     * Puts the top bar below the status bar through its top margin and pads the content above the
     * bottom inset. The insets are returned unchanged.
     */
    private WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topBar.getLayoutParams();
        layoutParams.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.topBar.setLayoutParams(layoutParams);

        binding.contentLayout.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    private void onVipTypeChanged(Integer vipType) {
        // A vip type of 0 hides the credits view, and any other value shows it. The value is also
        // forwarded to the upload view's generate button.
        binding.creditsView.setVisibility(vipType != 0 ? View.VISIBLE : View.GONE);
        binding.uploadView.setVipType(vipType);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        // A null user shows zero credits instead of keeping a stale count.
        if (userInfo != null) {
            binding.creditsView.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.creditsView.setCreditNum(0);
        }
    }

    private void openGenerate(Pair<PhotoStyle, String> pair) {
        // pair.first is the style and pair.second is a string forwarded as the first argument. The
        // image paths are read from the upload view at this moment.
        AiCoupleGenerateActivity.start(this, pair.second, pair.first, binding.uploadView.getMaleImagePath(), binding.uploadView.getFemaleImagePath());
        hideLoading();
    }

    private void showUploadError(Pair pair) {
        // Loading is hidden first in every case. The toast is extra for insufficient credit, and
        // the retry dialog is shown regardless of the error code.
        hideLoading();
        if (pair.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, R.string.cancel, new RetryCallback(this, pair));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onBuyCreditsClick(View view) {
        BillingManager.getInstance().openCreditsPage(this, PAGE_KEY);
    }


    @Override
    public void onStyleSelected(PhotoStyle style) {
        photoStyle = style;
    }

    @Override
    public void onMaleImageClick() {
        maleImageLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        maleImageLauncher.launch(null);
    }

    private void onMaleImagePicked(String result) {
        binding.uploadView.setMaleImage(result);
    }

    @Override
    public void onFemaleImageClick() {
        femaleImageLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        femaleImageLauncher.launch(null);
    }

    private void onFemaleImagePicked(String result) {
        binding.uploadView.setFemaleImage(result);
    }

    @Override
    public void onSubmit(String maleImagePath, String femaleImagePath) {
        Runnable generateRunnable = () -> startGenerate(maleImagePath, femaleImagePath);

        int vipType = AppPreferences.getVipType(this);
        LimitCondition limitCondition = LimitCondition.obtain(photoStyle);
        // 1 and 2 have their own branches, and every other value takes the default branch.
        int limitType = limitCondition.checkLimit(vipType);
        switch (limitType) {
            default:
                // With vip type 0 the request runs directly. For any other vip type, the stored
                // generate limit decides between an info dialog and running.
                if (vipType == 0) {
                    generateRunnable.run();
                } else {
                    if (AppPreferences.isGenerateLimitReached(this)) {
                        CommonDialogFragment.showInfo(getSupportFragmentManager(),
                                getString(R.string.frequency_limit_title),
                                getString(R.string.frequency_limit_desc));
                    } else {
                        generateRunnable.run();
                    }
                }
                break;
            case 1:
                // After the purchase flow, submitImages calls onSubmit again, so the limit check
                // runs anew with the updated vip state.
                awaitPurchase(PAGE_KEY, photoStyle.getBusinessType(), () ->
                        submitImages(maleImagePath, femaleImagePath));
                break;
            case 2:
                // The style's credit cost is passed negated, so a cost of 3 becomes -3, together
                // with the page key and generateRunnable for runIfCredits to invoke.
                runIfCredits(-limitCondition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), PAGE_KEY, generateRunnable);
                break;
        }
    }

    private void submitImages(String maleImagePath, String femaleImagePath) {
        onSubmit(maleImagePath, femaleImagePath);
    }

    private void startGenerate(String maleImagePath, String femaleImagePath) {
        // Loading shown here is hidden in openGenerate on success or in showUploadError on
        // failure.
        showLoading();
        viewModel.generateCouple(photoStyle, maleImagePath, femaleImagePath);
    }

    private void restoreStyle(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the Intent. If neither has the style, photoStyle stays null.
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
    }

    /**
     * 启动页面
     *
     * @param context    上下文
     * @param photoStyle 照片风格
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        // Stores the style under EXTRA_PHOTO_STYLE, where restoreStyle looks for it on first
        // creation.
        Intent intent = new Intent(context, AiCoupleUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    /**
     * Holds the activity so the retry button can resubmit from the dialog.
     */
    static class RetryCallback implements CommonDialogFragment.ActionCallback {

        final AiCoupleUploadActivity activity;
        final Pair pair;

        RetryCallback(AiCoupleUploadActivity activity, Pair pair) {
            this.activity = activity;
            this.pair = pair;
        }

        @Override
        public void onSecondary() {
            // Rereads the paths from the upload view rather than reusing old ones, and goes
            // through onSubmit, so limits and credits are checked again.
            activity.onSubmit(activity.binding.uploadView.getMaleImagePath(),
                    activity.binding.uploadView.getFemaleImagePath());
        }
    }
}
