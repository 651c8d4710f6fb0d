/*
 * Shows a bottom sheet that previews one processing tool, chosen by its business type. The sheet's
 * title, description, preview image and Continue-button limit all come from
 * ProcessingBusinessUtils for that type. Some types also get extra views, such as an icon, a
 * looping intro video or a second image. When a photo path is given, that photo replaces the
 * static preview. The Continue button's VIP state follows an AppPreferences LiveData for the
 * fragment's whole life. Pressing Continue notifies the caller and closes the sheet.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogToolPreviewBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedInterstitialManager2;
import com.photo.ai.art.agecam.fx.R;

public class ToolPreviewDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Used as the FragmentManager tag when the sheet is shown.
     */
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Called only from the Continue button. Dismissing the sheet any other way, or the
     * self-dismiss on recreation, never calls it.
     */
    public interface PreviewCallback {
        void onClosed();
    }

    private DialogToolPreviewBinding binding;
    private String businessType;
    private String originPhotoPath;
    private PreviewCallback callback;

    /**
     * Passes a null path, so the static preview drawable stays and every origin-photo branch in
     * onCreateView is skipped.
     */
    public static void showPreview(FragmentManager fragmentManager, String businessType, PreviewCallback callback) {
        showPreviewWithPath(fragmentManager, businessType, null, callback);
    }

    public static void showPreviewWithPath(
            FragmentManager fragmentManager,
            String businessType,
            String originPhotoPath,
            PreviewCallback callback
    ) {
        // The fields are assigned directly instead of through an arguments Bundle. show can throw,
        // for example after the manager's state is saved. That exception is caught and printed, so
        // the sheet silently does not appear and the callback never runs.
        try {
            ToolPreviewDialogFragment fragment = new ToolPreviewDialogFragment();
            fragment.businessType = businessType;
            fragment.originPhotoPath = originPhotoPath;
            fragment.callback = callback;
            fragment.show(fragmentManager, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // A recreated fragment has empty fields because they are not in the arguments, so a
        // restored sheet closes itself instead of showing empty content.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogToolPreviewBinding.inflate(inflater, container, false);

        // Starts loading a rewarded interstitial as soon as the sheet opens, before the user has
        // pressed Continue.
        RewardedInterstitialManager2.getInstance().requestLoad();

        binding.btnContinue.setLimitCondition(ProcessingBusinessUtils.getLimitCondition(businessType));
        binding.btnContinue.setOnClickListener(this::onContinueClicked);

        binding.tvTitle.setText(ProcessingBusinessUtils.getTitleText(getContext(), businessType));
        binding.tvDesc.setText(ProcessingBusinessUtils.getIntroText(getContext(), businessType));
        binding.ivPreviewImg.setImageResource(ProcessingBusinessUtils.getPreviewDrawable(businessType));

        // Only one of these two branches can run. The second hides the image with INVISIBLE rather
        // than GONE, so the layout keeps its space while the video card shows instead.
        if (ObfuscatedStrings.decrypt("", "")
                .equals(businessType)) {
            binding.ivUpscaleIcon.setVisibility(View.VISIBLE);
        } else if (ObfuscatedStrings.decrypt("", "")
                .equals(businessType)) {
            binding.ivPreviewImg.setVisibility(View.INVISIBLE);
            binding.cvPreview.setVisibility(View.VISIBLE);
            binding.videoPreview.setRawResId(R.raw.video_intro_ai_repair);
            binding.videoPreview.play();
        }

        // Glide overwrites the drawable set above. The black placeholder shows until the file
        // decodes.
        if (!TextUtils.isEmpty(originPhotoPath)) {
            Glide.with(binding.ivPreviewImg)
                    .load(originPhotoPath)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.color.color_black_900)
                    .into(binding.ivPreviewImg);

            if (ObfuscatedStrings.decrypt("", "")
                    .equals(businessType)) {
                binding.ivOriginImg.setVisibility(View.VISIBLE);
                Glide.with(binding.ivOriginImg)
                        .load(originPhotoPath)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivOriginImg);
            }

            if (ObfuscatedStrings.decrypt("", "")
                    .equals(businessType)) {
                binding.ivRemoveBgIcon.setVisibility(View.VISIBLE);
            }
        }

        observeVipType();

        return binding.getRoot();
    }

    /**
     * The observer is tied to the fragment's lifecycle. It gets the current value on start and
     * then each change until the fragment is destroyed. The integer from getCountLiveData is
     * passed to the button as its VIP type.
     */
    private void observeVipType() {
        AppPreferences.getInstance()
                .liveData
                .getCountLiveData()
                .observe(this, this::onVipTypeChanged);
    }

    private void onVipTypeChanged(Integer vipType) {
        binding.btnContinue.setVipType(vipType);
    }

    /**
     * The callback runs before the dismiss, while the fragment is still attached.
     */
    private void onContinueClicked(View view) {
        if (callback != null) {
            callback.onClosed();
        }

        dismissAllowingStateLoss();
    }

}
