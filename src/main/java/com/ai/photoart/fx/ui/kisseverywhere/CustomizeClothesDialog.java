/*
 * Bottom sheet that shows the two uploaded photos and gives each person a wheel picker for
 * choosing a clothes style, with an "original" entry first in each wheel. show() builds the dialog
 * and stores the image paths, starting style ids and listener in plain fields. onCreateView
 * dismisses at once if either path is missing; otherwise onViewCreated fills the wheels. Each
 * wheel change updates the held style id and logs an event. Only OK passes both ids to the
 * listener before dismissing, and Cancel drops them.
 */
package com.ai.photoart.fx.ui.kisseverywhere;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.DialogCustomizeClothesBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import business.BusinessTypes;

public class CustomizeClothesDialog extends BaseBottomSheetDialogFragment {

    /**
     * Set only by show() and not saved in onSaveInstanceState, so a dialog recreated by the system
     * has these as null and dismisses itself in onCreateView.
     */
    private String maleImagePath;
    private String femaleImagePath;

    /**
     * These start as the caller's selection and are overwritten on every wheel change. They are
     * reported only when the user presses OK.
     */
    private String maleStyleId;
    private String femaleStyleId;

    public interface ClothesStylesListener {
        void onStylesSelected(String maleClothesStyleId, String femaleClothesStyleId);
    }
    private ClothesStylesListener listener;

    private DialogCustomizeClothesBinding binding;

    /**
     * Fills the wheel with the list repeated 100 times and starts in the middle, so the user can
     * scroll far in either direction. Example: 3 styles give 300 entries (0..299), and selected
     * index 2 gives value 150 + 2 = 152. Because 150 is a multiple of 3, 152 % 3 = 2 maps back to
     * the same style. The list must not be empty, which initViews ensures by prepending the
     * original entry.
     */
    private void setupPicker(NumberPickerView pickerView, List<PhotoStyle> styleList, String selectedStyleId) {
        pickerView.setFriction(0.074999996F);
        pickerView.setContentTextTypeface(ResourcesCompat.getFont(getContext(), R.font.baloo2_semibold));
        pickerView.postInvalidate();

        final int virtualScale = 100;
        String[] texts = new String[styleList.size() * virtualScale];
        for (int index = 0; index < texts.length; index++) {
            texts[index] = styleList.get(index % styleList.size()).getTitleText();
        }
        pickerView.setDisplayedValues(texts);
        pickerView.setMinValue(0);
        pickerView.setMaxValue(texts.length - 1);
        // If no id matches (a null id included, unless some style's id is null), the index stays
        // 0, which is the original entry.
        int styleIndex = 0;
        for (int index = 0; index < styleList.size(); index++) {
            if (Objects.equals(styleList.get(index).getStyleId(), selectedStyleId)) {
                styleIndex = index;
                break;
            }
        }
        pickerView.setValue(texts.length / 2 + styleIndex);
    }

    private void initViews() {
        Glide.with(this)
                .load(maleImagePath)
                .into(binding.ivMale);
        Glide.with(this)
                .load(femaleImagePath)
                .into(binding.ivFemale);

        ArrayList<PhotoStyle> maleClothesList = StyleConfigCache.getInstance().getPhotoStyles(BusinessTypes.MALE_CLOTHES);
        ArrayList<PhotoStyle> femaleClothesList = StyleConfigCache.getInstance().getPhotoStyles(BusinessTypes.FEMALE_CLOTHES);

        // add original style
        PhotoStyle originalStyle = new PhotoStyle();
        originalStyle.setStyleId("");
        originalStyle.setTitleText(getString(R.string.original));
        // Inserting the entry at index 0 of both lists means no wheel is ever empty, so the modulo
        // in the change listeners never divides by zero.
        maleClothesList.add(0, originalStyle);
        femaleClothesList.add(0, originalStyle);

        setupPicker(binding.npViewMale, maleClothesList, maleStyleId);
        setupPicker(binding.npViewFemale, femaleClothesList, femaleStyleId);

        binding.npViewMale.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The wheel value indexes the repeated texts, so taking it modulo the list size
            // recovers the style.
            PhotoStyle style = maleClothesList.get(newVal % maleClothesList.size());
            maleStyleId = style.getStyleId();

            EventTracker.logEventWithKeyValues(
                    // Event
                    ObfuscatedStrings.decrypt("", ""),
                    // Params
                    ObfuscatedStrings.decrypt("", ""), style.getBusinessType(),
                    ObfuscatedStrings.decrypt("", ""), style.getStyleId());
        });
        binding.npViewFemale.setOnValueChangedListener((picker, oldVal, newVal) -> {
            PhotoStyle style = femaleClothesList.get(newVal % femaleClothesList.size());
            femaleStyleId = style.getStyleId();

            EventTracker.logEventWithKeyValues(
                    // Event
                    ObfuscatedStrings.decrypt("", ""),
                    // Params
                    ObfuscatedStrings.decrypt("", ""), style.getBusinessType(),
                    ObfuscatedStrings.decrypt("", ""), style.getStyleId());
        });

        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnOk.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * The listener may be null, and the dialog dismisses either way.
     */
    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.onStylesSelected(maleStyleId, femaleStyleId);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Both arguments are unused; the result depends only on the path fields set by show().
     */
    private boolean hasRequiredImages(@Nullable Bundle args, @Nullable Bundle savedInstanceState) {
        return !(maleImagePath == null || femaleImagePath == null);
    }

    public static void show(
            FragmentManager fragmentManager,
            String maleImagePath,
            String femaleImagePath,
            String maleClothesStyleId,
            String femaleClothesStyleId,
            ClothesStylesListener listener) {
        // Any exception while building or showing the dialog is printed and swallowed, so the
        // caller then gets no dialog and no callback.
        try {
            CustomizeClothesDialog dialog = new CustomizeClothesDialog();
            dialog.maleImagePath = maleImagePath;
            dialog.femaleImagePath = femaleImagePath;
            dialog.maleStyleId = maleClothesStyleId;
            dialog.femaleStyleId = femaleClothesStyleId;
            dialog.listener = listener;
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null after dismissing means onViewCreated is not called, so initViews never
        // runs without a binding.
        if (!hasRequiredImages(getArguments(), savedInstanceState)) {
            dismissAllowingStateLoss();
            return  null;
        }
        binding = DialogCustomizeClothesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Only the superclass state is saved here; the paths, ids and listener are not.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

}
