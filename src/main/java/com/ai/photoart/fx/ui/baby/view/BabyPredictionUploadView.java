/*
 * A FrameLayout that lets the user pick two images and then submit them. Taps on either upload
 * area or on the generate button go to the Callback, and taps are ignored while no callback is
 * set. The host reports each chosen path back through setFirstImage or setSecondImage. Each of
 * those stores the path, loads a preview with Glide, shows that slot's loaded mark and then
 * re-checks the button. The generate button is enabled only while both stored paths are non-empty.
 * setPhotoStyle and applyVipType only configure the generate button and record the style's
 * business type.
 */
package com.ai.photoart.fx.ui.baby.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ViewBabyPredictionUploadBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

public class BabyPredictionUploadView extends FrameLayout {

    private final String label = ObfuscatedStrings.decrypt("", "");

    /**
     * Inflated by every constructor through initBinding, so it is non-null once construction
     * returns.
     */
    private ViewBabyPredictionUploadBinding binding;

    /**
     * Null until setFirstImage is called; it is handed unchanged to onSubmit.
     */
    private String firstImagePath;
    private String secondImagePath;

    private Callback callback;

    public BabyPredictionUploadView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public BabyPredictionUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public BabyPredictionUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // attachToRoot is true, so the inflated layout becomes this view's child and the binding's
        // root needs no further adding.
        binding = ViewBabyPredictionUploadBinding.inflate(LayoutInflater.from(context), this, true);

        bindListeners();
    }

    private void bindListeners() {
        binding.layoutFirstUpload.setOnClickListener(this::onFirstImageClicked);

        binding.layoutSecondUpload.setOnClickListener(this::onSecondImageClicked);

        binding.btnGenerate.setOnClickListener(this::onSubmitClicked);

        // At construction both paths are still null, so this leaves the generate button disabled
        // from the start.
        updateSubmitState();
    }

    private void onFirstImageClicked(View view) {
        if (null != callback) {
            callback.onFirstImageRequested();
        }
    }

    private void onSecondImageClicked(View view) {
        if (null != callback) {
            callback.onSecondImageRequested();
        }
    }

    private void onSubmitClicked(View view) {
        if (null != callback) {
            callback.onSubmit(firstImagePath, secondImagePath);
        }
    }

    private void updateSubmitState() {
        // TextUtils.isEmpty counts both null and "" as missing; for example, first "a.jpg" with
        // second null gives false and keeps the button disabled.
        boolean enableState = !TextUtils.isEmpty(firstImagePath) && !TextUtils.isEmpty(secondImagePath);
        binding.btnGenerate.setEnabled(enableState);
    }

    public void setSecondImage(String imagePath) {
        this.secondImagePath = imagePath;

        // Glide.with on the target view ties the load to that view's lifecycle; the placeholder
        // colour shows until the image arrives.
        Glide.with(binding.ivSecondImage)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivSecondImage);

        // The mark is made visible on every call whatever the path is, and nothing in this view
        // hides it again.
        binding.secondLoadedMark.setVisibility(View.VISIBLE);

        updateSubmitState();
    }

    public void setFirstImage(String imagePath) {
        this.firstImagePath = imagePath;

        Glide.with(binding.ivFirstImage)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivFirstImage);

        binding.firstLoadedMark.setVisibility(View.VISIBLE);

        updateSubmitState();
    }

    public void setPhotoStyle(PhotoStyle photoStyle) {
        // photoStyle must be non-null, because both lines dereference it; each call marks the
        // business type as used again.
        binding.btnGenerate.setLimitCondition(LimitCondition.obtain(photoStyle));
        AppPreferences.businessFlags.markBusinessUsed(getContext(), photoStyle.getBusinessType());
    }

    public void applyVipType(@VipType int vipType) {
        binding.btnGenerate.setVipType(vipType);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host: the two request methods expect it to obtain an image and pass its
     * path back through setFirstImage or setSecondImage.
     */
    public interface Callback {

        void onFirstImageRequested();

        void onSecondImageRequested();

        void onSubmit(String firstPath, String secondPath);
    }
}
