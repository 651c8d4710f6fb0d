/*
 * Onboarding screen offering two style options, tracked by showFirstOption. Continue launches the
 * photo contract; its result clears the first-launch flag, opens MainActivity with an ad and, when
 * cached styles exist, starts generation with the last style for the first option or the first for
 * the second, then finishes. Skip clears the flag and opens MainActivity without a photo, and back
 * is ignored.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityGuideListStuidoBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.PhotoGenerateListActivity;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;

import java.util.ArrayList;

public class GuideListStudioActivity extends BaseActivity {

    private static final String LOG_TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Built in the constructor, before onCreate, with entry type 1; results arrive in
     * onPhotoResult.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> photoActionLauncher;
    private ActivityGuideListStuidoBinding binding;
    /**
     * True means the first option; until a tap calls updateOptionViews, both backgrounds keep
     * their layout visibility.
     */
    private boolean showFirstOption = true;

    public GuideListStudioActivity() {
        photoActionLauncher = createContractLauncher(PhotoActionContract.createForEntry(1, ObfuscatedStrings.decrypt("", "")), this::onPhotoResult);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideListStudioActivity.class);
        context.startActivity(intent);
    }

    /**
     * Empty and without super, so back does nothing; only Continue or Skip leave the screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGuideListStuidoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindClickListeners();
        initViews();
    }

    private void initViews() {
    }

    private void bindClickListeners() {
        binding.btnContinue.setOnClickListener(this::onGenerateClick);
        binding.btnSkip.setOnClickListener(this::onSkipClick);
        binding.lyAged.setOnClickListener(this::onSelectFirstOption);
        binding.lyKidFace.setOnClickListener(this::onSelectSecondOption);
    }

    private void onGenerateClick(View view) {
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));

        // The business type is set on the contract just before launch, and the launch input is
        // null.
        photoActionLauncher.getContract().setBusinessType(ObfuscatedStrings.decrypt("", ""));
        photoActionLauncher.launch(null);
    }

    private void onSkipClick(View view) {
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));

        AppPreferences.clearFirstLaunch(this);

        MainActivity.startWithAd(this);
        finish();
    }

    private void onSelectFirstOption(View view) {
        showFirstOption = true;
        updateOptionViews();
    }

    private void onSelectSecondOption(View view) {
        showFirstOption = false;
        updateOptionViews();
    }

    private void onPhotoResult(String result) {
        AppPreferences.clearFirstLaunch(this);

        MainActivity.startWithAd(this);

        ArrayList<PhotoStyle> photoStyles = StyleConfigCache.getInstance().getPhotoStyles(ObfuscatedStrings.decrypt("", ""));

        if (!photoStyles.isEmpty()) {
            // With three styles, the first option picks index 2 and the second index 0; an empty
            // list skips generation, but MainActivity still opens and the screen finishes.
            PhotoStyle style = photoStyles.get(showFirstOption ? photoStyles.size() - 1 : 0);
            PhotoGenerateListActivity.startFromHome(this, new PhotoStyleParamsOrigin(style, result));
        }

        finish();
    }

    private void updateOptionViews() {
        binding.lyAgedBg.setVisibility(showFirstOption ? View.VISIBLE : View.GONE);
        binding.lyKidFaceBg.setVisibility(showFirstOption ? View.GONE : View.VISIBLE);
    }
}
