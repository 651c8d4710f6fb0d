/*
 * Shows a loading dialog with optional text that can close itself after a delay and report the
 * dismissal. Every factory funnels into openLoadingFull, which shows a new instance and stores its
 * text, timeout and callback. onCreateView applies the text, and onViewCreated schedules the
 * delayed dismiss. The instance is returned so the caller can dismiss it directly.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.DialogCommonLoadingBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class CommonLoadingDialogFragment extends BaseDialogFragment {

    private DialogCommonLoadingBinding binding;

    private CharSequence text;
    /**
     * This default lasts only until openLoadingFull overwrites it; openLoading and
     * openLoadingWithText pass 0, which turns off auto-dismiss.
     */
    private long timeout = 1500L;
    private DismissCallback callback;

    /**
     * Follows openLoadingWithText(null), then openLoadingFull(null, 0, null): it shows the
     * layout's own text and never closes by itself.
     */
    public static CommonLoadingDialogFragment openLoading(FragmentManager fragmentManager) {
        return openLoadingWithText(fragmentManager, null);
    }

    public static CommonLoadingDialogFragment openLoadingWithTimeout(FragmentManager fragmentManager,
                                                                     long timeout,
                                                                     DismissCallback callback) {
        return openLoadingFull(fragmentManager, null, timeout, callback);
    }

    public static CommonLoadingDialogFragment openLoadingWithText(FragmentManager fragmentManager,  CharSequence text) {
        return openLoadingFull(fragmentManager, text, 0, null);
    }

    public static CommonLoadingDialogFragment openLoadingFull(FragmentManager fragmentManager,
                                                              CharSequence text,
                                                              long timeout,
                                                              DismissCallback callback) {
        CommonLoadingDialogFragment dialogFragment = new CommonLoadingDialogFragment();
        // If show throws, the exception is printed, and the instance is still returned with text,
        // timeout and callback left at their defaults.
        try {
            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
            dialogFragment.text = text;
            dialogFragment.timeout = timeout;
            dialogFragment.callback = callback;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The text and callback are plain fields that are not saved, so a restored instance
        // dismisses itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogCommonLoadingBinding.inflate(inflater, container, false);
        // Null text keeps the text defined in the layout.
        if (null != text) {
            binding.tvLoading.setText(text);
        }
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != callback) {
            callback.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A timeout of 3000 schedules dismissAllowingStateLoss 3000 ms after the view is created;
        // zero or a negative value schedules nothing, and any exception from the delayed dismiss
        // is printed rather than thrown.
        if (timeout > 0) {
            ThreadUtils.runDelayed(() -> {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, timeout);
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
