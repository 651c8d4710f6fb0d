/*
 * Lets the user pick a face photo and start a face swap against either a custom template video or
 * a single custom image. Launch arguments arrive as intent extras from startWithTemplate or
 * startWithImage, and saved state takes priority over them on recreation. The template field then
 * decides which path the preview, the generate button and the generate click take. Face paths come
 * from a photo picker and from a LiveData list in AppPreferences, and showFaceList keeps
 * selectedFacePath on the highlighted thumbnail. Template swaps are charged in credits and
 * submitted through CustomSwapUploadViewModel, whose result and error LiveData open the result
 * screen or a retry dialog; image swaps check the free quota and open PhotoStyleGenerateActivity.
 */
package com.ai.photoart.fx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ActivityCustomSwapUploadBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.custom.viewmodel.CustomSwapUploadViewModel;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitCustomSwapDialogFragment;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Locale;

public class CustomSwapUploadActivity extends BaseActivity {

    /**
     * Source tag passed to the credits page, the billing page and runIfCredits.
     */
    private static final String SOURCE_TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Used as the key both for the launch intent extra and for saved instance state, so
     * restoreState reads either source with the same key.
     */
    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_TEMPLATE = ObfuscatedStrings.decrypt("", "");

    private String imagePath;
    /**
     * When non-null the screen runs in video template mode; when null it works on imagePath, and
     * most methods branch on this.
     */
    CustomTemplateRecord template;
    CustomSwapUploadViewModel viewModel;
    /**
     * Business type handed to the picker contract before each launch and to the billing page when
     * a user with VIP type 0 taps generate on a template.
     */
    private String pickerType = ObfuscatedStrings.decrypt("", "");

    /**
     * The path returned by the picker goes to onImagePicked; the contract's business type is reset
     * from pickerType on every launch.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoPicker = createContractLauncher(
            PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")),
            this::onImagePicked
    );
    private ActivityCustomSwapUploadBinding binding;
    /**
     * 已选择的人脸路径
     */
    String selectedFacePath;
    /**
     * 返回时是否回到主页
     */
    private boolean hasPendingResult = false;
    /**
     * Quota value at which the limit dialog was last shown. Starting at -1 makes the first check
     * differ from any quota of zero or more.
     */
    private int lastLimitCount = -1;

    private void onPurchaseClick(View view) {
        BillingManager.getInstance().openCreditsPage(this, SOURCE_TAG);
    }

    private void onPickImageClick(View view) {
        // Set before launching, so that Back after returning from the picker goes to MainActivity
        // instead of the previous screen.
        hasPendingResult = true;
        photoPicker.getContract().setBusinessType(pickerType);
        photoPicker.launch(null);
    }

    /**
     * Template mode pays in credits, while image mode goes through the free quota and the limit
     * dialog.
     */
    private void onGenerateClick(View v) {
        if (template != null) {
            generateFromTemplate();
        } else {
            checkLimitAndGenerate();
        }
    }

    private void onVideoToggleClick(View v) {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        } else {
            binding.videoView.play();
        }

    }

    /**
     * Remembers the new path so showFaceList moves it to the front and selects it, then rebuilds
     * the thumbnails from the stored face paths.
     */
    private void onImagePicked(String path) {
        selectedFacePath = path;
        this.showFaceList(AppPreferences.getFacialPhotoPaths(this));
    }


    private void refreshPreview() {
        // Stops view updates and Glide loads on an activity that is going away.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        float aspectRatio;
        // Template mode shows the video with its play/pause control; image mode shows a still
        // image and hides both video views.
        if (template != null) {
            binding.ivPreview.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoControlView.setVisibility(View.VISIBLE);
            binding.videoControlView.setupVideoView(binding.videoView);
            binding.videoControlView.setOnClickListener(this::onVideoToggleClick);
            binding.videoView.setVideoUri(template.getFilePath());
            binding.videoView.play();
            aspectRatio = MediaUtils.getVideoAspectRatioFromPath(template.getFilePath());
        } else {
            binding.ivPreview.setVisibility(View.VISIBLE);
            binding.videoView.setVisibility(View.GONE);
            binding.videoControlView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(imagePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreview);
            aspectRatio = MediaUtils.getImageAspectRatio(imagePath);
        }

        // The container's dimension ratio follows the media's aspect ratio, so the preview keeps
        // the media's shape. Locale.US keeps the decimal separator a dot whatever the device
        // locale.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.previewContainer.getLayoutParams();
        lp.dimensionRatio = String.format(
                Locale.US,
                ObfuscatedStrings.decrypt("", ""),
                aspectRatio
        );
        binding.previewContainer.setLayoutParams(lp);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the intent, so after recreation the values written by
        // onSaveInstanceState are used. With neither, both fields stay null and the screen acts in
        // image mode.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
            template = savedInstanceState.getParcelable(EXTRA_TEMPLATE);
        } else if (intent != null) {
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
            template = intent.getParcelableExtra(EXTRA_TEMPLATE);
        }
    }

    /**
     * Opens the screen in template (video) mode.
     */
    public static void startWithTemplate(Context context, CustomTemplateRecord template) {
        Intent starter = new Intent(context, CustomSwapUploadActivity.class);
        starter.putExtra(EXTRA_TEMPLATE, template);
        context.startActivity(starter);
    }

    /**
     * Opens the screen in image mode for the given image path.
     */
    public static void startWithImage(Context context, String path) {
        Intent starter = new Intent(context, CustomSwapUploadActivity.class);
        starter.putExtra(EXTRA_IMAGE_PATH, path);
        context.startActivity(starter);
    }

    private void updateGenerateButton() {
        boolean enable;
        // Without a face the button is always disabled. With a face, a template alone is enough,
        // while image mode also needs a non-empty imagePath.
        if (TextUtils.isEmpty(selectedFacePath)) {
            enable = false;
        } else if (template != null) {
            enable = true;
        } else {
            enable = !TextUtils.isEmpty(imagePath);
        }
        binding.btnGenerate.setEnabled(enable);
        binding.tvGenerate.setEnabled(enable);
        binding.tvGenerateDesc.setEnabled(enable);

        if (template != null) {
            Pair<Integer, Integer> creditLimits = ProcessingBusinessUtils.getCreditLimits();
            int cost = creditLimits.first;
            int seconds = creditLimits.second;
            float duration = template.getDuration() / 1000F;
            // Credits are charged per started block of seconds. A 7500 ms template at 2 credits
            // per 5 seconds gives 7.5 / 5 = 1.5, rounded up to 2 blocks, so 4 credits.
            int totalCost = (int) Math.ceil(duration / seconds) * cost;
            binding.tvGenerateDesc.setText(getString(R.string.sth_s_cost_sth_credits,
                    String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), duration),
                    String.valueOf(totalCost)));
            binding.ivCreditIcon.setVisibility(View.VISIBLE);
            // The gradient background is used for VIP type 0 and the yellow one otherwise.
            binding.btnGenerate.setBackgroundResource(
                    AppPreferences.getVipType(this) == 0
                            ? R.drawable.bg_btn_gradient_round30
                            : R.drawable.bg_btn_yellow_round30
            );
        } else {
            // Image mode shows the remaining free quota. The credit icon is hidden while the free
            // trial applies, and the gradient background appears only for VIP type 0 with no quota
            // left.
            int remaining = AppPreferences.getRemainingQuota(this);
            binding.tvGenerateDesc.setText(getString(R.string.free_images_left_for_today_sth, String.valueOf(remaining)));
            binding.ivCreditIcon.setVisibility(AppPreferences.canUseFreeTrial(this) ? View.GONE : View.VISIBLE);
            binding.btnGenerate.setBackgroundResource(
                    AppPreferences.getVipType(this) == 0
                            && remaining <= 0
                            ? R.drawable.bg_btn_gradient_round30
                            : R.drawable.bg_btn_yellow_round30
            );
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle. The count observer toggles the credits
     * view, the user observer sets the credit number, and the face list observer rebuilds the
     * thumbnails.
     */
    private void bindViewModels() {
        AppPreferences.getInstance()
                .liveData
                .getCountLiveData()
                .observe(this, this::onCountChanged);
        // 积分改变
        UserSessionManager.getInstance()
                .getUserLiveData()
                .observe(this, this::onUserInfoChanged);
        // 人脸列表变化时
        AppPreferences.getInstance()
                .liveData
                .getFacePathsLiveData()
                .observe(this, this::showFaceList);
        // 监听上传
        viewModel = new ViewModelProvider(this).get(CustomSwapUploadViewModel.class);
        viewModel.getResultLiveData().observe(this, this::onUploadSucceeded);
        viewModel.getErrorLiveData().observe(this, this::onUploadFailed);
    }

    private void checkLimitAndGenerate() {
        Runnable run = this::openStyleGenerate;
        int remaining = AppPreferences.getRemainingQuota(this);
        // While the free trial applies, only the frequency limit is checked; reaching it shows an
        // info dialog and nothing is generated.
        if (AppPreferences.canUseFreeTrial(this)) {
            if (AppPreferences.isGenerateLimitReached(this)) {
                CommonDialogFragment.showInfo(
                        getSupportFragmentManager(),
                        getString(R.string.frequency_limit_title),
                        getString(R.string.frequency_limit_desc)
                );
            } else {
                run.run();
            }
        } else {
            // Outside the trial, the limit dialog appears when the quota is below the remote
            // config value and either no quota is left or the quota differs from the one last
            // shown. With that value at 3, quota 2 and lastLimitCount -1 shows the dialog and
            // stores 2; a second tap at quota 2 generates directly; quota 0 shows the dialog on
            // every tap.
            if (remaining < RemoteConfigManager.getInstance().getTimeoutSeconds()
                    && (remaining < 1 || remaining != lastLimitCount)) {
                lastLimitCount = remaining;
                // Buying or watching an ad both go on to generate, and cancelling leaves the
                // screen as it is.
                LimitCustomSwapDialogFragment.showDialog(getSupportFragmentManager(), new LimitCustomSwapDialogFragment.SwapCallback() {
                    @Override
                    public void onPurchased() {
                        run.run();
                    }

                    @Override
                    public void onWatchAd() {
                        run.run();
                    }

                    @Override
                    public void onCancel() {
                        // Do nothing
                    }
                });
            } else {
                run.run();
            }
        }
    }

    private void generateFromTemplate() {
        // Users with VIP type 0 are sent to the billing page and nothing is generated.
        if (AppPreferences.getVipType(this) == 0) {
            BillingManager.getInstance().openBillingPageForType(this, SOURCE_TAG, pickerType);
            return;
        }

        if (template == null) {
            return;
        }
        Pair<Integer, Integer> creditLimits = ProcessingBusinessUtils.getCreditLimits();
        int cost = creditLimits.first;
        int seconds = creditLimits.second;
        float duration = template.getDuration() / 1000F;
        // Uses the same cost formula as updateGenerateButton, negated, and passes it to
        // runIfCredits together with startGenerate as the action.
        int totalCost = -((int) Math.ceil(duration / seconds) * cost);
        runIfCredits(totalCost, ObfuscatedStrings.decrypt("", ""), SOURCE_TAG, this::startGenerate);
    }

    /**
     * 显示人脸列表，并重新选中第一张人脸
     */
    private void showFaceList(ArrayList<String> pathList) {
        // 刚选的人脸放在首位
        ArrayList<String> list = new ArrayList<>(pathList);
        // Moving the current selection to index 0 keeps it selected after a rebuild, and it is
        // inserted even if the stored list lacks it. For example, stored [a, b, c] with b selected
        // gives [b, a, c].
        if (!TextUtils.isEmpty(selectedFacePath)) {
            list.remove(selectedFacePath);
            list.add(0, selectedFacePath);
        }

        int len = list.size();
        for (int i = 0; i < len; i++) {
            String filePath = list.get(i);
            // Only the first three paths get a thumbnail and the rest are ignored. Index 0 becomes
            // the selection and gets the 3 dp stroke.
            switch (i) {
                case 0:
                    selectedFacePath = filePath;
                    binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0F));
                    binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
                    binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
                    Glide.with(this)
                            .load(filePath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);
                    // Each listener captures its own path, so a later tap selects that exact file.
                    binding.ivFace1.setOnClickListener(v -> selectFirstFace(filePath, v));
                    break;
                case 1:
                    Glide.with(this)
                            .load(filePath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(v -> selectSecondFace(filePath, v));
                    break;
                case 2:
                    Glide.with(this)
                            .load(filePath)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace3);
                    binding.ivFace3.setOnClickListener(v -> selectThirdFace(filePath, v));
                    break;
                default:
                    break;
            }
        }
        // Hides the slots that have no path.
        binding.ivFace1.setVisibility(len >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(len >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(len >= 3 ? View.VISIBLE : View.GONE);
        // The floating bubble tip asks for an upload only when there is no face, and its animation
        // is cleared when it is hidden.
        if (len >= 1) {
            binding.bubbleTip.clearAnimation();
            binding.bubbleTip.setVisibility(View.GONE);
        } else {
            binding.bubbleTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bubble_float));
            binding.bubbleTip.setVisibility(View.VISIBLE);
        }

        // The selection may have changed, so the button state is recomputed.
        updateGenerateButton();
    }

    private void bindClickListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.viewCredits.setOnClickListener(this::onPurchaseClick);
        binding.btnUploadFace.setOnClickListener(this::onPickImageClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
    }

    private void onCountChanged(Integer count) {
        // The credits view is shown only for a non-zero count.
        binding.viewCredits.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
        updateGenerateButton();
    }

    /**
     * A null user shows 0 credits.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.viewCredits.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCreditNum(0);
        }
    }

    private void onUploadSucceeded(Pair pair) {
        // pair.second is cast to the uploaded result string and passed with the chosen face and
        // template to CustomSwapGenerateActivity.
        CustomSwapGenerateActivity.start(this, (String) pair.second, selectedFacePath, template);
        hideLoading();
    }

    private void onUploadFailed(Pair pair) {
        // Loading is hidden first. An insufficient-credit error adds a toast, and the retry dialog
        // follows for every error.
        hideLoading();
        if (pair.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        CommonDialogFragment.showWithButtons(
                getSupportFragmentManager(),
                R.string.upload_failed_title,
                R.string.upload_failed_desc,
                R.string.retry,
                R.string.cancel,
                new RetryDialogCallback()
        );
    }

    /**
     * 开启生成页面
     */
    private void openStyleGenerate() {
        PhotoStyleGenerateActivity.start(
                this,
                new PhotoStyleParamsOrigin(new CustomStyle(imagePath), selectedFacePath)
        );
        // Marks the screen so that Back goes to MainActivity after returning from generation.
        hasPendingResult = true;
    }

    private void startGenerate() {
        // Loading stays up until the view model's result or error observer hides it.
        showLoading();
        viewModel.submitFaceSwap(selectedFacePath, template);
    }

    /**
     * The three selectors differ only in which thumbnail gets the 3 dp stroke; the other two are
     * set to 0.
     */
    private void selectFirstFace(String filePath, View view) {
        selectedFacePath = filePath;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
    }

    private void selectSecondFace(String filePath, View view) {
        selectedFacePath = filePath;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0F));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
    }

    private void selectThirdFace(String filePath, View view) {
        selectedFacePath = filePath;
        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0.0F));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 3.0F));
    }


    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After a pick or a generation, Back goes to MainActivity and closes this screen instead
        // of the normal back behaviour.
        if (hasPendingResult) {
            MainActivity.startFrom(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is inflated before anything touches views. restoreState runs before
        // refreshPreview and updateGenerateButton because both read template and imagePath.
        super.onCreate(savedInstanceState);
        binding = ActivityCustomSwapUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        restoreState(savedInstanceState, getIntent());
        bindClickListeners();
        bindViewModels();
        refreshPreview();
        updateGenerateButton();
        AdShowUtils.showAdWithFallback(this, ObfuscatedStrings.decrypt("", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bubble tip's floating animation along with the activity.
        binding.bubbleTip.clearAnimation();
        binding.bubbleTip.setVisibility(View.GONE);
    }

    /**
     * Retry resubmits the same face and template through startGenerate; declining or dismissing
     * closes the screen.
     */
    class RetryDialogCallback implements CommonDialogFragment.CommonDialogInterface {
        @Override
        public void onDialogPositiveClick() {
            startGenerate();
        }

        @Override
        public void onDialogNegativeClick() {
            finish();
        }

        @Override
        public void onDialogCancel() {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys as the intent extras so restoreState can read them back.
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
        outState.putParcelable(EXTRA_TEMPLATE, template);
    }
}
