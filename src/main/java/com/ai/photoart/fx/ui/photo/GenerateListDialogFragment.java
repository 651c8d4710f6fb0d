/*
 * A bottom sheet lists grouped styles in a three-column vertical grid, opened at the given
 * position with the current selection, the loading flag and the already generated styles passed to
 * the adapter. show stores everything on the instance, and onCreateView inflates only when tabs
 * are present. onViewCreated sizes the items and wires the adapter into the tab list. Tapping a
 * style passes it to the callback and closes the sheet.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogGenerateListBinding;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultTabListAdapter;
import com.ai.photoart.fx.widget.TabListView;

import java.util.ArrayList;
import java.util.Set;

/**
 * 生成页的全部风格列表，选中后回到生成页
 */
public class GenerateListDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * This is the fixed tag the sheet is shown under in the fragment manager.
     */
    private static final String TAG_SHOW = "GenerateListDialogFragment";

    private static final int SPAN_COUNT = 3;

    private DialogGenerateListBinding binding;

    private ArrayList<TabListView.DataGroup<PhotoStyle>> tabs;
    private int position;
    private boolean loading;
    private PhotoStyle selectedStyle;
    private Set<PhotoStyle> generatedStyles;
    private ResultTabListAdapter.TabStyleClickListener callback;

    /**
     * Nothing is copied or put into arguments, so all of this lives only in this instance. An
     * exception while showing is printed, and the sheet is not shown.
     */
    public static void show(FragmentManager fm, ArrayList<TabListView.DataGroup<PhotoStyle>> tabs,
                            int position, boolean loading, PhotoStyle selectedStyle,
                            Set<PhotoStyle> generatedStyles,
                            ResultTabListAdapter.TabStyleClickListener callback) {
        try {
            GenerateListDialogFragment dialogFragment = new GenerateListDialogFragment();
            dialogFragment.tabs = tabs;
            dialogFragment.position = position;
            dialogFragment.loading = loading;
            dialogFragment.selectedStyle = selectedStyle;
            dialogFragment.generatedStyles = generatedStyles;
            dialogFragment.callback = callback;
            dialogFragment.show(fm, TAG_SHOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Tabs are null after a restore because show's fields are not saved. Returning null means
        // onViewCreated is not called, so the unset binding is never used.
        if (tabs == null) {
            dismissAllowingStateLoss();
            return null;
        }
        binding = DialogGenerateListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int screenWidth = DeviceUtils.getScreenWidth(requireContext());
        int listPadding = DeviceUtils.dpToPx(requireContext(), 16F);
        int step = DeviceUtils.dpToPx(requireContext(), 8F);
        // Three columns share the screen width minus the padding on both sides and two gaps. For
        // example, 1080px with 48px padding and a 24px step gives (1080 - 96 - 48) / 3 = 312px.
        int itemWidth = (screenWidth - listPadding * 2 - step * (SPAN_COUNT - 1)) / SPAN_COUNT;
        // Height is the width divided by 0.8, truncated to int, so a width of 312 gives 390.
        int itemHeight = (int) (itemWidth / 0.8F);

        ResultTabListAdapter adapter = new ResultTabListAdapter(itemWidth, itemHeight, this::onStyleClicked);
        // The generated styles and the selection are handed to the adapter before it is bound and
        // given groups.
        adapter.getGeneratedStyles().addAll(generatedStyles);
        adapter.updateSelection(selectedStyle, loading, false);

        binding.tabList.setListMargins(0, 0, listPadding, listPadding);
        TabListView.GridTabConfig<PhotoStyle, ItemResultStyleBinding> tabListView =
                binding.tabList.createGridConfig(SPAN_COUNT, RecyclerView.VERTICAL, step, step,
                        itemWidth, itemHeight);
        tabListView.bindAdapter(adapter);
        tabListView.setGroups(tabs);
        // The scroll happens after setGroups, once the list has content at that position.
        binding.tabList.scrollToPosition(position);
    }

    /**
     * The sheet closes on every tap, whether or not a callback was given.
     */
    private void onStyleClicked(PhotoStyle item) {
        if (callback != null) {
            callback.onItemClick(item);
        }
        dismissAllowingStateLoss();
    }
}
