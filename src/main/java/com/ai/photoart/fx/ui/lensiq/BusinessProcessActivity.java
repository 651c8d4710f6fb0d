/*
 * Drives one image-analysis run. It reads a business type and an image path, shows the image, asks
 * BusinessViewModel to identify it, and shows progress updates in a progress bar and status text.
 * When a record arrives, it shows a retry dialog, shows a failure dialog, opens the result
 * directly for pro users, or shows an unlock dialog that opens the result once the user unlocks.
 * The business type and path are kept in saved state, so a recreated activity resumes with the
 * same inputs. The unlock dialog steps first check that the activity is still alive.
 */
package com.ai.photoart.fx.ui.lensiq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.IdentificationRecord;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityBussinessProcessBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.BusinessUnlockDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.lensiq.viewmodel.BusinessViewModel;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Arrays;
import java.util.List;

import business.BusinessTypeParser;

public class BusinessProcessActivity extends BaseActivity {

    /**
     * Source tag passed to billing and to the unlock and request analytics events of this screen.
     */
    private static final String analyticsSource = ObfuscatedStrings.decrypt("", "");

    private ActivityBussinessProcessBinding binding;
    private BusinessViewModel viewModel;
    private String businessType;
    private String imagePath;

    /**
     * Extra keys shared by start, readArguments and onSaveInstanceState, so the intent and the
     * saved state use the same names.
     */
    public static final String EXTRA_BUSINESS_TYPE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both inputs are required; without them the activity finishes before any view is inflated
        // or any analysis is requested.
        if(!readArguments(savedInstanceState, getIntent())) {
            finish();
            return;
        }

        binding = ActivityBussinessProcessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        bindViewModel();
    }

    private boolean readArguments(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state takes priority over the intent, so a recreated activity reuses the values it
        // saved; with neither source both fields stay null and the method returns false.
        if (savedInstanceState != null) {
            businessType = savedInstanceState.getString(EXTRA_BUSINESS_TYPE);
            imagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
        } else if (intent != null) {
            businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
            imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        }
        return businessType != null && imagePath != null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_BUSINESS_TYPE, businessType);
        outState.putString(EXTRA_IMAGE_PATH, imagePath);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        Glide.with(binding.ivPreview)
                .load(imagePath)
                .into(binding.ivPreview);
        binding.progressBar.setEnabled(false);
    }

    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(BusinessViewModel.class);
        viewModel.getRecord().observe(this, this::onRecordReady);
        viewModel.getProgress().observe(this, this::onProgressChanged);
        // Observers are registered before the first request, so the record and progress updates
        // from identify reach this screen.
        requestAnalysis();
    }

    private void onRecordReady(IdentificationRecord record) {
        // A null record leads to the retry dialog, while a record with an empty result leads to
        // the failure dialog, which only closes the screen.
        if (null == record) {
            showNoResultDialog();
            return;
        } else if (TextUtils.isEmpty(record.getResult())) {
            showFailureDialog();
            return;
        }

        Runnable openResultTask = () -> openResult(record);
        // Pro users skip the completed-state UI and the unlock dialog and go straight to the
        // result.
        if (AppSettings.isProUser(this)) {
            openResultTask.run();
            return;
        }

        binding.tvStatus.setText(R.string.scan_complete_your_results_are_ready);
        binding.progressBar.setProgress(binding.progressBar.getMax());
        binding.lyTips.setVisibility(View.GONE);
        boolean unlocked = RemoteConfigManager.getInstance().isUnlocked(businessType);
        // When the remote config reports the type as unlocked, the dialog appears one second after
        // the completed state is shown; otherwise it appears at once.
        long delay = unlocked ? 1000 : 0;
        ThreadUtils.runOnMainDelayed(() -> unlockThenRun(unlocked, openResultTask), delay);
    }

    private void unlockThenRun(boolean unlocked, Runnable task) {
        // The delayed callback can fire after the user has left, so it does nothing once the
        // activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        showUnlockDialog(businessType, Arrays.asList(imagePath), unlocked, task);
    }

    private void dismissUnlockDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (null != unlockDialog) {
            // dismissAllowingStateLoss lets the dialog close even after state has been saved;
            // clearing the field lets a later showUnlockDialog create a new dialog.
            unlockDialog.dismissAllowingStateLoss();
            unlockDialog = null;
        }
    }

    private void dismissDialogAndRun(Runnable task) {
        dismissUnlockDialog();
        task.run();
    }

    BusinessUnlockDialogFragment unlockDialog;

    private void showUnlockDialog(String businessType, List<String> imagePaths, boolean unlocked, Runnable task) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // For unlocked types the billing flow starts right away, before the dialog is built, and
        // its callback dismisses the dialog and opens the result.
        if (unlocked) {
            runWithBilling(BillingUtm.obtain(this, analyticsSource, businessType), () -> dismissDialogAndRun(task));
        }

        // Only one unlock dialog is created while the field is set, so repeated calls neither
        // stack dialogs nor repeat the show event.
        if (null == unlockDialog) {
            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    businessType, ObfuscatedStrings.decrypt("", ""),
                    analyticsSource);
            unlockDialog = BusinessUnlockDialogFragment.newInstance(
                    getSupportFragmentManager(),
                    imagePaths,
                    unlocked,
                    new BusinessUnlockDialogFragment.BusinessUnlockCallback() {
                        @Override
                        public void onConfirm() {
                            // Confirming gives up the result: the dialog closes and the screen
                            // finishes without opening it.
                            dismissUnlockDialog();
                            finish();
                        }

                        @Override
                        public void onUnlock() {
                            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                                    ObfuscatedStrings.decrypt("", ""),
                                    businessType,
                                    ObfuscatedStrings.decrypt("", ""),
                                    ObfuscatedStrings.decrypt("", ""));
                            // For unlocked types, billing runs again with a different source tag
                            // before the result opens; otherwise unlocking opens the result at
                            // once.
                            if (unlocked) {
                                runWithBilling(BillingUtm.obtain(BusinessProcessActivity.this, ObfuscatedStrings.decrypt("", ""),
                                        businessType), () -> dismissAndRun(task));
                            } else {
                                dismissUnlockDialog();
                                task.run();
                            }
                        }

                        private void dismissAndRun(Runnable task) {
                            dismissUnlockDialog();
                            task.run();
                        }
                    });
        }
    }

    private void showNoResultDialog() {
        CommonDialogFragment.showConfirm(getSupportFragmentManager(), R.string.please_retry,
                R.string.failed_, R.string.retry, new CommonDialogFragment.ActionCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onSecondary() {
                        // Retrying calls identify again with the same inputs; the observers from
                        // bindViewModel stay attached and receive the new record.
                        requestAnalysis();
                    }
                });
    }

    private void showFailureDialog() {
        int resultRes = R.string.paternity_failed_tips;
        // Body and face types get their own hint, and any other parsed type keeps the paternity
        // hint; both dialog buttons finish the screen.
        switch (BusinessTypeParser.parse(businessType)) {
            case BODY:
                resultRes = R.string.body_failed_tips;
                break;
            case FACE:
                resultRes = R.string.face_failed_tips;
                break;
        }
        CommonDialogFragment.showConfirm(getSupportFragmentManager(), R.string.failed_,
                resultRes, R.string.retry, new CommonDialogFragment.ActionCallback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSecondary() {
                finish();
            }
        });
    }

    private void openResult(IdentificationRecord record) {
        BusinessResultActivity.start(this, record);
        // Finishing after the result screen starts keeps this screen out of the back stack.
        finish();
    }

    private void onProgressChanged(Float progress) {
        // Progress is a fraction scaled to the bar maximum: 0.45 with a maximum of 100 gives 45
        // and the analyzing status, below 0.3 shows processing, and 0.8 or more shows finalizing.
        binding.progressBar.setProgress((int) (progress * binding.progressBar.getMax()));
        if (progress < 0.3) {
            binding.tvStatus.setText(R.string.processing_image_);
        } else if (progress < 0.8) {
            binding.tvStatus.setText(R.string.analyzing_objects_);
        } else {
            binding.tvStatus.setText(R.string.finalizing_result_);
        }
    }

    private void requestAnalysis() {
        // The view model takes a list of paths; this screen always passes one, so the logged count
        // is 1.
        final List<String> businessPaths = Arrays.asList(imagePath);
        viewModel.identify(businessType, businessPaths, AppSettings.ModelSettings.get(this));
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""), businessType, ObfuscatedStrings.decrypt("", ""),
                String.valueOf(businessPaths.size()), ObfuscatedStrings.decrypt("", ""), analyticsSource);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Launches this screen with the two extras that readArguments requires; passing null for
     * either makes the screen finish at once.
     */
    public static void start(Context context, String businessType, String imagePath) {
        Intent intent = new Intent(context, BusinessProcessActivity.class);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        context.startActivity(intent);
    }
}
