/*
 * A bottom sheet lets the user pick girl or boy and reports the choice to a listener when the
 * continue button is pressed. show sets the style and listener directly on a new instance, and
 * onCreateView wires the two gender items and the button. Every change of choice goes through
 * updateSelection, which marks exactly one of the two items as selected.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.DialogSelectBabyGenderBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

/**
 * Picks the gender of the predicted baby before the prediction starts.
 */
public class SelectBabyGenderDialog extends BaseBottomSheetDialogFragment {

    /**
     * These are the only two values gender ever holds, and the string handed to onGenderSelected.
     */
    public static final String GENDER_GIRL = "girl";
    public static final String GENDER_BOY = "boy";

    private DialogSelectBabyGenderBinding binding;
    private PhotoStyle photoStyle;
    private GenderSelectListener listener;
    private String gender = GENDER_GIRL;

    public interface GenderSelectListener {
        void onGenderSelected(String gender);
    }

    /**
     * The fields are set on the instance rather than passed as arguments, so they exist only in
     * this instance. Any exception from show is printed, and the dialog is simply not shown.
     */
    public static void show(FragmentManager fragmentManager, PhotoStyle photoStyle, GenderSelectListener listener) {
        try {
            SelectBabyGenderDialog dialog = new SelectBabyGenderDialog();
            dialog.photoStyle = photoStyle;
            dialog.listener = listener;
            dialog.show(fragmentManager, SelectBabyGenderDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After a state restore, the fields set by show are not carried over, so the recreated
        // dialog dismisses itself. The view is still inflated and returned.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogSelectBabyGenderBinding.inflate(inflater, container, false);
        binding.itemGenderFemale.setOnClickListener(v -> selectGender(GENDER_GIRL));
        binding.itemGenderMale.setOnClickListener(v -> selectGender(GENDER_BOY));
        binding.btnContinue.setOnClickListener(this::onGenerateClicked);
        // Without a style, no limit condition is set on the button.
        if (photoStyle != null) {
            binding.btnContinue.setLimitCondition(LimitCondition.obtain(photoStyle));
        }
        binding.btnContinue.setVipType(AppPreferences.getVipType(requireContext()));
        // The first display marks the girl item, because gender starts as GENDER_GIRL.
        updateSelection();
        return binding.getRoot();
    }

    private void selectGender(String gender) {
        this.gender = gender;
        updateSelection();
    }

    private void updateSelection() {
        binding.itemGenderFemale.setSelected(GENDER_GIRL.equals(gender));
        binding.itemGenderMale.setSelected(GENDER_BOY.equals(gender));
    }

    /**
     * A missing listener still closes the dialog, and the choice is then dropped.
     */
    private void onGenerateClicked(View view) {
        if (listener != null) {
            listener.onGenderSelected(gender);
        }
        dismissAllowingStateLoss();
    }
}
