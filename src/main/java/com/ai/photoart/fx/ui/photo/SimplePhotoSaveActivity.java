/*
 * Shows a finished image and lets the user save it to the gallery or share it, stamping a
 * watermark on the output unless a clean copy is unlocked through a rewarded ad or a non-zero VIP
 * state. onCreate reads the image path and the watermark flag from saved state or the launch
 * intent, wires the buttons and share list, observes the VIP and ad-load results, then loads the
 * preview. The needWatermark flag is the shared state: the VIP observer and any non-failure ad
 * result clear it, and getResultPath reads it to choose which file to save or share. Saving and
 * sharing build the output path on an IO thread and hand the result back to the UI thread.
 */
package com.ai.photoart.fx.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivitySimplePhotoSaveBinding;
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
import java.util.Locale;

public class SimplePhotoSaveActivity extends BaseActivity {
    /**
     * Used as the log tag and also passed as the second argument to the ad shown when the screen
     * opens.
     */
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Keys into savedPaths, one for the unmodified file and one for the watermarked copy.
     */
    public @interface StatusCodes {
        int PATH_ORIGINAL = 1;
        int PATH_WATERMARKED = 2;
    }

    /**
     * These keys serve both the launch intent and the saved-instance bundle, so restoreState reads
     * either source with the same key.
     */
    public static final String EXTRA_RESULT_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_NEED_WATERMARK = ObfuscatedStrings.decrypt("", "");

    private ActivitySimplePhotoSaveBinding binding;

    private AdLoadViewModel adLoadViewModel;

    String imagePath;
    private boolean needWatermark;

    private UnlockAdDialogFragment unlockAdDialog;
    private AdLoadingDialogFragment adLoadingDialog;
    /**
     * Caches the prepared file path per StatusCodes key, so the watermark is drawn and written at
     * most once per activity instance; it is not put in the saved state, so a recreated activity
     * rebuilds it.
     */
    private final HashMap<Integer, String> savedPaths = new HashMap<>();
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimplePhotoSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupInsets();

        // Must run before setupViews, which reads needWatermark to decide whether the unlock
        // button shows, and before loadPreview, which reads imagePath.
        restoreState(savedInstanceState, getIntent());

        setupViews();

        observeViewModel();

        loadPreview();

        AdShowUtils.showAdWithFallback(this, TAG);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path and flag are kept, so an unlock earned during the session survives
        // recreation because needWatermark is stored as false.
        outState.putString(EXTRA_RESULT_PATH, imagePath);
        outState.putBoolean(EXTRA_NEED_WATERMARK, needWatermark);
    }

    public static void start(Context context, String resultPath, boolean needWatermark) {
        Intent intent = new Intent(context, SimplePhotoSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        intent.putExtra(EXTRA_NEED_WATERMARK, needWatermark);
        context.startActivity(intent);
    }

    private void setupInsets() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    /**
     * Moves the top bar below the status bar with a top margin and pads the bottom bar above the
     * navigation bar; the insets are returned unconsumed.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets windowInsets) {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.layoutTop.getLayoutParams();
        params.topMargin = windowInsets.getSystemWindowInsetTop();
        binding.layoutTop.setLayoutParams(params);

        binding.layoutBottom.setPadding(0, 0, 0,
                windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);

        binding.btnHome.setOnClickListener(this::onHomeClick);

        binding.layoutPreview.setOnClickListener(this::onPreviewClick);

        binding.btnMore.setOnClickListener(this::onMoreClick);

        // Visibility reflects only the starting flag; the VIP observer and the ad result hide the
        // button later.
        binding.btnUnlock.setVisibility(needWatermark ? View.VISIBLE : View.GONE);
        binding.btnUnlock.setOnClickListener(this::onUnlockClick);

        binding.btnSave.setOnClickListener(this::onSaveClick);

        final ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        // Each item's type is what shareByType switches on when the item is tapped.
        shareAdapter.submitList(IntroCatalog.createShareItems());
        shareAdapter.setEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onHomeClick(View v) {
        MainActivity.startFrom(this);
    }

    private void onPreviewClick(View v) {
        PictureZoomActivity.startPictureZoom(this, binding.layoutPreview, imagePath);
    }

    private void onMoreClick(View v) {
        // After the confirm dialog, the bottom sheet's callback sets RESULT_OK with an empty
        // Intent, the only place this activity sets a result.
        CommonDialogFragment.show(getSupportFragmentManager(), event -> {
            if (event == CommonDialogFragment.EVENT_CONFIRM) {
                RemoveResultBottomDialogFragment.show(getSupportFragmentManager(),
                        fragment -> setResult(Activity.RESULT_OK, new Intent()));
            }
        });
    }

    private void onUnlockClick(View v) {
        showUnlockDialog();
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
    }

    private void onSaveClick(View v) {
        checkPermissionAndSave();
    }

    private void onShareItemClick(ShareItemModel model) {
        shareToPlatform(model.getType());
    }

    private void observeViewModel() {
        // Observed with this activity as lifecycle owner, so callbacks stop when it is destroyed.
        AppPreferences.getInstance().liveData.getVipState().observe(this, this::onVipStateChanged);
        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getResultLiveData().observe(this, this::onAdStateChanged);
        // Preloading is requested once here, before any load call from showRewardAd.
        adLoadViewModel.preloadAll(SimplePhotoSaveActivity.this);
    }

    /**
     * Any non-zero state counts as VIP: the unlock button hides, the flag clears so later saves
     * and shares use the original file, and an open unlock dialog closes.
     */
    private void onVipStateChanged(Integer vipState) {
        if (vipState != 0) {
            binding.btnUnlock.setVisibility(View.GONE);
            needWatermark = false;
            dismissUnlockDialog();
        }
    }

    /**
     * A result of -1 is a load failure and reopens the unlock dialog; every other value counts as
     * success and clears needWatermark before the switch shows an ad, so the unlock does not wait
     * for the ad to finish. Values 1 to 4 pick the ad manager that shows, 0 only logs, and other
     * values only unlock.
     */
    private void onAdStateChanged(Integer result) {
        dismissAdLoading();
        if (result == -1) {
            showUnlockDialog();
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        } else {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            binding.btnUnlock.setVisibility(View.GONE);
            needWatermark = false;
        }
        switch (result) {
            case -1: {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                break;
            }
            case 0: {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                break;
            }
            case 1: {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager.getInstance().show(this, ObfuscatedStrings.decrypt("", ""));
                break;
            }
            case 2: {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager3.getInstance().showAd(this,
                        ObfuscatedStrings.decrypt("", ""));
                break;
            }
            case 3: {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager.getInstance().show(this,
                        ObfuscatedStrings.decrypt("", ""),
                        null);
                break;
            }
            case 4: {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager2.getInstance().show(this, ObfuscatedStrings.decrypt("", ""), null);
                break;
            }
        }
    }

    private void showUnlockDialog() {
        // showRewardAd is handed to the dialog as the action that starts loading the ad.
        unlockAdDialog = UnlockAdDialogFragment.newInstance(getSupportFragmentManager(), this::showRewardAd);
    }

    private void showRewardAd() {
        showAdLoading();
        // The outcome arrives through the result LiveData observed in observeViewModel, whose
        // handler closes the loading dialog.
        adLoadViewModel.load(this, 1);
    }

    private void showAdLoading() {
        // Closing any previous dialog first keeps at most one loading dialog referenced by the
        // field.
        dismissAdLoading();
        adLoadingDialog = AdLoadingDialogFragment.open(getSupportFragmentManager());
    }

    private void requestPermission() {
        // requestEach emits one Permission result per requested permission; errors go to
        // ignoreError and are dropped.
        new RxPermissions(this)
                .requestEach(ObfuscatedStrings.decrypt("", ""))
                .subscribe(this::onPermissionResult, SimplePhotoSaveActivity::ignoreError);
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Granted saves at once; denied with a rationale still allowed offers a retry; denied without
     * a rationale means the system will not ask again, so the action opens the app's settings page
     * instead.
     */
    private void onPermissionResult(Permission result) throws Exception {
        if (result.granted) {
            saveImage();
        } else if (result.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::retryPermission)
                    .show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    private void retryPermission(View v) {
        requestPermission();
    }

    private void openAppSettings(View v) {
        DeviceUtils.openAppDetails(this);
    }

    private void dismissUnlockDialog() {
        if (unlockAdDialog != null) {
            try {
                // Allowing state loss avoids an IllegalStateException when this runs after the
                // activity's state has been saved.
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void dismissAdLoading() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            // Clearing the field makes repeated calls no-ops, which showAdLoading relies on.
            adLoadingDialog = null;
        }
    }

    // 加载预览图
    private void loadPreview() {
        // Glide rejects a destroyed activity, so loading is skipped once the activity is closing.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        Glide.with(this)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivPreview);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) binding.layoutPreview.getLayoutParams();
        // Sizes the preview container to the image's aspect ratio so the picture is not cropped or
        // stretched.
        params.dimensionRatio = String.format(Locale.US,
                ObfuscatedStrings.decrypt("", ""),
                MediaUtils.getImageAspectRatio(imagePath));
        binding.layoutPreview.setLayoutParams(params);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes precedence over the intent so values changed during the session win
        // after recreation; with neither, imagePath stays null and needWatermark false.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(EXTRA_RESULT_PATH);
            needWatermark = savedInstanceState.getBoolean(EXTRA_NEED_WATERMARK);
        } else if (intent != null) {
            imagePath = intent.getStringExtra(EXTRA_RESULT_PATH);
            needWatermark = intent.getBooleanExtra(EXTRA_NEED_WATERMARK, false);
        }
    }

    /**
     * Called on an IO thread because it may decode and write a bitmap. With needWatermark true,
     * the first call misses key 2, loads the image, draws the watermark drawable onto it, writes
     * the result to the app directory with the source's mime type and caches that path, so a
     * second call returns the cached path. If decoding returns null, the original path is cached
     * under key 2 and no watermark is applied. With needWatermark false, key 1 simply maps to
     * imagePath.
     */
    private String getResultPath() {
        String selectedPath = imagePath;
        @StatusCodes
        int key = needWatermark ? StatusCodes.PATH_WATERMARKED : StatusCodes.PATH_ORIGINAL;
        String resultPath = savedPaths.get(key);
        if (resultPath == null) {
            if (key != StatusCodes.PATH_WATERMARKED) {
                savedPaths.put(key, selectedPath);
            } else {
                Bitmap bitmap = BitmapUtils.loadBitmap(selectedPath);
                if (bitmap != null) {
                    Bitmap resultBitmap = WatermarkUtils.addWatermark(this,
                            bitmap,
                            BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark));
                    File file = MediaStorageUtils.saveBitmapToAppDir(resultBitmap,
                            BitmapUtils.getMimeType(selectedPath));
                    savedPaths.put(key, file.getPath());
                } else {
                    savedPaths.put(key, selectedPath);
                }
            }
        }
        return savedPaths.get(key);
    }

    private void checkPermissionAndSave() {
        try {
            // Storage permission is checked only on Android 10 and below; on newer versions saving
            // proceeds without it.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (!new RxPermissions(this).isGranted(ObfuscatedStrings.decrypt("", ""))) {
                    requestPermission();
                } else {
                    saveImage();
                }
            } else {
                saveImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImage() {
        showLoading();
        ThreadUtils.runOnIoThread(this::saveToAlbum);
    }

    private void saveToAlbum() {
        // onSaveResult treats a null return as a failed save.
        String resultUrl = MediaStorageUtils.saveFileToGallery(this, getResultPath());
        runOnUiThread(() -> onSaveResult(resultUrl));
    }

    private void onSaveResult(String resultUrl) {
        // The IO work can finish after the activity has closed, and showing dialogs then would
        // fail, so the result is dropped.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        hideLoading();

        if (resultUrl != null) {
            SaveSuccessDialogFragment.show(
                    getSupportFragmentManager()
            );

            showRateOrAd();

            // The click listener stays in place, so saving again reuses the path cached in
            // savedPaths.
            binding.ivSave.setImageResource(R.drawable.ic_complete_b);
            binding.tvSave
                    .setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToPlatform(int type) {
        // Runs off the UI thread because getResultPath may render the watermark.
        ThreadUtils.runOnIoThread(() -> shareImage(type));
    }

    private void shareImage(int type) {
        String resultPath = getResultPath();
        runOnUiThread(() -> shareFileByType(resultPath, type));
    }

    private void shareFileByType(String path, int type) {
        Uri uri = Uri.fromFile(new File(path));
        shareByType(uri, type);
    }

    private void shareByType(Uri uri, int type) {
        if (uri == null) {
            return;
        }
        // Type codes 10 to 15 match the share items from IntroCatalog; any other code does
        // nothing.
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
                ShareUtils.shareWithApp(this, uri, null, null);
                break;
            default:
                break;
        }
    }

    private void showRateOrAd() {
        // After a save, a user who has not rated gets the rate prompt after 1500 ms; otherwise an
        // ad is shown after 200 ms, so never both.
        if (!AppPreferences.ChanceCounter.hasRated(this)) {
            ThreadUtils.runDelayed(this::showRateTipDialog, 1500L);
        } else {
            ThreadUtils.runDelayed(this::showSaveAd, 200L);
        }
    }

    private void showRateTipDialog() {
        FiveRateTipDialogFragment.showFiveRateTip(getSupportFragmentManager());
    }

    private void showSaveAd() {
        AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""));
    }
}
