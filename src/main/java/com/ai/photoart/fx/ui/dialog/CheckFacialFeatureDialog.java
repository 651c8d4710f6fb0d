/*
 * A bottom sheet that lets the user pick one gender and one skin tone, then returns both through a
 * callback. open fills empty inputs with default values and stores the callback. onCreateView
 * makes the sheet non-cancelable and wires the option views. Each option click replaces the stored
 * value and refreshes the selected state of its group, and the skin-tone refresh also recomputes
 * whether Continue is enabled. Continue passes the current pair to the callback and, apart from a
 * restore, is the only path shown that closes the sheet.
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
import com.ai.photoart.fx.databinding.DialogCheckFacialFeatureBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

import java.util.Objects;

/**
 * @Description: 检测面部特征的弹窗
 */
public class CheckFacialFeatureDialog extends BaseBottomSheetDialogFragment {

    private DialogCheckFacialFeatureBinding binding;
    private String gender;
    private String skinTone;
    private SelectionListener listener;

    /**
     * Listeners are attached first, then both refreshes run once, so the views match the values
     * passed to open before any click.
     */
    private void bindListeners() {
        binding.btnContinue.setOnClickListener(this::onConfirmClicked);
        binding.itemGenderFemale.setOnClickListener(this::onFemaleClicked);
        binding.itemGenderMale.setOnClickListener(this::onMaleClicked);
        binding.itemSkinToneWhite.setOnClickListener(this::onSkinToneWhiteClicked);
        binding.itemSkinToneYellow.setOnClickListener(this::onSkinToneYellowClicked);
        binding.itemSkinToneOlive.setOnClickListener(this::onSkinToneOliveClicked);
        binding.itemSkinToneBlack.setOnClickListener(this::onSkinToneBlackClicked);
        updateGenderSelection();
        updateSkinToneSelection();
    }

    /**
     * Both values reach the callback as they stand, and the button is enabled only when both are
     * non-empty.
     */
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm(gender, skinTone);
        }

        dismissAllowingStateLoss();
    }

    private void onFemaleClicked(View view) {
        // The assignment and refresh run only when the value changes, so a second tap on the
        // already selected option does nothing.
        if (!Objects.equals(gender, ObfuscatedStrings.decrypt("", ""))) {
            gender = ObfuscatedStrings.decrypt("", "");
            updateGenderSelection();
        }
    }

    private void onMaleClicked(View view) {
        if (!Objects.equals(gender, ObfuscatedStrings.decrypt("", ""))) {
            gender = ObfuscatedStrings.decrypt("", "");
            updateGenderSelection();
        }
    }

    private void onSkinToneWhiteClicked(View view) {
        if (!Objects.equals(skinTone, ObfuscatedStrings.decrypt("", ""))) {
            skinTone = ObfuscatedStrings.decrypt("", "");
            updateSkinToneSelection();
        }
    }

    private void onSkinToneYellowClicked(View view) {
        if (!Objects.equals(skinTone, ObfuscatedStrings.decrypt("", ""))) {
            skinTone = ObfuscatedStrings.decrypt("", "");
            updateSkinToneSelection();
        }
    }

    private void onSkinToneOliveClicked(View view) {
        if (!Objects.equals(skinTone, ObfuscatedStrings.decrypt("", ""))) {
            skinTone = ObfuscatedStrings.decrypt("", "");
            updateSkinToneSelection();
        }
    }

    private void onSkinToneBlackClicked(View view) {
        if (!Objects.equals(skinTone, ObfuscatedStrings.decrypt("", ""))) {
            skinTone = ObfuscatedStrings.decrypt("", "");
            updateSkinToneSelection();
        }
    }

    private void prepareViews() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated sheet has null values and no callback, so it dismisses itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogCheckFacialFeatureBinding.inflate(inflater, container, false);
        // Back presses and touches outside no longer close the sheet, which leaves Continue as the
        // way out.
        setCancelable(false);
        prepareViews();
        bindListeners();
        return binding.getRoot();
    }

    public static void open(FragmentManager fragmentManager, String gender, String skinTone, SelectionListener callback) {
        try {
            CheckFacialFeatureDialog dialogFragment = new CheckFacialFeatureDialog();
            // TextUtils.isEmpty treats null and an empty string alike, so either one is replaced
            // by the default value.
            dialogFragment.gender = TextUtils.isEmpty(gender) ? ObfuscatedStrings.decrypt("", "") : gender;
            dialogFragment.skinTone = TextUtils.isEmpty(skinTone) ? ObfuscatedStrings.decrypt("", "") : skinTone;
            dialogFragment.listener = callback;
            dialogFragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateGenderSelection() {
        // Each view is marked selected only when the stored value equals the constant that view's
        // click handler assigns.
        binding.itemGenderFemale.setSelected(Objects.equals(gender, ObfuscatedStrings.decrypt("", "")));
        binding.itemGenderMale.setSelected(Objects.equals(gender, ObfuscatedStrings.decrypt("", "")));
    }

    private void updateConfirmState() {
        // Example: with gender set and skinTone empty, enabled is false, so Continue is drawn at
        // 0.4 alpha and ignores taps. With both set it returns to full alpha and accepts taps.
        boolean enabled = !TextUtils.isEmpty(gender) && !TextUtils.isEmpty(skinTone);
        binding.btnContinue.setAlpha(enabled ? 1f : 0.4f);
        binding.btnContinue.setEnabled(enabled);
    }

    private void updateSkinToneSelection() {
        binding.itemSkinToneWhite.setSelected(Objects.equals(skinTone, ObfuscatedStrings.decrypt("", "")));
        binding.itemSkinToneYellow.setSelected(Objects.equals(skinTone, ObfuscatedStrings.decrypt("", "")));
        binding.itemSkinToneOlive.setSelected(Objects.equals(skinTone, ObfuscatedStrings.decrypt("", "")));
        binding.itemSkinToneBlack.setSelected(Objects.equals(skinTone, ObfuscatedStrings.decrypt("", "")));
        // Only skin-tone refreshes recheck Continue. Gender refreshes rely on the first check made
        // in bindListeners.
        updateConfirmState();
    }

    /**
     * Receives the gender and skin tone held when Continue is pressed.
     */
    public interface SelectionListener {
        void onConfirm(String gender, String skinTone);
    }

}
