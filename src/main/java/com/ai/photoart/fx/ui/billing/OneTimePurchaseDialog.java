/*
 * Shows a bottom sheet with two purchase options, each with a struck-through original price and a
 * background that changes when the option is selected. showDialog creates the dialog, stores the
 * utm source on it and shows it, catching and printing any failure instead of throwing.
 * onCreateView inflates the layout, then styles the price views and backgrounds before returning
 * the root view.
 */
package com.ai.photoart.fx.ui.billing;

import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogOneTimePurchaseBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.widget.RoundedGradientDrawable;
import com.photo.ai.art.agecam.fx.R;

public class OneTimePurchaseDialog extends BaseBottomSheetDialogFragment {

    private DialogOneTimePurchaseBinding binding;

    private UserInfo userInfo;

    private String utmSource;
    private String extraText;

    /**
     * Failures from show, such as showing after the host has saved its state, are caught here, so
     * callers never see an exception.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, String utmSource) {
        try {
            OneTimePurchaseDialog oneTimePurchaseDialog = new OneTimePurchaseDialog();
            // The source is kept only in a field, not in arguments, so a recreated dialog has it
            // null.
            oneTimePurchaseDialog.utmSource = utmSource;
            oneTimePurchaseDialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogOneTimePurchaseBinding.inflate(inflater, container, false);
        setupPriceViews();
        setupExtras();
        return binding.getRoot();
    }

    private void setupExtras() {
    }

    private void setupPriceViews() {
        setupGradientBackgrounds();
        // setPaintFlags replaces all existing flags, so anti-aliasing is passed again along with
        // strike-through.
        binding.tvOriginalPriceOne.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvOriginalPriceTwo.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void setupGradientBackgrounds() {
        // Selected look: a 10% yellow fill with line colours running from gradient_position0 to
        // gradient_position100.
        int[] selectedSolidColors = new int[]{
                getResources().getColor(R.color.color_yellow10p),
                getResources().getColor(R.color.color_yellow10p)
        };
        int[] selectedLineColors = new int[]{
                getResources().getColor(R.color.gradient_position0),
                getResources().getColor(R.color.gradient_position100)
        };

        // Both drawables are built with 2 dp and 12 dp corners, each converted to pixels for the
        // current screen.
        RoundedGradientDrawable selectedDrawable = new RoundedGradientDrawable(DeviceUtils.dpToPx(getContext(), 2));
        selectedDrawable.setSolidColors(selectedSolidColors);
        selectedDrawable.setLineColors(selectedLineColors);
        selectedDrawable.setCornerRadius(DeviceUtils.dpToPx(getContext(), 12));

        // Default look: a 10% black fill with a 20% yellow line colour.
        int[] solidColors = new int[]{
                getResources().getColor(R.color.transparent_black_10p),
                getResources().getColor(R.color.transparent_black_10p)
        };

        int[] lineColors = new int[]{
                getResources().getColor(R.color.color_yellow20p),
                getResources().getColor(R.color.color_yellow20p)
        };
        RoundedGradientDrawable defaultDrawable = new RoundedGradientDrawable(DeviceUtils.dpToPx(getContext(), 2));
        defaultDrawable.setSolidColors(solidColors);
        defaultDrawable.setLineColors(lineColors);
        defaultDrawable.setCornerRadius(DeviceUtils.dpToPx(getContext(), 12));


        // The selected state must be added before the empty state set, because StateListDrawable
        // uses the first matching entry and an empty set matches every state.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateListDrawable.addState(new int[]{}, defaultDrawable);
        binding.layoutOptionOne.setBackground(stateListDrawable);

        // Each option gets its own StateListDrawable, but both share the same selected and default
        // drawable instances.
        StateListDrawable optionTwoBackground = new StateListDrawable();
        optionTwoBackground.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        optionTwoBackground.addState(new int[]{}, defaultDrawable);
        binding.layoutOptionTwo.setBackground(optionTwoBackground);
    }
}
