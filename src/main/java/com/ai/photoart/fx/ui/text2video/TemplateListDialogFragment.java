/*
 * Shows a bottom sheet listing the video styles that share the given style's business type, with
 * the given style highlighted. Each tap is reported to a listener supplied by the caller. The
 * static show method puts the starting style and the listener straight into fields of a new
 * instance before showing it. onCreateView then builds the list from those fields, so the sheet
 * only has content when it is opened through show.
 */
package com.ai.photoart.fx.ui.text2video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogTemplateListBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.text2video.adapter.GenVideoStyleAdapter;

import java.util.ArrayList;

public class TemplateListDialogFragment extends BaseBottomSheetDialogFragment {
    private static final String DIALOG_TAG = ObfuscatedStrings.decrypt("", "");

    private DialogTemplateListBinding binding;
    private PhotoStyle selectedStyle;
    private GenVideoStyleAdapter adapter;
    private SelectionListener selectionListener;

    /**
     * 初始化 View
     */
    private void initViews() {
        // Each tap moves the highlight and notifies the listener at once. The continue button only
        // closes the sheet, so the caller sees every choice along the way, not just the last one.
        adapter = new GenVideoStyleAdapter(true, new GenVideoStyleAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(PhotoStyle item) {
                selectedStyle = item;
                adapter.setSelectedStyle(selectedStyle);
                if (selectionListener != null) {
                    selectionListener.onStyleSelected(selectedStyle);
                }
            }
        });
        // selectedStyle must be non-null here. Its business type decides which cached style list
        // fills the sheet.
        ArrayList<PhotoStyle> styleList = StyleConfigCache.getInstance().getPhotoStyles(selectedStyle.getBusinessType());
        adapter.setConfigs(styleList);
        adapter.setSelectedStyle(selectedStyle);
        binding.recyclerView.setAdapter(adapter);
        // Scrolls so the preselected style is on screen when the sheet opens.
        binding.recyclerView.scrollToPosition(adapter.getConfigPosition(selectedStyle));

        binding.btnContinue.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    public static void show(FragmentManager fragmentManager, PhotoStyle selectedStyle,
                            SelectionListener selectionListener) {
        try {
            TemplateListDialogFragment fragment = new TemplateListDialogFragment();
            fragment.selectedStyle = selectedStyle;
            fragment.selectionListener = selectionListener;
            // Any exception from showing, such as a state problem in the fragment manager, is
            // printed and swallowed, so the caller is never told that the sheet did not appear.
            fragment.show(fragmentManager, DIALOG_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A non-null saved state means the system recreated this fragment with its no-argument
        // constructor. selectedStyle and selectionListener, which only show sets, are null then.
        // The sheet closes itself instead of reaching initViews with no style.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return null;
        }
        binding = DialogTemplateListBinding.inflateAndAttach(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    public interface SelectionListener {
        void onStyleSelected(PhotoStyle selectedStyle);
    }
}
