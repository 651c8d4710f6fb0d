/*
 * Shows a finished generation result, image or video, and lets the user save it to the device
 * media store or share it. The record arrives as a Parcelable extra through start and is kept
 * across recreation by onSaveInstanceState. Every action rereads its result path and skips its
 * work when the record is null or the path is empty. A path containing one fixed marker is handled
 * as video in the preview, the zoom viewer and saving alike. Saving runs the media store insert on
 * an IO thread and posts the outcome back to the UI thread, which dismisses the loading indicator
 * and shows feedback.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.MediaStoreUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.databinding.ActivityGenerateRecordSaveBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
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
import java.util.ArrayList;
import java.util.Locale;

public class GenerateRecordSaveActivity extends BaseActivity {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Key for the record in both the launch intent and the saved instance state bundle.
     */
    public static final String EXTRA_GENERATE_RECORD = ObfuscatedStrings.decrypt("", "");

    private ActivityGenerateRecordSaveBinding binding;

    /**
     * Package-private so ShareConfirmListener can read it; it stays null when neither saved state
     * nor the intent carries a record.
     */
    CustomGenerateRecord generateRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGenerateRecordSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The record must be restored before bindResultPreview runs, because that method reads it.
        restoreRecord(savedInstanceState, getIntent());
        initViews();
        initState();

        bindResultPreview();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(EXTRA_GENERATE_RECORD, generateRecord);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an event each time the screen comes to the foreground, so returning from zoom or
        // share logs it again.
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
    }

    private void initState() {
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.previewContainer.setOnClickListener(this::onPreviewClick);
        binding.btnShowDialog.setOnClickListener(this::onShowDialogClick);

        ShareAdapter shareAdapter = new ShareAdapter();

        shareAdapter.setOnItemClickListener(this::onShareItemSelected);

        // Share entries come from the catalog, and the save entry is then put first with type 20,
        // the value onShareItemSelected routes to saving rather than sharing.
        ArrayList<ShareItemModel> itemModels = IntroCatalog.createShareItems();
        // 插入自定义的保存选项
        itemModels.add(0, new ShareItemModel(20, R.string.action_save, R.drawable.ic_share_save));
        shareAdapter.submitList(itemModels);
        shareAdapter.setEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);
    }

    @Override
    public void onBackPressed() {
        exitPage(false);
    }

    /**
     * Switches between the video view with its controls and the image view, then sizes the
     * container to the media's aspect ratio. It leaves the views as inflated when the screen is
     * closing or there is no result path.
     */
    private void bindResultPreview() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (generateRecord == null || TextUtils.isEmpty(generateRecord.getResultFilePath())) {
            return;
        }

        String resultFilePath = generateRecord.getResultFilePath();
        float imageRatio;
        // Any path containing this marker is treated as video here, in onPreviewClick and in
        // saveCurrentRecord, so the three tests must stay in agreement.
        if (resultFilePath.contains(ObfuscatedStrings.decrypt("", ""))) {
            binding.ivResult.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControl.setVisibility(View.VISIBLE);
            // The control is attached to the video view before playback starts, and tapping it
            // toggles between play and pause.
            binding.videoControl.setupVideoView(binding.videoView);
            binding.videoControl.setOnClickListener(this::onToggleVideoPlayback);
            binding.videoView.setVideoUri(resultFilePath);
            binding.videoView.play();
            imageRatio = MediaUtils.getVideoAspectRatioFromPath(resultFilePath);
        } else {
            binding.ivResult.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControl.setVisibility(View.GONE);

            // Glide loads the file asynchronously at top priority and shows the black placeholder
            // color until the image arrives.
            Glide.with(this)
                    .load(resultFilePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivResult);

            imageRatio = MediaUtils.getImageAspectRatio(resultFilePath);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.previewContainer.getLayoutParams();
        // Locale.US keeps any decimal separator a period, so devices whose locale writes commas
        // still produce a ratio string that ConstraintLayout can parse.
        layoutParams.dimensionRatio = String.format(Locale.US,
                ObfuscatedStrings.decrypt("", ""), imageRatio);
        binding.previewContainer.setLayoutParams(layoutParams);
    }

    private void onBackClick(View view) {
        exitPage(false);
    }

    private void onHomeClick(View view) {
        exitPage(true);
    }

    /**
     * Opens the full-screen viewer that matches the media type and passes the preview container as
     * the source view.
     */
    private void onPreviewClick(View view) {
        if (generateRecord == null || TextUtils.isEmpty(generateRecord.getResultFilePath())) {
            return;
        }
        String resultFilePath = generateRecord.getResultFilePath();
        if (resultFilePath.contains(ObfuscatedStrings.decrypt("", ""))) {
            VideoZoomActivity.startVideoZoom(this, binding.previewContainer, resultFilePath);
        } else {
            PictureZoomActivity.startPictureZoom(this, binding.previewContainer, resultFilePath);
        }
    }

    /**
     * The dialog's secondary action is handled by ShareConfirmListener, which shares the result
     * file.
     */
    private void onShowDialogClick(View view) {
        CommonDialogFragment.showCloseDialog(
                getSupportFragmentManager(),
                new ShareConfirmListener(GenerateRecordSaveActivity.this));
    }

    /**
     * Type 20 is the save entry added in initViews, and every other type goes on to sharing.
     */
    private void onShareItemSelected(ShareItemModel shareItemModel) {
        if (shareItemModel.getType() == 20) {
            // 保存
            saveWithPermissionCheck();
        } else {
            shareCurrentRecord(shareItemModel.getType());
        }
    }

    /**
     * Each permission result reaches onPermissionResult, and errors go to onPermissionError.
     */
    private void requestStoragePermission() {
        new RxPermissions(this)
                .requestEach(ObfuscatedStrings.decrypt("", ""))
                .subscribe(this::onPermissionResult, GenerateRecordSaveActivity::onPermissionError);
    }

    /**
     * If the permission is granted, saving starts at once. If it is denied with a rationale, a
     * snackbar offers a retry. If it is denied without one, as after the user asked not to be
     * prompted again, it can only be changed in system settings, so the snackbar opens them.
     */
    private void onPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            saveCurrentRecord();
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetryClick)
                    .show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onOpenSettingsClick)
                    .show();
        }
    }

    private static void onPermissionError(Throwable t) throws Exception {
    }

    private void onPermissionRetryClick(View view) {
        requestStoragePermission();
    }

    private void onOpenSettingsClick(View view) {
        DeviceUtils.openAppSettings(GenerateRecordSaveActivity.this);
    }

    private void onToggleVideoPlayback(View view) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    /**
     * Runs on the UI thread after the IO work. The screen may have closed in the meantime, and
     * then the method does nothing. Otherwise it dismisses the loading shown by savePicture.
     */
    private void onPictureSaved(boolean success) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (success) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showSaveSuccessFeedback();
        } else {
            Toast.makeText(GenerateRecordSaveActivity.this,
                    ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same flow as onPictureSaved, for the video insert started by saveVideo.
     */
    private void onVideoSaved(boolean success) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (success) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showSaveSuccessFeedback();
        } else {
            Toast.makeText(GenerateRecordSaveActivity.this,
                    ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saved state takes priority over the intent, so a recreated screen keeps the record it had.
     * With neither source the record stays null, which every action checks for.
     */
    private void restoreRecord(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            generateRecord = savedInstanceState.getParcelable(EXTRA_GENERATE_RECORD);
        } else if (intent != null) {
            generateRecord = intent.getParcelableExtra(EXTRA_GENERATE_RECORD);
        }
    }

    /**
     * Storage permission is checked only up to Android 10 (API 29), and newer releases save
     * straight away. Any exception from the check or the save call is printed, and nothing is
     * saved.
     */
    private void saveWithPermissionCheck() {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !new RxPermissions(this)
                    .isGranted(ObfuscatedStrings.decrypt("", ""))) {
                requestStoragePermission();
            } else {
                saveCurrentRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the video or picture insert with the same marker test the preview uses.
     */
    private void saveCurrentRecord() {
        if (generateRecord == null || TextUtils.isEmpty(generateRecord.getResultFilePath())) {
            return;
        }
        String resultFilePath = generateRecord.getResultFilePath();
        if (resultFilePath.contains(ObfuscatedStrings.decrypt("", ""))) {
            saveVideo(resultFilePath);
        } else {
            savePicture(resultFilePath);
        }
    }

    private void savePicture(@NonNull String path) {
        // Loading is shown before the background work and hidden again in onPictureSaved.
        showLoading();
        ThreadUtils.runOnIoThread(() -> insertPicture(path));
    }

    /**
     * Runs on the IO thread. A non-null URI string from insertImage counts as success, and the
     * result is posted back because UI calls need the main thread.
     */
    private void insertPicture(String originPath) {
        String newUri = MediaStoreUtils.insertImage(this, originPath);
        runOnUiThread(() -> onPictureSaved(newUri != null));
    }

    private void saveVideo(@NonNull String path) {
        showLoading();
        ThreadUtils.runOnIoThread(() -> insertVideo(path));
    }

    /**
     * Works like insertPicture, except that insertVideoFile reports success directly as a boolean.
     */
    private void insertVideo(String originPath) {
        boolean success = MediaStoreUtils.insertVideoFile(GenerateRecordSaveActivity.this, new File(originPath));
        runOnUiThread(() -> onVideoSaved(success));
    }

    /**
     * Maps share item types 10 to 15 to ShareUtils routes; a null URI or any other type does
     * nothing.
     */
    private void shareToPlatform(Uri resultUri, int type) {
        if (resultUri == null) {
            return;
        }

        switch (type) {
            case 10:
                ShareUtils.shareViaChooser(GenerateRecordSaveActivity.this, resultUri);
                break;
            case 11:
                ShareUtils.shareWithDefaultTitle(GenerateRecordSaveActivity.this, resultUri, null, null);
                break;
            case 12:
                ShareUtils.shareWhenUriPresent(GenerateRecordSaveActivity.this, resultUri, null, null);
                break;
            case 13:
                ShareUtils.shareWithTarget(GenerateRecordSaveActivity.this, resultUri, null, null);
                break;
            case 14:
                ShareUtils.shareWithChannel(GenerateRecordSaveActivity.this, resultUri, null, null);
                break;
            case 15:
                ShareUtils.shareWithApp(GenerateRecordSaveActivity.this, resultUri, null, null);
                break;
        }
    }

    private void shareCurrentRecord(int type) {
        if (generateRecord == null || TextUtils.isEmpty(generateRecord.getResultFilePath())) {
            return;
        }
        String resultFilePath = generateRecord.getResultFilePath();
        // The result is shared as a file URI built from its path.
        Uri shareUri = Uri.fromFile(new File(resultFilePath));
        shareToPlatform(shareUri, type);
    }

    /**
     * The home button hands off to MainActivity.startFrom. The back button and back press both
     * finish only this screen.
     */
    private void exitPage(boolean backToHome) {
        if (backToHome) {
            MainActivity.startFrom(this);
        } else {
            finish();
        }
    }

    /**
     * When shouldRate returns false, the rate tip appears 1500 ms after saving; otherwise only an
     * event is logged after 200 ms.
     */
    private void showSaveSuccessFeedback() {
        if (!AppSettings.RateFlags.shouldRate(this)) {
            ThreadUtils.runDelayed(this::showRateTip, 1500L);
        } else {
            ThreadUtils.runDelayed(this::logSaveEvent, 200L);
        }
    }

    private void showRateTip() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void logSaveEvent() {
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Launches the screen with the record under EXTRA_GENERATE_RECORD, the key restoreRecord reads
     * back.
     */
    public static void start(Context context, CustomGenerateRecord record) {
        Intent starter = new Intent(context, GenerateRecordSaveActivity.class);
        starter.putExtra(EXTRA_GENERATE_RECORD, record);

        context.startActivity(starter);
    }
}
