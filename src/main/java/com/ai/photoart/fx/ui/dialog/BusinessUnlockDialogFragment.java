/*
 * Shows a non-cancelable bottom sheet that previews the first of a list of image URLs, shows how
 * many images there are and whether the pro flag is set, and offers unlock and close buttons.
 * newInstance writes the fields straight onto the instance and shows it at once, so onCreateView
 * and onViewCreated read state that was set before showing. An instance the framework recreates
 * has none of this state, so imageList is null and the sheet closes itself. When the user is not
 * ad-free, an ad layout is inflated into the ad container, and the first native ad view found
 * there is tagged and later emptied in onDestroyView.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogBusinessUnlockBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.bumptech.glide.Glide;
import com.vellaria.ad.view.NativeView;
import com.vellaria.ad.view.NativeViewMulti;
import com.photo.ai.art.agecam.fx.R;

import java.util.List;

public class BusinessUnlockDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogBusinessUnlockBinding binding;

    private List<String> imageList;

    private boolean isPro;

    private int layoutResId;

    @Nullable
    private NativeViewMulti nativeViewMulti;

    @Nullable
    private NativeView nativeView;

    private BusinessUnlockCallback callback;


    /**
     * Any exception from show is swallowed, and the fragment is still returned even though it was
     * never shown.
     */
    public static BusinessUnlockDialogFragment newInstance(@NonNull FragmentManager fragmentManager,
                                                           @NonNull List<String> urlList,
                                                           boolean isPro,
                                                           BusinessUnlockCallback callback) {
        BusinessUnlockDialogFragment fragment = new BusinessUnlockDialogFragment();
        try {
            fragment.imageList = urlList;
            fragment.isPro = isPro;
            fragment.callback = callback;
            // Only instances built here get a nonzero layout id; with zero, onCreateView skips the
            // ad entirely.
            fragment.layoutResId = R.layout.ad_layout_slot_intro;
            fragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception ignore) {
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DialogBusinessUnlockBinding.inflate(inflater, container, false);

        setCancelable(false);
        if (layoutResId != 0 && !AppSettings.isAdFree(getContext())) {
            // With attachToRoot true, inflate returns binding.adContainer itself, so the loop
            // below scans the container's children, including the root of the layout just added.
            ViewGroup adContainer = (ViewGroup) inflater.inflate(layoutResId, binding.adContainer, true);
            // Stops at the first child of either ad view type, so at most one of nativeView and
            // nativeViewMulti is set.
            for (int i = 0; i < adContainer.getChildCount(); i++) {
                View v = adContainer.getChildAt(i);
                if (v instanceof NativeView) {
                    nativeView = (NativeView) v;
                    break;
                } else if (v instanceof NativeViewMulti) {
                    nativeViewMulti = (NativeViewMulti) v;
                    break;
                }
            }
            if (null != nativeViewMulti) {
                nativeViewMulti.setShowEntrance(ObfuscatedStrings.decrypt("", ""));
            }
            if (null != nativeView) {
                nativeView.setShowEntrance(ObfuscatedStrings.decrypt("", ""));
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Empties the ad container and the tagged ad view before the base class tears the view
        // down.
        if (null != binding) {
            binding.adContainer.removeAllViews();
        }
        if (null != nativeView) {
            nativeView.removeAllViews();
        }
        if (null != nativeViewMulti) {
            nativeViewMulti.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, including the one in onConfirmClick, so a close tap reports
        // onConfirm first and then onDismiss.
        if (null != callback) {
            callback.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // imageList is null when the fragment was not built through newInstance, for example after
        // recreation, so the sheet closes instead of reading a missing list.
        if (imageList == null) {
            dismissAllowingStateLoss();
            return;
        }

        Glide.with(binding.ivImg)
                .load(imageList.get(0))
                .into(binding.ivImg);

        // The count badge appears only for two or more images: 3 URLs show "3", while a single URL
        // hides the badge.
        binding.tvNum.setText(String.valueOf(imageList.size()));
        binding.tvNum.setVisibility(imageList.size() > 1 ? View.VISIBLE : View.GONE);
        binding.tvUnlockFlag.setVisibility(isPro ? View.VISIBLE : View.GONE);
        binding.btnUnlock.setOnClickListener(this::onUnlockClick);
        binding.btnClose.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Unlike close, this does not dismiss; whether the sheet stays open is left to the callback.
     */
    private void onUnlockClick(View view) {
        if (null != callback) {
            callback.onUnlock();
        }
    }

    private void onConfirmClick(View view) {
        if (null != callback) {
            callback.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Every method has an empty default, so callers override only the events they need.
     */
    public interface BusinessUnlockCallback {
        default void onConfirm() {
        }

        default void onUnlock() {
        }

        default void onDismiss() {
        }
    }
}
