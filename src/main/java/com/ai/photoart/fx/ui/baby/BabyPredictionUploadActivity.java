/*
 * Collects two parent photos and starts a baby prediction for the style it was launched with. Each
 * photo slot has its own picker launcher, built in the constructor, whose path is passed to
 * BabyPredictionUploadView. The view calls back onSubmit with both paths. onSubmit asks for a
 * gender, then LimitCondition decides whether to require a purchase, spend credits or check the
 * frequency limit before BabyPredictionGenerateActivity starts. The vip-type and user LiveData
 * keep the credit badge and the upload view current.
 */
package com.ai.photoart.fx.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityBabyPredictionUploadBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.baby.view.BabyPredictionUploadView;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.SelectBabyGenderDialog;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

/**
 * 上传控制页
 */
public class BabyPredictionUploadActivity extends BaseActivity implements BabyPredictionUploadView.Callback {

    /**
     * Source tag passed to the credits page when the credit badge is tapped.
     */
    private static final String PURCHASE_SOURCE = ObfuscatedStrings.decrypt("", "");

    public static final String EXTRA_PHOTO_STYLE = ObfuscatedStrings.decrypt("", "");

    private ActivityBabyPredictionUploadBinding binding;

    private PhotoStyle photoStyle;

    /**
     * Built in the constructor, so both launchers exist before onCreate and any callback can
     * launch them.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> firstPhotoLauncher;
    private final ContractResultLauncher<PhotoActionContract, String, String> secondPhotoLauncher;

    public BabyPredictionUploadActivity() {
        // Both launchers use entry 0. They differ only in their tag string and in which callback
        // receives the picked path.
        firstPhotoLauncher = createContractLauncher(
                PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")),
                this::onFirstImagePicked
        );

        secondPhotoLauncher = createContractLauncher(
                PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")),
                this::onSecondImagePicked
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBabyPredictionUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must precede setupViews, which hands photoStyle to the upload view.
        restoreState(savedInstanceState, getIntent());
        setupWindowInsets();
        setupViews();
        observeData();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the style is saved here. Picked image paths are not stored by this activity.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

    private void setupWindowInsets() {
        // The listener moves the title below the top inset and pads the root above the bottom
        // inset.
        binding.root.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeData() {
        // Vip type controls badge visibility and the upload view. User info supplies the credit
        // count.
        AppPreferences.getInstance().liveData.getVipTypeData().observe(this, this::onCreditsChanged);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.creditView.setOnClickListener(this::onPurchaseClicked);

        // Sets the raw video source, initialises the player, then starts playback.
        binding.videoView.setRawResId(R.raw.video_business_baby_prediction);
        binding.videoView.initPlayer();
        binding.videoView.play();

        // The colour is masked to its low 24 bits to drop alpha, so 0xFFFFCC00 becomes 0xFFCC00.
        // It is formatted with the future-baby text, inserted into see_your_sth and parsed as
        // HTML.
        binding.tvTitle.setText(Html.fromHtml(
                getString(
                        R.string.see_your_sth,
                        String.format(
                                Locale.getDefault(),
                                ObfuscatedStrings.decrypt("", ""),
                                getColor(R.color.color_yellow) & 0xffffff,
                                getString(R.string.future_baby)
                        )
                )
        ));

        binding.viewUpload.setCallback(this);
        binding.viewUpload.setPhotoStyle(photoStyle);
    }

    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        // The title's top margin equals the top inset, so a 24 px status bar gives a 24 px margin.
        lp.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(lp);

        binding.root.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );

        return insets;
    }

    /**
     * The value comes from the vip-type LiveData. A value of 0 hides the credit badge, and any
     * other value shows it.
     */
    private void onCreditsChanged(Integer credits) {
        binding.creditView.setVisibility(credits != 0 ? View.VISIBLE : View.GONE);
        binding.viewUpload.applyVipType(credits);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        // A null user shows a count of 0.
        if (userInfo != null) {
            binding.creditView.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.creditView.setCreditNum(0);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onPurchaseClicked(View view) {
        BillingManager.getInstance().openCreditsPage(this, PURCHASE_SOURCE);
    }

    private void onFirstImagePicked(String path) {
        binding.viewUpload.setFirstImage(path);
    }

    private void onSecondImagePicked(String path) {
        binding.viewUpload.setSecondImage(path);
    }

    /**
     * Saved state is preferred over the Intent. Both carry only the style.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
    }

    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, BabyPredictionUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    @Override
    public void onSubmit(String monthImagePath, String fatherImagePath) {
        SelectBabyGenderDialog.show(
                getSupportFragmentManager(),
                photoStyle,
                new SelectBabyGenderDialog.GenderSelectListener() {
                    // Calls onGenderSelected again, so after a purchase the whole limit check is
                    // re-run for the same gender.
                    private void confirmGender(String gender) {
                        onGenderSelected(gender);
                    }

                    private void navigateToGenerate(
                            String firstImagePath,
                            String secondImagePath,
                            String gender
                    ) {
                        BabyPredictionGenerateActivity.start(
                                BabyPredictionUploadActivity.this,
                                photoStyle,
                                firstImagePath,
                                secondImagePath,
                                gender
                        );
                    }

                    @Override
                    public void onGenderSelected(String gender) {
                        // Captures both paths and the chosen gender. It runs only on the branches
                        // below that allow generation.
                        Runnable jumpRun = () -> navigateToGenerate(monthImagePath, fatherImagePath, gender);

                        // The vip type is read fresh on every selection, so a purchase made in
                        // between is taken into account.
                        int vipType = AppPreferences.getVipType(BabyPredictionUploadActivity.this);
                        LimitCondition baby = LimitCondition.obtain(photoStyle);

                        // 1: purchase required, 2: costs credits, otherwise check the frequency limit
                        switch (baby.checkLimit(vipType)) {
                            // The rerun passed to awaitPurchase is confirmGender, not jumpRun, so
                            // the check repeats instead of navigating directly.
                            case 1 ->
                                    awaitPurchase(ObfuscatedStrings.decrypt("", ""), photoStyle.getBusinessType(), () -> confirmGender(gender));

                            // The cost is passed negated, so a cost of 5 credits becomes -5, with
                            // jumpRun run through runIfCredits.
                            case 2 ->
                                    runIfCredits(-baby
                                            .getCreditNum(), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), jumpRun);

                            default -> {
                                // Vip type 0 skips the frequency check and navigates straight
                                // away.
                                if (vipType == 0) {
                                    jumpRun.run();
                                } else {
                                    // Other vip types navigate only while the generate limit is
                                    // not reached. Otherwise an info dialog is shown and nothing
                                    // starts.
                                    if (AppPreferences.isGenerateLimitReached(BabyPredictionUploadActivity.this)) {
                                        CommonDialogFragment.showInfo(
                                                getSupportFragmentManager(),
                                                getString(R.string.frequency_limit_title),
                                                getString(R.string.frequency_limit_desc)
                                        );
                                    } else {
                                        jumpRun.run();
                                    }
                                }
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onFirstImageRequested() {
        // The business type is set on every launch because photoStyle is only known after
        // restoreState, while the contract was built in the constructor.
        firstPhotoLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        firstPhotoLauncher.launch(null);
    }

    @Override
    public void onSecondImageRequested() {
        secondPhotoLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        secondPhotoLauncher.launch(null);
    }

}
