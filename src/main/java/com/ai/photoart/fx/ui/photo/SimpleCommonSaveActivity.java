/*
 * Shows a finished image or video result, lets the user save it to the device's media store or
 * share it, and offers home and file-action dialogs. onCreate restores the single path field from
 * saved state or the launch intent, wires the clicks, then builds the preview. Every later action
 * reads that path and does nothing when it is empty. Whether the path contains one decrypted
 * marker string picks the video or the image route for both preview and save. Saving runs on an IO
 * thread and posts its outcome back to the UI thread, which updates the save-state views and
 * schedules a follow-up.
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
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaStoreUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivitySimpleCommonSaveBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.photo.ai.art.agecam.fx.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Locale;

public class SimpleCommonSaveActivity extends BaseActivity {

    private static final String tagKey = ObfuscatedStrings.decrypt("", "");
    /**
     * Key used both for the launch intent extra written by start and for the saved-instance
     * bundle, so restoreFilePath reads both sources under one name.
     */
    public static final String EXTRA_PATH = ObfuscatedStrings.decrypt("", "");

    /**
     * Package-private so the dialog callbacks can read it; null or empty when nothing was
     * supplied, which each action checks before use.
     */
    String filePath;

    private ActivitySimpleCommonSaveBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimpleCommonSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupInsetsListener();

        // Must run before updatePreview, which reads filePath immediately and returns early when
        // it is empty.
        restoreFilePath(savedInstanceState, getIntent());

        setupListeners();
        onPrepare();
        updatePreview();

        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
    }

    private void onPrepare() {

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path across recreation; restoreFilePath prefers this bundle over the intent.
        outState.putString(EXTRA_PATH, filePath);
    }

    private void requestPermission() {
        // requestEach emits one Permission per requested name; with a single name here,
        // handlePermissionResult runs once per request.
        new RxPermissions(this)
                .requestEach(ObfuscatedStrings.decrypt("", ""))
                .subscribe(
                        permission -> handlePermissionResult(permission),
                        e -> onPermissionError(e)
                );
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnHome.setOnClickListener(this::showHomeDialog);
        binding.layoutPreview.setOnClickListener(this::onPreviewClicked);
        binding.btnFileAction.setOnClickListener(this::showFileActionDialog);
        binding.btnSave.setOnClickListener(this::onSaveClicked);

        // Each share item's type is passed as the channel code to shareFile, so tapping an item
        // whose type shareToTarget does not handle does nothing.
        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemClicked);
        adapter.submitList(IntroCatalog.createShareItems());
        adapter.setEnabled(true);
        binding.rvShare.setAdapter(adapter);
    }

    private void setupInsetsListener() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(
                (v, insets) -> applyWindowInsets(v, insets));
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutTitle.getLayoutParams();
        // The top system inset becomes the title's top margin and the bottom inset becomes the
        // bottom bar's padding; the insets are returned unchanged.
        layoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.layoutTitle.setLayoutParams(layoutParams);

        binding.layoutBottom.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());

        return insets;
    }

    private void onRetryPermission(View v) {
        requestPermission();
    }

    private void openAppSettings(View v) {
        DeviceUtils.openAppSettings(this);
    }

    /**
     * 权限申请处理
     */
    private void handlePermissionResult(Permission permission) throws Exception {
        // A grant goes straight to saving. A denial that may still show a rationale offers a
        // retry, while one that cannot (for example after "don't ask again") points the snackbar
        // action at the app settings.
        if (permission.granted) {
            saveFile();
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onRetryPermission)
                    .show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    private static void onPermissionError(Throwable e) throws Exception {

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void showHomeDialog(View v) {
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(),
                new HomeNavCallback(this)
        );
    }

    private void onPreviewClicked(View v) {
        if (!TextUtils.isEmpty(filePath)) {
            // Opens a full-screen zoom from the preview layout; paths containing the marker go to
            // the video viewer and the rest to the picture viewer.
            if (filePath.contains(ObfuscatedStrings.decrypt("", ""))) {
                VideoZoomActivity.startVideoZoom(this, binding.layoutPreview, filePath);
            } else {
                PictureZoomActivity.startPictureZoom(this, binding.layoutPreview, filePath);
            }
        }
    }

    private void showFileActionDialog(View v) {
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(),
                new FileActionCallback(this)
        );
    }

    private void onSaveClicked(View v) {
        checkPermissionAndSave();
    }

    private void onShareItemClicked(ShareItemModel itemModel) {
        shareFile(itemModel.getType());
    }

    private void onVideoToggleClicked(View v) {
        // Toggles playback on the preview video; this listener is attached only when the video
        // branch of updatePreview runs.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    private void onSaveDone(boolean success) {
        // Reached from the IO thread, so the activity may already be closing; in that case the
        // loading state and dialogs are left untouched.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        hideLoading();

        // Success shows the dialog, schedules the follow-up in showSaveSuccess and switches the
        // save-state icon and text to the completed look; failure only shows a toast.
        if (success) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showSaveSuccess();

            binding.ivSaveState.setImageResource(R.drawable.ic_complete_b);
            binding.tvSaveState.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveImageToAlbum(String filePath) {
        // Runs on the IO thread; a non-null result from insertImage counts as success.
        boolean success = MediaStoreUtils.insertImage(
                this, filePath) != null;

        // View work must happen on the main thread, hence the hop back.
        runOnUiThread(() -> onSaveDone(success));
    }

    private void onSaveResult(boolean success) {
        // Same guard and outcome handling as onSaveDone, reached from the video save path.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        hideLoading();

        if (success) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showSaveSuccess();

            binding.ivSaveState.setImageResource(R.drawable.ic_complete_b);
            binding.tvSaveState.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveVideoToAlbum(String videoPath) {
        // Runs on the IO thread; the boolean from insertVideoFile is the outcome, posted back to
        // the UI thread.
        boolean success = MediaStoreUtils.insertVideoFile(
                this, new File(videoPath));

        runOnUiThread(() -> onSaveResult(success));
    }

    private void showRateTip() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void logSaveEvent() {
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
    }

    private void updatePreview() {
        // Skips preview work when the activity is closing or no path was supplied, leaving the
        // layout in its default state.
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(filePath)) {
            return;
        }

        float ratio;
        // Video branch: hides the image view, links the control view to the video view, starts
        // playback and reads the ratio from the video file.
        if (filePath.contains(ObfuscatedStrings.decrypt("", ""))) {
            binding.ivPreview.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::onVideoToggleClicked);

            binding.videoView.setVideoUri(filePath);
            binding.videoView.play();

            ratio = MediaUtils.getVideoAspectRatioFromPath(filePath);
        } else {
            // Image branch: Glide loads at immediate priority with a dark placeholder, while the
            // ratio is read from the image file.
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(filePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreview);

            ratio = MediaUtils.getImageAspectRatio(filePath);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                binding.layoutPreview.getLayoutParams();
        // The measured ratio becomes the preview container's ConstraintLayout dimension ratio, so
        // its shape follows the media; Locale.US keeps the number formatting independent of the
        // device language.
        layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), ratio);
        binding.layoutPreview.setLayoutParams(layoutParams);
    }

    private void restoreFilePath(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the intent, so a recreated activity keeps its saved path; a bundle
        // without the key yields null.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(EXTRA_PATH);
        } else if (intent != null) {
            filePath = intent.getStringExtra(EXTRA_PATH);
        }
    }

    private void checkPermissionAndSave() {
        try {
            // The storage permission is checked only up to API 29 (Q). On API 30, for example, the
            // check is skipped and saveFile runs directly. On API 29 without the grant, a request
            // starts and saving waits for handlePermissionResult.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                RxPermissions rxPermission = new RxPermissions(this);
                boolean isGranted = rxPermission.isGranted(
                        ObfuscatedStrings.decrypt("", ""));
                if (!isGranted) {
                    requestPermission();
                    return;
                }
            }

            saveFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImage(@NonNull String filePath) {
        // Loading shows before the IO work starts; onSaveDone hides it unless the activity is
        // already closing.
        showLoading();
        ThreadUtils.runOnIoThread(() -> saveImageToAlbum(filePath));
    }

    private void saveFile() {
        // With no path there is no save; the marker test mirrors updatePreview, so a file is saved
        // the same way it was previewed.
        if (TextUtils.isEmpty(filePath) ){
            return;
        }

        if (filePath.contains(ObfuscatedStrings.decrypt("", ""))) {
            saveVideo(filePath);
        } else {
            saveImage(filePath);
        }
    }

    private void saveVideo(@NonNull String filePath) {
        // Loading is hidden again in onSaveResult.
        showLoading();
        ThreadUtils.runOnIoThread(() -> saveVideoToAlbum(filePath));
    }

    private void shareToTarget(Uri uri, int channel) {
        if (uri == null) {
            return;
        }

        // Channel codes 10 to 15 map to ShareUtils calls; 12 and 14 use the same call, and any
        // other code does nothing.
        switch (channel) {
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
                ShareUtils.shareWithChannel(this, uri, null, null);
                break;
            case 14:
                ShareUtils.shareWhenUriPresent(this, uri, null, null);
                break;
            case 15:
                ShareUtils.shareWithService(this, uri, null, null);
                break;
        }
    }

    private void shareFile(int channel) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        // Builds a file URI from the stored path and hands it, with the channel code, to
        // shareToTarget.
        shareToTarget(Uri.fromFile(new File(filePath)), channel);
    }

    private void showSaveSuccess() {
        // When shouldShowRate returns true, only the save event is logged, after 200 ms; otherwise
        // the rate tip dialog appears after 1500 ms.
        if (AppSettings.RateFlags.shouldShowRate(this)) {
            ThreadUtils.runDelayed(this::logSaveEvent, 200);
        } else {
            ThreadUtils.runDelayed(this::showRateTip, 1500);
        }
    }

    public static void start(Context context, String resultPath) {
        // Launch entry point; the path stored under EXTRA_PATH is what restoreFilePath reads in
        // onCreate.
        Intent intent = new Intent(context, SimpleCommonSaveActivity.class);
        intent.putExtra(EXTRA_PATH, resultPath);
        context.startActivity(intent);
    }
}
