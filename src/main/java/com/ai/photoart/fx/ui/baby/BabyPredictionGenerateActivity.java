/*
 * Shows the predicted baby image for the chosen gender and asks BabyPredictionViewModel for one
 * whenever the current gender has no cached result. Style, both photo paths and gender come from
 * the launching Intent or, after recreation, from the saved state, together with resultCache.
 * Results reach onResultReady through LiveData, which caches the path under the current gender,
 * redraws and stores a GenerateTaskRecord on an IO thread. Failures open a retry dialog handled by
 * ResultDialogCallback, and poller category 16 is enabled only between onResume and onPause.
 */
package com.ai.photoart.fx.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityBabyPredictionGenerateBinding;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.ui.baby.viewmodel.BabyPredictionViewModel;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.SimplePhotoSaveActivity;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import app.task.GenerateTaskPoller;

import java.util.HashMap;
import java.util.Objects;

/**
 * 生成结果页
 */
public class BabyPredictionGenerateActivity extends BaseActivity {

    /**
     * Bundle key for resultCache. It is written in onSaveInstanceState and read back in
     * restoreState.
     */
    private static final String RESULT_KEY = ObfuscatedStrings.decrypt("", "");

    /**
     * Shared by start(), onSaveInstanceState and restoreState, so the Intent and the saved Bundle
     * use the same keys.
     */
    public static final String EXTRA_PHOTO_STYLE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_MONTH_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_FATHER_IMAGE_PATH = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_GENDER = ObfuscatedStrings.decrypt("", "");

    private ActivityBabyPredictionGenerateBinding binding;

    private BabyPredictionViewModel viewModel;

    private PhotoStyle photoStyle;
    private String monthImagePath;
    private String fatherImagePath;

    /**
     * Package-private so ResultDialogCallback can read and switch it. It is also the key into
     * resultCache.
     */
    String gender;

    /**
     * Maps a gender value to its result image path. A missing or empty entry means that gender
     * still has to be generated. It is final, so restoreState fills it with putAll instead of
     * replacing it.
     */
    final HashMap<String, String> resultCache = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBabyPredictionGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before setupViews, because setupViews loads the parent photos and updateUi
        // reads gender and resultCache.
        restoreState(savedInstanceState, getIntent());
        setupViews();
        // Runs last because it creates viewModel, which requestGeneration needs.
        observeViewModel();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_MONTH_IMAGE_PATH, monthImagePath);
        outState.putString(EXTRA_FATHER_IMAGE_PATH, fatherImagePath);
        outState.putString(EXTRA_GENDER, gender);
        // The whole map is saved, so after recreation a gender that already has a result is not
        // generated again.
        outState.putSerializable(RESULT_KEY, resultCache);
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(BabyPredictionViewModel.class);
        viewModel.getResultLiveData().observe(this, this::onResultReady);
        viewModel.getErrorLiveData().observe(this, this::onGenerateFailed);

        // Only asks for a result when the current gender has none, which covers first launch and
        // restored state alike.
        if (TextUtils.isEmpty(resultCache.get(gender))) {
            requestGeneration();
        }
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);

        Glide.with(this)
                .load(monthImagePath)
                .into(binding.ivMotherFace);

        Glide.with(this)
                .load(fatherImagePath)
                .into(binding.ivFatherFace);

        binding.itemGenderFemale.setOnClickListener(this::selectGirl);
        binding.itemGenderMale.setOnClickListener(this::selectBoy);

        updateUi();
    }

    /**
     * Called only from the IO-thread lambda in onResultReady, so the repository insert stays off
     * the main thread.
     */
    private static void saveGenerateRecord(GenerateTaskRecord record) {
        TaskRecordRepository.getInstance().insert(record);
    }

    private void onResultReady(Pair<?, String> result) {
        // Skips a path that is already cached under any gender. LiveData hands its latest value to
        // a new observer, for example after recreation, and without this check the same result
        // would be stored again as a new record.
        if (resultCache.containsValue(result.second)) {
            return;
        }
        // Stored under the gender that is current when the result arrives, which is not
        // necessarily the one that was current when it was requested.
        resultCache.put(gender, result.second);
        updateUi();

        // One timestamp serves as both the task id suffix and the createTime, so the two match.
        long taskId = System.currentTimeMillis();
        GenerateTaskRecord record = new GenerateTaskRecord(
                ObfuscatedStrings.decrypt("", "") + taskId,
                null,
                null,
                ObfuscatedStrings.decrypt("", ""),
                photoStyle.getCategoryId(),
                photoStyle.getBusinessType(),
                photoStyle.getStyleId(),
                null
        );
        record.setCreateTime(taskId);
        record.setResultPath(result.second);
        ThreadUtils.runOnIoThread(() -> saveGenerateRecord(record));
    }

    private void onGenerateFailed(Pair<?, ErrorCode> faileResult) {
        // Insufficient credit adds a toast, but the retry dialog below is still shown.
        if (faileResult.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }

        // Retry regenerates the current gender. Cancel switches gender or closes the page; see
        // ResultDialogCallback.
        CommonDialogFragment.showConfirm(
                getSupportFragmentManager(),
                R.string.please_retry,
                R.string.image_generate_retry_dialog,
                R.string.retry,
                new ResultDialogCallback(this)
        );
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation, and only the dialog's secondary action closes the
        // page.
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(), new CommonDialogFragment.ActionCallback() {
            @Override
            public void onSecondary() {
                finish();
            }
        });
    }

    private void onSaveClicked(View view) {
        // Does nothing while the current gender has no entry.
        if (resultCache.containsKey(gender)) {
            SimplePhotoSaveActivity.start(this, resultCache.get(gender), true);
        }
    }

    private void selectGirl(View view) {
        // Tapping the gender that is already selected returns early, so no second request is sent.
        if (Objects.equals(gender, ObfuscatedStrings.decrypt("", ""))) {
            return;
        }

        gender = ObfuscatedStrings.decrypt("", "");
        // Redraws before requesting, so the loading state and highlight change at once.
        updateUi();
        if (TextUtils.isEmpty(resultCache.get(gender))) {
            requestGeneration();
        }
    }

    private void selectBoy(View view) {
        if (Objects.equals(gender, ObfuscatedStrings.decrypt("", ""))) {
            return;
        }

        gender = ObfuscatedStrings.decrypt("", "");
        updateUi();
        if (TextUtils.isEmpty(resultCache.get(gender))) {
            requestGeneration();
        }
    }

    /**
     * Saved state wins over the Intent. The Intent still holds the starting gender, and only the
     * Bundle holds resultCache.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            monthImagePath = savedInstanceState.getString(EXTRA_MONTH_IMAGE_PATH);
            fatherImagePath = savedInstanceState.getString(EXTRA_FATHER_IMAGE_PATH);
            gender = savedInstanceState.getString(EXTRA_GENDER);
            // The cast relies on the Bundle holding the map that onSaveInstanceState wrote under
            // RESULT_KEY.
            resultCache.putAll((HashMap<String, String>) savedInstanceState.getSerializable(RESULT_KEY));
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            monthImagePath = intent.getStringExtra(EXTRA_MONTH_IMAGE_PATH);
            fatherImagePath = intent.getStringExtra(EXTRA_FATHER_IMAGE_PATH);
            gender = intent.getStringExtra(EXTRA_GENDER);
        }
    }

    /**
     * Packs the four inputs under the keys that restoreState reads.
     */
    public static void start(
            Context context,
            PhotoStyle photoStyle,
            String monthImagePath,
            String fatherImagePath,
            String gender
    ) {
        Intent intent = new Intent(context, BabyPredictionGenerateActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_MONTH_IMAGE_PATH, monthImagePath);
        intent.putExtra(EXTRA_FATHER_IMAGE_PATH, fatherImagePath);
        intent.putExtra(EXTRA_GENDER, gender);
        context.startActivity(intent);
    }

    /**
     * Package-private so ResultDialogCallback can retry. It is only usable after observeViewModel
     * has set viewModel.
     */
    final void requestGeneration() {
        viewModel.startPrediction(photoStyle, monthImagePath, fatherImagePath, gender);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling for category 16 is switched on here and off in onPause, so it only runs while
        // this page is in front.
        GenerateTaskPoller.getInstance().enableCategory(16);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GenerateTaskPoller.getInstance().disableCategory(16);
    }

    /**
     * Every view state comes from one flag: whether the current gender has a non-empty cached
     * path. It is called after every gender switch and every new result.
     */
    final void updateUi() {
        String result = resultCache.get(gender);
        boolean loaded = !TextUtils.isEmpty(result);

        binding.tvTitle.setText(loaded ? R.string.wow_ : R.string.waiting_);
        binding.tvDesc.setText(loaded ? R.string.your_baby_is_amazing : R.string.about_to_generate);

        // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not shift
        // between the waiting and loaded states.
        binding.lyLoading.setVisibility(loaded ? View.INVISIBLE : View.VISIBLE);
        binding.lySwitchGender.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        binding.ivMotherFace.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        binding.ivFatherFace.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);

        binding.btnSave.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);

        if (loaded) {
            Glide.with(this)
                    .load(result)
                    .into(binding.ivResult);
        } else {
            // While waiting, a blurred girl or boy placeholder is shown, chosen by comparing
            // gender with a fixed value.
            Glide.with(this)
                    .load(ObfuscatedStrings.decrypt("", "").equals(gender)
                            ? R.drawable.img_blur_girl
                            : R.drawable.img_blur_boy)
                    .into(binding.ivResult);
        }

        // The selected option gets the yellow rounded background, and resource 0 clears the other
        // one.
        binding.itemGenderFemale.setBackgroundResource(Objects.equals(gender, ObfuscatedStrings.decrypt("", "")) ? R.drawable.bg_btn_yellow_round30 : 0);
        binding.itemGenderMale.setBackgroundResource(Objects.equals(gender, ObfuscatedStrings.decrypt("", "")) ? R.drawable.bg_btn_yellow_round30 : 0);
    }

}
