/*
 * Shows a bottom sheet that previews the styles of one group, lets the user pick one from a
 * horizontal list, and confirms the choice through StyleSelectListener. showDialog passes in the
 * group, the initially selected style and the listener. onCreateView requests a rewarded
 * interstitial load, fills the ResultStylesAdapter and, after layout, scrolls to the selected
 * style. selectedStyle is the shared state: list taps replace it, the VIP observer rebinds it and
 * the continue button confirms it. applyStyle refreshes the preview and the adapter highlight, and
 * scrolls only when asked.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogPortraitPreviewBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.RewardedInterstitialManager2;
import com.photo.ai.art.agecam.fx.R;

public class PortraitPreviewDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String DIALOG_TAG = ObfuscatedStrings.decrypt("", "");

    private PhotoStyleGroup styleGroup;

    private PhotoStyle selectedStyle;

    private ResultStylesAdapter adapter;

    private DialogPortraitPreviewBinding binding;

    private StyleSelectListener callback;

    /**
     * show dialog
     *
     * @param fm            FragmentManager
     * @param styleGroup    style group
     * @param selectedStyle selected style
     * @param callback      callback
     */
    public static void showDialog(FragmentManager fm, PhotoStyleGroup styleGroup, PhotoStyle selectedStyle, StyleSelectListener callback) {
        try {
            PortraitPreviewDialogFragment dialogFragment = new PortraitPreviewDialogFragment();
            dialogFragment.styleGroup = styleGroup;
            dialogFragment.selectedStyle = selectedStyle;
            dialogFragment.callback = callback;
            dialogFragment.show(fm, DIALOG_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated instance has lost its group, style and listener, so it is dismissed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogPortraitPreviewBinding.inflate(inflater, container, false);

        // This only requests a load; nothing in this dialog waits for or shows the ad.
        RewardedInterstitialManager2.getInstance().requestLoad();

        binding.btnContinue.setOnClickListener(this::onGenerateClicked);

        int itemWidth = DeviceUtils.dpToPx(getContext(), 72.0F);
        int itemHeight = DeviceUtils.dpToPx(getContext(), 90.0F);
        int itemSpacing = DeviceUtils.dpToPx(getContext(), 4.0F);

        adapter = new ResultStylesAdapter(itemWidth, itemHeight, itemSpacing, 0, this::onStyleSelected);

        // With no group or child list the adapter stays empty, so positionOf cannot find the style
        // and applyStyle stops before scrolling.
        if (styleGroup != null && styleGroup.getChildList() != null) {
            adapter.submitList(styleGroup.getChildList());
        }
        binding.recyclerView.setAdapter(adapter);

        // Posted so the first bind and scroll run after the list is attached and laid out, rather
        // than during view creation.
        binding.recyclerView.post(this::refreshWithScroll);

        // The observer also fires with the current VIP type once the lifecycle starts, if one is
        // set, so the preview may be bound both here and in refreshWithScroll.
        observeVipType();

        return binding.getRoot();
    }

    private void observeVipType() {
        AppPreferences.getInstance().vipState.getVipTypeLiveData().observe(this, this::onVipTypeChanged);
    }

    private void onVipTypeChanged(Integer vipType) {
        // The button receives the new VIP type, and the current style is rebound so its limit
        // condition and label are set again.
        binding.btnContinue.setVipType(vipType);
        bindStyle(selectedStyle);
    }

    /**
     * Confirms whatever style is current, which is null if none was passed in and none was tapped.
     */
    private void onGenerateClicked(View view) {
        if (callback != null) {
            callback.onStyleConfirmed(selectedStyle);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Taps pass scroll=false, so the list stays where the user left it.
     */
    private void onStyleSelected(PhotoStyle style) {
        selectedStyle = style;
        applyStyle(style, false);
    }

    private void refreshWithScroll() {
        applyStyle(selectedStyle, true);
    }

    /**
     * Guards the posted call against arriving after the view is destroyed or the fragment has lost
     * its context.
     */
    private void scrollToStyle(int index) {
        if (binding == null || getContext() == null) {
            return;
        }

        // The offset centres the item on screen in pixels: with a 1080 px screen, a 240 px item
        // and 36 px padding, the offset is 540 - 120 - 36 = 384 px from the list's left edge.
        int padding = DeviceUtils.dpToPx(getContext(), 12.0F);

        int width = DeviceUtils.getScreenWidth(getContext());

        int itemWidth = DeviceUtils.dpToPx(getContext(), 80.0F);

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, width / 2 - itemWidth / 2 - padding);
        } else {
            binding.recyclerView.scrollToPosition(index);
        }

    }

    private void bindStyle(PhotoStyle style) {
        // Skips work on a destroyed view or a fragment being removed; a null style leaves the
        // previous preview in place.
        if (binding == null || isDetached() || isRemoving() || style == null) {
            return;
        }

        Glide.with(binding.ivAfter)
                .load(style.getPreviewPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_800)
                .into(binding.ivAfter);

        // Category id 5 gets the portrait label; every other category gets the generic generate
        // label.
        binding.btnContinue.setButtonText(style.getCategoryId() == 5 ? R.string.make_ai_portraits : R.string.action_generate);

        binding.btnContinue.setLimitCondition(LimitCondition.obtain(style));


    }

    /**
     * Binds the preview first, then the adapter highlight. Only when scroll is true does it look
     * up the position, and an unknown style (-1) stops before scrolling.
     */
    private void applyStyle(PhotoStyle style, boolean scroll) {
        if (style == null) {
            return;
        }

        bindStyle(style);

        adapter.setSelectedStyle(style);

        if (scroll) {
            int index = adapter.positionOf(style);
            if (index == -1) {
                return;
            }

            scrollToStyle(index);
        }
    }


    public interface StyleSelectListener {

        /**
         * style confirmed
         *
         * @param style selected style
         */
        void onStyleConfirmed(PhotoStyle style);
    }


}
