/*
 * Shows a loading dialog whose close button appears only when a cancel callback is supplied.
 * openWithCallback builds the fragment, shows it, then stores the callback. onCreateView runs
 * later and reads that callback to set the button's visibility and click handler. A press only
 * forwards to the callback, so the caller keeps the returned fragment in order to dismiss it.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogAdLoadingBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class AdLoadingDialogFragment extends BaseDialogFragment {

    private DialogAdLoadingBinding binding;
    private CancelListener listener;

    private void onCancelClicked(View view) {
        listener.onCancel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null bundle means the framework rebuilt this fragment through its no-argument
        // constructor, so listener is null here and the dialog closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogAdLoadingBinding.inflate(inflater, container, false);
        if (listener != null) {
            binding.btnClose.setVisibility(View.VISIBLE);
            binding.btnClose.setOnClickListener(this::onCancelClicked);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.btnClose.setVisibility(View.INVISIBLE);
        }
        return binding.getRoot();
    }

    public static AdLoadingDialogFragment open(FragmentManager fragmentManager) {
        return openWithCallback(fragmentManager, null);
    }

    public static AdLoadingDialogFragment openWithCallback(FragmentManager fragmentManager, CancelListener callback) {
        AdLoadingDialogFragment dialogFragment = new AdLoadingDialogFragment();
        // show only commits a transaction, so the listener assigned just after it is already set
        // when onCreateView runs. Errors are printed, and the fragment is still returned even if
        // it was never shown.
        try {
            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
            dialogFragment.listener = callback;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialogFragment;
    }

    public interface CancelListener {
        void onCancel();
    }
}
