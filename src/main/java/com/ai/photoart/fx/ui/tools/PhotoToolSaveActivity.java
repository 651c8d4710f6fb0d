/*
 * Shows the result of a photo tool next to its input and lets the user compare them, save the
 * result to the gallery, share it, remove its watermark by watching an ad, or pass the result
 * straight into another tool. Both parcelable extras must be present, or the screen closes before
 * any view is set up. Saving and sharing both go through resolveSharePath on an IO thread, so they
 * use the same cached file. A watermarked copy is used until adShown becomes true, and after that
 * the untouched result file is used. Ad results and unlock state arrive through LiveData observers
 * registered in setupViewModels, and those observers flip the same adShown flag.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToolSaveBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.utils.FileUtils;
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
import app.strings.CommonParams;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Save result for photo tools
 */
public class PhotoToolSaveActivity extends BaseActivity {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_ORIGIN_PARAMS = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_RESULT_PARAMS = ObfuscatedStrings.decrypt("", "");

    private ActivityPhotoToolSaveBinding binding;
    /**
     * Describes the tool's input. Its photo path feeds the compare image, and its tool config,
     * when present, feeds the "origin" column of the info panel and the compression quality of the
     * watermarked copy.
     */
    private PhotoToolParamsOrigin originParams;
    /**
     * Describes the tool's output. Its business type picks the tool buttons and the layout mode,
     * and its photo path is the file that is shown, saved, shared and handed on to the next tool.
     */
    private PhotoToolParamsResult resultParams;
    private AdLoadViewModel adLoadViewModel;
    /**
     * Kept so the dialog can be dismissed once the unlock state reports success. The reference is
     * replaced each time the dialog is shown again.
     */
    private UnlockAdDialogFragment unlockAdDialog;
    private AdLoadingDialogFragment adLoadingDialog;

    /**
     * Becomes true after an unlock ad succeeds or the unlock state reports a nonzero value, and
     * nothing sets it back to false. resolveSharePath reads it to choose between the watermarked
     * copy and the plain file.
     */
    private boolean adShown = false;

    /**
     * Maps a ToolSaveConstants key to the file path to save or share, so the watermarked copy is
     * built at most once per key. Repeated saves and shares before unlocking reuse the same copy.
     */
    private final HashMap<Integer, String> pathCache = new HashMap<>();

    /**
     * Keys for pathCache: one entry for the plain result and one for the watermarked copy.
     */
    public @interface ToolSaveConstants {
        int WITHOUT_WATERMARK = 1;
        int WITH_WATERMARK = 2;
    }

    /**
     * Back press asks for confirmation through the same exit dialog as the back button, instead of
     * closing at once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToolSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both extras are written by launch. A missing one ends the activity before any view or
        // observer is set up, so the methods that follow can rely on both fields being non-null.
        originParams = getIntent().getParcelableExtra(EXTRA_ORIGIN_PARAMS);
        resultParams = getIntent().getParcelableExtra(EXTRA_RESULT_PARAMS);
        if (originParams == null || resultParams == null) {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            finish();
            return;
        }

        // Views are wired before the view models, so the observers in setupViewModels always find
        // the binding ready when they fire.
        setupViews();
        setupViewModels();

        // loadPreviewImage may call finish when the input image cannot be decoded. loadResultImage
        // then returns early because isFinishing is already true.
        loadPreviewImage();
        loadResultImage();

        // Two business types show a resolution, size and format comparison panel in place of the
        // hold-to-compare button. Every other type gets the compare button.
        if (ObfuscatedStrings.decrypt("", "").equals(resultParams.getBusinessType())
            || ObfuscatedStrings.decrypt("", "").equals(resultParams.getBusinessType())) {
            binding.btnCompare.setVisibility(View.GONE);
            binding.layoutImageInfo.setVisibility(View.VISIBLE);
            showImageInfo();
        } else {
            binding.btnCompare.setVisibility(View.VISIBLE);
            binding.layoutImageInfo.setVisibility(View.GONE);

        }

        // The banner is given a check that is true only while this activity is in the RESUMED
        // state.
        binding.bannerAdView.setPredicate(this::isActivityResumed);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including returns from other screens and from ads, not only on
        // first display.
        AdShowUtils.showAdWithFallback(this,
            ObfuscatedStrings.decrypt("", ""));

        // The banner is requested only when the free trial cannot be used. The binding check
        // covers the case where onCreate finished early and never set it.
        if (binding != null && !AppPreferences.canUseFreeTrial(this)) {
            binding.bannerAdView.loadAd();
        }
    }

    private void setupViews() {
        // Exit button
        binding.btnBack.setOnClickListener(this::onExitClick);

        // Home button
        binding.btnHome.setOnClickListener(this::onHomeClick);

        // Zoom button
        binding.resultContainer.setOnClickListener(this::onZoomClick);

        // Origin image, shown while comparing
        binding.ivOrigin.setVisibility(View.INVISIBLE);

        // Result image
        binding.ivResult.setVisibility(View.VISIBLE);

        // Image compare container
        binding.btnCompare.setOnTouchListener(this::onCompareTouch);

        // Remove watermark button
        binding.btnRemoveWatermark.setOnClickListener(this::onRemoveWatermarkClick);

        // Save to gallery button
        binding.btnSave.setOnClickListener(this::onSaveToGalleryClick);

        setupToolButtons();

        // The share list is built from the catalog's share items. Each item's type is later mapped
        // to a share route in shareUriByType.
        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemSelected);
        shareAdapter.submitList(IntroCatalog.createShareItems());
        shareAdapter.setEnabled(true);

        binding.rvShare.setAdapter(shareAdapter);
    }

    private void onExitClick(View view) {
        showExitDialog(false);
    }

    private void onHomeClick(View view) {
        showExitDialog(true);
    }

    private void onZoomClick(View view) {
        PictureZoomActivity.startPictureZoom(this, binding.resultContainer, resultParams.getPhotoPath());
    }

    /**
     * Press-and-hold comparison: the origin image is visible only while the finger is down. Asking
     * the parent not to intercept keeps a scrolling container from taking the gesture midway, and
     * the call is undone on release. Returning true consumes the whole gesture so the ACTION_UP
     * event arrives here.
     */
    private boolean onCompareTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                binding.ivOrigin.setVisibility(View.VISIBLE);
                binding.ivResult.setVisibility(View.INVISIBLE);
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                binding.ivOrigin.setVisibility(View.INVISIBLE);
                binding.ivResult.setVisibility(View.VISIBLE);
                binding.btnCompare.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // do nothing
                break;
        }
        return true;
    }

    /**
     * Logs the tap with the current business type, then opens the unlock dialog. Removal only
     * happens after an ad result arrives in onAdLoadResult.
     */
    private void onRemoveWatermarkClick(View view) {
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
            new Pair<>(ObfuscatedStrings.decrypt("", ""), resultParams.getBusinessType()));
        showUnlockAdDialog();
    }

    private void onSaveToGalleryClick(View view) {
        checkPermissionAndSave();
    }

    /**
     * Share to other application
     */
    private void onShareItemSelected(ShareItemModel shareItem) {
        shareByType(shareItem.getType());
    }

    /**
     * Picks the follow-up tools by comparing against known business types. Each of the three
     * listed types gets two buttons and hides the third, and any other type gets all three.
     * businessType must not be null, because equals is called on it.
     */
    private void setupToolButtons() {
        String businessType = resultParams.getBusinessType();
        if (businessType.equals(ObfuscatedStrings.decrypt("", ""))) {
            binding.ivTool1.setImageResource(R.drawable.ic_result_upscale);
            binding.tvTool1.setText(R.string.tools_hd_upscale_title);
            binding.btnTool1.setOnClickListener(this::onUpscaleMainClick);

            binding.ivTool2.setImageResource(R.drawable.ic_result_remove_bg);
            binding.tvTool2.setText(R.string.tools_remove_bg_title);
            binding.btnTool2.setOnClickListener(this::onUpscaleSideClick);

            binding.btnTool3.setVisibility(View.GONE);
        } else if (businessType.equals(ObfuscatedStrings.decrypt("", ""))) {
            binding.ivTool1.setImageResource(R.drawable.ic_result_enhance);
            binding.tvTool1.setText(R.string.tools_enhance_title);
            binding.btnTool1.setOnClickListener(this::onEnhanceMainClick);

            binding.ivTool2.setImageResource(R.drawable.ic_result_remove_bg);
            binding.tvTool2.setText(R.string.tools_remove_bg_title);
            binding.btnTool2.setOnClickListener(this::onRemoveBgSideClick);

            binding.btnTool3.setVisibility(View.GONE);
        } else if (businessType.equals(ObfuscatedStrings.decrypt("", ""))) {
            binding.ivTool1.setImageResource(R.drawable.ic_result_enhance);
            binding.tvTool1.setText(R.string.tools_enhance_title);
            binding.btnTool1.setOnClickListener(this::onEnhanceAltClick);

            binding.ivTool2.setImageResource(R.drawable.ic_result_upscale);
            binding.tvTool2.setText(R.string.tools_hd_upscale_title);
            binding.btnTool2.setOnClickListener(this::onUpscaleAltClick);

            binding.btnTool3.setVisibility(View.GONE);
        } else {
            binding.ivTool1.setImageResource(R.drawable.ic_result_enhance);
            binding.tvTool1.setText(R.string.tools_enhance_title);
            binding.btnTool1.setOnClickListener(this::onEnhanceSideClick);

            binding.ivTool2.setImageResource(R.drawable.ic_result_upscale);
            binding.tvTool2.setText(R.string.tools_hd_upscale_title);
            binding.btnTool2.setOnClickListener(this::onUpscaleSecondClick);

            binding.ivTool3.setImageResource(R.drawable.ic_result_remove_bg);
            binding.tvTool3.setText(R.string.tools_remove_bg_title);
            binding.btnTool3.setOnClickListener(this::onRemoveBgClick);
        }
    }

    private void onUpscaleMainClick(View view) {
        showToolPreview(ObfuscatedStrings.decrypt("", ""));
    }

    private void onUpscaleSideClick(View view) {
        showToolPreview(ObfuscatedStrings.decrypt("", ""));
    }

    private void onEnhanceMainClick(View view) {
        showToolPreview(ObfuscatedStrings.decrypt("", ""));
    }

    private void onRemoveBgSideClick(View view) {
        showToolPreview(ObfuscatedStrings.decrypt("", ""));
    }

    private void onEnhanceSideClick(View view) {
        showToolPreview(ObfuscatedStrings.decrypt("", ""));
    }

    private void onUpscaleAltClick(View view) {
        showToolPreview(ObfuscatedStrings.decrypt("", ""));
    }

    private void onEnhanceAltClick(View view) {
        showToolPreview(ObfuscatedStrings.decrypt("", ""));
    }

    private void onUpscaleSecondClick(View view) {
        showToolPreview(ObfuscatedStrings.decrypt("", ""));
    }
    private void onRemoveBgClick(View view) {
        showToolPreview(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Chains into another tool by using this result's file as the new input. For one business type
     * an HdUpscaleConfig with a file URI of that path is attached as well. The generate screen is
     * opened only from the dialog's close callback, after the limit check.
     */
    private void showToolPreview(final String businessType) {
        PhotoToolParamsOrigin paramsOrigin = new PhotoToolParamsOrigin(businessType, resultParams.getPhotoPath(), null);
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            HdUpscaleConfig hdUpscaleConfig = new HdUpscaleConfig();
            hdUpscaleConfig.setOriginPhotoUri(Uri.fromFile(new File(resultParams.getPhotoPath())));
            paramsOrigin.setToolConfig(hdUpscaleConfig);
        }

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), new Pair<>(ObfuscatedStrings.decrypt("", ""), businessType),
            new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        // Sets the shared event type to tool preview before the dialog opens.
        CommonParams.getInstance().setEventType(CommonParams.EventType.TOOL_PREVIEW);

        ToolPreviewDialogFragment.PreviewCallback previewCallback = new ToolPreviewDialogFragment.PreviewCallback() {

            @Override
            public void onClosed() {
                // The action to run once the user is allowed to use the tool: it opens the
                // generate screen with the chained params.
                Runnable previewRunnable = () -> {
                    PhotoToolGenerateActivity.launch(PhotoToolSaveActivity.this, paramsOrigin);
                };
                LimitCondition condition = ProcessingBusinessUtils.getLimitCondition(businessType);
                // The limit check uses the user's VIP type. Result 1 goes through awaitPurchase
                // and passes onClosed again, so the check is repeated after that flow. Result 2
                // goes through runIfCredits with the condition's credit number negated, for
                // example a credit number of 5 is passed as -5. Any other result launches at once.
                int res = condition.checkLimit(AppPreferences.getVipType(PhotoToolSaveActivity.this));
                switch (res) {
                    case 1:
                        awaitPurchase(ObfuscatedStrings.decrypt("", ""), businessType, this::onClosed);
                        break;
                    case 2:
                        runIfCredits(-condition.getCreditNum(),
                            ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", ""),
                            previewRunnable);
                        break;
                    default:
                        previewRunnable.run();
                        break;
                }
            }
        };
        // Two business types use the preview variant that is also given the image path; all others
        // get the generic preview for the business type.
        if(ObfuscatedStrings.decrypt("", "").equals(businessType) || ObfuscatedStrings.decrypt("", "").equals(businessType)){
            ToolPreviewDialogFragment.showPreviewWithPath(getSupportFragmentManager(), businessType, paramsOrigin.getPhotoPath(), previewCallback);
        }else {
            ToolPreviewDialogFragment.showPreview(getSupportFragmentManager(), businessType, previewCallback);
        }
    }

    /**
     * Fills the two info columns. For the origin, the URI inside a ConvertCompressConfig or
     * HdUpscaleConfig is preferred, and the origin photo path is used only when neither config
     * type is present. The result column always reads the result file. The same format string is
     * filled with width then height for both columns.
     */
    private void showImageInfo(){
        if(originParams.getToolConfig() instanceof ConvertCompressConfig){
            ImageBaseInfo imageSizeInfo = BitmapUtils.getImageInfoFromUri(((ConvertCompressConfig)originParams.getToolConfig()).getOriginPhotoUri());
            binding.tvOriginResolution.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), imageSizeInfo.getWidth(), imageSizeInfo.getHeight()));
            binding.tvOriginSize.setText(FileUtils.formatFileSize(imageSizeInfo.getSize()));
            binding.tvOriginFormat.setText(BitmapUtils.getFormatFromMimeType(imageSizeInfo.getMimeType()).getMineType());
        }else if(originParams.getToolConfig() instanceof HdUpscaleConfig){
            ImageBaseInfo imageSizeInfo = BitmapUtils.getImageInfoFromUri(((HdUpscaleConfig)originParams.getToolConfig()).getOriginPhotoUri());
            binding.tvOriginResolution.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), imageSizeInfo.getWidth(), imageSizeInfo.getHeight()));
            binding.tvOriginSize.setText(FileUtils.formatFileSize(imageSizeInfo.getSize()));
            binding.tvOriginFormat.setText(BitmapUtils.getFormatFromMimeType(imageSizeInfo.getMimeType()).getMineType());
        }else{
            ImageBaseInfo imageSizeInfo = BitmapUtils.getImageInfo(originParams.getPhotoPath());
            binding.tvOriginResolution.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), imageSizeInfo.getWidth(), imageSizeInfo.getHeight()));
            binding.tvOriginSize.setText(FileUtils.formatFileSize(imageSizeInfo.getSize()));
            binding.tvOriginFormat.setText(BitmapUtils.getFormatFromMimeType(imageSizeInfo.getMimeType()).getMineType());
        }
        ImageBaseInfo imageSizeInfo = BitmapUtils.getImageInfo(resultParams.getPhotoPath());
        binding.tvResultResolution.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), imageSizeInfo.getWidth(), imageSizeInfo.getHeight()));
        binding.tvResultSize.setText(FileUtils.formatFileSize(imageSizeInfo.getSize()));
        binding.tvResultFormat.setText(BitmapUtils.getFormatFromMimeType(imageSizeInfo.getMimeType()).getMineType());
    }

    /**
     * Load the origin image shown while comparing
     */
    private void loadPreviewImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The whole input image is decoded here to learn its aspect ratio and is then passed to
        // Glide. A null bitmap means the input cannot be shown, so the screen closes.
        Bitmap previewBitmap = BitmapUtils.decodeBitmap(originParams.getPhotoPath());
        if (previewBitmap == null) {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            finish();
            return;
        }

        // Fits the image into a box as wide as the screen minus 32dp. Ratios of 0.8 or more fill
        // that width, and taller images are capped at width / 0.8 in height. Example with a 1080px
        // screen and 32dp = 96px: maxWidth = 984. A 1000x800 image (ratio 1.25) gets 984x787, and
        // a 600x1200 image (ratio 0.5) gets height 984/0.8 = 1230 and width 0.5*1230 = 615.
        float ratio = previewBitmap.getWidth() * 1.0f / previewBitmap.getHeight();
        float width;
        float height;
        // width / height below which the height is capped
        float MAX_RATIO = 1.0f * 0.8f;
        float maxWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(this, 32.0f);
        if (ratio >= MAX_RATIO) {
            // fit to the available width
            height = maxWidth / ratio;
            width = maxWidth;
        } else {
            // cap the height and narrow the width
            height = maxWidth / MAX_RATIO;
            width = ratio * height;
        }

        // The override size requests the decoded image at the computed box size. The view's layout
        // params are not changed here.
        Glide.with(this)
            .load(previewBitmap)
            .priority(Priority.IMMEDIATE)
            .placeholder(R.color.color_black_900)
            .override((int)width, (int)height)
            .into(binding.ivOrigin);
    }

    /**
     * Load result image
     */
    private void loadResultImage() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        String path = resultParams.getPhotoPath();
        // Only the image's size information is read here, not its pixels, so no bitmap is decoded
        // just to get the ratio.
        ImageBaseInfo baseInfo = BitmapUtils.getImageInfo(path);

        float ratio;
        // When the width or height comes back as zero or negative, the 0.8 ratio is used. With the
        // 984px example width this gives a 984x1230 box instead of a division by zero.
        if (baseInfo.getWidth() > 0 && baseInfo.getHeight() > 0) {
            ratio = baseInfo.getWidth() * 1.0f / baseInfo.getHeight();
        } else {
            ratio = 1.0f * 0.8f;
        }

        float width;
        float height;
        // width / height below which the height is capped
        float maxRatio = 1.0f * 0.8f;
        float maxWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dpToPx(this, 32.0f);
        // Same fitting rule as loadPreviewImage, so the result and the origin get the same box
        // whenever their ratios match.
        if (ratio >= maxRatio) {
            // fit to the available width
            height = maxWidth / ratio;
            width = maxWidth;
        } else {
            // cap the height and narrow the width
            height = maxWidth / maxRatio;
            width = ratio * height;
        }

        // The container itself is resized to the box, which also sets the area that opens the zoom
        // view.
        ViewGroup.LayoutParams layoutParams = binding.resultContainer.getLayoutParams();
        layoutParams.width = (int)width;
        layoutParams.height = (int)height;
        binding.resultContainer.setLayoutParams(layoutParams);

        Glide.with(this)
            .load(path)
            .priority(Priority.IMMEDIATE)
            .placeholder(R.color.color_black_900)
            .override((int)width, (int)height)
            .into(binding.ivResult);
    }

    /**
     * Must run off the main thread, because it may decode, watermark and write a full bitmap.
     * Before unlock: the result is decoded, stamped with the watermark drawable and written to the
     * app directory, using the ConvertCompressConfig quality when the input has one. If decoding
     * fails, the plain path is cached under the watermark key. After unlock, the plain result path
     * is returned. Each key is computed once and then served from pathCache.
     */
    private String resolveSharePath() {
        String originPath = resultParams.getPhotoPath();
        int cacheKey = adShown ? ToolSaveConstants.WITHOUT_WATERMARK : ToolSaveConstants.WITH_WATERMARK;

        if (pathCache.get(cacheKey) == null) {
            if (cacheKey == ToolSaveConstants.WITH_WATERMARK) {

                Bitmap originBitmap = BitmapUtils.decodeBitmap(originPath);
                if (originBitmap != null) {
                    Bitmap watermarked = WatermarkUtils.addWatermark(this,
                        originBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark));
                    File compactFile = originParams.getToolConfig() instanceof ConvertCompressConfig ? MediaStorageUtils.saveBitmapToAppDirWithQuality(watermarked, BitmapUtils.getFormatFromPath(originPath), ((ConvertCompressConfig)originParams.getToolConfig()).getCompressQuality()) : MediaStorageUtils.saveBitmapToAppDir(watermarked, BitmapUtils.getFormatFromPath(originPath));
                    String compactFilePath = compactFile.getPath();
                    pathCache.put(cacheKey, compactFilePath);
                } else {
                    pathCache.put(cacheKey, originPath);
                }
            } else {
                pathCache.put(cacheKey, originPath);
            }
        }

        return pathCache.get(cacheKey);
    }

    /**
     * Check permission before save to gallery
     */
    private void checkPermissionAndSave() {
        // Only API 29 and below check for the permission before saving; newer versions save
        // directly. Any exception thrown during the check or request is printed and the save is
        // dropped.
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !new RxPermissions(this).isGranted(ObfuscatedStrings.decrypt("", ""))) {
                requestSavePermission();
            } else {
                saveToGallery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runSaveInBackground() {
        ThreadUtils.runOnIoThread(this::saveResultToGallery);
    }

    private void saveToGallery() {
        runSaveInBackground();
    }

    /**
     * Runs on the IO thread. The success UI is posted to the main thread only when the gallery
     * save returns non-null; otherwise nothing is shown to the user.
     */
    private void saveResultToGallery() {
        if(MediaStorageUtils.saveFileToGallery(this, resolveSharePath())!=null){
            runOnUiThread(this::onSaveSuccess);
        }
    }

    private void shareFileByType(String originPath, int type) {
        Uri cacheSavedUri = Uri.fromFile(new File(originPath));
        shareUriByType(cacheSavedUri, type);
    }

    /**
     * Logs the save with the business type, shows the success dialog, then schedules either the
     * rating tip or an ad.
     */
    private void onSaveSuccess() {
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), new Pair<>(ObfuscatedStrings.decrypt("", ""), resultParams.getBusinessType()));
        SaveSuccessDialogFragment.show(getSupportFragmentManager());

        showSaveSuccessThenFeedback();

    }

    private boolean isActivityResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * Users who have not rated get the rating tip after 1.5 s. Users who have rated get an ad
     * after 0.2 s instead, so a single save leads to one or the other, never both.
     */
    private void showSaveSuccessThenFeedback() {

        if(!AppPreferences.ChanceCounter.hasRated(this)){
            ThreadUtils.runDelayed(this::showRateTip, 1500L);
        }else {
            ThreadUtils.runDelayed(this::showSaveAd, 200L);
        }
    }

    private void showRateTip() {
        FiveRateTipDialogFragment.showFiveRateTip(getSupportFragmentManager());
    }

    private void showSaveAd(){
        AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""));
    }

    private void shareByType(int shareTo) {
        shareByTypeAsync(shareTo);
    }

    /**
     * resolveSharePath may write a file, so it runs on the IO thread. The share intent is then
     * started back on the main thread with the resolved path.
     */
    private void shareByTypeAsync(int shareTo) {
        ThreadUtils.runOnIoThread(() -> prepareAndShare(shareTo));
    }

    private void prepareAndShare(int shareTo) {
        String originPath = resolveSharePath();
        runOnUiThread(() -> shareFileByType(originPath, shareTo));
    }

    /**
     * Share types 10 to 15 each map to one ShareUtils route. Any other type falls to default and
     * starts no share, but the share event has already been logged by then for every non-null URI.
     */
    private void shareUriByType(Uri uri, int shareTo) {
        if (uri == null) {
            return;
        }

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), new Pair<>(ObfuscatedStrings.decrypt("", ""), resultParams.getBusinessType()));
        switch (shareTo) {
            default:
                // do nothing
                break;
            case 10:
                ShareUtils.shareViaChooser(this, uri);
                break;
            case 11:
                ShareUtils.shareWhenUriPresent(this, uri, null, null);
                break;
            case 12:
                ShareUtils.shareWithDefaultTitle(this, uri, null, null);
                break;
            case 13:
                ShareUtils.shareWithService(this, uri, null, null);
                break;
            case 14:
                ShareUtils.shareWithChannel(this, uri, null, null);
                break;
            case 15:
                ShareUtils.shareWithTarget(this, uri, null, null);
                break;
        }
    }

    /**
     * Show exit result save page dialog
     */
    private void showExitDialog(boolean back2Home) {
        // Only the secondary action is handled. It goes to the main screen for the home button, or
        // finishes this activity for the back button and the back press.
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(), new CommonDialogFragment.ActionCallback() {
            @Override
            public void onSecondary() {
                if (back2Home) {
                    MainActivity.startFrom(PhotoToolSaveActivity.this);
                } else {
                    PhotoToolSaveActivity.this.finish();
                }
            }
        });
    }

    /**
     * 显示解锁广告弹窗
     */
    private void showUnlockAdDialog() {
        // When the user accepts in this dialog, onUnlockAdGranted runs. The dialog stays
        // referenced so onUnlockResult can dismiss it later.
        unlockAdDialog = UnlockAdDialogFragment.newInstance(getSupportFragmentManager(),
            this::onUnlockAdGranted);
    }

    private void onUnlockAdGranted() {
        // The loading dialog is shown before the load request so it covers the wait.
        // onAdLoadResult dismisses it when the view model posts a result.
        showAdLoading();
        adLoadViewModel.load(this, 1);
    }

    private void showAdLoading() {
        // Any earlier loading dialog is dismissed first, so at most one is referenced and no
        // dialog is left open without a reference.
        dismissAdLoadingDialog();
        adLoadingDialog = AdLoadingDialogFragment.open(getSupportFragmentManager());
    }

    private void dismissAdLoadingDialog() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    /**
     * 展示结果广告
     */
    private void onAdLoadResult(int result) {
        dismissAdLoadingDialog();

        // -1 is the only failure code. It reopens the unlock dialog so the user can retry and
        // shows a toast. Any other code hides the remove button and sets adShown, so later saves
        // and shares skip the watermark. The watermark view on the preview is not hidden here;
        // onUnlockResult hides it.
        if (result != -1) {
            // 解锁广告展示成功
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), new Pair<>(ObfuscatedStrings.decrypt("", ""), resultParams.getBusinessType()));
            binding.btnRemoveWatermark.setVisibility(View.GONE);
            adShown = true;
        } else {
            showUnlockAdDialog();
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }

        // The code also picks which ad manager shows the ad: 1 and 2 use the interstitial
        // managers, and 3 and 4 use the rewarded managers. 0 only logs, and unknown codes do
        // nothing.
        switch (result) {
            case -1:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                break;
            case 0:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                break;
            case 1:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager.getInstance().show(this,
                    ObfuscatedStrings.decrypt("", ""));
                break;
            case 2:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager3.getInstance().showAd(this,
                    ObfuscatedStrings.decrypt("", ""));
                break;
            case 3:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager2.getInstance().show(this, ObfuscatedStrings.decrypt("", ""), null);
                break;
            case 4:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager.getInstance().show(this,
                    ObfuscatedStrings.decrypt("", ""), null);
                break;
            default:
                // none
                break;
        }

    }

    /**
     * Observer for the shared unlock state. Any nonzero value hides both the watermark overlay and
     * the remove button, sets adShown and closes the unlock dialog. Zero leaves the screen
     * unchanged.
     */
    private void onUnlockResult(Integer unlocked) {
        if (unlocked != 0) {
            binding.ivWatermark.setVisibility(View.GONE);
            binding.btnRemoveWatermark.setVisibility(View.GONE);
            adShown = true;

            dismissUnlockAdDialog();
        }
    }

    private void dismissUnlockAdDialog() {
        if (unlockAdDialog != null) {
            try {
                // The dialog may already be gone or the state saved; dismissing while allowing
                // state loss, with any exception printed, keeps this observer from crashing the
                // activity.
                unlockAdDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void setupViewModels(){
        // Both observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed.
        AppPreferences.getInstance().liveData.getUnlockState().observe(this, this::onUnlockResult);

        // The view model comes from this activity's ViewModelProvider, so it survives
        // configuration changes, and the ad preloading starts as soon as the screen opens.
        adLoadViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adLoadViewModel.getResultLiveData().observe(this, this::onAdLoadResult);
        adLoadViewModel.preloadAll(this);
    }

    /**
     * When permission grant result get
     */
    private void onPermissionResult(Permission permissionResult) throws Exception {

        // Granted saves right away. When the system still allows a rationale, the Snackbar's OK
        // asks again. Otherwise the permission can no longer be requested from the app, so OK
        // opens the app settings instead.
        if (permissionResult.granted) {
            saveToGallery();
        } else if (permissionResult.shouldShowRequestPermissionRationale) {
            Snackbar snackbar = Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT);
            snackbar.setAction(android.R.string.ok, this::onRetryPermissionClick);
            snackbar.show();
        } else {
            Snackbar snackbar = Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT);
            snackbar.setAction(android.R.string.ok, this::onOpenSettingsClick);
            snackbar.show();
        }
    }

    private static void onPermissionError(Throwable throwable) throws Exception {
    }

    private void onOpenSettingsClick(View view) {
        DeviceUtils.openAppSettings(this);
    }

    private void onRetryPermissionClick(View view) {
        requestSavePermission();
    }

    /**
     * Request the permission needed to save
     */
    private void requestSavePermission() {
        // requestEach emits one Permission result per requested permission, and each result is
        // passed to onPermissionResult.
        new RxPermissions(this)
            .requestEach(ObfuscatedStrings.decrypt("", ""))
            .subscribe(this::onPermissionResult,
                PhotoToolSaveActivity::onPermissionError);
    }

    /**
     * 启动保存结果界面
     */
    public static void launch(Context context, PhotoToolParamsOrigin paramsOrigin, PhotoToolParamsResult paramsResult) {
        // Both params are put in as parcelable extras under the keys that onCreate reads. Passing
        // null for either makes the new screen close at once.
        Intent intent = new Intent(context, PhotoToolSaveActivity.class);
        intent.putExtra(EXTRA_ORIGIN_PARAMS, paramsOrigin);
        intent.putExtra(EXTRA_RESULT_PARAMS, paramsResult);
        context.startActivity(intent);
    }
}
