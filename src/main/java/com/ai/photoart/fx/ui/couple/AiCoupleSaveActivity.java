/*
 * Shows a finished couple image with its two source photos and lets the user save it to the
 * gallery, share it, report it, or pick new photos and a style and generate again. onCreate reads
 * the result path, style and both source paths from saved state or the launching intent, then
 * wires views, observers and image loading, and onSaveInstanceState writes the same four values
 * back under the same keys. Saving passes a permission check, then copies the file on an IO thread
 * and hands the outcome back to the UI thread. A new generation passes the limit check in
 * onSubmit, then the view model upload, whose result or error LiveData either opens the generate
 * screen or offers a retry.
 */
package com.ai.photoart.fx.ui.couple;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityAiCoupleSaveBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.ui.couple.viewmodel.AiCoupleUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.photo.ai.art.agecam.fx.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Locale;

/**
 * Also acts as the upload view's callback, so photo picking, style choice and submit from that
 * view all land in this activity.
 */
public class AiCoupleSaveActivity extends BaseActivity implements AiCoupleUploadView.AiCoupleUploadCallback {

    /**
     * Tag passed to the billing page, interstitial ads, runIfCredits and awaitPurchase.
     */
    private static final String featureTag = ObfuscatedStrings.decrypt("", "");

    /**
     * These four keys serve as both intent extras and saved-state keys, so start, readExtras and
     * onSaveInstanceState must keep using the same constants.
     */
    public static final String EXTRA_RESULT_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_PHOTO_STYLE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_MALE_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_FEMALE_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");

    ActivityAiCoupleSaveBinding binding;
    AiCoupleUploadViewModel uploadViewModel;

    /**
     * Path of the generated image; saving, sharing and zooming all return early when it is empty.
     */
    String resultPath;
    private PhotoStyle photoStyle;
    private String malePath;
    private String femalePath;
    /**
     * Each launcher delivers the chosen image path only to the upload view, and malePath and
     * femalePath stay unchanged, so saved state keeps the paths this screen was opened with.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> maleLauncher;
    private final ContractResultLauncher<PhotoActionContract, String, String> femaleLauncher;

    /**
     * The launchers are built in the constructor so they exist before any lifecycle callback runs.
     */
    public AiCoupleSaveActivity() {
        maleLauncher = createContractLauncher(PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")),
                imagePath -> onMalePhotoPicked(imagePath));
        femaleLauncher = createContractLauncher(PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")),
                imagePath -> onFemalePhotoPicked(imagePath));
    }

    /**
     * Any non-zero mode shows the credit view; zero hides it, and the same mode is passed on to
     * the upload view.
     */
    private void onCreditModeChanged(Integer creditMode) {
        binding.viewCredit.setVisibility(creditMode.intValue() != 0 ? View.VISIBLE : View.GONE);
        binding.uploadView.setVipType(creditMode);
    }

    private void onUserInfoChanged(UserInfo info) {
        if (info != null) {
            binding.viewCredit.setCreditNum(info.getCreditNum());
        } else {
            binding.viewCredit.setCreditNum(0);
        }
    }

    /**
     * pair.first is the style and pair.second the string handed to the generate screen; the source
     * paths come from the upload view, so freshly picked photos are used rather than the launch
     * extras.
     */
    private void onUploadSuccess(Pair pair) {
        AiCoupleGenerateActivity.start(this, (String) pair.second, (PhotoStyle) pair.first,
                binding.uploadView.getMaleImagePath(), binding.uploadView.getFemaleImagePath());
        hideLoading();
    }

    /**
     * Loading is hidden first so the retry dialog is not covered by it.
     */
    private void onUploadFailed(Pair pair) {
        hideLoading();
        // The toast is shown only for missing credits, but the retry dialog below is shown for
        // every error.
        if (pair.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(), R.string.upload_failed_title,
                R.string.upload_failed_desc, R.string.retry, R.string.cancel,
                new AiCoupleRetryDialogListener(this, pair));
    }

    private void onRetryPermissionClick(View view) {
        requestStoragePermission();
    }

    private void onOpenSettingsClick(View view) {
        DeviceUtils.openAppSettings(this);
    }

    /**
     * Subscribers of requestEach receive one Permission per requested name, here exactly one.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveResult();
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, view -> onRetryPermissionClick(view)).show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, view -> onOpenSettingsClick(view)).show();
        }
    }

    private static void onPermissionError(Throwable e) throws Exception {}

    /**
     * Hiding fires the bottom sheet callback in initViews, which makes the mask invisible.
     */
    private static void hideShareSheet(BottomSheetBehavior behavior, View view) {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * The mask is shown before expanding so taps outside the sheet reach hideShareSheet.
     */
    private void showShareSheet(BottomSheetBehavior behavior, View view) {
        binding.viewShareMask.setVisibility(View.VISIBLE);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onBackClick(View view) {
        exit(false);
    }

    private void onCreditClick(View view) {
        BillingManager.getInstance().openBillingPage(this, featureTag);
    }

    private void onHomeClick(View view) {
        exit(true);
    }

    /**
     * Opens the zoom screen with the result card as the shared view; nothing happens before a
     * result path exists.
     */
    private void onResultClick(View view) {
        if (!TextUtils.isEmpty(resultPath)) {
            PictureZoomActivity.startPictureZoom(this, binding.cardResult, resultPath);
        }
    }

    private void onReportClick(View view) {
        CommonDialogFragment.showReport(getSupportFragmentManager(), new AiCoupleReportDialogListener(this));
    }

    private void onSaveClick(View view) {
        checkPermissionAndSave();
    }

    private void onShareItemClick(ShareItemModel model) {
        shareResult(model.getType());
    }

    private void onMalePhotoPicked(String imagePath) {
        binding.uploadView.setMaleImage(imagePath);
    }

    private void onFemalePhotoPicked(String imagePath) {
        binding.uploadView.setFemaleImage(imagePath);
    }

    /**
     * Loading stays visible until onUploadSuccess or onUploadFailed hides it.
     */
    private void startGenerate(String maleImagePath, String femaleImagePath) {
        showLoading();
        uploadViewModel.generateCouple(photoStyle, maleImagePath, femaleImagePath);
    }

    private void onRewardAdFinished(String maleImagePath, String femaleImagePath) {
        onSubmit(maleImagePath, femaleImagePath);
    }

    /**
     * Runs on the UI thread after the IO work, when the activity may already be finishing or
     * destroyed, so nothing is touched in that case.
     */
    private void onSaveFinished(boolean success) {
        if (!isDestroyed() && !isFinishing()) {
            hideLoading();
            if (success) {
                SaveSuccessDialogFragment.show(getSupportFragmentManager());
                // Only a successful save prompts for a rating or an ad, and the save button then
                // reads as saved.
                showRateOrAd();
                binding.ivSave.setImageResource(R.drawable.ic_complete_b);
                binding.tvSave.setText(R.string.saved_to_album_);
            } else {
                Toast.makeText(this, ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs on the IO thread started in saveImage; a non-null return from saveFileToGallery counts
     * as success.
     */
    private void saveToAlbum(String filePath) {
        boolean success = MediaStorageUtils.saveFileToGallery(this, filePath) != null;
        runOnUiThread(() -> onSaveFinished(success));
    }

    private void showRateDialog() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void showInterstitialAd() {
        AdShowUtils.showInterstitial(this, featureTag);
    }

    /**
     * Skipped once the activity is going away, because Glide cannot start a request for a
     * destroyed activity.
     */
    private void loadSourceImages() {
        if (!isDestroyed() && !isFinishing()) {
            Glide.with(this).load(malePath).into(binding.ivMale);
            Glide.with(this).load(femalePath).into(binding.ivFemale);
        }
    }

    /**
     * Also skipped when there is no result path, which leaves the card at its layout ratio.
     */
    private void loadResultImage() {
        if (!isDestroyed() && !isFinishing() && !TextUtils.isEmpty(resultPath)) {
            Glide.with(this).load(resultPath).priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800).into(binding.ivResult);
            // The card's dimensionRatio is set from the image's own aspect ratio so the result
            // shows without cropping; Locale.US keeps a decimal point rather than a comma in any
            // formatted number.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.cardResult.getLayoutParams();
            layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""),
                    Float.valueOf(MediaUtils.getImageAspectRatio(resultPath)));
            binding.cardResult.setLayoutParams(layoutParams);
        }
    }

    /**
     * Saved state wins over the intent so a recreated activity keeps its values; with neither, all
     * four fields stay null.
     */
    private void readExtras(@Nullable Bundle savedState, @Nullable Intent intent) {
        if (savedState != null) {
            resultPath = savedState.getString(EXTRA_RESULT_PATH);
            photoStyle = (PhotoStyle) savedState.getParcelable(EXTRA_PHOTO_STYLE);
            malePath = savedState.getString(EXTRA_MALE_IMAGE_PATH);
            femalePath = savedState.getString(EXTRA_FEMALE_IMAGE_PATH);
        } else if (intent != null) {
            resultPath = intent.getStringExtra(EXTRA_RESULT_PATH);
            photoStyle = (PhotoStyle) intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            malePath = intent.getStringExtra(EXTRA_MALE_IMAGE_PATH);
            femalePath = intent.getStringExtra(EXTRA_FEMALE_IMAGE_PATH);
        }
    }

    /**
     * Exceptions from the permission check are only printed, so a failure here silently skips the
     * save.
     */
    private void checkPermissionAndSave() {
        try {
            // Storage permission is only needed up to Android 10
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !new RxPermissions(this)
                    .isGranted(ObfuscatedStrings.decrypt("", ""))) {
                requestStoragePermission();
            } else {
                saveResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading is shown on the UI thread before the file copy moves to the IO thread.
     */
    private void saveImage(@NonNull String filePath) {
        showLoading();
        ThreadUtils.runOnIoThread(() -> saveToAlbum(filePath));
    }

    private void saveResult() {
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }
        saveImage(resultPath);
    }

    /**
     * The type comes from the tapped share item; a null uri or a type outside 10 to 15 shares
     * nothing.
     */
    private void shareUri(Uri uri, int type) {
        if (uri != null) {
            switch (type) {
                case 10:
                    ShareUtils.shareViaChooser(this, uri);
                    break;
                case 11:
                    ShareUtils.shareWithDefaultTitle(this, uri, null, null);
                    break;
                case 12:
                    ShareUtils.shareWhenUriPresent(this, uri, null, null);
                    break;
                case 13:
                    ShareUtils.shareWithTarget(this, uri, null, null);
                    break;
                case 14:
                    ShareUtils.shareWithChannel(this, uri, null, null);
                    break;
                case 15:
                    ShareUtils.shareWithService(this, uri, null, null);
                    break;
                default:
                    break;
            }
        }
    }

    private void shareResult(int type) {
        if (TextUtils.isEmpty(resultPath)) {
            return;
        }
        // Shares a file uri built straight from the result path.
        shareUri(Uri.fromFile(new File(resultPath)), type);
    }

    /**
     * Going home starts MainActivity without calling finish here; going back just finishes this
     * screen.
     */
    private void exit(boolean goHome) {
        if (goHome) {
            MainActivity.startFrom(this);
        } else {
            finish();
        }
    }

    /**
     * Users who have not rated see the rate dialog after 1500 ms; others get an interstitial after
     * 200 ms.
     */
    private void showRateOrAd() {
        if (!AppPreferences.RateConfig.hasRated(this)) {
            ThreadUtils.runOnMainDelayed(() -> showRateDialog(), 1500L);
        } else {
            ThreadUtils.runOnMainDelayed(() -> showInterstitialAd(), 200L);
        }
    }

    /**
     * Launch entry point; the extras it writes are read back by readExtras when savedState is
     * null.
     */
    public static void start(Context context, String resultPath, PhotoStyle photoStyle, String maleImagePath,
            String femaleImagePath) {
        Intent intent = new Intent(context, AiCoupleSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_MALE_IMAGE_PATH, maleImagePath);
        intent.putExtra(EXTRA_FEMALE_IMAGE_PATH, femaleImagePath);
        context.startActivity(intent);
    }

    private void setupInsets() {
        binding.layoutContent.setOnApplyWindowInsetsListener((view, insets) -> applyWindowInsets(view, insets));
    }

    /**
     * The upload view model is fetched through ViewModelProvider, so it survives recreation and
     * its LiveData can redeliver a pending result or error.
     */
    private void setupObservers() {
        AppPreferences.getInstance().config.getCreditModeLiveData().observe(this, integer -> onCreditModeChanged(integer));
        UserSessionManager.getInstance().getUserLiveData().observe(this, info -> onUserInfoChanged(info));
        (uploadViewModel = new ViewModelProvider(this).get(AiCoupleUploadViewModel.class)).getResultLiveData()
                .observe(this, pair -> onUploadSuccess(pair));
        uploadViewModel.getErrorLiveData().observe(this, pair -> onUploadFailed(pair));
    }

    /**
     * Each response is handled by onPermissionResult; errors from the stream are ignored.
     */
    private void requestStoragePermission() {
        new RxPermissions(this)
                .requestEach(ObfuscatedStrings.decrypt("", ""))
                .subscribe(permission -> onPermissionResult(permission), e -> onPermissionError(e));
    }

    /**
     * photoStyle, malePath and femalePath must already be read, because the upload view is filled
     * from them here.
     */
    private void initViews() {
        binding.btnBack.setOnClickListener(view -> onBackClick(view));
        binding.viewCredit.setOnClickListener(view -> onCreditClick(view));
        binding.btnHome.setOnClickListener(view -> onHomeClick(view));
        binding.cardResult.setOnClickListener(view -> onResultClick(view));
        binding.btnReport.setOnClickListener(view -> onReportClick(view));
        binding.btnSave.setOnClickListener(view -> onSaveClick(view));
        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(model -> onShareItemClick(model));
        adapter.submitList(IntroCatalog.createShareItems());
        adapter.setEnabled(true);
        binding.rvShare.setAdapter(adapter);
        // The share sheet starts hidden and can be hidden by dragging or by tapping the mask.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.layoutShare);
        behavior.setHideable(true);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    AiCoupleSaveActivity.this.binding.viewShareMask.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Setting the hidden state after adding the callback lets the callback run for the first
        // state as well.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.viewShareMask.setOnClickListener(view -> hideShareSheet(behavior, view));
        binding.btnShare.setOnClickListener(view -> showShareSheet(behavior, view));
        binding.uploadView.setCallback(this);
        binding.uploadView.setStyle(photoStyle);
        binding.uploadView.setMaleImage(malePath);
        binding.uploadView.setFemaleImage(femalePath);
    }

    /**
     * Applies the system window insets by hand: the title moves below the top inset, while the
     * mask and bottom bar clear the bottom inset.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutTitle.getLayoutParams();
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTitle.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams maskLayoutParams = (ConstraintLayout.LayoutParams) binding.viewShareMask.getLayoutParams();
        maskLayoutParams.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.viewShareMask.setLayoutParams(maskLayoutParams);
        binding.layoutBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        // Insets are returned unconsumed so child views still receive them.
        return insets;
    }

    /**
     * Needs a non-null photoStyle, because its business type is copied into the picker contract
     * before launch.
     */
    @Override
    public void onMaleImageClick() {
        maleLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        maleLauncher.launch(null);
    }

    /**
     * Decides how a generation is allowed from today's count and the style's limit: 1 waits for a
     * reward ad, 2 charges credits, anything else is free but rate-limited.
     */
    @Override
    public void onSubmit(String maleImagePath, String femaleImagePath) {
        Runnable runnable = () -> startGenerate(maleImagePath, femaleImagePath);
        // Today's count of generations drives both the limit check and the frequency check below.
        int generateCount = AppPreferences.getTodayGenerateCount(this);
        LimitCondition condition = LimitCondition.obtain(photoStyle);
        int checkLimit = condition.checkLimit(generateCount);
        // Reward-ad path: after the ad, onRewardAdFinished calls onSubmit again with the same
        // paths.
        if (checkLimit != 1) {
            if (checkLimit != 2) {
                // The first generation of the day skips the frequency check; for example, with a
                // count of 3 and isGenerateTooFrequent true, only the info dialog is shown and
                // nothing is uploaded.
                if (generateCount == 0) {
                    runnable.run();
                } else if (AppPreferences.isGenerateTooFrequent(this)) {
                    CommonDialogFragment.showInfo(getSupportFragmentManager(), getString(R.string.frequency_limit_title),
                            getString(R.string.frequency_limit_desc));
                } else {
                    runnable.run();
                }
            } else {
                // Generation costs credits
                runIfCredits(-condition.getCreditNum(), ObfuscatedStrings.decrypt("", ""), featureTag, runnable);
            }
        } else {
            // Generation is unlocked by a reward ad
            awaitPurchase(featureTag, photoStyle.getBusinessType(),
                    () -> onRewardAdFinished(maleImagePath, femaleImagePath));
        }
    }

    @Override
    public void onBackPressed() {
        exit(false);
    }

    /**
     * Order matters: extras must be read before initViews and image loading use them, and the
     * binding must exist before anything touches views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityAiCoupleSaveBinding.inflate(getLayoutInflater())).getRoot());
        readExtras(savedInstanceState, getIntent());
        setupInsets();
        initViews();
        setupObservers();
        loadSourceImages();
        loadResultImage();
    }

    /**
     * Mirrors readExtras, so a recreated activity restores the same result, style and source
     * paths.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_RESULT_PATH, resultPath);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_MALE_IMAGE_PATH, malePath);
        outState.putString(EXTRA_FEMALE_IMAGE_PATH, femalePath);
    }

    /**
     * The new style is stored here and saved in instance state, and startGenerate and both picker
     * launches use it.
     */
    @Override
    public void onStyleSelected(PhotoStyle photoStyle) {
        this.photoStyle = photoStyle;
    }

    /**
     * Like onMaleImageClick, this needs a non-null photoStyle for the business type.
     */
    @Override
    public void onFemaleImageClick() {
        femaleLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        femaleLauncher.launch(null);
    }
}
