/*
 * Lets the user pick two photos for a photo-to-video style, clear the style's limit, submit both
 * photos and move on to the generate screen. onCreate restores the style, then wires the upload
 * view's callbacks to two photo pickers whose results go back into the view. A generate tap runs a
 * limit check that may wait for a purchase or spend credits before startGenerate asks the view
 * model to submit. The view model's result or error LiveData then ends the loading state and
 * either opens PhotoToVideoGenerateActivity or shows a failure dialog.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.CreditChangeType;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityPhotoToVideoUploadBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo2video.view.PhotoToVideoUploadView;
import com.ai.photoart.fx.ui.photo2video.viewmodel.VideoCoupleUploadViewModel;
import com.photo.ai.art.agecam.fx.R;

/**
 * The upload page of the photo-to-video (video couple) style: two photos, then the task is submitted and
 * {@link PhotoToVideoGenerateActivity} waits for it.
 */
public class PhotoToVideoUploadActivity extends BaseActivity implements PhotoToVideoUploadView.PhotoToVideoUploadCallback {

    /**
     * Key for the style in the start intent and in saved state, so restoreState reads back what
     * start and onSaveInstanceState write.
     */
    public static final String EXTRA_PHOTO_STYLE = "extra_photo_style";

    /**
     * Page key handed to the billing page, the purchase wait and the credit check started from
     * this screen.
     */
    private static final String PAGE_KEY = "photo_to_video_upload";

    private ActivityPhotoToVideoUploadBinding binding;
    private VideoCoupleUploadViewModel viewModel;

    private PhotoStyle photoStyle;

    /**
     * Built as a field when the activity is constructed, so it exists before onCreate runs; each
     * side has its own launcher so a picked path is routed back to the side that asked for it.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> leftImageLauncher =
            createContractLauncher(PhotoActionContract.createForEntry(0), this::onLeftImagePicked);

    private final ContractResultLauncher<PhotoActionContract, String, String> rightImageLauncher =
            createContractLauncher(PhotoActionContract.createForEntry(0), this::onRightImagePicked);

    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, PhotoToVideoUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before setLimitConfig and before any click handler, since both read photoStyle.
        restoreState(savedInstanceState, getIntent());
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.uploadView.setCallback(this);
        binding.uploadView.setLimitConfig(photoStyle);
        observeViewModel();
    }

    private void observeViewModel() {
        // Each VIP type change is pushed to the upload view while this activity is alive.
        AppPreferences.getInstance().liveData.getVipTypeLiveData().observe(this, binding.uploadView::setVipType);

        viewModel = new ViewModelProvider(this).get(VideoCoupleUploadViewModel.class);
        // Result and error both end the loading state that startGenerate turned on.
        viewModel.getResultLiveData().observe(this, this::openGenerate);
        viewModel.getErrorLiveData().observe(this, this::showUploadError);
    }

    private void openGenerate(Pair<PhotoStyle, String> result) {
        hideLoading();
        // The image paths are read from the upload view when the result arrives, not kept from the
        // onGenerate call; the result's string goes first and its style second.
        PhotoToVideoGenerateActivity.start(this, result.second, result.first,
                binding.uploadView.getLeftImagePath(), binding.uploadView.getRightImagePath());
    }

    private void showUploadError(Pair<PhotoStyle, ErrorCode> error) {
        hideLoading();
        CommonDialogFragment.showError(getSupportFragmentManager(), R.string.upload_failed_desc, null);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onLeftImageClick() {
        // The business type is set on the contract just before each launch, so the picker gets the
        // current style's type.
        leftImageLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        leftImageLauncher.launch(null);
    }

    private void onLeftImagePicked(String imagePath) {
        binding.uploadView.setLeftImagePath(imagePath);
    }

    @Override
    public void onRightImageClick() {
        rightImageLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        rightImageLauncher.launch(null);
    }

    private void onRightImagePicked(String imagePath) {
        binding.uploadView.setRightImagePath(imagePath);
    }

    @Override
    public void onVipClick() {
        BillingManager.getInstance().openBillingPage(this, PAGE_KEY);
    }

    @Override
    public void onGenerate(String leftImagePath, String rightImagePath) {
        // One runnable goes to whichever gate applies, so generation starts the same way after the
        // VIP wait, the credit check or no limit at all.
        Runnable generateRunnable = () -> startGenerate(leftImagePath, rightImagePath);
        LimitCondition limitCondition = LimitCondition.obtain(photoStyle);
        switch (limitCondition.checkLimit(AppPreferences.getVipType(this))) {
            case LimitCondition.LIMIT_VIP:
                awaitPurchase(PAGE_KEY, photoStyle.getBusinessType(), generateRunnable);
                break;
            case LimitCondition.LIMIT_CREDIT:
                // The credit cost is passed negated, e.g. a style costing 5 credits is passed as
                // -5.
                runIfCredits(-limitCondition.getCreditNum(), CreditChangeType.COMMON_AI_STYLE, PAGE_KEY, generateRunnable);
                break;
            // Any other check result means no limit applies, so generation starts at once.
            default:
                generateRunnable.run();
                break;
        }
    }

    private void startGenerate(String leftImagePath, String rightImagePath) {
        // The loading state stays until openGenerate or showUploadError hides it.
        showLoading();
        viewModel.generateVideoCouple(photoStyle, leftImagePath, rightImagePath);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // After recreation the saved copy wins over the intent; with neither, photoStyle stays
        // null.
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the style under the same key restoreState reads, so it survives recreation.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }
}
