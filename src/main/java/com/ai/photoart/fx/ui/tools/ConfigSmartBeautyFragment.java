/*
 * Collects four beauty strengths from seek bars and returns them to the host as a
 * SmartBeautyConfig. Each seek bar listener writes its progress into a field and shows it in a
 * value label, and setting the initial progress after the listeners are attached fills those
 * labels at startup. Reset restores the four defaults, and confirm packages the current fields
 * into a config for the callback before closing the activity. Separately, applyPreviewSize runs
 * after layout and fits the photo from the shared ToolConfigViewModel into the preview area,
 * keeping its aspect ratio.
 */
package com.ai.photoart.fx.ui.tools;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.beans.SmartBeautyConfig;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.FragmentConfigSmartBeautyBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import java.util.Locale;

/**
 * 美颜设置
 *
 */
public class ConfigSmartBeautyFragment extends BaseFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private FragmentConfigSmartBeautyBinding binding;
    private ToolConfigViewModel viewModel;

    // 设置回调
    private ToolsConfigActivity.ConfigCallback callback;

    // 调整参数
    private int whitening = 60;
    /**
     * These starting values must match the ones onResetClick restores, which repeats them.
     */
    private int smoothing = 70;
    private int faceLifting = 40;
    private int eyeEnlarging = 50;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentConfigSmartBeautyBinding.inflate(inflater, container, false);
        initViewModel();
        initListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public static ConfigSmartBeautyFragment newInstance(ToolsConfigActivity.ConfigCallback callback) {
        ConfigSmartBeautyFragment fragment = new ConfigSmartBeautyFragment();
        fragment.callback = callback;
        return fragment;
    }

    private void initViewModel() {
        // Activity-scoped, so it reads the photo path ToolsConfigActivity stored.
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }

    private void initListeners() {
        binding.btnBack.setOnClickListener(this::onBackClick);
        // Posting defers sizing until previewContainer has been measured; before layout its width
        // and height read as 0.
        binding.previewContainer.post(this::applyPreviewSize);
        binding.btnReset.setOnClickListener(this::onResetClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);

        binding.sbWhitening.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic setProgress too, so reset and startup keep the field and
                // label in step with the bar.
                whitening = progress;
                binding.tvWhiteningValue.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.sbSmoothing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                smoothing = progress;
                binding.tvSmoothingValue.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.sbFaceLifting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                faceLifting = progress;
                binding.tvFaceLiftingValue.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.sbEyeEnlarging.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                eyeEnlarging = progress;
                binding.tvEyeEnlargingValue.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 同步SeekBar标题和进度
        binding.tvWhiteningTitle.setText(getString(R.string.beauty_custom_whitening_value, ""));
        binding.tvSmoothingTitle.setText(getString(R.string.beauty_custom_smoothing_value, ""));
        binding.tvFaceLiftingTitle.setText(getString(R.string.beauty_custom_faceLifting_value, ""));
        binding.tvEyeEnlargingTitle.setText(getString(R.string.beauty_custom_eyeEnlarging_value, ""));
        // Setting progress after the listeners exist fires onProgressChanged, filling the value
        // labels whenever the value differs from the bar's current progress.
        binding.sbWhitening.setProgress(whitening);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarging.setProgress(eyeEnlarging);


    }

    private void onBackClick(View view) {
        finishHostActivity();
    }

    private void onResetClick(View view) {
        // 恢复默认值
        whitening = 60;
        smoothing = 70;
        faceLifting = 40;
        eyeEnlarging = 50;

        // Each setProgress goes through the listeners, which store the same value again and
        // refresh the labels.
        binding.sbWhitening.setProgress(whitening);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarging.setProgress(eyeEnlarging);
    }

    private void onConfirmClick(View view) {
        // With no callback the values are discarded, but the activity still closes.
        if (callback != null) {
            SmartBeautyConfig config = new SmartBeautyConfig();
            config.setWhitening(whitening);
            config.setSmoothing(smoothing);
            config.setFaceLifting(faceLifting);
            config.setEyeEnlarging(eyeEnlarging);

            callback.onConfigResult(config);
        }
        finishHostActivity();
    }

    private void applyPreviewSize() {
        // The posted runnable can run after the fragment has left its activity; sizing is skipped
        // then.
        if (getActivity() == null) {
            return;
        }

        Bitmap customBitmap = BitmapUtils.decodeBitmap(viewModel.getPhotoPath());
        // Without a decodable photo there is nothing to preview, so the page closes.
        if (customBitmap == null) {
            Logger2.d(TAG, ObfuscatedStrings.decrypt("", ""));
            finishHostActivity();
            return;
        }

        float sourceRatio = customBitmap.getWidth() * 1f / customBitmap.getHeight();
        // When ads show, the preview area shrinks by how much the banner's expected height exceeds
        // the container's current height; for example, an ad height of 150 px against a 50 px
        // container gives 100. Ad-free users get 0.
        int bottomExtraOffset = AppSettings.isAdFree(getContext()) ? 0 : AdBannerView.getAdHeight(getContext()) - binding.bannerContainer.getHeight();

        float targetWidth = binding.previewContainer.getWidth();
        float targetHeight = binding.previewContainer.getHeight() - bottomExtraOffset;
        float targetRatio = targetWidth / targetHeight;

        // Example: a 1080×1500 area (ratio 0.72) and a 3000×4000 photo (0.75) take the else
        // branch, so height becomes 1080 / 0.75 = 1440 and width stays 1080. A wider area keeps
        // the height and narrows the width instead.
        if (targetRatio > sourceRatio) {
            targetWidth = targetHeight * sourceRatio;
        } else {
            targetHeight = targetWidth / sourceRatio;
        }

        ViewGroup.LayoutParams params = binding.ivPreview.getLayoutParams();
        params.width = (int) targetWidth;
        params.height = (int) targetHeight;
        binding.ivPreview.setLayoutParams(params);

        // override loads the bitmap at exactly the computed size, with black shown until it is
        // ready.
        Glide.with(this).load(customBitmap).priority(Priority.IMMEDIATE).placeholder(R.color.color_black_900).override((int) targetWidth, (int) targetHeight).into(binding.ivPreview);
    }
}
