/*
 * Lets the user set four smart-beauty strengths with seek bars over a preview of the current
 * photo, then reports them as a SmartBeautyConfig. Each seek bar listener writes its progress into
 * a matching int field and shows the number in a text view; those fields are the only state that
 * confirm reads. The preview is sized after layout by loadBackgroundImage, using the photo path in
 * the activity-scoped ToolConfigViewModel. Close, confirm and a failed image load all hide the
 * fragment rather than remove it, so the instance keeps its field values while hidden.
 */
package com.ai.photoart.fx.ui.photo.editor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.SmartBeautyConfig;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.FragmentEditorConfigSmartBeautyBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdBannerView;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import java.util.Locale;

/**
 * Editor智能美颜配置
 * Smart Beauty configuration for Editor
 */
public class EditorConfigSmartBeautyFragment extends BaseFragment {
    
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    
    /**
     * Obtained from the host activity's ViewModelProvider, so this fragment shares the activity's
     * instance and its photo path.
     */
    private ToolConfigViewModel viewModel;

    private FragmentEditorConfigSmartBeautyBinding binding;

    /**
     * 美白
     * 默认60
     */
    private int whitening = 60;

    /**
     * 磨皮
     * 默认70
     */
    private int smoothing = 70;

    /**
     * 瘦脸
     * 默认40
     */
    private int faceLifting = 40;

    /**
     * 大眼
     * 默认50
     */
    private int eyeEnlarging = 50;

    /**
     * Kept in a plain field rather than in fragment arguments; onConfirmClick checks it for null
     * before use.
     */
    private PhotoResultEditorActivity.ToolConfigCallback callback;
    
    public static EditorConfigSmartBeautyFragment newInstance(PhotoResultEditorActivity.ToolConfigCallback callback) {
        EditorConfigSmartBeautyFragment fragment = new EditorConfigSmartBeautyFragment();
        fragment.callback = callback;
        return fragment;
    }
    
    private void initViewModel() {
        viewModel = new ViewModelProvider(getActivity()).get(ToolConfigViewModel.class);
    }
    
    private void setupViews() {
        binding.btnClose.setOnClickListener(this::onCloseClick);
        // Posted so it runs after layoutPreview has been laid out; read earlier, its width and
        // height could still be zero and break the ratio maths in loadBackgroundImage.
        binding.layoutPreview.post(this::loadBackgroundImage);
        binding.btnReset.setOnClickListener(this::onResetClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);

        binding.sbWhitening.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the field that confirm sends in step with the bar and renders the number
                // into the value text; the other three listeners below work the same way.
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

        binding.tvWhiteningLabel.setText(getString(R.string.beauty_custom_whitening_value, ""));
        binding.tvSmoothingLabel.setText(getString(R.string.beauty_custom_smoothing_value, ""));
        binding.tvFaceLiftingLabel.setText(getString(R.string.beauty_custom_faceLifting_value, ""));
        binding.tvEyeEnlargingLabel.setText(getString(R.string.beauty_custom_eyeEnlarging_value, ""));


        // The listeners are attached above, so each setProgress that changes a bar's value also
        // runs onProgressChanged, filling the value texts.
        binding.sbWhitening.setProgress(whitening);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarging.setProgress(eyeEnlarging);
    }
    
    private void onCloseClick(View v) {
        // hide keeps the fragment and its fields alive; commitAllowingStateLoss lets the
        // transaction run even after the activity has saved its state.
        getActivity().getSupportFragmentManager().beginTransaction()
            .hide(this)
            .commitAllowingStateLoss();
    }

    private void onResetClick(View v) {
        // These must match the field initializers so that reset returns to the same defaults as a
        // fresh fragment.
        whitening = 60;
        smoothing = 70;
        faceLifting = 40;
        eyeEnlarging = 50;

        // Through the listeners, these calls also refresh the value texts.
        binding.sbWhitening.setProgress(whitening);
        binding.sbSmoothing.setProgress(smoothing);
        binding.sbFaceLifting.setProgress(faceLifting);
        binding.sbEyeEnlarging.setProgress(eyeEnlarging);
    }

    private void onConfirmClick(View v) {
        if (callback != null) {
            SmartBeautyConfig config = new SmartBeautyConfig();

            config.setWhitening(whitening);
            config.setSmoothing(smoothing);
            config.setFaceLifting(faceLifting);
            config.setEyeEnlarging(eyeEnlarging);

            callback.onConfigReady(config);
        }

        // The panel is hidden whether or not a callback was set.
        getActivity().getSupportFragmentManager().beginTransaction()
                .hide(this)
                .commitAllowingStateLoss();
    }

    private void loadBackgroundImage() {
        // The posted runnable may run after the fragment has left its activity; returning here
        // avoids using a null activity.
        if (getActivity() == null) {
            return;
        }
        
        // A null result means the photo could not be loaded, and the panel is hidden instead of
        // showing an empty preview.
        Bitmap inputBitmap = BitmapUtils.loadBitmap(viewModel.getPhotoPath());
        if (inputBitmap == null) {
            Logger2.d(TAG, ObfuscatedStrings.decrypt("", ""));
            getActivity().getSupportFragmentManager().beginTransaction()
                .hide(this)
                .commitAllowingStateLoss();
            return;
        }

        //计算图片的尺寸比例
        float bitmapRatio = inputBitmap.getWidth() * 1.0f/ inputBitmap.getHeight();
        //去除广告的高度
        int adHeight = AppSettings.isAdFree(getContext()) ? 0 : (AdBannerView.getAdHeight(getContext()) - binding.layoutBottomPanel.getHeight());;
        //计算可显示区域的尺寸比例
        float  displayWidth = binding.layoutPreview.getWidth();
        // When ads are shown, adHeight is the banner height minus the bottom panel's height, and
        // it is taken off the usable preview height; ad-free users get the full height.
        float  displayHeight = binding.layoutPreview.getHeight()  - adHeight;
        float  displayRatio = displayWidth / displayHeight;

        // Example: a 1080x1600 preview with adHeight 0 gives displayRatio 0.675. A 3000x2000 photo
        // (ratio 1.5) is relatively wider, so it gets width 1080 and height 1080/1.5 = 720. A
        // 1000x2000 photo (ratio 0.5) is narrower, so it gets height 1600 and width 1600*0.5 =
        // 800.
        int displayBitmapWidth;
        int displayBitmapHeight;
        //显示区域比例更宽,以高为基准进行展示，计算宽度；否则以宽为基准，计算高度
        if (displayRatio > bitmapRatio) {
            displayBitmapWidth = (int) (displayHeight * bitmapRatio);
            displayBitmapHeight= (int) displayHeight;
        } else {
            displayBitmapWidth = (int) displayWidth;
            displayBitmapHeight = (int) (displayWidth / bitmapRatio);
        }

        // Sizing the ImageView to the fitted box keeps the photo's aspect ratio inside the
        // available preview area.
        ViewGroup.LayoutParams layoutParams = binding.ivPreview.getLayoutParams();
        layoutParams.width = displayBitmapWidth;
        layoutParams.height = displayBitmapHeight;
        binding.ivPreview.setLayoutParams(layoutParams);

        // override makes Glide produce an image at exactly the fitted size, and IMMEDIATE priority
        // asks Glide to serve this request ahead of others.
        Glide.with(this)
                .load(inputBitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override(layoutParams.width, layoutParams.height)
                .into(binding.ivPreview);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created first and the view model next, because setupViews and the posted
        // loadBackgroundImage use both.
        binding = FragmentEditorConfigSmartBeautyBinding.inflate(inflater, container, false);
        initViewModel();
        setupViews();
        return binding.getRoot();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no destroyed views; binding must not be used until
        // onCreateView runs again.
        binding = null;
    }
}
