/*
 * Shows the gallery home screen: three sections of task records, filtered by category types 2, 1
 * and 0, plus a pro and credits banner. onCreate inflates the binding and builds views and
 * adapters in setupViews. observeData then subscribes to the pro state, the user session, the
 * poller's task list and the view model's record list, and asks the view model to load records.
 * Two feeds drive each section: updateCounts turns the poller's list into task counts and
 * indicators, while submitRecords splits the view model's list across the three adapters and sets
 * record counts and section visibility. A tap on a record opens its detail, shows a failure dialog
 * or does nothing, depending on its status; a tap on a section header opens the full list for that
 * category type.
 */
package com.ai.photoart.fx.ui.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.databinding.ActivityArtGalleryBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.gallery.adapter.GenerateTaskRecordAdapter;
import com.ai.photoart.fx.ui.gallery.viewmodel.ArtGalleryViewModel;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.photo.ai.art.agecam.fx.R;

import app.task.GenerateTaskPoller;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArtGalleryActivity extends BaseActivity {

    /**
     * Page name passed as the source to AdShowUtils on every resume and to both BillingManager
     * calls.
     */
    private static final String sourcePage = ObfuscatedStrings.decrypt("", "");

    private ActivityArtGalleryBinding binding;

    private ArtGalleryViewModel viewModel;

    /**
     * One adapter per section; all three share the same card size and click handler from
     * setupViews, and only submitRecords fills them.
     */
    private GenerateTaskRecordAdapter faceSwapAdapter;
    private GenerateTaskRecordAdapter customSwapAdapter;
    private GenerateTaskRecordAdapter commonAiAdapter;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, ArtGalleryActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setupViews runs before observeData because the record observer calls submitList on
        // adapters that setupViews creates.
        super.onCreate(savedInstanceState);

        binding = ActivityArtGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        observeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the ad helper is asked each time the screen
        // becomes visible, not once per launch.
        AdShowUtils.showAdWithFallback(this, sourcePage);
    }

    /**
     * Each observer is tied to this activity's lifecycle, so updates arrive only while it is
     * started and stop when it is destroyed.
     */
    private void observeData() {
        // PRO状态
        AppPreferences.getInstance().liveData.getProState().observe(this, this::updateProBanner);

        // 用户积分
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::updateCredits);

        // 监听生成任务队列
        GenerateTaskPoller.getInstance().getTaskRecords()
                .observe(this, this::updateCounts);

        // ViewModelProvider returns the same ArtGalleryViewModel across configuration changes,
        // although loadRecords still runs again on every onCreate.
        viewModel = new ViewModelProvider(this).get(ArtGalleryViewModel.class);
        viewModel.getRecordsLiveData().observe(this, this::submitRecords);
        // loadRecords is called after the observer is attached, so the loaded list reaches
        // submitRecords.
        viewModel.loadRecords();
    }

    private void setupViews() {
        // 返回
        binding.btnBack.setOnClickListener(this::onBackClicked);
        // 设置
        binding.btnSetting.setOnClickListener(this::onSettingsClicked);

        // pro渐变
        GradientTextUtils.setGradientText(binding.tvProUnlimited, getString(R.string.pro_unlimited));
        // 积分
        binding.tvProCredits.setText(getString(R.string.pro_feature_sth_credits, String.valueOf(RemoteConfigManager.getInstance().getMaxCount())));

        binding.btnUnlock.setOnClickListener(this::onUnlockClicked);
        binding.btnUpgrade.setOnClickListener(this::onUpgradeClicked);

        // 适配器
        int screenWidth = DeviceUtils.getScreenWidth(this);
        int space = DeviceUtils.dpToPx(this, 10.0F);
        int itemMargin = DeviceUtils.dpToPx(this, 6.0F);

        int visibleWidth = screenWidth - space;
        // The width is divided by 2.85, while (int)2.85F truncates to 2, so the margin term is
        // itemMargin times 4. With a 1080 px screen and dpToPx giving 30 and 18: visibleWidth is
        // 1050, (1050 - 18 - 72) / 2.85 = 336.8, cast to 336 px.
        int itemWidth = (int) ((visibleWidth - itemMargin - itemMargin * 2 * (int)2.85F) / 2.85F);
        // Height is width / 0.8, a 4:5 portrait card; 336 px wide gives 420 px tall.
        int itemHeight = (int) (itemWidth / 0.8F);

        faceSwapAdapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, itemMargin, this::onRecordClicked);
        customSwapAdapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, itemMargin, this::onRecordClicked);
        commonAiAdapter = new GenerateTaskRecordAdapter(itemWidth, itemHeight, itemMargin, this::onRecordClicked);

        binding.layoutFaceSwap.recyclerView.setAdapter(faceSwapAdapter);
        binding.layoutCustomSwap.recyclerView.setAdapter(customSwapAdapter);
        binding.layoutCommonAi.recyclerView.setAdapter(commonAiAdapter);

        // 标题
        binding.layoutFaceSwap.tvTitle.setText(R.string.gallery_title_face_swap);
        binding.layoutCustomSwap.tvTitle.setText(R.string.gallery_title_custom_swap);
        binding.layoutCommonAi.tvTitle.setText(R.string.gallery_title_common_ai);

        // 标题点击
        binding.layoutFaceSwap.getRoot().setOnClickListener(this::onFaceSwapHeaderClicked);
        binding.layoutCustomSwap.getRoot().setOnClickListener(this::onCustomSwapHeaderClicked);
        binding.layoutCommonAi.getRoot().setOnClickListener(this::onCommonAiHeaderClicked);
    }

    /**
     * Counts the poller's task records per section. The checks run in the order type 2, then 1,
     * then 0, so a category id that matches more than one type is counted only in the first; ids
     * matching none are not counted.
     */
    private void updateCounts(ArrayList<GenerateTaskRecord> records) {
        int customSwapCount = 0;
        int faceSwapCount = 0;
        int commonAiCount = 0;

        for (GenerateTaskRecord record : records) {
            int categoryId = record.getCategoryId();
            if (ProcessingBusinessUtils.containsCategory(2, categoryId)) {
                customSwapCount++;
            } else if (ProcessingBusinessUtils.containsCategory(1, categoryId)) {
                faceSwapCount++;
            } else if (ProcessingBusinessUtils.containsCategory(0, categoryId)) {
                commonAiCount++;
            }
        }

        ((TextView) binding.layoutCustomSwap.tvTaskCount).setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), customSwapCount));
        ((TextView) binding.layoutFaceSwap.tvTaskCount).setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), faceSwapCount));
        ((TextView) binding.layoutCommonAi.tvTaskCount).setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), commonAiCount));

        // A count above zero shows the task indicator and task count and hides the record count;
        // zero does the reverse, so the two counts never show together.
        binding.layoutCustomSwap.ivTaskIndicator.setVisibility(customSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.layoutFaceSwap.ivTaskIndicator.setVisibility(faceSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.layoutCommonAi.ivTaskIndicator.setVisibility(commonAiCount > 0 ? View.VISIBLE : View.GONE);

        // 个数
        binding.layoutCustomSwap.tvTaskCount.setVisibility(customSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.layoutFaceSwap.tvTaskCount.setVisibility(faceSwapCount > 0 ? View.VISIBLE : View.GONE);
        binding.layoutCommonAi.tvTaskCount.setVisibility(commonAiCount > 0 ? View.VISIBLE : View.GONE);

        binding.layoutCustomSwap.tvRecordCount.setVisibility(customSwapCount == 0 ? View.VISIBLE : View.GONE);
        binding.layoutFaceSwap.tvRecordCount.setVisibility(faceSwapCount == 0 ? View.VISIBLE : View.GONE);
        binding.layoutCommonAi.tvRecordCount.setVisibility(commonAiCount == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits the view model's records across the three adapters with the same 2, 1, 0 precedence
     * as updateCounts, so each record lands in at most one section. New lists are built on each
     * call and handed to submitList.
     */
    private void submitRecords(List<GenerateTaskRecord> records) {
        ArrayList<GenerateTaskRecord> customSwapList = new ArrayList<>();
        ArrayList<GenerateTaskRecord> faceSwapList = new ArrayList<>();
        ArrayList<GenerateTaskRecord> commonAiList = new ArrayList<>();

        for (GenerateTaskRecord record : records) {
            int categoryId = record.getCategoryId();
            if (ProcessingBusinessUtils.containsCategory(2, categoryId)) {
                customSwapList.add(record);
            } else if (ProcessingBusinessUtils.containsCategory(1, categoryId)) {
                faceSwapList.add(record);
            } else if (ProcessingBusinessUtils.containsCategory(0, categoryId)) {
                commonAiList.add(record);
            }
        }

        customSwapAdapter.submitList(customSwapList);
        faceSwapAdapter.submitList(faceSwapList);
        commonAiAdapter.submitList(commonAiList);

        // tvRecordCount gets the list size here, but updateCounts decides whether it is visible.
        binding.layoutCustomSwap.tvRecordCount.setText(String.valueOf(customSwapList.size()));
        binding.layoutFaceSwap.tvRecordCount.setText(String.valueOf(faceSwapList.size()));
        binding.layoutCommonAi.tvRecordCount.setText(String.valueOf(commonAiList.size()));

        // 标题栏
        binding.layoutCustomSwap.getRoot().setVisibility(!customSwapList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.layoutFaceSwap.getRoot().setVisibility(!faceSwapList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.layoutCommonAi.getRoot().setVisibility(!commonAiList.isEmpty() ? View.VISIBLE : View.GONE);

        // 页面 Empty
        binding.lyEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A non-zero value shows the upgrade button, which opens the credits page, and hides unlock;
     * zero shows unlock, which opens the billing page. Exactly one of the two buttons is visible.
     */
    private void updateProBanner(Integer isPro) {
        binding.btnUpgrade.setVisibility(isPro != 0 ? View.VISIBLE : View.GONE);
        binding.btnUnlock.setVisibility(isPro != 0 ? View.GONE : View.VISIBLE);
    }

    private void updateCredits(UserInfo userInfo) {
        // A null UserInfo shows 0 credits instead of leaving the last number on screen.
        if (userInfo != null) {
            binding.tvCreditNum.setText(String.valueOf(userInfo.getCreditNum()));
        } else {
            binding.tvCreditNum.setText(String.valueOf(0));
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSettingsClicked(View view) {
        SettingActivity.start(this);
    }

    private void onUnlockClicked(View view) {
        BillingManager.getInstance().openBillingPage(this, sourcePage);
    }

    private void onUpgradeClicked(View view) {
        BillingManager.getInstance().openCreditsPage(this, sourcePage);
    }

    /**
     * Branches on task status: the first status constant does nothing, and the second opens the
     * detail screen with this record. Any other status, null included, is handled as a failure.
     * Two known result-error codes select the prohibited-content or no-face texts, and any other
     * error, null included, falls back to the upload-failed texts.
     */
    private void onRecordClicked(GenerateTaskRecord record) {
        if (ObfuscatedStrings.decrypt("", "").equals(record.getTaskStatus())) {
            // nothing to do for this status
        } else if (ObfuscatedStrings.decrypt("", "").equals(record.getTaskStatus())) {
            ArtGalleryDetailActivity.launch(this, record);
        } else {
            int errorTextTitle;
            int errorTextDesc;
            String resultError = record.getResultError();
            if (ObfuscatedStrings.decrypt("", "").equals(resultError)) {
                errorTextTitle = R.string.result_prohibited_content_title;
                errorTextDesc = R.string.result_prohibited_content_desc;
            } else if (ObfuscatedStrings.decrypt("", "").equals(resultError)) {
                errorTextTitle = R.string.result_no_face_detected_title;
                errorTextDesc = R.string.result_no_face_detected_desc;
            } else {
                errorTextTitle = R.string.upload_failed_title;
                errorTextDesc = R.string.upload_failed_desc;
            }

            // The dialog shows the bad-emoji image with the chosen title and description; its
            // listener is built with this activity and the failed record.
            CommonDialogFragment.showWithImage(getSupportFragmentManager(),
                    R.drawable.ic_dialog_emoji_bad,
                    errorTextTitle,
                    errorTextDesc,
                    new ArtGalleryActivityErrorListener(this, record));
        }
    }

    private void onFaceSwapHeaderClicked(View view) {
        ArtGalleryListActivity.launch(this, 1);
    }

    private void onCustomSwapHeaderClicked(View view) {
        ArtGalleryListActivity.launch(this, 2);
    }

    private void onCommonAiHeaderClicked(View view) {
        ArtGalleryListActivity.launch(this, 0);
    }

}
