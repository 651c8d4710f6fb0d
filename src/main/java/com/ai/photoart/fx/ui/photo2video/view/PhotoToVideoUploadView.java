/*
 * Shows two photo slots and a continue button, and forwards every tap to a
 * PhotoToVideoUploadCallback set by the host. The host picks the images: it reacts to
 * onLeftImageClick or onRightImageClick, then passes the chosen path back through setLeftImagePath
 * or setRightImagePath, and each setter redraws through refreshImages. The view stores only the
 * two paths. It derives every slot visual and the button's enabled state from whether each path is
 * non-empty.
 */
package com.ai.photoart.fx.ui.photo2video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.databinding.ViewPhotoToVideoUploadBinding;
import com.ai.photoart.fx.settings.VipType;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

public class PhotoToVideoUploadView extends FrameLayout {

    private final String tag = ObfuscatedStrings.decrypt("", "");
    private ViewPhotoToVideoUploadBinding binding;
    private String leftImagePath;
    private String rightImagePath;
    private PhotoToVideoUploadCallback callback;

    public PhotoToVideoUploadView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PhotoToVideoUploadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoToVideoUploadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this. Inflating with attachToRoot true adds the layout as this
     * FrameLayout's child. The first refreshImages draws the empty state, because both paths start
     * null.
     */
    private void init(Context context) {
        binding = ViewPhotoToVideoUploadBinding.inflate(LayoutInflater.from(context), this, true);
        bindClicks();
        refreshImages();
    }

    private void bindClicks() {
        binding.ivLeft.setOnClickListener(this::onLeftUploadClicked);
        binding.ivRight.setOnClickListener(this::onRightUploadClicked);
        binding.btnHelp.setOnClickListener(this::onVipClicked);
        // The continue button starts with this fixed limit condition, and setLimitConfig later
        // replaces it with one built from a config.
        binding.btnContinue.setLimitCondition(LimitCondition.obtain(true, 10));
        binding.btnContinue.setOnClickListener(this::onGenerateClicked);
    }

    /**
     * Taps made before setCallback is called, or after it is given null, are ignored; the other
     * three handlers work the same way.
     */
    private void onLeftUploadClicked(View view) {
        if (callback != null) {
            callback.onLeftImageClick();
        }
    }

    private void onRightUploadClicked(View view) {
        if (callback != null) {
            callback.onRightImageClick();
        }
    }

    private void onVipClicked(View view) {
        if (callback != null) {
            callback.onVipClick();
        }
    }

    /**
     * Passes the current paths; refreshImages enables the button only when both paths are
     * non-empty.
     */
    private void onGenerateClicked(View view) {
        if (callback != null) {
            callback.onGenerate(leftImagePath, rightImagePath);
        }
    }

    /**
     * The masks follow four cases. With neither image, the left mask shows and the right is
     * hidden. With only the left image, the left hides and the right shows. With only the right
     * image, the left shows. With both, neither shows. So at most one mask is visible, on the
     * first empty slot.
     */
    private void refreshImages() {

        boolean hasLeft = !TextUtils.isEmpty(leftImagePath);
        if (hasLeft) {
            Glide.with(this).load(leftImagePath).into(binding.ivLeft);

            binding.viewMaskLeft.setVisibility(INVISIBLE);
            binding.ivAddLeft.setVisibility(INVISIBLE);
            binding.ivChangeLeft.setVisibility(VISIBLE);
        } else {
            binding.viewMaskLeft.setVisibility(VISIBLE);
            binding.ivAddLeft.setVisibility(VISIBLE);
            binding.ivChangeLeft.setVisibility(INVISIBLE);
        }

        boolean hasRight = !TextUtils.isEmpty(rightImagePath);
        if (hasRight) {
            Glide.with(this).load(rightImagePath).into(binding.ivRight);

            binding.viewMaskRight.setVisibility(INVISIBLE);
            binding.ivAddRight.setVisibility(INVISIBLE);
            binding.ivChangeRight.setVisibility(VISIBLE);
        } else {
            binding.viewMaskRight.setVisibility(hasLeft ? VISIBLE : INVISIBLE);
            binding.ivAddRight.setVisibility(VISIBLE);
            binding.ivChangeRight.setVisibility(INVISIBLE);
        }

        // The yellow stroke and the enabled button both require two non-empty paths.
        binding.viewStroke.setBackgroundResource(hasLeft && hasRight
                ? R.drawable.bg_yellow_round12_stroke2 : R.drawable.bg_black600_round12_stroke2);
        binding.btnContinue.setEnabled(hasLeft && hasRight);
    }

    public String getLeftImagePath() {
        return leftImagePath;
    }

    public String getRightImagePath() {
        return rightImagePath;
    }

    /**
     * A change to either path redraws both slots, so a null or empty path returns that slot to its
     * add state: add icon shown, change icon hidden.
     */
    public void setLeftImagePath(String imagePath) {
        leftImagePath = imagePath;
        refreshImages();
    }

    public void setRightImagePath(String imagePath) {
        rightImagePath = imagePath;
        refreshImages();
    }

    /**
     * These two setters only configure the continue button and leave the slots unchanged.
     */
    public void setVipType(@VipType int vipType) {
        binding.btnContinue.setVipType(vipType);
    }

    public void setLimitConfig(BaseConfig config) {
        binding.btnContinue.setLimitCondition(LimitCondition.obtain(config));
    }

    public void setCallback(PhotoToVideoUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Host-side hooks; onGenerate receives the paths exactly as the setters last stored them.
     */
    public interface PhotoToVideoUploadCallback {

        void onLeftImageClick();

        void onRightImageClick();

        void onVipClick();

        void onGenerate(String leftImagePath, String righImagePath);

    }

}
