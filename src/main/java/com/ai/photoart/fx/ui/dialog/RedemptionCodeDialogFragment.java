/*
 * Centered input dialog for a redemption code, with a keyboard-aware layout. On submit,
 * callback.validateCode decides at once: true closes the dialog and false shakes the field. An
 * empty field shakes without asking the callback, and with no callback any non-empty entry simply
 * closes. Only the Cancel button closes the dialog, since it is set non-cancelable, and a restored
 * instance dismisses itself because the callback is not kept. A global layout listener pads the
 * root's bottom by the amount the visible frame shrank, which keeps the content above the
 * keyboard.
 */
package com.ai.photoart.fx.ui.dialog;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogRedemptionCodeBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.photo.ai.art.agecam.fx.R;

public class RedemptionCodeDialogFragment extends BaseDialogFragment {

    private DialogRedemptionCodeBinding binding;

    private RedemptionCodeCallback callback;

    /**
     * Exceptions from show are printed and nothing is returned to the caller.
     */
    public static void newInstance(FragmentManager fragmentManager,
                                   RedemptionCodeCallback callback) {
        try {
            RedemptionCodeDialogFragment fragment = new RedemptionCodeDialogFragment();
            fragment.callback = callback;
            // The style is set before show so that the dialog is created with the InputDialog
            // theme.
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.InputDialog);
            fragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeKeyboard() {
        final View root = binding.getRoot();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Both fields live with this listener; the first measured visible height becomes
            // lastHeight, the baseline with the keyboard closed.
            private int keyboardInset;
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int newHeight = r.height();
                if (lastHeight == 0) {
                    lastHeight = newHeight;
                    return;
                }
                // For example, a 2200px baseline with the keyboard taking the frame down to 1400px
                // gives 800px of bottom padding, and closing the keyboard returns diff to 0, which
                // removes it; an unchanged diff skips setPadding to avoid another layout pass.
                int diff = lastHeight - newHeight;
                if (keyboardInset == diff) {
                    return;
                }
                keyboardInset = diff;
                binding.getRoot().setPadding(0, 0, 0, diff);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The callback does not survive recreation, so a restored dialog closes itself while still
        // inflating a view for this pass.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogRedemptionCodeBinding.inflate(inflater, container, false);
        binding.etInput.setOnEditorActionListener(this::onEditorAction);
        // Focuses the field and requests the keyboard 150 ms after the view is created rather than
        // during inflation.
        binding.etInput.postDelayed(this::focusInput, 150);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnOk.setOnClickListener(this::onSubmitClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        observeKeyboard();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            binding.btnOk.callOnClick();
            return true;
        }

        return false;
    }

    private void focusInput() {
        binding.etInput.requestFocus();
        // The dialog may already have been dismissed by the time the delayed call runs, which
        // leaves no context.
        if (null == getContext()) {
            return;
        }
        InputMethodManager ipm = (InputMethodManager) getContext().getSystemService(ObfuscatedStrings.decrypt("", ""));
        ipm.showSoftInput(binding.etInput, 0);
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancel();
        }
        dismissAllowingStateLoss();
    }

    private void onSubmitClick(View view) {
        Editable editable = binding.etInput.getText();
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            if (callback != null) {
                if (callback.validateCode(editable.toString())) {
                    dismissAllowingStateLoss();
                } else {
                    // Rejects the code with a decaying shake of 25, 15 and 6 in both directions
                    // that settles back at 0 over 500 ms; the dialog stays open for another try.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.etInput, ObfuscatedStrings.decrypt("", ""), 0, 25, -25, 15, -15, 6, -6, 0);
                    animator.setDuration(500);
                    animator.start();
                }
            } else {
                dismissAllowingStateLoss();
            }
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.etInput, ObfuscatedStrings.decrypt("", ""), 0, 25, -25, 15, -15, 6, -6, 0);
            animator.setDuration(500);
            animator.start();
        }
    }

    public interface RedemptionCodeCallback {
        /**
         * Called on the submit path, and its result is used at once, so it must answer
         * synchronously.
         */
        boolean validateCode(String code);

        void onCancel();
    }
}
