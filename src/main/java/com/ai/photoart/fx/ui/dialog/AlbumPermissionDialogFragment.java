/*
 * Asks the user for album access through a one-button dialog. open creates the fragment, stores
 * the confirm callback, and shows it. The Allow button calls that callback, if any, and then
 * closes the dialog.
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
import com.ai.photoart.fx.databinding.DialogAlbumPermissionBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

/**
 * @Description: 请求相册权限的弹窗
 */
public class AlbumPermissionDialogFragment extends BaseDialogFragment {

    private ConfirmListener listener;

    private DialogAlbumPermissionBinding binding;

    /**
     * The callback runs before the dismissal, and a null callback just closes the dialog.
     */
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A restored instance has lost the callback set in open, so it closes at once instead of
        // showing a button with no effect.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogAlbumPermissionBinding.inflate(inflater, container, false);
        binding.btnAllow.setOnClickListener(this::onConfirmClicked);
        return binding.getRoot();
    }

    public static void open(FragmentManager fragmentManager, ConfirmListener callback) {
        // Failures from show, such as a fragment manager whose state is already saved, are printed
        // and swallowed, so the caller gets no signal that nothing appeared.
        try {
            AlbumPermissionDialogFragment dialogFragment = new AlbumPermissionDialogFragment();
            dialogFragment.listener = callback;
            dialogFragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
