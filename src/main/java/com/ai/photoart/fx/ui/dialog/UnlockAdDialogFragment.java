/*
 * Shows a dialog that offers to unlock something by watching a video, or to open the subscription
 * page instead. The factory always sets the watermark-removal title and description. Watch Video
 * hands control back to the caller through UnlockCallback and closes the dialog. Close only
 * dismisses it, and the underlined subscribe link opens billing without closing anything.
 */
package com.ai.photoart.fx.ui.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.DialogUnlockAdBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.photo.ai.art.agecam.fx.R;

public class UnlockAdDialogFragment extends BaseDialogFragment {

    public interface UnlockCallback {
        void onUnlock();
    }

    /**
     * Kept from onCreateView on.
     */
    private DialogUnlockAdBinding binding;

    private int titleRes;
    private int descRes;

    private UnlockCallback callback;

    /**
     * Creates the dialog and shows it in one step. The fragment is returned even when show threw
     * and was only logged, in which case it is not on screen.
     */
    public static UnlockAdDialogFragment newInstance(FragmentManager fragmentManager, UnlockCallback callback) {
        UnlockAdDialogFragment fragment = new UnlockAdDialogFragment();
        fragment.titleRes = R.string.remove_watermark_title;
        fragment.descRes = R.string.remove_watermark_desc;
        fragment.callback = callback;
        try {
            fragment.show(fragmentManager, ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The resource ids and callback are plain fields that are lost when the system recreates
        // the fragment, so a restored dialog dismisses itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogUnlockAdBinding.inflate(inflater, container, false);

        // Zero means no resource was set, and the layout's own text is kept.
        if (titleRes != 0) {
            binding.tvTitle.setText(titleRes);
        }
        if (descRes != 0) {
            binding.tvDesc.setText(descRes);
        }
        binding.btnWatchVideo.setOnClickListener(this::onWatchVideoClicked);
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        // setFlags replaces every paint flag, so the underline flag and anti-alias flag are the
        // only ones left.
        binding.btnSubs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.btnSubs.setOnClickListener(this::onSubscribeClicked);
        return binding.getRoot();
    }

    /**
     * The dialog stays open behind the billing page, and no callback runs.
     */
    private void onSubscribeClicked(View view) {
        BillingManager.getInstance().openBillingPage(
                getContext(),
                ObfuscatedStrings.decrypt("", "")
        );
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Showing the video is left to the caller's onUnlock. This dialog only reports the choice and
     * closes.
     */
    private void onWatchVideoClicked(View view) {
        if (callback != null) {
            callback.onUnlock();
        }

        dismissAllowingStateLoss();
    }
}
