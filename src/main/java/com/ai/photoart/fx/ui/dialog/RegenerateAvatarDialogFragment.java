/*
 * Shows a bottom sheet that previews an image at its own aspect ratio and offers to generate again
 * with the given style. showDialog stores the style, the image path and the RegenerateCallback.
 * onCreateView sizes the preview from the image dimensions, loads the image with Glide, and gives
 * the generate button the style's limit condition and the current VIP type. Pressing generate
 * reports onRegenerate and dismisses.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.DialogRegenerateAvatarBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class RegenerateAvatarDialogFragment extends BaseBottomSheetDialogFragment {

    private PhotoStyle style;
    private String imagePath;
    private DialogRegenerateAvatarBinding binding;
    private RegenerateCallback callback;

    public static void showDialog(FragmentManager fm, PhotoStyle style, String imagePath, RegenerateCallback callback) {
        try {
            RegenerateAvatarDialogFragment dialogFragment = new RegenerateAvatarDialogFragment();
            dialogFragment.style = style;
            dialogFragment.imagePath = imagePath;
            dialogFragment.callback = callback;
            dialogFragment.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated instance has lost its style, path and callback, so it is dismissed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogRegenerateAvatarBinding.inflate(inflater, container, false);

        // A null or empty path skips the preview, leaving the image view at its layout's own size
        // with no picture.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageBaseInfo imageInfo = BitmapUtils.getImageInfo(imagePath);
            // 0.8 is the fallback width-to-height ratio when the size reads as zero or negative. A
            // 1080×1350 image gives 1080/1350 = 0.8 and a 1920×1080 one about 1.78. The 1f factor
            // forces float division, since integer division would give 1 for 1920/1080.
            float whRatio = 0.8f;
            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                whRatio = 1f * imageInfo.getWidth() / imageInfo.getHeight();
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivPreviewImg.getLayoutParams();
            // Locale.US keeps the decimal separator a dot, so ConstraintLayout can parse the ratio
            // string even where the default locale would write a comma.
            layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), whRatio);
            binding.ivPreviewImg.setLayoutParams(layoutParams);

            Glide.with(binding.ivPreviewImg)
                    .load(imagePath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreviewImg);
        }

        binding.btnGenerate.setLimitCondition(LimitCondition.obtain(style));
        // The VIP type is read once here, not observed, so a purchase made while the sheet is open
        // does not update the button.
        binding.btnGenerate.setVipType(AppPreferences.getVipType(getContext()));

        binding.btnGenerate.setOnClickListener(this::onConfirmClicked);

        return binding.getRoot();
    }


    private void onConfirmClicked(View view) {
        if (callback != null) {
            callback.onRegenerate();
        }
        dismissAllowingStateLoss();
    }

    public interface RegenerateCallback {
        void onRegenerate();
    }
}
