/*
 * Shows a finished face-swap result (image or video) and lets the user save it to the gallery,
 * share it, or start another swap with a chosen face. The result path, face path, body path and
 * optional template record arrive through the launch Intent, are restored from saved state after
 * recreation, and are written back in onSaveInstanceState. LiveData observers keep the face strip,
 * credit badge and generate button in step with preferences and the user session. Generation takes
 * one of two routes. With a template record it charges credits by duration and submits through the
 * upload view model, whose result opens the generate screen; without one it checks free quota and
 * opens the style generate screen with the body image.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ActivityCustomSwapSaveBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.CustomSwapUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.dialog.SaveSuccessDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.adapter.ShareAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.VideoZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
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
import java.util.ArrayList;
import java.util.Locale;

/**
 * The screen's state lives in plain fields that the main thread reads. The background save work
 * gets its path as an argument and does not read these fields.
 */
public class CustomSwapSaveActivity extends BaseActivity {

    /**
     * Key for the ad shown on creation and for the billing and credit calls of the template route.
     */
    private static final String saveTaskKey = ObfuscatedStrings.decrypt("", "");
    /**
     * Extra and saved-state keys. The same constants serve both launch methods, restoreState and
     * onSaveInstanceState, so the four places stay in agreement.
     */
    public static final String resultPathKey = ObfuscatedStrings.decrypt("", "");
    public static final String faceImageKey = ObfuscatedStrings.decrypt("", "");
    public static final String bodyImageKey = ObfuscatedStrings.decrypt("", "");
    public static final String templateRecordKey = ObfuscatedStrings.decrypt("", "");

    private ActivityCustomSwapSaveBinding binding;
    /**
     * Business type set on the photo picker before each launch and passed to the billing page from
     * payAndGenerate.
     */
    private String photoActionInput = ObfuscatedStrings.decrypt("", "");

    /**
     * Path of the result media. Preview, zoom and save treat it as video only when it contains a
     * fixed marker string, and as an image otherwise.
     */
    String mediaPath;
    /**
     * Currently chosen face. It is set from the Intent, from a tap in the face strip or from the
     * picker, or forced to the first strip entry by showFaceList.
     */
    String selectedFacePath;
    /**
     * Filled only by launchWithBodyPath or saved state, and nothing on this screen changes it. It
     * feeds the non-template route in openDiyGenerate.
     */
    private String bodyImagePath;
    /**
     * When non-null, this selects the credit-by-duration route in refreshActionButtons and
     * onGenerateClick.
     */
    CustomTemplateRecord templateRecord;

    CustomSwapUploadViewModel uploadViewModel;
    /**
     * Remaining quota seen the last time the limit dialog was shown. The value -1 means never
     * shown, so the first check can never match it.
     */
    private int lastRemainingCount = -1;

    // 选择图片，返回结果作为当前选中的人脸
    private final ContractResultLauncher<PhotoActionContract, String, String> photoActionLauncher =
            createContractLauncher(
                    PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")),
                    picturePath -> onBodyPicked(picturePath)
            );

    // ---- Intent 启动入口 ----

    public static void launchWithBodyPath(Context context, String resultPath, String faceImage, String bodyImagePath) {
        // Leaves the template extra absent, so the restored templateRecord is null and the screen
        // uses the free-quota route.
        Intent intent = new Intent(context, CustomSwapSaveActivity.class);
        intent.putExtra(resultPathKey, resultPath);
        intent.putExtra(faceImageKey, faceImage);
        intent.putExtra(bodyImageKey, bodyImagePath);
        context.startActivity(intent);
    }

    public static void launchWithTemplateRecord(Context context, String resultPath, String faceImage, CustomTemplateRecord templateRecord) {
        // Leaves the body path extra absent. The record goes in as a Parcelable and is read back
        // with getParcelableExtra.
        Intent intent = new Intent(context, CustomSwapSaveActivity.class);
        intent.putExtra(resultPathKey, resultPath);
        intent.putExtra(faceImageKey, faceImage);
        intent.putExtra(templateRecordKey, templateRecord);
        context.startActivity(intent);
    }

    // ---- 生命周期 ----

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCustomSwapSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters. Fields must be restored before the views and previews read them, and
        // views must be bound before refreshActionButtons updates them. The LiveData observers
        // deliver once the activity starts, which is after these calls.
        bindInsetsListener();
        restoreState(savedInstanceState, getIntent());
        setupViews();
        observeViewModels();
        loadResultPreview();
        loadMediaPreview();
        refreshActionButtons();

        // Shows an ad keyed by the save task once the screen is built.
        AdShowUtils.showAdWithFallback(this, saveTaskKey);
    }

    private void bindInsetsListener() {
        binding.layoutRoot.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the Intent, so choices made after launch, such as a picked face,
        // survive recreation instead of reverting to the launch extras.
        if (savedInstanceState != null) {
            mediaPath = savedInstanceState.getString(resultPathKey);
            selectedFacePath = savedInstanceState.getString(faceImageKey);
            bodyImagePath = savedInstanceState.getString(bodyImageKey);
            templateRecord = savedInstanceState.getParcelable(templateRecordKey);
        } else if (intent != null) {
            mediaPath = intent.getStringExtra(resultPathKey);
            selectedFacePath = intent.getStringExtra(faceImageKey);
            bodyImagePath = intent.getStringExtra(bodyImageKey);
            templateRecord = intent.getParcelableExtra(templateRecordKey);
        }
    }

    private void observeViewModels() {
        // The VIP observer also reruns refreshActionButtons, because the button colour depends on
        // VIP type.
        AppPreferences.getInstance().liveData.getVipTypeLiveData()
                .observe(this, this::updateCreditsVisibility);
        UserSessionManager.getInstance().getUserLiveData()
                .observe(this, this::showCredits);
        AppPreferences.getInstance().liveData.getFacePathsLiveData()
                .observe(this, this::showFaceList);

        // Scoped to this activity, so the view model and its LiveData values outlive configuration
        // changes.
        uploadViewModel = new ViewModelProvider(this).get(CustomSwapUploadViewModel.class);
        uploadViewModel.getResultLiveData()
                .observe(this, resultPair -> onUploadSuccess(resultPair));
        uploadViewModel.getErrorLiveData()
                .observe(this, errorPair -> onUploadError(errorPair));
    }

    private void refreshActionButtons() {
        // Generation needs a face plus either a template record or a body image. Example: a face
        // set, no record and an empty body path give ready = false, and all three views are
        // disabled.
        boolean ready = !TextUtils.isEmpty(selectedFacePath)
                && (templateRecord != null || !TextUtils.isEmpty(bodyImagePath));
        binding.btnGenerate.setEnabled(ready);
        binding.tvGenerate.setEnabled(ready);
        binding.tvGenerateHint.setEnabled(ready);
        if (templateRecord != null) {
            // custom 模板：按时长计费
            Pair<Integer, Integer> limits = ProcessingBusinessUtils.getCreditLimits();
            int creditNum = limits.first;
            int duration = limits.second;
            float totalDuration = templateRecord.getDuration() / 1000f;
            // Cost is the number of whole blocks of the configured duration times the credits per
            // block. Example: a 12,500 ms template is 12.5 s; with limits (2 credits, 5 s),
            // ceil(12.5 / 5) = 3 blocks, so 6 credits.
            int totalConsume = (int) Math.ceil(totalDuration / duration) * creditNum;
            binding.tvGenerateHint.setText(getString(R.string.sth_s_cost_sth_credits,
                    String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), totalDuration),
                    String.valueOf(totalConsume)));
            binding.ivCreditTag.setVisibility(View.VISIBLE);
            // VIP type 0 gets the gradient button; any other type gets the yellow one.
            binding.btnGenerate.setBackgroundResource(AppPreferences.getVipType(this) == 0
                    ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
        } else {
            // 普通 custom swap：沿用 free quota 显示
            int remaining = AppPreferences.getRemainingQuota(this);
            binding.tvGenerateHint.setText(getString(R.string.free_images_left_for_today_sth, String.valueOf(remaining)));
            // The credit tag is hidden only while the free trial can still be used.
            binding.ivCreditTag.setVisibility(AppPreferences.canUseFreeTrial(this) ? View.GONE : View.VISIBLE);
            // The gradient is used only for VIP type 0 with no quota left. For example, a non-VIP
            // user with 1 left still sees yellow.
            binding.btnGenerate.setBackgroundResource(AppPreferences.getVipType(this) == 0 && remaining <= 0
                    ? R.drawable.bg_btn_gradient_round30 : R.drawable.bg_btn_yellow_round30);
        }
    }

    // ---- 关闭 / 生成 ----

    private void checkLimitThenGenerate() {
        // Every path that goes ahead runs this same non-template action.
        Runnable generateAction = this::openDiyGenerate;
        int remainingQuota = AppPreferences.getRemainingQuota(this);
        // While a free trial is available, the only check is the generate frequency limit; the
        // quota is not consulted.
        if (AppPreferences.canUseFreeTrial(this)) {
            if (AppPreferences.isGenerateLimitReached(this)) {
                CommonDialogFragment.showInfo(getSupportFragmentManager(),
                        getString(R.string.frequency_limit_title),
                        getString(R.string.frequency_limit_desc));
            } else {
                generateAction.run();
            }
        } else {
            // Goes straight on when the quota is at least the remote-config value from
            // getTimeoutSeconds. It also goes on when at least one remains and the quota is
            // unchanged since the dialog was last shown. Example: threshold 3, quota 2. The first
            // tap shows the dialog and records 2; a later tap with the quota still at 2 generates
            // without the dialog.
            if (remainingQuota >= RemoteConfigManager.getInstance().getTimeoutSeconds()
                    || (remainingQuota >= 1 && remainingQuota == lastRemainingCount)) {
                generateAction.run();
                return;
            }
            // Recorded before the dialog appears, so the next tap can compare against it.
            lastRemainingCount = remainingQuota;
            // Watching an ad and purchasing both run generation; cancel leaves everything as it
            // is.
            LimitCustomSwapDialogFragment.showDialog(getSupportFragmentManager(), new LimitCustomSwapDialogFragment.SwapCallback() {
                @Override
                public void onWatchAd() {
                    generateAction.run();
                }

                @Override
                public void onPurchased() {
                    generateAction.run();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * custom 带 templateRecord 流程：非会员先进入付费页；否则按时长扣积分，成功后开始生成
     */
    void payAndGenerate() {
        // Non-VIP users never reach the credit charge. They are sent to billing, and nothing
        // resumes here afterwards.
        if (AppPreferences.getVipType(this) == 0) {
            BillingManager.getInstance().openBillingPageForType(this, saveTaskKey, photoActionInput);
            return;
        }
        // Without a record there is no duration to charge for, so nothing happens.
        if (templateRecord == null) {
            return;
        }
        Pair<Integer, Integer> limits = ProcessingBusinessUtils.getCreditLimits();
        int creditNum = limits.first;
        int duration = limits.second;
        float totalDuration = templateRecord.getDuration() / 1000f;
        // Uses the same cost formula as refreshActionButtons, passed negated as the credit change,
        // with startGeneration handed over as the action. The cast applies to the ceiling before
        // the minus and the multiply, so 3 blocks at 2 credits give -6.
        runIfCredits(-(int) Math.ceil(totalDuration / duration) * creditNum,
                ObfuscatedStrings.decrypt("", ""), saveTaskKey, this::startGeneration);
    }

    // ---- 面部图列表 ----

    private void showFaceList(ArrayList<String> facialPhotoPaths) {
        // Works on a copy, so the preferences' list is not reordered. The selected face is moved
        // to the front, or added there if it is not saved, so it lands in the first slot.
        ArrayList<String> faceList = new ArrayList<>(facialPhotoPaths);
        if (!TextUtils.isEmpty(selectedFacePath)) {
            faceList.remove(selectedFacePath);
            faceList.add(0, selectedFacePath);
        }
        int facialCount = faceList.size();
        // Only the first three entries get a slot, and later ones are ignored. Example: saved [A,
        // B, C, D] with C selected becomes [C, A, B, D] and shows C, A, B.
        for (int i = 0; i < facialCount; i++) {
            String facialPhotoPath = faceList.get(i);
            switch (i) {
                case 0:
                    // The first slot always becomes the selection with the thick border. So
                    // whenever the list is non-empty, a null selection is replaced by the first
                    // saved face.
                    selectedFacePath = facialPhotoPath;
                    binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0F));
                    binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
                    binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
                    Glide.with(this)
                            .load(facialPhotoPath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);
                    binding.ivFace1.setOnClickListener(v -> selectFirstFace(facialPhotoPath, v));
                    break;
                case 1:
                    Glide.with(this)
                            .load(facialPhotoPath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(v -> selectSecondFace(facialPhotoPath, v));
                    break;
                case 2:
                    Glide.with(this)
                            .load(facialPhotoPath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace3);
                    binding.ivFace3.setOnClickListener(v -> selectThirdFace(facialPhotoPath, v));
                    break;
            }
        }
        // Unused slots are hidden, so images left from a longer earlier list do not stay visible.
        binding.ivFace1.setVisibility(facialCount >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(facialCount >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(facialCount >= 3 ? View.VISIBLE : View.GONE);

        // With no faces at all, the floating bubble tip prompts for one, and selectedFacePath
        // keeps its previous value.
        if (facialCount >= 1) {
            binding.faceBubbleTip.clearAnimation();
            binding.faceBubbleTip.setVisibility(View.GONE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bubble_float);
            binding.faceBubbleTip.setAnimation(animation);
            binding.faceBubbleTip.setVisibility(View.VISIBLE);
        }
        // Rerun because the selection may have gone from empty to set, which can enable the
        // generate button.
        refreshActionButtons();
    }

    // ---- 视图初始化 ----

    private void setupViews() {
        // Back only finishes; home also starts the main activity.
        binding.btnBack.setOnClickListener(v -> finishOrGoHome(false));
        binding.btnHome.setOnClickListener(v -> finishOrGoHome(true));
        binding.viewCredits.setOnClickListener(v -> BillingManager.getInstance().openCreditsPage(this, ObfuscatedStrings.decrypt("", "")));
        binding.previewContainer.setOnClickListener(v -> openZoomPreview(v));

        binding.btnDiscard.setOnClickListener(this::confirmDiscard);
        binding.btnSave.setOnClickListener(v -> checkPermissionAndSave());

        ShareAdapter shareAdapter = new ShareAdapter();
        shareAdapter.setOnItemClickListener(this::onShareItemClick);
        shareAdapter.submitList(IntroCatalog.createShareItems());
        shareAdapter.setEnabled(true);
        binding.rvShare.setAdapter(shareAdapter);

        // The swap panel starts hidden. The mask behind it is hidden whenever the sheet reaches
        // the hidden state, whether by drag, mask tap or generate tap.
        BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        sheetBehavior.setHideable(true);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.sheetMask.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        binding.sheetMask.setOnClickListener(v -> collapseSheet(sheetBehavior, v));
        binding.btnOpenSwapPanel.setOnClickListener(v -> expandSheet(sheetBehavior, v));
        binding.btnPickPhoto.setOnClickListener(v -> pickBodyImage(v));
        // The generate handler receives the sheet so it can close it after starting.
        binding.btnGenerate.setOnClickListener(v -> onGenerateClick(sheetBehavior, v));
    }

    @Override
    public void onBackPressed() {
        // System back behaves like the back button: it finishes without going home.
        finishOrGoHome(false);
    }

    private void confirmDiscard(View view) {
        // Passes this activity to the discard confirmation listener; this method itself deletes
        // nothing.
        CommonDialogFragment.showDiscard(getSupportFragmentManager(), new DiscardConfirmListener(this));
    }

    private void finishOrGoHome(boolean goHome) {
        if (goHome) {
            MainActivity.startFrom(this);
        } else {
            finish();
        }
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        ConstraintLayout.LayoutParams topParams = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
        // The top bar moves below the status bar, and the mask and bottom container keep clear of
        // the bottom inset. The insets are returned unconsumed.
        topParams.topMargin = insets.getSystemWindowInsetTop();
        binding.topBar.setLayoutParams(topParams);

        ConstraintLayout.LayoutParams bottomParams = (ConstraintLayout.LayoutParams) binding.sheetMask.getLayoutParams();
        bottomParams.bottomMargin = insets.getSystemWindowInsetBottom();
        binding.sheetMask.setLayoutParams(bottomParams);
        binding.bottomContainer.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    // ---- 上传状态 ----

    private void updateCreditsVisibility(Integer vipType) {
        // The credit badge shows only for VIP type other than 0.
        binding.viewCredits.setVisibility(vipType != 0 ? View.VISIBLE : View.GONE);
        refreshActionButtons();
    }

    private void showCredits(UserInfo userInfo) {
        // A null user shows zero credits.
        if (userInfo != null) {
            binding.viewCredits.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCreditNum(0);
        }
    }

    private void onUploadSuccess(Pair resultPair) {
        // The second pair value is taken as the uploaded path and passed on with the current face
        // and record.
        CustomSwapGenerateActivity.start(this, (String) resultPair.second, selectedFacePath, templateRecord);
        hideLoading();
    }

    private void onUploadError(Pair errorPair) {
        hideLoading();
        // Insufficient credit adds a toast, but the retry dialog is shown for every error.
        if (errorPair.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        CommonDialogFragment.showWithButtons(getSupportFragmentManager(),
                R.string.upload_failed_title, R.string.upload_failed_desc,
                R.string.retry, R.string.cancel,
                new UploadRetryListener(this));
    }

    // ---- 权限 / 保存 ----

    private void requestStoragePermission() {
        // requestEach emits one Permission result for the requested name.
        new RxPermissions(this).requestEach(ObfuscatedStrings.decrypt("", ""))
                .subscribe(this::handlePermissionResult, CustomSwapSaveActivity::onPermissionError);
    }

    private void handlePermissionResult(Permission result) throws Exception {
        // If granted, the save runs at once. When the system allows a rationale, the snackbar
        // action retries the request. Otherwise the permission can only be granted in app
        // settings, so the action opens them.
        if (result.granted) {
            saveMedia();
        } else if (result.shouldShowRequestPermissionRationale) {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission,
                    Snackbar.LENGTH_SHORT).setAction(android.R.string.ok, this::retryPermissionRequest).show();
        } else {
            Snackbar.make(binding.getRoot(), R.string.please_open_permission,
                    Snackbar.LENGTH_SHORT).setAction(android.R.string.ok, this::openAppSettings).show();
        }
    }

    private static void onPermissionError(Throwable throwable) throws Exception {
    }

    private void retryPermissionRequest(View view) {
        requestStoragePermission();
    }

    private void openAppSettings(View view) {
        DeviceUtils.openAppDetails(this);
    }

    /**
     * Non-template route: the body image becomes the custom style, and the selected face is its
     * input.
     */
    private void openDiyGenerate() {
        PhotoStyleGenerateActivity.start(this, new PhotoStyleParamsOrigin(
                new CustomStyle(bodyImagePath), selectedFacePath));
    }

    /**
     * custom 带 templateRecord 流程：显示加载并提交换脸任务
     */
    private void startGeneration() {
        // Loading stays until the upload view model posts a result or an error; both handlers hide
        // it.
        showLoading();
        uploadViewModel.submitFaceSwap(selectedFacePath, templateRecord);
    }

    // ---- 交互 ----

    private void selectFirstFace(String facialPhotoPath, View v) {
        // Each select method moves only the selection and the thick border. The strip order is
        // unchanged until showFaceList runs again.
        selectedFacePath = facialPhotoPath;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
    }

    private void selectSecondFace(String facialPhotoPath, View v) {
        selectedFacePath = facialPhotoPath;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0F));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
    }

    private void selectThirdFace(String facialPhotoPath, View v) {
        selectedFacePath = facialPhotoPath;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0F));
    }

    private void expandSheet(BottomSheetBehavior<View> sheetBehavior, View v) {
        // The mask is shown first, so a tap outside the sheet reaches the mask and closes the
        // sheet.
        binding.sheetMask.setVisibility(View.VISIBLE);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void pickBodyImage(View v) {
        // The business type is set on the contract before every launch.
        photoActionLauncher.getContract().setBusinessType(photoActionInput);
        photoActionLauncher.launch(null);
    }

    private void onGenerateClick(BottomSheetBehavior<View> sheetBehavior, View v) {
        // Nothing starts without a result path, but the sheet is closed either way.
        if (!TextUtils.isEmpty(mediaPath)) {
            if (templateRecord != null) {
                payAndGenerate();
            } else {
                checkLimitThenGenerate();
            }
        }
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private static void collapseSheet(BottomSheetBehavior<View> sheetBehavior, View v) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void openZoomPreview(View v) {
        if (!TextUtils.isEmpty(mediaPath)) {
            // The same marker check as preview and saving decides between video and picture zoom.
            if (mediaPath.contains(ObfuscatedStrings.decrypt("", ""))) {
                VideoZoomActivity.startVideoZoom(this, binding.previewContainer, mediaPath);
            } else {
                PictureZoomActivity.startPictureZoom(this, binding.previewContainer, mediaPath);
            }
        }
    }

    private void toggleVideoPlayback(View v) {
        // Tapping the controller toggles between pause and play.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }
    }

    private void onBodyPicked(String picturePath) {
        // The picked picture becomes the selected face, not the body image. showFaceList then puts
        // it first even if it is not among the saved faces.
        selectedFacePath = picturePath;
        // 刷新人脸列表，新选的图片排在首位
        showFaceList(AppPreferences.getFacialPhotoPaths(this));
    }

    private void onShareItemClick(ShareItemModel item) {
        shareMediaFile(item.getType());
    }

    private void shareMediaFile(int shareType) {
        if (TextUtils.isEmpty(mediaPath)) {
            return;
        }
        // Shares the local file through a file Uri built from the path.
        shareToTarget(Uri.fromFile(new File(mediaPath)), shareType);
    }

    // type 取自 ShareItemModel
    private void shareToTarget(Uri uri, int type) {
        if (uri == null) {
            return;
        }
        // Type codes 10 to 15 each map to one ShareUtils call; any other value does nothing.
        switch (type) {
            case 10:
                ShareUtils.shareViaChooser(this, uri);
                break;
            case 11:
                ShareUtils.shareWithTarget(this, uri, null, null);
                break;
            case 12:
                ShareUtils.shareWithService(this, uri, null, null);
                break;
            case 13:
                ShareUtils.shareWithApp(this, uri, null, null);
                break;
            case 14:
                ShareUtils.shareWithDefaultTitle(this, uri, null, null);
                break;
            case 15:
                ShareUtils.shareWhenUriPresent(this, uri, null, null);
                break;
        }
    }

    // ---- 保存到相册 ----

    private void showImageSaveResult(boolean saveSuccess) {
        // Runs after the background save, so the activity may already be closing; dialog and view
        // work are skipped then.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (saveSuccess) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showPostSaveTip();
            binding.ivSaveState.setImageResource(R.drawable.ic_complete_b);
            binding.tvSaveState.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveImageToGallery(String imagePath) {
        // Runs on the IO thread, and success means the gallery call returned non-null. The result
        // is posted to the main thread because the dialog and views must be touched there.
        boolean saved = MediaStorageUtils.saveFileToGallery(this, imagePath) != null;
        runOnUiThread(() -> showImageSaveResult(saved));
    }

    private void showVideoSaveResult(boolean saveSuccess) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        hideLoading();
        if (saveSuccess) {
            SaveSuccessDialogFragment.show(getSupportFragmentManager());
            showPostSaveTip();
            binding.ivSaveState.setImageResource(R.drawable.ic_complete_b);
            binding.tvSaveState.setText(R.string.saved_to_album_);
        } else {
            Toast.makeText(this, ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveVideoToGallery(String videoPath) {
        // Same flow as the image save, except that the gallery call takes a File and returns its
        // own success flag.
        boolean result = MediaStorageUtils.saveVideoToGallery(this, new File(videoPath));
        runOnUiThread(() -> showVideoSaveResult(result));
    }

    private void checkPermissionAndSave() {
        try {
            // The runtime request applies only up to Android 10 (API 29); newer versions save
            // directly. Any exception from the check or the request is printed, and no save
            // happens.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                    && !new RxPermissions(this).isGranted(ObfuscatedStrings.decrypt("", ""))) {
                requestStoragePermission();
            } else {
                saveMedia();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImage(@NonNull String filePath) {
        // Loading appears before the background work so it covers the whole save, and the result
        // handler hides it.
        showLoading();
        ThreadUtils.runOnIoThread(() -> saveImageToGallery(filePath));
    }

    private void saveVideo(@NonNull String videoPath) {
        showLoading();
        ThreadUtils.runOnIoThread(() -> saveVideoToGallery(videoPath));
    }

    private void saveMedia() {
        // The marker check picks the video saver or the image saver.
        if (TextUtils.isEmpty(mediaPath)) {
            return;
        }
        if (mediaPath.contains(ObfuscatedStrings.decrypt("", ""))) {
            saveVideo(mediaPath);
        } else {
            saveImage(mediaPath);
        }
    }

    // ---- 后续转化弹窗 ----

    private void showPostSaveTip() {
        // Users who have not rated or given feedback get the rate tip after 1.5 s. Others get
        // rateApp after 0.2 s, which shows an ad keyed by its own constant.
        if (!AppPreferences.ChanceCounter.hasRatedOrGivenFeedback(this)) {
            ThreadUtils.runDelayed(this::showRateTip, 1500L);
            return;
        }
        ThreadUtils.runDelayed(this::rateApp, 200L);
    }

    private void showRateTip() {
        FiveRateTipDialogFragment.show(getSupportFragmentManager());
    }

    private void rateApp() {
        AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""));
    }

    // ---- 预览渲染 ----

    private void loadResultPreview() {
        // Loads the selected face, not the result, into the small face view.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Glide.with(this)
                .load(selectedFacePath)
                .into(binding.ivSelectedFace);
    }

    private void loadMediaPreview() {
        // With no result path, the preview keeps its layout defaults.
        if (isDestroyed() || isFinishing() || TextUtils.isEmpty(mediaPath)) {
            return;
        }
        float aspectRatio;
        // Video branch: the controller is wired to the view and toggles playback on tap, playback
        // starts at once, and the ratio comes from the video file. Image branch: Glide loads at
        // top priority with a dark placeholder.
        if (mediaPath.contains(ObfuscatedStrings.decrypt("", ""))) {
            binding.ivPreview.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoController.setVisibility(View.VISIBLE);
            binding.videoController.setupVideoView(binding.videoView);
            binding.videoController.setOnClickListener(this::toggleVideoPlayback);
            binding.videoView.setVideoUri(mediaPath);
            binding.videoView.play();
            aspectRatio = MediaUtils.getVideoAspectRatioFromPath(mediaPath);
        } else {
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoController.setVisibility(View.GONE);
            Glide.with(this).load(mediaPath).priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreview);
            aspectRatio = MediaUtils.getImageAspectRatio(mediaPath);
        }
        // 按媒体宽高比设置预览容器比例
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.previewContainer.getLayoutParams();
        // The ratio is formatted with Locale.US so the decimal separator is always a point for
        // ConstraintLayout to parse; a locale such as German would otherwise write a comma.
        layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), aspectRatio);
        binding.previewContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same four keys that restoreState reads, including the current face selection.
        outState.putString(resultPathKey, mediaPath);
        outState.putString(faceImageKey, selectedFacePath);
        outState.putString(bodyImageKey, bodyImagePath);
        outState.putParcelable(templateRecordKey, templateRecord);
    }
}
