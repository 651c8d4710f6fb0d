/*
 * Shows a finished image and lets the user save it to the gallery or share it, watermarked unless
 * the screen has been unlocked. Unlocking comes from a non-zero premium status or from a
 * rewarded-ad flow that ends in onAdLoadResult, and either way sets adUnlocked. Save and share
 * work runs on an IO thread through getShareImagePath, which picks the original or a watermarked
 * copy from adUnlocked and caches the result per type. Dialogs and share intents are posted back
 * to the UI thread.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoEditorSaveBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.photo.ai.art.agecam.fx.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quametix.common.utils.Logger2;

import java.io.File;
import java.util.HashMap;

public class PhotoEditorSaveActivity extends BaseActivity {

    /**
     * Used both as the log tag and as the placement name for the ad shown on resume.
     */
    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");

    private ActivityPhotoEditorSaveBinding binding;

    private AdLoadViewModel adLoadViewModel;

    private AdLoadingDialogFragment adLoadingDialog;
    private UnlockAdDialogFragment unlockAdDialog;

    private String imagePath;
    /**
     * Cache of share paths keyed by SaveTypeDef, so the watermarked copy is rendered and written
     * at most once per activity instance.
     */
    private final HashMap<Integer, String> shareImagePaths = new HashMap<>();

    /**
     * Set by a non-zero premium status or a successful ad load; no shown code resets it to false.
     */
    private boolean adUnlocked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoEditorSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without a path there is nothing to show, so the activity closes before any listeners or
        // observers are attached.
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (null == imagePath) {
            Logger2.debugTagged(LOG_TAG, ObfuscatedStrings.decrypt("", ""));
            finish();
            return;
        }

        setupClickListeners();
        observeViewModels();

        loadPreviewImage();

        // The native ad view gets a predicate reporting whether this activity is currently
        // resumed.
        binding.nativeView.setPredicate(this::isActivityResumed);
    }

    @Override
    public void onResume() {
        super.onResume();

        AdShowUtils.showAdWithFallback(this, LOG_TAG);

        // The native ad is requested only when the free trial can no longer be used.
        if (binding != null && !AppPreferences.canUseFreeTrial(this)) {
            binding.nativeView.requestAd();
        }
    }

    private void showAdLoadingDialog() {
        // Dismissing first keeps at most one loading dialog referenced by adLoadingDialog.
        dismissAdLoadingDialog();
        adLoadingDialog = AdLoadingDialogFragment.open(getSupportFragmentManager());
    }

    private void showRateTipDialog() {
        FiveRateTipDialogFragment.showFiveRateTip(getSupportFragmentManager());
    }

    private void showSaveAd() {
        AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Shows either the rate tip after 1500 ms, when the user has not rated or sent feedback, or
     * the save ad after 200 ms, never both.
     */
    private void scheduleRateTip() {
        if (!AppPreferences.ChanceCounter.hasRatedOrGivenFeedback(this)) {
            ThreadUtils.runDelayed(this::showRateTipDialog, 1500L);
            return;
        }

        ThreadUtils.runDelayed(this::showSaveAd, 200L);
    }

    private void showSaveSuccessDialog() {
        SaveSuccessDialogFragment.show(getSupportFragmentManager());

        scheduleRateTip();
    }

    /**
     * A null URI returns before logging; a type outside 10 to 15 is still logged but shares
     * nothing.
     */
    private void shareToPlatform(@Nullable Uri fileUri, int targetType) {
        if (null == fileUri) {
            return;
        }
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        // targetType is the share item's type code
        switch (targetType) {
            case 10 -> ShareUtils.shareViaChooser(this, fileUri);
            case 11 -> ShareUtils.shareWithDefaultTitle(this, fileUri, null, null);
            case 12 -> ShareUtils.shareWhenUriPresent(this, fileUri, null, null);
            case 13 -> ShareUtils.shareWithTarget(this, fileUri, null, null);
            case 14 -> ShareUtils.shareWithChannel(this, fileUri, null, null);
            case 15 -> ShareUtils.shareWithApp(this, fileUri, null, null);
            default -> {
            }
        }
    }

    private void shareImageFile(String imagePath, int shareType) {
        Uri fileUri = Uri.fromFile(new File(imagePath));
        shareToPlatform(fileUri, shareType);
    }

    /**
     * Runs on the IO thread; the success dialog is posted to the UI thread only when the gallery
     * save returns a non-null URI, so a failed save shows nothing.
     */
    private void saveImageToStorage() {
        String uri = MediaStorageUtils.saveFileToGallery(this, getShareImagePath());
        if (null != uri) {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            runOnUiThread(this::showSaveSuccessDialog);
        }
    }

    private void saveImageInBackground() {
        ThreadUtils.runOnIoThread(this::saveImageToStorage);
    }

    private void saveImage() {
        saveImageInBackground();
    }

    /**
     * Path resolution runs on the calling IO thread because it may decode and watermark the
     * bitmap; only the share intent is posted to the UI thread.
     */
    private void shareImageOfType(int shareType) {
        String shareImagePath = getShareImagePath();
        runOnUiThread(() -> shareImageFile(shareImagePath, shareType));
    }

    private void shareInBackground(int shareType) {
        ThreadUtils.runOnIoThread(() -> shareImageOfType(shareType));
    }

    @SaveTypeDef
    private int getShareImageType() {
        // TYPE_ONE selects the original image and TYPE_TWO the watermarked copy.
        return adUnlocked ? SaveTypeDef.TYPE_ONE : SaveTypeDef.TYPE_TWO;
    }

    /**
     * Example: the first share while locked decodes the image, watermarks it, writes it to the app
     * directory and caches that path under TYPE_TWO; the next share reuses the file. After
     * unlocking, TYPE_ONE maps straight to imagePath.
     */
    private String getShareImagePath() {
        @SaveTypeDef int type = getShareImageType();
        String shareImagePath = shareImagePaths.get(type);
        if (null == shareImagePath) {
            if (type != SaveTypeDef.TYPE_TWO) {
                shareImagePath = imagePath;
                shareImagePaths.put(type, shareImagePath);
            } else {
                // Not unlocked: share a watermarked copy of the image
                Bitmap originBitmap = BitmapUtils.loadBitmap(imagePath);
                if (originBitmap != null) {
                    Bitmap watermarkBitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.img_photo_watermark);
                    Bitmap resultBitmap = WatermarkUtils.addWatermark(this, originBitmap, watermarkBitmap);
                    File resultFile = MediaStorageUtils.saveBitmapToAppDir(resultBitmap,
                            BitmapUtils.getFileName(imagePath));

                    shareImagePath = resultFile.getPath();
                    shareImagePaths.put(type, shareImagePath);
                } else {
                    // If decoding fails the original path is cached under TYPE_TWO, so later calls
                    // return it without trying to decode again.
                    shareImagePaths.put(type, imagePath);
                }
            }
        }

        return shareImagePaths.get(type);
    }

    private boolean isActivityResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * backToHome is true from the home button and false from back; only the dialog's secondary
     * action leaves the screen.
     */
    private void showExitDialog(boolean backToHome) {
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(), new CommonDialogFragment.ActionCallback() {
            @Override
            public void onSecondary() {
                if (backToHome) {
                    MainActivity.startFrom(PhotoEditorSaveActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    private void showUnlockAdDialog() {
        // The reference is kept so a premium status change can dismiss the dialog.
        unlockAdDialog = UnlockAdDialogFragment.newInstance(getSupportFragmentManager(), this::onUnlockAdWatched);
    }

    private void dismissUnlockDialog() {
        if (null != unlockAdDialog) {
            // Dismissal errors are caught and printed. The reference is not cleared, so a later
            // call tries to dismiss the same fragment again.
            try {
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onUnlockAdWatched() {
        // The loading dialog stays up until onAdLoadResult dismisses it.
        showAdLoadingDialog();
        adLoadViewModel.load(this, 1);
    }

    private void dismissAdLoadingDialog() {
        if (null != adLoadingDialog) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    private void observeViewModels() {
        // Premium status is observed with this activity as lifecycle owner, so updates stop when
        // it is destroyed.
        AppPreferences.getInstance().liveData.getStatusLiveData().observe(this, this::onPremiumStatusChanged);

        // The view model is scoped to this activity, and preloadAll starts loading ads before any
        // unlock request.
        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getResultLiveData().observe(this, this::onAdLoadResult);

        adLoadViewModel.preloadAll(this);
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.lyResult.setOnClickListener(this::onPreviewClick);

        binding.btnWatermark.setOnClickListener(this::onUnlockClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemClick);
        adapter.submitList(IntroCatalog.createShareItems());
        adapter.setEnabled(true);
        binding.shareRecyclerView.setAdapter(adapter);
    }

    private void onPremiumStatusChanged(Integer status) {
        // Only a non-zero status acts; a status of 0 leaves the current lock state as it is.
        if (status != 0) {
            binding.adContainer.setVisibility(View.GONE);
            binding.btnWatermark.setVisibility(View.GONE);

            adUnlocked = true;
            dismissUnlockDialog();
        }
    }

    private void onAdLoadResult(int result) {
        dismissAdLoadingDialog();

        // -1 means the ad failed to load
        if (result != -1) {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            binding.btnWatermark.setVisibility(View.GONE);

            adUnlocked = true;
        } else {
            // On failure the unlock dialog is shown again so the user can retry.
            showUnlockAdDialog();
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }

        // Values 1 to 4 each show an ad from a different manager after unlocking; 0 and -1 only
        // log, and any other value does nothing here.
        switch (result) {
            case -1:
                Logger2.infoTagged(LOG_TAG, ObfuscatedStrings.decrypt("", ""));
                break;
            case 0:
                Logger2.infoTagged(LOG_TAG, ObfuscatedStrings.decrypt("", ""));
                break;
            case 1:
                Logger2.infoTagged(LOG_TAG, ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager.getInstance().show(this, ObfuscatedStrings.decrypt("", ""));
                break;
            case 2:
                Logger2.infoTagged(LOG_TAG, ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager3.getInstance().showAd(this, ObfuscatedStrings.decrypt("", ""));
                break;
            case 3:
                Logger2.infoTagged(LOG_TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager.getInstance().show(this, ObfuscatedStrings.decrypt("", ""), null);
                break;
            case 4:
                Logger2.infoTagged(LOG_TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager2.getInstance().show(this, ObfuscatedStrings.decrypt("", ""), null);
                break;
        }
    }

    private void loadPreviewImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The bitmap is decoded only to read its proportions; Glide loads the image again for
        // display.
        Bitmap bitmap = BitmapUtils.decodeBitmap(imagePath);
        if (null == bitmap) {
            return;
        }

        float bitmapRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float reqRatio = 0.8f;
        float reqHeight;
        // Available width is the screen width less 32 dp of horizontal margin.
        float reqWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(this, 32.0f);
        // Example: with reqWidth 984 px, a 1600x1200 image (ratio 1.333) gets height 738; a
        // 1000x1500 image (ratio 0.667) gets height 984 / 0.8 = 1230 and width 0.667 * 1230 = 820.
        if (bitmapRatio >= reqRatio) {
            reqHeight = reqWidth / bitmapRatio;
        } else {
            // Cap the height at the 4:5 ratio and shrink the width to keep the bitmap's ratio
            reqHeight = reqWidth / reqRatio;
            reqWidth = bitmapRatio * reqHeight;
        }

        ViewGroup.LayoutParams layoutParams = binding.lyResult.getLayoutParams();
        layoutParams.width = (int) reqWidth;
        layoutParams.height = (int) reqHeight;
        binding.lyResult.setLayoutParams(layoutParams);

        Glide.with(this).load(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) reqWidth, (int) reqHeight)
                .into(binding.ivResultImg);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onHomeClick(View view) {
        showExitDialog(true);
    }

    private void onSaveClick(View view) {
        checkStoragePermissionAndSave();
    }

    private void onUnlockClick(View view) {
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        showUnlockAdDialog();
    }

    private void onPreviewClick(View view) {
        PictureZoomActivity.startPictureZoom(this, binding.lyResult, imagePath);
    }

    private void onShareItemClick(ShareItemModel shareItem) {
        shareByType(shareItem.getType());
    }

    private void onPermissionRetry(View view) {
        requestStoragePermission();
    }

    private void onOpenSettings(View view) {
        DeviceUtils.openAppDetails(this);
    }

    private void shareByType(int type) {
        shareInBackground(type);
    }

    private void checkStoragePermissionAndSave() {
        try {
            // Only API 29 and below check the storage permission; newer versions save straight
            // away. Any exception in the check or save is printed and the save is dropped.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                RxPermissions rxPermissions = new RxPermissions(this);
                if (!rxPermissions.isGranted(ObfuscatedStrings.decrypt("", ""))) {
                    requestStoragePermission();
                    return;
                }
            }

            saveImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission result per requested permission to onPermissionResult.
        rxPermissions.requestEach(ObfuscatedStrings.decrypt("", ""))
                .subscribe(this::onPermissionResult, PhotoEditorSaveActivity::onPermissionError);
    }

    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveImage();
        } else if (permission.shouldShowRequestPermissionRationale) {
            // The user denied the permission without ticking "Never Ask Again"
            Snackbar snack = Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT);
            // OK asks for the permission again.
            snack.setAction(android.R.string.ok, this::onPermissionRetry);
            snack.show();
        } else {
            // The user denied the permission AND ticked "Never Ask Again"
            Snackbar snack = Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT);
            // OK opens the app's system details screen, where the permission can be granted by
            // hand.
            snack.setAction(android.R.string.ok, this::onOpenSettings);
            snack.show();
        }
    }

    private static void onPermissionError(Throwable e) throws Exception {
    }

    @Override
    public void onBackPressed() {
        showExitDialog(false);
    }

    /**
     * Launches the screen with the image path as the extra that onCreate requires.
     */
    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, PhotoEditorSaveActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }

    /**
     * Annotation whose constants serve as the share-type keys; TYPE_ONE stands for the original
     * and TYPE_TWO for the watermarked copy.
     */
    public @interface SaveTypeDef {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }
}
