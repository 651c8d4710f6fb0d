/*
 * Shows a bottom sheet with remove and cancel buttons. show creates the sheet, hands it the
 * listener and adds it to the fragment manager. Remove calls the listener with this fragment and
 * then dismisses; cancel only dismisses. The listener is kept only in a field, not in the fragment
 * arguments, so a sheet rebuilt from saved state would have none, and onCreateView dismisses such
 * a sheet at once.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogRemoveResultBottomBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;

/**
 * Bottom sheet that asks whether to remove the result; the listener runs when the user confirms.
 */
public class RemoveResultBottomDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String TAG = "RemoveResultBottomDialog";

    private DialogRemoveResultBottomBinding binding;
    private OnRemoveListener listener;

    /**
     * Any exception from creating or showing the sheet is printed and swallowed, so the sheet
     * simply does not appear and the caller is not told.
     */
    public static void show(FragmentManager fm, OnRemoveListener listener) {
        try {
            RemoveResultBottomDialogFragment fragment = new RemoveResultBottomDialogFragment();
            fragment.listener = listener;
            fragment.show(fm, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null saved state means the sheet was recreated without its listener, so it closes
        // itself instead of offering a remove that does nothing.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogRemoveResultBottomBinding.inflate(inflater, container, false);
        binding.btnRemove.setOnClickListener(this::onRemoveClicked);
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        return binding.getRoot();
    }

    private void onRemoveClicked(View view) {
        // The listener may be null. When present it runs before dismissal, while the fragment is
        // still attached.
        if (listener != null) {
            listener.onRemove(this);
        }
        dismissAllowingStateLoss();
    }

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    public interface OnRemoveListener {
        void onRemove(RemoveResultBottomDialogFragment fragment);
    }
}
