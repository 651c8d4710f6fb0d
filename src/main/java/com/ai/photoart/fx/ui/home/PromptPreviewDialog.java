/*
 * Bottom sheet that shows a prompt string and copies it to the clipboard when the copy button is
 * tapped. The prompt is set on the instance by showDialog, and onCreateView dismisses the sheet
 * when it is missing, as happens in an instance recreated by the system.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogPromptPreviewBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.quametix.common.utils.ClipboardUtils;

public class PromptPreviewDialog extends BaseBottomSheetDialogFragment {
    /**
     * Fragment tag used when showing the dialog.
     */
    private static final String dialogTag = ObfuscatedStrings.decrypt("", "");

    private DialogPromptPreviewBinding binding;

    private String prompt;

    /**
     * Any exception from creating or showing the dialog is printed and swallowed, so the caller is
     * never told that it failed to appear.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull String prompt) {
        try {
            PromptPreviewDialog dialog = new PromptPreviewDialog();
            dialog.prompt = prompt;
            dialog.show(fragmentManager, dialogTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!hasPrompt(getArguments(), savedInstanceState)) {
            // dismissAllowingStateLoss does not throw if the fragment state has already been
            // saved; returning null then leaves binding unset.
            dismissAllowingStateLoss();
            return null;
        }
        binding = DialogPromptPreviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        setupExtras();
    }

    private void setupExtras() {

    }

    private void setupViews() {
        binding.tvPrompt.setText(prompt);
        binding.btnCopy.setOnClickListener(this::onCopyClicked);
    }

    private void onCopyClicked(View view) {
        // Copies the same string that setupViews put in tvPrompt.
        ClipboardUtils.copyText(requireContext(), prompt);
    }

    private boolean hasPrompt(@Nullable Bundle args, @Nullable Bundle savedInstanceState) {
        // Only the field set by showDialog is checked, so an empty string still passes.
        return prompt != null;
    }
}
