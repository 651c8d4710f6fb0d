/*
 * A bottom sheet previews one style's before and after pictures and lets the user switch among a
 * horizontal row of styles before continuing. selectedStyle is the only changing state. A tap in
 * the row goes through selectStyle into showStyle, which marks the style in the adapter and
 * refreshes the title, the pictures and the button's limit condition. Continue hands the current
 * style to the listener and closes the sheet.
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

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogStylePreviewBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultStylesAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a style's before and after pictures with the other styles of its business to switch to;
 * Continue hands the chosen style on.
 */
public class StylePreviewDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogStylePreviewBinding binding;
    private PhotoStyle selectedStyle;
    /**
     * This defaults to an empty list, so the adapter gets a non-null list even when show is given
     * none.
     */
    private List<PhotoStyle> styles = new ArrayList<>();
    private StyleSelectListener listener;
    private ResultStylesAdapter adapter;

    public interface StyleSelectListener {
        void onStyleSelected(PhotoStyle style);
    }

    /**
     * The fields are set directly on the instance; any exception while showing is printed and
     * swallowed.
     */
    public static void showPreview(FragmentManager fragmentManager, PhotoStyle style, List<PhotoStyle> styles,
                                   StyleSelectListener listener) {
        try {
            StylePreviewDialogFragment dialog = new StylePreviewDialogFragment();
            dialog.selectedStyle = style;
            if (styles != null) {
                dialog.styles = styles;
            }
            dialog.listener = listener;
            dialog.show(fragmentManager, StylePreviewDialogFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After a restore, the style list and listener set by showPreview are lost, so the sheet
        // dismisses itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogStylePreviewBinding.inflate(inflater, container, false);
        // 72dp and 4dp are converted to pixels with the display density; at density 3 this gives
        // items 216px square with 12px margins.
        int itemSize = Math.round(72 * getResources().getDisplayMetrics().density);
        int margin = Math.round(4 * getResources().getDisplayMetrics().density);
        // Both width and height use itemSize, and a tap on a row item calls selectStyle.
        adapter = new ResultStylesAdapter(itemSize, itemSize, margin, margin, this::selectStyle);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.submitList(styles);
        binding.btnContinue.setVipType(AppPreferences.getVipType(requireContext()));
        binding.btnContinue.setOnClickListener(this::onContinueClicked);
        // This must run after the adapter exists, because showStyle first marks the selection in
        // it.
        showStyle();
        return binding.getRoot();
    }

    private void selectStyle(PhotoStyle style) {
        selectedStyle = style;
        showStyle();
    }

    private void showStyle() {
        // The adapter is updated even when selectedStyle is null, before the early return that
        // leaves the title and pictures untouched.
        adapter.setSelectedStyle(selectedStyle);
        if (selectedStyle == null) {
            return;
        }
        binding.tvTitle.setText(selectedStyle.getTitleText());
        Glide.with(this).load(selectedStyle.getOriginPic()).into(binding.ivBefore);
        Glide.with(this).load(selectedStyle.getPreviewPic()).into(binding.ivAfter);
        // The limit is taken from the style currently shown, so it follows every switch.
        binding.btnContinue.setLimitCondition(LimitCondition.obtain(selectedStyle));
    }

    private void onContinueClicked(View view) {
        // With no style selected, nothing is reported, but the dialog still closes.
        if (listener != null && selectedStyle != null) {
            listener.onStyleSelected(selectedStyle);
        }
        dismissAllowingStateLoss();
    }
}
