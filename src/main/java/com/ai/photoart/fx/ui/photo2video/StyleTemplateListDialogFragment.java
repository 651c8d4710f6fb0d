/*
 * Bottom sheet that lets the user pick one style template for an image and reports the pick to a
 * listener. show fills the fields directly and displays the dialog. onCreateView inflates only
 * when those fields are valid and dismisses otherwise, and onViewCreated then builds the grid, the
 * image preview and the continue button and starts observing the usage limit. Selecting a template
 * updates the adapter and the button, and confirming calls the listener and dismisses.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogStyleTemplateListBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo2video.adapter.StyleTemplateAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

import business.BusinessType;

public class StyleTemplateListDialogFragment extends BaseBottomSheetDialogFragment {
    private static final String TAG_SHOW = ObfuscatedStrings.decrypt(
            "",
            ""
    );

    private DialogStyleTemplateListBinding binding;

    private String imagePath;
    private ArrayList<PhotoStyle> templateList;
    /**
     * Number of grid columns, also passed to the adapter; must be at least 1.
     */
    private int spanCount;

    private StyleTemplateAdapter adapter;
    private PhotoStyle selectedStyle;
    private OnStyleSelectedListener callback;

    /**
     * Observed with the fragment itself as owner, so updates stop when the fragment is destroyed,
     * not when its view is.
     */
    private void observeLimit() {
        AppSettings.getInstance().limitInfo.getLimitCountLiveData()
                .observe(this, this::updateLimit);
    }

    private void setupViews() {
        // Index 0 exists because hasValidArguments required a non-empty list before the view was
        // made; the title follows the first template's category, image editor or otherwise AI
        // filter.
        PhotoStyle firstStyle = templateList.get(0);
        BusinessType business =
                BusinessType.categoryOf(firstStyle.getBusinessType());
        if (business == BusinessType.IMAGE_EDITOR) {
            binding.tvTitle.setText(R.string.image_editor);
        } else {
            binding.tvTitle.setText(R.string.ai_filter);
        }

        binding.recyclerView.setLayoutManager(new GridLayoutManager(
                getContext(),
                spanCount,
                RecyclerView.VERTICAL,
                false
        ));
        adapter = new StyleTemplateAdapter(
                spanCount,
                R.color.color_black_800,
                new StyleTemplateAdapter.StyleSelectionListener() {
                    @Override
                    public void onStyleClick(PhotoStyle item) {
                        // Each click replaces the selection and recomputes the limit shown on the
                        // continue button for that style.
                        selectedStyle = item;
                        adapter.setSelectedStyle(selectedStyle);
                        binding.btnContinue.setLimitCondition(
                                LimitCondition.obtainStyle(selectedStyle)
                        );
                        binding.btnContinue.setEnabled(selectedStyle != null);
                    }
                }
        );
        adapter.setConfigs(templateList);
        binding.recyclerView.setAdapter(adapter);

        Glide.with(binding.ivOrigin)
                .load(imagePath)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivOrigin);

        // Before any click selectedStyle is null, so the button starts disabled.
        binding.btnContinue.setLimitCondition(
                LimitCondition.obtainStyle(selectedStyle)
        );
        binding.btnContinue.setEnabled(selectedStyle != null);

        binding.btnContinue.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Passes each limit count from settings to the continue button.
     */
    private void updateLimit(Integer imei) {
        binding.btnContinue.setVipType(imei);
    }

    /**
     * The listener is called only when both a listener and a selection exist; the dialog is
     * dismissed either way, with state loss allowed so that dismissing after the state is saved
     * does not throw.
     */
    private void onConfirmClicked(View view) {
        if (callback != null && selectedStyle != null) {
            callback.onStyleSelected(selectedStyle);
        }

        dismissAllowingStateLoss();
    }

    /**
     * Both parameters are ignored, and only the fields set by show are checked; after the system
     * recreates the dialog those fields are unset, so it dismisses itself.
     */
    private boolean hasValidArguments(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        return imagePath != null && templateList != null
                && !templateList.isEmpty()
                && spanCount >= 1;
    }

    /**
     * Exceptions from showing, such as committing after the manager's state is saved, are caught
     * and only printed, so the dialog simply does not appear.
     */
    public static void show(FragmentManager fm, String imagePath,
                            ArrayList<PhotoStyle> templateList, int spanCount,
                            OnStyleSelectedListener callback) {
        try {
            StyleTemplateListDialogFragment dialogFragment =
                    new StyleTemplateListDialogFragment();
            dialogFragment.imagePath = imagePath;
            dialogFragment.templateList = templateList;
            dialogFragment.spanCount = spanCount;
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
        // Returning null means no view, so onViewCreated and setupViews are skipped for an invalid
        // dialog.
        if (hasValidArguments(getArguments(), savedInstanceState)) {
            binding = DialogStyleTemplateListBinding.inflate(inflater, container, false);
            return binding.getRoot();
        } else {
            dismissAllowingStateLoss();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter is null when the view was never set up.
        if (adapter != null) {
            adapter.releaseAllPlayers();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        observeLimit();
    }

    public interface OnStyleSelectedListener {
        void onStyleSelected(PhotoStyle style);
    }
}
