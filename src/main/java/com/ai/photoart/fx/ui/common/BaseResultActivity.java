/*
 * Base class for result screens that share the same follow-up actions: watermarking, saving to the
 * gallery behind a storage-permission check, sharing, launching follow-up editors, feedback
 * dialogs and ad dialogs. When saving, saveResultWithCallback either saves at once or stores the
 * path and callback in the pending fields and asks for permission, and onRequestPermissionsResult
 * resumes from those fields. The media insert runs on an IO thread, and onSaveFinished then shows
 * the saved dialog plus a rate prompt or a hint on the UI thread. Watermarking follows the same
 * hop: the work runs on an IO thread, pathCache is filled, and the path is delivered on the UI
 * thread. Subclasses supply getUtmTag, which prefixes the tag of every chat-to-generate launch.
 */
package com.ai.photoart.fx.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.ShareType;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.quametix.common.utils.ToastUtils;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.MediaStoreUtils;
import com.ai.photoart.fx.common.utils.PermissionUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.model.ChatToGenerateModel;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.CommonSavedDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.photo2video.StyleTemplateListDialogFragment;
import com.ai.photoart.fx.ui.setting.FeedbackActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.ui.text2video.ChatToGenerateActivity;
import com.ai.photoart.fx.ui.tools.VideoExtendActivity;
import com.ai.photoart.fx.common.utils.ImageUtils;
import com.photo.ai.art.agecam.fx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.Consumer;

import business.BusinessTypes;
import constants.FeatureType;
import constants.StyleCategory;
import constants.TemplateCategory;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseResultActivity extends BaseActivity {

    /**
     * Receives whether the media store insert succeeded, on the UI thread after the saved dialog
     * or failure toast; it is not called if the activity is finishing or destroyed when the save
     * ends.
     */
    protected interface SaveCallback {
        void onSaved(boolean success);
    }

    /**
     * The two request codes record whether the permissions were already held when the request was
     * made; results under the alternate code never show the open-settings dialog.
     */
    private final static int REQUEST_CODE_WRITE_STORAGE = 100;
    private final static int REQUEST_CODE_WRITE_STORAGE_ALT = 200;

    /**
     * Checked and requested as a group: hasAllPermissions must hold for every entry before saving
     * is allowed on Q and below.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            ObfuscatedStrings.decrypt("", "")
    };

    /**
     * Holds a save request across the permission prompt; a newer request overwrites it, so only
     * the latest one can resume.
     */
    private SaveCallback pendingCallback;
    private @Nullable String pendingResultPath;
    @NonNull
    protected abstract String getUtmTag();

    /**
     * Called on the UI thread with either the watermarked file path or, when watermarking is off
     * or fails, the original path.
     */
    public interface PathCallback {
        void onPathReady(String path);
    }

    // 当前的解锁广告弹窗（如果有的话）
    private UnlockAdDialogFragment unlockAdDialog;
    /**
     * At most one loading dialog is tracked; showAdLoadingDialog dismisses the previous one before
     * opening another.
     */
    private AdLoadingDialogFragment adLoadingDialog;
    /**
     * 用于缓存原始结果图像路径和加水印后图像的映射
     * key为调用方传入的原始图像路径
     * value为加水印后的结果图像路径
     */
    private final HashMap<String, String> pathCache = new HashMap<>();

    /**
     * 对原始文件路径加水印
     */
    protected void applyWatermark(@NonNull String path, boolean appliedWatermark, @NonNull PathCallback processCallback) {
        // Without a watermark the original path is delivered through runOnUiThread, so the
        // callback lands on the UI thread whichever thread called; from the UI thread it runs at
        // once.
        if (!appliedWatermark) {
            runOnUiThread(() -> invokeCallback(processCallback, path));
            return;
        }
        // The loading shown here is hidden in deliverPath, which every run of
        // prepareWatermarkedPath reaches, so the two stay paired.
        showLoading();
        ThreadUtils.runOnIoThread(() -> prepareWatermarkedPath(path, processCallback));
    }

    private static void invokeCallback(PathCallback processCallback, String path) {
        processCallback.onPathReady(path);
    }

    private void prepareWatermarkedPath(String path, PathCallback processCallback) {
        // The cache is keyed by the original path, so a second request for the same file reuses
        // the earlier composite without decoding again; if decoding fails nothing is stored and
        // the next call tries again.
        String cachedPath = pathCache.get(path);
        if (cachedPath == null) {
            Bitmap bitmap = BitmapUtils.decodeBitmap(path);
            if (bitmap != null) {
                // The decoded result is combined with the watermark drawable, and the composite
                // file takes the original file's name.
                Bitmap composite = ImageUtils.saveBitmapToCache(this, bitmap,
                        BitmapFactory.decodeResource(getResources(), R.drawable.watermark_image));
                File compositeFile = MediaUtils.renameFile(composite, FileUtils.getFileName(path));
                pathCache.put(path, compositeFile.getAbsolutePath());
            }
        }
        // Delivery happens even when decoding failed, so the caller is answered whether or not a
        // watermarked file exists.
        runOnUiThread(() -> deliverPath(path, processCallback));
    }

    private void deliverPath(String path, PathCallback processCallback) {
        hideLoading();
        // Reading the cache here gives the same answer for a cache hit and a freshly made file.
        String cachePath = pathCache.get(path);
        if (cachePath != null) {
            processCallback.onPathReady(cachePath);
        } else {
            // 加水印处理失败，返回原始路径
            processCallback.onPathReady(path);
        }
    }

    /**
     * 保存结果路径
     */
    protected void saveResult(@NonNull String resultPath) {
        // Saving without a callback; the saved dialog and rate prompt still appear.
        saveResultWithCallback(resultPath, null);
    }

    protected void saveResultWithCallback(@NonNull String resultPath, @Nullable SaveCallback callback) {
        // canSaveToGallery is true above Q without any permission check, so the permission request
        // only happens on Q and below.
        if (canSaveToGallery()) {
            // 权限已持有，直接保存
            pendingResultPath = null;
            pendingCallback = null;
            // Clearing the pending fields keeps a later permission result from saving an older
            // path a second time.
            saveResultAsync(resultPath, callback);
        } else {
            // 没有权限，申请系统权限
            pendingResultPath = resultPath;
            pendingCallback = callback;
            requestStoragePermission();
        }
    }

    private void saveResultAsync(@NonNull String resultPath, @Nullable SaveCallback callback) {
        // The loading is hidden in onSaveFinished, except when the activity is finishing by then.
        showLoading();
        ThreadUtils.runOnIoThread(() -> saveInBackground(resultPath, callback));
    }

    private void saveInBackground(@NonNull String resultPath, @Nullable SaveCallback callback) {
        boolean saveSuc;
        // Videos go through the video insert; an image counts as saved when insertImage returns a
        // non-null result.
        if (isVideoPath(resultPath)) {
            saveSuc = MediaStoreUtils.insertVideoFile(this, new File(resultPath));
        } else {
            saveSuc = MediaStoreUtils.insertImage(this, resultPath) != null;
        }
        try {
            // This pause keeps the loading indicator up for at least 500 ms after the insert; an
            // interrupt just ends the wait early.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> onSaveFinished(saveSuc, resultPath, callback));
    }

    private void onSaveFinished(boolean saveSuc, @NonNull String resultPath, @Nullable SaveCallback callback) {
        // Returning here skips hiding the loading, showing any dialog and calling the callback, so
        // nothing touches a dying activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (saveSuc) {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            // Whatever share type the user picks in the saved dialog is forwarded to shareResult
            // with the same path.
            CommonSavedDialogFragment.show(getSupportFragmentManager(), resultPath, isVideoPath(resultPath),
                    shareType -> shareFromDialog(resultPath, shareType));
            // Save后的评分机制
            if (!AppSettings.INSTANCE.hasRated(this) && !AppSettings.INSTANCE.hasFeedback(this)) {
                // The rate tip comes 1500 ms later only when the user has neither rated nor sent
                // feedback; otherwise a toast hint comes after 200 ms.
                ThreadUtils.runOnMainDelayed(this::showRateTip, 1500);
            } else {
                ThreadUtils.runOnMainDelayed(this::showDelayedHint, 200);
            }
        } else {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            Toast.makeText(this, R.string.save_failed_, Toast.LENGTH_SHORT).show();
        }
        // The callback runs after the UI feedback for both success and failure.
        if (callback != null) {
            callback.onSaved(saveSuc);
        }
    }

    private void shareFromDialog(@NonNull String resultPath, @ShareType int shareType) {
        shareResult(resultPath, shareType);
    }

    private void showRateTip() {
        // 标记已显示过评分提醒
        AppSettings.INSTANCE.markRateTipShown(this);
        // The flag is set before the dialog opens, so the tip counts as shown even if the dialog
        // never appears.
        FiveRateTipDialogFragment.showFiveRateTip(getSupportFragmentManager());
    }

    private void showDelayedHint() {
        ToastUtils.showToast(this, ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * 使用分享框分享结果
     */
    protected void shareResult(@NonNull String resultPath, @ShareType int shareType) {
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        Uri resultUri = Uri.fromFile(new File(resultPath));
        // Types 0 to 5 each pick one share helper, all given a file Uri of the result; any other
        // value only logs the event and shares nothing.
        switch (shareType) {
            case 1:
                ShareUtils.shareWithDefaultTitle(this, resultUri, null, null);
                break;
            case 2:
                ShareUtils.shareWhenUriPresent(this, resultUri, null, null);
                break;
            case 3:
                ShareUtils.shareWithTarget(this, resultUri, null, null);
                break;
            case 4:
                ShareUtils.shareWithChannel(this, resultUri, null, null);
                break;
            case 5:
                ShareUtils.shareWithApp(this, resultUri, null, null);
                break;
            case 0:
                // 通用分享
                ShareUtils.shareViaChooser(this, resultUri);
                break;
        }
    }

    protected void showStylePicker(@NonNull String filePath, @NonNull String utmTag, @NonNull Consumer<PhotoStyle> consumer) {
        // The style list is read fresh from the cache on each call, and the picked style goes
        // through onStyleSelected.
        ArrayList<PhotoStyle> styleList = StyleConfigCache.getInstance().getPhotoStyles(TemplateCategory.STYLE_TEMPLATES);
        StyleTemplateListDialogFragment.show(getSupportFragmentManager(), filePath, styleList,
                2, photoStyle ->
                        onStyleSelected(utmTag, consumer, photoStyle));
    }

    private void onStyleSelected(@NonNull String utmTag,
                                 @NonNull Consumer<PhotoStyle> consumer,
                                 PhotoStyle photoStyle) {
        LimitCondition limitCondition = LimitCondition.obtainStyle(photoStyle);
        BillingUtm billingUtm = BillingUtm.obtain(this, utmTag, photoStyle);
        // The consumer gets the style only when checkLimit runs this callback, using a limit and a
        // billing utm built from the same style and tag.
        checkLimit(limitCondition, billingUtm, () -> acceptStyle(consumer, photoStyle));
    }

    private static void acceptStyle(Consumer<PhotoStyle> consumer, PhotoStyle photoStyle) {
        consumer.accept(photoStyle);
    }

    /**
     * @return 是否有可用的Style Template
     */
    protected boolean hasStyleTemplates() {
        // True when at least one style template is cached.
        return !StyleConfigCache.getInstance().getPhotoStyles(TemplateCategory.STYLE_TEMPLATES).isEmpty();
    }

    /**
     * 进入 Chat to Generate 界面
     */
    protected void openChatGenerate(@NonNull String resultPath) {
        // Same as openChatGenerateAlt except for the category passed to launch and the suffix
        // added to the utm tag.
        ChatToGenerateModel inputModel = new ChatToGenerateModel();
        // 不预填Prompt
        inputModel.setPrompt("");
        // 预填图片
        inputModel.setImagePaths(Collections.singletonList(resultPath));
        // 使用来源页面和内部区域区分
        inputModel.setUtmTag(getUtmTag() + ObfuscatedStrings.decrypt("", ""));
        ChatToGenerateActivity.launch(this, MaterialCategory.CHAT_GENERATE, inputModel);
    }

    /**
     * 进入 Chat to Generate 界面
     */
    protected void openChatGenerateAlt(@NonNull String resultPath) {
        ChatToGenerateModel inputModel = new ChatToGenerateModel();
        // 不预填Prompt
        inputModel.setPrompt("");
        // 预填图片
        inputModel.setImagePaths(Collections.singletonList(resultPath));
        // 使用来源页面和内部区域区分
        inputModel.setUtmTag(getUtmTag() + ObfuscatedStrings.decrypt("", ""));
        ChatToGenerateActivity.launch(this, MaterialCategory.CHAT_GENERATE_ALT, inputModel);
    }

    protected void openChatGenerateWithFirstStyle(@NonNull String imgPath) {
        // The first FIRST_STYLE entry supplies the prompt; with an empty list the screen still
        // opens with an empty prompt and the image.
        PhotoStyle styleTemplate = null;
        ArrayList<PhotoStyle> styleList = StyleConfigCache.getInstance().getPhotoStyles(StyleCategory.FIRST_STYLE);
        if (!styleList.isEmpty()) {
            styleTemplate = styleList.get(0);
        }
        ChatToGenerateModel inputModel = new ChatToGenerateModel();
        inputModel.setPrompt(styleTemplate == null ? "" : styleTemplate.getPromptText());
        inputModel.setImagePaths(Collections.singletonList(imgPath));
        // 使用来源页面和内部区域区分
        inputModel.setUtmTag(getUtmTag() + ObfuscatedStrings.decrypt("", ""));
        ChatToGenerateActivity.launch(this, MaterialCategory.CHAT_GENERATE, inputModel);
    }

    /**
     * @return 是否有第一种风格的Template可用，且依赖的数据是否具备
     */
    protected boolean hasFirstStyleAndTemplates() {
        boolean hasList = !StyleConfigCache.getInstance().getPhotoStyles(StyleCategory.FIRST_STYLE).isEmpty();
        // Needs both a non-empty FIRST_STYLE list and both required business entries.
        return hasList && hasRequiredTemplates();
    }

    protected boolean hasRequiredTemplates() {
        // Both entries must be present; a single missing one makes this false.
        return StyleConfigCache.getInstance().findBusiness(BusinessTypes.REQUIRED_FIRST) != null
                && StyleConfigCache.getInstance().findBusiness(BusinessTypes.REQUIRED_SECOND) != null;
    }

    protected void openChatGenerateWithSecondStyle(@NonNull String imgPath) {
        PhotoStyle styleTemplate = null;
        ArrayList<PhotoStyle> styleList = StyleConfigCache.getInstance().getPhotoStyles(StyleCategory.SECOND_STYLE);
        if (!styleList.isEmpty()) {
            styleTemplate = styleList.get(0);
        }
        ChatToGenerateModel inputModel = new ChatToGenerateModel();
        // Like the first-style launcher, an empty SECOND_STYLE list still launches, just without a
        // prompt.
        inputModel.setPrompt(styleTemplate == null ? "" : styleTemplate.getPromptText());
        inputModel.setImagePaths(Collections.singletonList(imgPath));
        // 使用来源页面和内部区域区分
        inputModel.setUtmTag(getUtmTag() + ObfuscatedStrings.decrypt("", ""));
        ChatToGenerateActivity.launch(this, MaterialCategory.CHAT_GENERATE, inputModel);
    }

    /**
     * @return 是否有第二种风格的Template可用，且依赖的数据是否具备
     */
    protected boolean hasStyleAndTemplates() {
        // Needs both a non-empty SECOND_STYLE list and both required business entries.
        boolean hasList = !StyleConfigCache.getInstance().getPhotoStyles(StyleCategory.SECOND_STYLE).isEmpty();
        return hasList && hasRequiredTemplates();
    }

    protected boolean hasTemplatePair() {
        // True only when both entries of the pair are found.
        return StyleConfigCache.getInstance().findBusiness(BusinessTypes.PAIR_FIRST) != null
                && StyleConfigCache.getInstance().findBusiness(BusinessTypes.PAIR_SECOND) != null;
    }

    protected boolean hasTemplate() {
        // True when the cache holds an entry for the video-extend feature.
        return StyleConfigCache.getInstance().findBusiness(FeatureType.VIDEO_EXTEND) != null;
    }

    protected boolean isVideoPath(@NonNull String mediaPath) {
        // The extension is the text after the last separator; if there is none, lastIndexOf gives
        // -1, the substring starts at 0, and the whole path is compared. The comparison is
        // case-sensitive.
        String fileExt = mediaPath.substring(mediaPath.lastIndexOf(ObfuscatedStrings.decrypt("", "")) + 1);
        return ObfuscatedStrings.decrypt("", "").equals(fileExt);
    }

    protected void openZoomView(@NonNull String mediaPath, @NonNull View aniView) {
        // Video paths open the video zoom screen, and all other paths open the picture zoom
        // screen, both animated from aniView.
        if (isVideoPath(mediaPath)) {
            VideoZoomActivity.startVideoZoom(this, aniView, mediaPath);
        } else {
            PictureZoomActivity.startPictureZoom(this, aniView, mediaPath);
        }
    }

    protected void openVideoExtend(@NonNull String mediaPath) {
        // 跳转到 Video Extend界面
        VideoExtendActivity.startWithVideo(this, mediaPath, null);
    }

    private void requestStoragePermission() {
        // The alternate code is used when the permissions are already held at request time.
        int reqCode = hasWriteStoragePermission() ? REQUEST_CODE_WRITE_STORAGE_ALT : REQUEST_CODE_WRITE_STORAGE;
        PermissionUtils.requestPermissionsFromActivity(this, reqCode, STORAGE_PERMISSIONS);
    }

    private boolean hasWriteStoragePermission() {
        return PermissionUtils.hasAllPermissions(this, STORAGE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to super and ignored here.
        boolean codeValid = requestCode == REQUEST_CODE_WRITE_STORAGE || requestCode == REQUEST_CODE_WRITE_STORAGE_ALT;
        if (!codeValid) {
            return;
        }
        // The permission is checked again rather than reading grantResults, and the stored path is
        // saved with its stored callback.
        if (canSaveToGallery()) {
            // 权限已持有，直接保存
            if (pendingResultPath != null) {
                saveResultAsync(pendingResultPath, pendingCallback);
            }
            return;
        }
        // The open-settings dialog appears only for the primary code while permissions are still
        // missing; its secondary button opens this app's settings page.
        if (requestCode != REQUEST_CODE_WRITE_STORAGE_ALT && !hasWriteStoragePermission()) {
            CommonDialogFragment.showWithButtons(getSupportFragmentManager(),
                    R.string.please_open_permission, 0, R.string.ok, R.string.cancel,
                    new CommonDialogFragment.ActionCallback() {
                        @Override
                        public void onSecondary() {
                            DeviceUtils.openAppSettings(BaseResultActivity.this);
                        }
                    });
        }
    }

    private boolean canSaveToGallery() {
        // Above Q (API 29) gallery saving goes ahead without the storage permissions; at Q or
        // below every listed permission must be granted.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                || PermissionUtils.hasAllPermissions(this, STORAGE_PERMISSIONS);
    }

    /**
     * Confirming opens feedback for this task's id and result path; declining runs the given
     * callback instead.
     */
    protected void showTaskFeedbackConfirm(@NonNull AiPhotoTask task, @NonNull Runnable callback) {
        CommonDialogFragment.show(getSupportFragmentManager(), true, new CommonDialogFragment.DialogActionListener() {
            @Override
            public void onPositive() {
                FeedbackActivity.startWithTask(BaseResultActivity.this, task.getTaskId(), task.getResultPath());
            }

            @Override
            public void onNegative() {
                callback.run();
            }
        });
    }

    /**
     * 可以反馈结果弹框
     */
    protected void showFeedbackDialog(@NonNull String resultPath) {
        CommonDialogFragment.show(getSupportFragmentManager(), false, new CommonDialogFragment.DialogActionListener() {
            @Override
            public void onPositive() {
                // The task lookup runs on the IO scheduler; if no task matches the path, feedback
                // still opens with a null id and the path.
                Schedulers.io().scheduleDirect(() -> resolveTaskAndOpen(resultPath));
            }

            private void resolveTaskAndOpen(String resultPath) {
                AiPhotoTaskRepository taskRepository = AiPhotoTaskRepository.getInstance();
                Optional<AiPhotoTask> taskOp = taskRepository.findByResultPath(resultPath);
                String taskId = taskOp.map(AiPhotoTask::getTaskId).orElse(null);
                runOnUiThread(() -> openFeedback(taskId, resultPath));
            }

            private void openFeedback(String taskId, String resultPath) {
                FeedbackActivity.startWithTask(BaseResultActivity.this, taskId, resultPath);
            }
        });
    }

    protected void showUnlockAdDialog(UnlockAdDialogFragment.UnlockCallback callback) {
        // Dismissing first keeps only one unlock dialog tracked, so later dismiss calls close the
        // current one.
        dismissUnlockAdDialog();
        unlockAdDialog = UnlockAdDialogFragment.newInstance(getSupportFragmentManager(), callback);
    }

    protected void dismissUnlockAdDialog() {
        if (null != unlockAdDialog) {
            // dismissAllowingStateLoss also works after the activity has saved its state, and
            // clearing the field makes repeat calls do nothing.
            unlockAdDialog.dismissAllowingStateLoss();
            unlockAdDialog = null;
        }
    }

    protected void showAdLoadingDialog() {
        dismissAdLoadingDialog();
        adLoadingDialog = AdLoadingDialogFragment.open(getSupportFragmentManager());
    }

    protected void dismissAdLoadingDialog() {
        if (null != adLoadingDialog) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }
}
