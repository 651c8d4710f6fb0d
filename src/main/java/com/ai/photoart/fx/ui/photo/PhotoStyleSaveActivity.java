/*
 * Shows the finished styled photo and lets the user save it to the gallery, share it, open it
 * zoomed or in the editor, remove the watermark by watching an ad, and run or toggle an AI repair
 * of the result. The launch intent or saved state supplies a PhotoStyleParamsResult, and the
 * activity keeps it up to date as its single shared state: removed-watermark flag, AI-repair path
 * and AI-repair on/off flag. refreshPreview and the repair toggle choose which image is shown.
 * getOutputPath combines the same flags to pick, watermark and cache the file that is saved or
 * shared. Save and share work starts on an IO thread and returns to the UI thread to show dialogs
 * or start share intents. Ad results arrive through an AdLoadViewModel observer, and watermark
 * unlocks also arrive through a preferences LiveData; both hide the remove-watermark button and
 * set the flag.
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
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ActivityPhotoStyleSaveBinding;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadViewModel;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.UnlockAdDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.setting.FiveRateTipDialogFragment;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.utils.WatermarkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.photo.ai.art.agecam.fx.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quametix.common.utils.Logger2;

import app.strings.CommonParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.tools.PhotoToolGenerateDialogFragment;

/**
 * Result page for a styled photo. Callers launch it with start or startForResult so that the
 * params and forResult extras are present, and onCreate finishes immediately without them.
 */
public class PhotoStyleSaveActivity extends BaseActivity {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Codes for the four watermark/AI-repair combinations that getOutputPath can produce; they
     * serve as keys of pathCache.
     */
    public @interface OutputType {
        int WATERMARK_REMOVED = 1;
        int PLAIN = 2;
        int WATERMARK_REMOVED_AI_REPAIR = 3;
        int AI_REPAIR = 4;
    }


    public static final String EXTRA_PARAMS = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_FOR_RESULT = ObfuscatedStrings.decrypt("", "");

    private AdLoadingDialogFragment adLoadingDialog;

    private ActivityPhotoStyleSaveBinding binding;

    private AdLoadViewModel adViewModel;

    private UnlockAdDialogFragment unlockDialog;

    /**
     * Mutable state shared with the nested callbacks, which read it through host.params;
     * onSaveInstanceState and exitPage hand it back out, so toggles and repair results survive
     * recreation and reach a for-result caller.
     */
    PhotoStyleParamsResult params;

    /**
     * True only when launched through startForResult; exitPage then returns params instead of just
     * finishing.
     */
    private boolean forResult;

    /**
     * Maps an OutputType code to the file that is saved or shared for that combination, so the
     * watermark is drawn and written to disk at most once per combination during this activity
     * instance. It is not saved with instance state and is rebuilt after recreation.
     */
    private final HashMap<Integer, String> pathCache = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoStyleSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A fresh launch reads the intent, while a recreation reads the bundle written by
        // onSaveInstanceState, so flags changed on this page are not lost.
        if (savedInstanceState == null) {
            params = getIntent().getParcelableExtra(EXTRA_PARAMS);
            forResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
        } else {
            params = savedInstanceState.getParcelable(EXTRA_PARAMS);
            forResult = savedInstanceState.getBoolean(EXTRA_FOR_RESULT, false);
        }

        // Every later method dereferences params.getPhotoStyle() without checking, so the page
        // closes here rather than crash later.
        if (params == null || params.getPhotoStyle() == null) {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            finish();
            return;
        }

        // For one specific business type the result counts as already watermark-free. Setting the
        // flag before initViews makes the remove-watermark button start hidden and makes
        // getOutputPath skip watermarking.
        if (ObfuscatedStrings.decrypt("", "").equals(params.getPhotoStyle().getBusinessType())) {
            params.setRemovedWatermark(true);
        }

        // Order matters: initViews must set up the binding listeners first, because the observers
        // registered next may fire at once and touch the binding. refreshPreview then reads the
        // final flags.
        initViews();
        observeViewModel();
        refreshPreview();
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this::onCloseClick);
        binding.btnHome.setOnClickListener(this::onHomeClick);
        binding.ivPreview.setOnClickListener(this::openPictureZoom);
        binding.btnShareFile.setOnClickListener(this::showCommonDialog);

        // Set only from the current flag; onWatermarkRemoved and onAdResult hide it later when an
        // unlock happens on this page.
        binding.btnRemoveWatermark.setVisibility(params.isRemovedWatermark() ? View.GONE : View.VISIBLE);
        binding.btnRemoveWatermark.setOnClickListener(this::onRemoveWatermarkClick);

        binding.btnEdit.setOnClickListener(this::openEditor);

        // AI repair is offered for every business type except the two compared here.
        boolean showAiRepair = !ObfuscatedStrings.decrypt("", "").equals(params.getPhotoStyle().getBusinessType())
                && !ObfuscatedStrings.decrypt("", "").equals(params.getPhotoStyle().getBusinessType());
        binding.btnAiRepair.setVisibility(showAiRepair ? View.VISIBLE : View.GONE);
        binding.btnAiRepair.setOnClickListener(this::onAiRepairClick);

        ShareAdapter adapter = new ShareAdapter();
        adapter.setOnItemClickListener(this::onShareItemClick);
        ArrayList<ShareItemModel> shareItems = IntroCatalog.createShareItems();
        // Prepends the local save entry with type 20 ahead of the catalog's share entries;
        // onShareItemClick uses that type to tell saving from sharing.
        shareItems.add(0, new ShareItemModel(20, R.string.action_save, R.drawable.ic_share_save));
        adapter.submitList(shareItems);
        adapter.setEnabled(true);
        binding.rvShare.setAdapter(adapter);

    }

    private void onCloseClick(View v) {
        exitPage(false);
    }

    private void onHomeClick(View v) {
        exitPage(true);
    }

    /**
     * The zoom view opens the repaired image while the repair toggle is on, else the original; in
     * both cases it is the version without the added watermark.
     */
    private void openPictureZoom(View v) {
        PictureZoomActivity.startPictureZoom(this, binding.previewContainer, params.isAiRepairOn() ? params.getAiRepairPhotoPath() : params.getPhotoPath());
    }

    /**
     * Only the secondary action of this dialog is handled, by WatermarkSaveCallback, which shares
     * a watermarked copy of the original photo.
     */
    private void showCommonDialog(View v) {
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(), new WatermarkSaveCallback(this));
    }

    /**
     * Logs the click with business type and style id, then offers the ad-unlock dialog; the actual
     * unlock comes back through onAdResult or onWatermarkRemoved.
     */
    private void onRemoveWatermarkClick(View v) {
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getStyleId()));
        showUnlockDialog();
    }

    /**
     * Marks the event source as the save page before opening the editor on the image currently
     * shown, repaired or original.
     */
    private void openEditor(View v) {
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getStyleId()));
        CommonParams.getInstance().setEventType(CommonParams.EventType.FROM_SAVE_PAGE);
        PhotoResultEditorActivity.start(this,
                params.isAiRepairOn() ? params.getAiRepairPhotoPath() : this.params.getPhotoPath());
    }

    /**
     * Two modes: once a repair path exists, the button only toggles between the two images;
     * otherwise it starts a new repair through the preview dialog.
     */
    private void onAiRepairClick(View v) {
        if (params == null) {
            return;
        }
        // The toggle reloads only the image and icon; the container's aspect ratio stays as
        // refreshPreview computed it from the original photo.
        if (!TextUtils.isEmpty(params.getAiRepairPhotoPath())) {
            if (params.isAiRepairOn()) {
                params.setAiRepairOn(false);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));
                Glide.with(this).load(params.getPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);
            } else {
                params.setAiRepairOn(true);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
                Glide.with(this).load(params.getAiRepairPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivPreview);
            }
            return;
        }


        // No repair exists yet: log the request, then show the tool preview, whose close callback
        // checks limits and starts the repair.
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        String businessType = ObfuscatedStrings.decrypt("", "");
        ToolPreviewDialogFragment.showPreview(getSupportFragmentManager(),
                businessType, new AiRepairCallback(this, businessType));
    }

    /**
     * Type 20 is the save entry added in initViews; every other type is passed through as a share
     * type for shareByType.
     */
    private void onShareItemClick(ShareItemModel model) {
        if (model.getType() == 20) {
            checkPermissionAndSave();
        } else {
            onShareTypeSelected(model.getType());
        }
    }

    /**
     * Runs on the UI thread after a successful gallery save. It logs the event, shows the success
     * dialog, and then queues either the rating prompt or an ad.
     */
    private void showSaveSuccess() {
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getStyleId()));
        SaveSuccessDialogFragment.show(getSupportFragmentManager());
        showSaveFeedback();
    }

    /**
     * Called on an IO thread because getOutputPath may decode, watermark and write a bitmap. If
     * the gallery save returns no URI, no feedback is shown.
     */
    private void savePhotoToGallery() {
        String uri = MediaStorageUtils.saveFileToGallery(this, getOutputPath());
        if (uri != null) {
            runOnUiThread(this::showSaveSuccess);
        }
    }

    /**
     * Builds a file-scheme URI straight from the cached output path, with no content provider in
     * between.
     */
    private void shareFile(String path, int shareType) {
        Uri photoUri = Uri.fromFile(new File(path));
        shareByType(photoUri, shareType);
    }

    /**
     * Resolves the output file on the calling IO thread, then hops to the UI thread to start the
     * share.
     */
    private void shareWithType(int shareType) {
        String path = getOutputPath();
        runOnUiThread(() -> shareFile(path, shareType));
    }

    private void showRateTip() {
        FiveRateTipDialogFragment.showFiveRateTip(getSupportFragmentManager());
    }

    /**
     * Back behaves like the close button, so a for-result caller still receives the updated
     * params.
     */
    @Override
    public void onBackPressed() {
        exitPage(false);
    }

    /**
     * Tries to show an ad each time the page comes to the foreground, including returns from share
     * targets and dialogs.
     */
    @Override
    public void onResume() {
        super.onResume();
        showFallbackAd();
    }

    private void showFallbackAd() {
        AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Shows the loading dialog before requesting the ad; onAdResult dismisses it when the view
     * model reports a result.
     */
    private void loadUnlockAd() {
        showAdLoading();
        adViewModel.load(this, 1);
    }

    /**
     * Sizes the preview container to the original photo's aspect ratio and loads the image
     * matching the repair flags; applyRepairResult calls it again after a repair finishes.
     */
    final void refreshPreview() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        String outputPath = params.getPhotoPath();
        ImageBaseInfo baseInfo = BitmapUtils.getImageInfo(outputPath);
        // Fallback ratio when the image size can't be read. For example, a 1080×1350 photo gives
        // 1080/1350 = 0.8, and a 1920×1080 photo gives about 1.78.
        float ratio = 0.8f;
        if (baseInfo.getWidth() > 0 && baseInfo.getHeight() > 0) {
            ratio = baseInfo.getWidth() * 1.0f / baseInfo.getHeight();
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.previewContainer.getLayoutParams();
        lp.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), ratio);
        binding.previewContainer.setLayoutParams(lp);

        // No repair path means the toggle can't be on, so the flag is cleared and the neutral icon
        // is shown; the other two branches show the on or off state of an existing repair.
        String aiPath = params.getAiRepairPhotoPath();
        if (TextUtils.isEmpty(aiPath)) {
            params.setAiRepairOn(false);
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair);
            binding.tvAiRepair.setTextColor(getColor(R.color.white));
            Glide.with(this).load(outputPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreview);
        } else if (params.isAiRepairOn()) {
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
            binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
            Glide.with(this).load(aiPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreview);
        } else {
            binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
            binding.tvAiRepair.setTextColor(getColor(R.color.white));
            Glide.with(this).load(outputPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreview);
        }
    }

    /**
     * Runs on IO threads from both the save and share paths. It picks the source image (repaired
     * or original) and whether a watermark is needed, then caches the resulting path by
     * combination.
     */
    private String getOutputPath() {
        // 1：已去水印，未AI修复；2：未去水印，未AI修复；3：已去水印，已AI修复；4：未去水印，已AI修复
        String path = params.getPhotoPath();
        int type;
        if (params.isRemovedWatermark()) {
            if (params.isAiRepairOn()) {
                path = params.getAiRepairPhotoPath();
                type = OutputType.WATERMARK_REMOVED_AI_REPAIR;
            } else {
                type = OutputType.WATERMARK_REMOVED;
            }
        } else {
            if (params.isAiRepairOn()) {
                path = params.getAiRepairPhotoPath();
                type = OutputType.AI_REPAIR;
            } else {
                type = OutputType.PLAIN;
            }
        }
        // Worked case: watermark not removed and repair on gives type 4. The repaired image is
        // decoded, watermarked, written to the app directory under the source file's name, and
        // that new path is cached. Later saves or shares reuse the cached path.
        if (pathCache.get(type) == null) {
            // Only the two combinations without a removed watermark get the watermark drawn on.
            if (type == OutputType.PLAIN || type == OutputType.AI_REPAIR) {
                Bitmap srcBitmap = BitmapUtils.decodeBitmap(path);
                if (srcBitmap != null) {
                    Bitmap outputBitmap = WatermarkUtils.addWatermark(this,
                            srcBitmap,
                            BitmapFactory.decodeResource(getResources(), R.drawable.img_photo_watermark));
                    File saveFile = MediaStorageUtils.saveBitmapToAppDir(outputBitmap, BitmapUtils.getFileName(path));
                    pathCache.put(type, saveFile.getPath());
                } else {
                    // If the source can't be decoded, the unwatermarked source path is cached and
                    // used as is.
                    pathCache.put(type, path);
                }
            } else {
                // Watermark-free combinations use the source file directly, with no copy made.
                pathCache.put(type, path);
            }
        }

        return pathCache.get(type);
    }

    /**
     * Below or at Android 10 the runtime permission named by the constant must be granted before
     * saving. Newer versions go straight to saving. Exceptions here are printed and swallowed, so
     * a failure just means nothing is saved.
     */
    private void checkPermissionAndSave() {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                final RxPermissions rxPermissions = new RxPermissions(this);
                if (!rxPermissions.isGranted(ObfuscatedStrings.decrypt("", ""))) {
                    requestStoragePermission();
                    return;
                }
            }
            startSave();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void runSaveInBackground() {
        ThreadUtils.runOnIoThread(this::savePhotoToGallery);
    }

    private void startSave() {
        runSaveInBackground();
    }

    /**
     * Logs the share with business type and style id, then sends the URI to the helper for share
     * codes 10 to 15. Any other code is logged but shares nothing.
     */
    private void shareByType(Uri uri, int type) {
        if (null == uri) {
            return;
        }
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getStyleId()));
        switch (type) {
            case 10:
                ShareUtils.shareViaChooser(this, uri);
                break;
            case 11:
                ShareUtils.shareWithDefaultTitle(
                        this,
                        uri,
                        null,
                        null);
                break;
            case 12:
                ShareUtils.shareWhenUriPresent(
                        this,
                        uri,
                        null,
                        null);
                break;
            case 13:
                ShareUtils.shareWithTarget(
                        this,
                        uri,
                        null,
                        null);
                break;
            case 14:
                ShareUtils.shareWithChannel(
                        this,
                        uri,
                        null,
                        null);
                break;
            case 15:
                ShareUtils.shareWithApp(
                        this,
                        uri,
                        null,
                        null);
                break;
        }
    }

    /**
     * Moves the share onto an IO thread, because getOutputPath may have to build a watermarked
     * file first.
     */
    private void shareInBackground(int type) {
        ThreadUtils.runOnIoThread(() -> shareWithType(type));
    }

    private void onShareTypeSelected(int shareType) {
        shareInBackground(shareType);
    }

    /**
     * The close path of a for-result launch returns the current params with RESULT_OK so the
     * caller sees watermark and repair changes.
     */
    private void exitPage(boolean backHome) {
        if (forResult && !backHome) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PARAMS, params);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On the home branch this activity does not call finish itself; any other
            // non-for-result close simply finishes.
            if (backHome) {
                MainActivity.startFrom(this);
            } else {
                finish();
            }
        }
    }

    /**
     * Users who haven't rated see the rating prompt after 1500 ms; otherwise an ad attempt follows
     * after 200 ms.
     */
    private void showSaveFeedback() {
        if (!AppPreferences.ChanceCounter.hasRated(this)) {
            ThreadUtils.runDelayed(this::showRateTip, 1500);
        } else {
            ThreadUtils.runDelayed(this::showFallbackAd, 200);
        }
    }

    /**
     * Keeps a reference so that a later successful unlock can dismiss the dialog; its confirm
     * action is loadUnlockAd.
     */
    private void showUnlockDialog() {
        unlockDialog = UnlockAdDialogFragment.newInstance(
                getSupportFragmentManager(), this::loadUnlockAd);
    }

    /**
     * Dismisses any previous loading dialog first, so at most one is referenced and left showing.
     */
    private void showAdLoading() {
        dismissAdLoading();
        adLoadingDialog = AdLoadingDialogFragment.open(getSupportFragmentManager());
    }


    /**
     * Normal launch; exitPage will just finish or go home.
     */
    public static void start(Context context, PhotoStyleParamsResult params) {
        Intent intent = new Intent(context, PhotoStyleSaveActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_FOR_RESULT, false);
        context.startActivity(intent);
    }

    /**
     * Launch whose close path returns the updated params through setResult.
     */
    public static void startForResult(Activity activity, PhotoStyleParamsResult params, int code) {
        Intent intent = new Intent(activity, PhotoStyleSaveActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Registers both unlock sources and preloads ads. The preferences LiveData can hide the
     * watermark button even when the unlock happened elsewhere.
     */
    private void observeViewModel() {
        AppPreferences.getInstance().liveData.getRemoveWatermark().observe(this, this::onWatermarkRemoved);

        // The view model is scoped to this activity, so it survives configuration changes and its
        // result observer is re-registered by onCreate.
        adViewModel = new ViewModelProvider(this).get(AdLoadViewModel.class);
        adViewModel.getResultLiveData().observe(this, this::onAdResult);
        adViewModel.preloadAll(this);
    }


    /**
     * Requests the permission and reports it through onPermissionResult; errors go to
     * onPermissionError.
     */
    private void requestStoragePermission() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(ObfuscatedStrings.decrypt("", ""))
                .subscribe(this::onPermissionResult, PhotoStyleSaveActivity::onPermissionError);
    }

    /**
     * Uses the state-loss-tolerant dismiss because unlock events can arrive while the activity is
     * being torn down; exceptions are printed and ignored, and the reference is kept.
     */
    private void dismissUnlockDialog() {
        if (null != unlockDialog) {
            try {
                unlockDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the reference after dismissing so a repeated call does nothing.
     */
    private void dismissAdLoading() {
        if (null != adLoadingDialog) {
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    /**
     * A nonzero count means watermark removal has been unlocked. The flag set here makes
     * getOutputPath choose a watermark-free combination from the next save or share on.
     */
    private void onWatermarkRemoved(Integer count) {
        if (count != 0) {
            binding.btnRemoveWatermark.setVisibility(View.GONE);
            params.setRemovedWatermark(true);
            dismissUnlockDialog();
        }
    }

    /**
     * Always dismisses the loading dialog first, then either grants the unlock or re-offers the
     * unlock dialog with a failure toast.
     */
    private void onAdResult(Integer result) {
        dismissAdLoading();
        // -1 means the ad failed to load; every other result unlocks the watermark removal
        if (result.intValue() != -1) {
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), params.getPhotoStyle().getStyleId()));

            binding.btnRemoveWatermark.setVisibility(View.GONE);
            params.setRemovedWatermark(true);
        } else {
            showUnlockDialog();
            Toast.makeText(this, R.string.ad_load_failure, Toast.LENGTH_SHORT).show();
        }
        // After the unlock is granted, the result code chooses which ad to show: 1 and 2 are
        // interstitials, 3 and 4 are rewarded ads, and 0 only logs.
        switch (result.intValue()) {
            case -1:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                break;
            case 0:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                break;
            case 1:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager.getInstance().show(this, ObfuscatedStrings.decrypt("", ""));
                break;
            case 2:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager3.getInstance().showAd(this, ObfuscatedStrings.decrypt("", ""));
                break;
            case 3:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager.getInstance().show(this, ObfuscatedStrings.decrypt("", ""), null);
                break;
            case 4:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager2.getInstance().show(this, ObfuscatedStrings.decrypt("", ""), null);
                break;
        }
    }

    /**
     * Snackbar action used while the system still allows asking again.
     */
    private void onPermissionRetry(View v) {
        requestStoragePermission();
    }

    private void openAppSettings(View v) {
        DeviceUtils.openAppSettings(this);
    }

    /**
     * Called once for the requested permission. Granted starts the save; a denial that still
     * permits a rationale offers a retry; a permanent denial offers the app settings screen.
     */
    private void onPermissionResult(Permission permissionResult) throws Exception {
        if (permissionResult.granted) {
            startSave();
        } else if (permissionResult.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::onPermissionRetry)
                    .show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission, Snackbar.LENGTH_SHORT)
                    .setAction(android.R.string.ok, this::openAppSettings)
                    .show();
        }
    }

    private static void onPermissionError(Throwable t) throws Exception {
    }

    /**
     * Persists params and forResult for the restore branch in onCreate; pathCache is not saved and
     * is rebuilt on demand.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable(EXTRA_PARAMS, params);
            outState.putBoolean(EXTRA_FOR_RESULT, forResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the close dialog's secondary action by sharing a watermarked copy of the original
     * photo, regardless of the current watermark or repair flags.
     */
    static class WatermarkSaveCallback implements CommonDialogFragment.ActionCallback {

        final PhotoStyleSaveActivity host;

        WatermarkSaveCallback(PhotoStyleSaveActivity host) {
            this.host = host;
        }

        /**
         * Decoding and writing the bitmap happen on an IO thread.
         */
        @Override
        public void onSecondary() {
            ThreadUtils.runOnIoThread(this::createWatermarkedFile);
        }

        /**
         * Reads the original photo path, draws the watermark, writes the copy to the app directory
         * and shares it on the UI thread. If the photo can't be decoded, nothing is shared.
         */
        private void createWatermarkedFile() {
            if (host.params == null) {
                return;
            }
            String path = host.params.getPhotoPath();
            Bitmap srcBitmap = BitmapUtils.decodeBitmap(path);
            if (srcBitmap != null) {
                Bitmap newBitmap = WatermarkUtils.addWatermark(host,
                        srcBitmap,
                        BitmapFactory.decodeResource(host.getResources(),
                                R.drawable.img_photo_watermark));
                File watermarkFile = MediaStorageUtils.saveBitmapToAppDir(
                        newBitmap,
                        BitmapUtils.getFileName(path));
                host.runOnUiThread(() -> shareFile(watermarkFile));
            }
        }

        private void shareFile(File file) {
            ShareUtils.shareFile(host, file);
        }
    }

    /**
     * Receives the close of the AI-repair preview, applies the usage limit for the repair business
     * type, starts the repair and stores the result in the host's params.
     */
    static class AiRepairCallback implements ToolPreviewDialogFragment.PreviewCallback {

        final PhotoStyleSaveActivity host;

        final String businessType;

        AiRepairCallback(PhotoStyleSaveActivity host, String businessType) {
            this.host = host;
            this.businessType = businessType;
        }

        /**
         * Does nothing if the host is gone or params is missing, since every later step uses both.
         */
        @Override
        public void onClosed() {
            if (host.params == null || host.isDestroyed() || host.isFinishing()) {
                return;
            }
            final Runnable purchaseAction = () -> startAiRepair(businessType);
            LimitCondition condition = ProcessingBusinessUtils.getLimitCondition(businessType);
            // Limit code 1 waits for a purchase and passes onClosed itself as the continuation, so
            // the check runs again when the host invokes it. Code 2 runs the repair through the
            // host's credit check with the credit amount negated. Any other code starts the repair
            // at once.
            switch (condition.checkLimit(AppPreferences.getVipType(host))) {
                case 1:
                    host.awaitPurchase(ObfuscatedStrings.decrypt("", ""),
                            businessType,
                            this::onClosed);
                    break;
                case 2:
                    host.runIfCredits(-condition.getCreditNum(),
                            ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", ""),
                            purchaseAction);
                    break;
                default:
                    purchaseAction.run();
                    break;
            }
        }

        /**
         * The config carries the photo's own business type and gender, while the repair request is
         * sent under the repair business type passed in.
         */
        private void startAiRepair(String businessType) {
            PhotoStyle photoStyle = host.params.getPhotoStyle();
            AiRepairConfig config = new AiRepairConfig();
            config.setBusinessType(photoStyle.getBusinessType());
            config.setGender(host.params.getGender());

            CommonParams.getInstance().setEventType(CommonParams.EventType.FROM_SAVE_PAGE);
            // The repair always starts from the original photo path, never from an earlier repair
            // result.
            PhotoToolGenerateDialogFragment.showDialog(host.getSupportFragmentManager(),
                    new PhotoToolParamsOrigin(businessType, host.params.getPhotoPath(), config),
                    result -> applyRepairResult(result));
        }

        /**
         * Ignored if the host is finishing, so a late result can't touch a dead activity.
         */
        private void applyRepairResult(PhotoToolParamsResult result) {
            if (host.params == null || host.isDestroyed() || host.isFinishing()) {
                return;
            }
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), host.params.getPhotoStyle().getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), host.params.getPhotoStyle().getStyleId()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));

            // Storing the path and turning the toggle on before refreshPreview makes the preview,
            // the zoom view, the editor and getOutputPath all switch to the repaired image.
            host.params.setAiRepairPhotoPath(result.getPhotoPath());
            host.params.setAiRepairOn(true);
            host.refreshPreview();

        }
    }
}
