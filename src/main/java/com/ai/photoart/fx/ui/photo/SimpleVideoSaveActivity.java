/*
 * Shows a finished video from a file path, plays it in a container sized to the video's aspect
 * ratio, and lets the user save it to the gallery or share it. The path arrives through the intent
 * extra written by start() and is kept across recreation by onSaveInstanceState. The player, zoom,
 * save and share actions all read that path. Saving may first check a storage permission, then
 * copies the file on an IO thread and returns to the UI thread to update the status row and show
 * follow-up dialogs or an ad.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivitySimpleVideoSaveBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.photo.ai.art.agecam.fx.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Locale;

/**
 * 简单视频保存页面
 */
public class SimpleVideoSaveActivity extends BaseActivity {

    /**
     * Placement tag passed to AdShowUtils.showAdWithFallback when the page is created.
     */
    private static final String RESULT_TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * One key serves both the launch intent extra and the saved-state bundle, so restoreResultPath
     * can read the path from either source.
     */
    public static final String EXTRA_RESULT_PATH = ObfuscatedStrings.decrypt("", "");

    private ActivitySimpleVideoSaveBinding binding;
    /**
     * Path of the video file, or null when neither the bundle nor the intent carries it;
     * setupVideoPlayer returns early on a null or empty path.
     */
    String resultPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimpleVideoSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindowInsets();

        // Must run before setupVideoPlayer, which reads resultPath immediately, while the
        // listeners read it only when clicked.
        restoreResultPath(savedInstanceState, getIntent());
        setupListeners();
        initEmpty();
        setupVideoPlayer();

        AdShowUtils.showAdWithFallback(this, RESULT_TAG);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path here lets a recreated activity restore it from the bundle, which
        // restoreResultPath prefers over the intent.
        outState.putString(EXTRA_RESULT_PATH, resultPath);
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::openMain);
        binding.videoContainer.setOnClickListener(this::openZoom);

        // dialog
        binding.btnShowDialog.setOnClickListener(this::showCommonDialog);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        // Each share item's type is later mapped to a ShareUtils call in shareToPlatform.
        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemClick);
        adapter.submitList(IntroCatalog.createShareItems());
        adapter.setEnabled(true);
        binding.rvShare.setAdapter(adapter);
    }

    private void setupWindowInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    /**
     * The top inset becomes the top bar's top margin and the bottom inset becomes bottom padding
     * on the bottom layout; the insets are returned unchanged.
     */
    private WindowInsets applyInsets(View v, WindowInsets insets) {

        // topBar 顶部对齐
        ConstraintLayout.LayoutParams topBarLayoutParams = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
        int topInset = insets.getSystemWindowInsetTop();
        topBarLayoutParams.topMargin = topInset;
        binding.topBar.setLayoutParams(topBarLayoutParams);

        // bottomLayout 底部对齐
        binding.bottomLayout.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        return insets;
    }

    private void initEmpty() {
    }

    /**
     * Granted starts the save; if denied and the system will still show its prompt, the snackbar's
     * OK asks again, otherwise OK opens the app's settings page, because a permanently denied
     * request no longer shows a prompt.
     */
    private void onPermissionResult(Permission result) throws Exception {
        if (result.granted) {
            saveVideo();
        } else {
            if (result.shouldShowRequestPermissionRationale) {
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                        .setAction(android.R.string.ok, this::retryPermission)
                        .show();
            } else {
                Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                        .setAction(android.R.string.ok, this::openAppSettings)
                        .show();
            }
        }
    }

    private static void handleError(Throwable throwable) throws Exception {
    }

    private void onBackClick(View view) {
        onBackPressed();
    }


    private void openMain(View view) {
        MainActivity.startFrom(this);
    }


    private void openZoom(View view) {
        VideoZoomActivity.startVideoZoom(this, binding.videoContainer, resultPath);
    }

    private void showCommonDialog(View view) {
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(), new VideoSaveDialogListener(this));
    }

    private void retryPermission(View view) {
        requestStoragePermission();
    }

    private void openAppSettings(View view) {
        DeviceUtils.openAppDetails(this);
    }

    private void onSaveClick(View view) {
        requestPermissionAndSave();
    }

    private void onShareItemClick(ShareItemModel item) {
        shareResultTo(item.getType());
    }


    /**
     * Skips setup when the activity is closing or there is no path, so no player is attached to a
     * dying or empty page.
     */
    private void setupVideoPlayer() {
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(resultPath)) {
            return;
        }
        binding.videoController.setupVideoView(binding.videoView);
        binding.videoController.setOnClickListener(this::togglePlayback);
        binding.videoView.setVideoUri(resultPath);
        binding.videoView.play();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        // Locale.US keeps the decimal separator a period, for example 0.5625 rather than 0,5625
        // under a locale that uses commas, so ConstraintLayout can parse the ratio.
        layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), MediaUtils.getVideoAspectRatioFromPath(resultPath));
        binding.videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * The saved bundle wins over the intent; if both are null, resultPath keeps its current value.
     */
    private void restoreResultPath(@Nullable Bundle savedInstanceState, @Nullable Intent fallbackIntent) {
        if (savedInstanceState != null) {
            resultPath = savedInstanceState.getString(EXTRA_RESULT_PATH);
        } else if (fallbackIntent != null) {
            resultPath = fallbackIntent.getStringExtra(EXTRA_RESULT_PATH);
        }
    }

    /**
     * On Android Q (API 29) and below the storage permission is checked first; above Q the save
     * starts directly. Any exception is printed and swallowed, so a tap never crashes the page.
     */
    private void requestPermissionAndSave() {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                RxPermissions rxPermissions = new RxPermissions(this);
                if (!rxPermissions.isGranted(ObfuscatedStrings.decrypt("", ""))) {
                    requestStoragePermission();
                } else {
                    saveVideo();
                }
            } else {
                saveVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, carrying the granted and rationale
        // flags that onPermissionResult branches on.
        rxPermissions.requestEach(ObfuscatedStrings.decrypt("", ""))
                .subscribe(this::onPermissionResult,
                        SimpleVideoSaveActivity::handleError);
    }

    /**
     * The loading indicator shown here is hidden in onSaveResult once the background work reports
     * back.
     */
    private void saveVideo() {
        showLoading();
        ThreadUtils.runOnIoThread(this::saveVideoInBackground);
    }

    private void saveVideoInBackground() {
        // Runs on the IO thread; the result is posted back with runOnUiThread because views and
        // fragments may only be touched on the main thread.
        boolean saved = MediaStorageUtils.saveVideoToGallery(this, new File(resultPath));
        runOnUiThread(() -> onSaveResult(saved));
    }

    private void onSaveResult(boolean saved) {
        // The background save can finish after the user leaves, so a closing activity skips all UI
        // work, including hiding the loading indicator.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (saved) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showPostSaveDialog();
            binding.ivSaveStatus.setImageResource(R.drawable.ic_complete_b);
            binding.tvSaveStatus.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareResultTo(int shareType) {
        shareToPlatform(Uri.fromFile(new File(resultPath)), shareType);
    }

    /**
     * Type codes 10 to 15 each pick one ShareUtils call, for example 10 opens the system chooser;
     * any other code does nothing.
     */
    private void shareToPlatform(Uri uri, int platformType) {
        if (uri == null) {
            return;
        }
        switch (platformType) {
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

    /**
     * A user who has neither rated nor given feedback sees the rate dialog after 1500 ms; everyone
     * else gets the ad after 200 ms.
     */
    private void showPostSaveDialog() {
        if (!AppPreferences.ChanceCounter.hasRatedOrGivenFeedback(this)) {
            ThreadUtils.runDelayed(this::showRateDialog, 1500L);
        } else {
            ThreadUtils.runDelayed(this::showSaveAd, 200L);
        }
    }

    private void showRateDialog() {
        FiveRateTipDialogFragment.showFiveRateTip(getSupportFragmentManager());
    }

    private void showSaveAd() {
        AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Lets the controller act as a single play/pause toggle based on the view's current state.
     */
    private void togglePlayback(View v) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    /**
     * Entry point: puts the path under EXTRA_RESULT_PATH, which restoreResultPath reads on first
     * creation.
     */
    public static void start(Context context, String resultPath) {
        Intent intent = new Intent(context, SimpleVideoSaveActivity.class);
        intent.putExtra(EXTRA_RESULT_PATH, resultPath);
        context.startActivity(intent);
    }

}
