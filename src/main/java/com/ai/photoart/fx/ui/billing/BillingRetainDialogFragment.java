/*
 * Shows a countdown dialog whose digits and lifetime are driven by shared AppPreferences LiveData.
 * Callers open it through showRetainDialog, which attaches an optional DismissListener and then
 * shows it under the class's simple name as tag. While the view exists, the dialog observes a
 * countdown pair that fills six digit boxes and a dismiss signal that closes it. The close button
 * also closes it, and closing by any of these routes ends in onDismiss, which calls the listener
 * if one was given.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.common.utils.GradientTextUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogBillingRetainBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class BillingRetainDialogFragment extends BaseDialogFragment {

    private DialogBillingRetainBinding binding;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Set only by showRetainDialog and never stored in arguments, so an instance the system
     * recreates has it null.
     */
    private DismissListener callback;

    public static void showRetainDialog(@NonNull FragmentManager fragmentManager) {
        showRetainDialog(fragmentManager, null);
    }

    public static void showRetainDialog(@NonNull FragmentManager fragmentManager, DismissListener dismissListener) {
        BillingRetainDialogFragment fragment = new BillingRetainDialogFragment();
        fragment.callback = dismissListener;
        fragment.show(fragmentManager, BillingRetainDialogFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // A restored instance has lost its listener, so it closes itself at once; the rest of the
        // method still runs and returns the view.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        binding = DialogBillingRetainBinding.inflate(inflater, container, false);
        // Both observers use the fragment as lifecycle owner, so updates arrive only while it is
        // at least started and stop when it is destroyed.
        AppPreferences.getInstance()
                .liveData
                .getDismissSignal()
                .observe(this, this::onDismissSignal);
        AppPreferences.getInstance()
                .liveData
                .getCountdown()
                .observe(this, this::updateCountdown);
        GradientTextUtils.setGradientText(binding.tvTitle, ObfuscatedStrings.decrypt("", ""));
        binding.btnClose.setOnClickListener(this::onCloseClicked);
        return binding.getRoot();
    }

    private void onDismissSignal(Integer signal) {
        // Zero keeps the dialog open, and any other value closes it.
        if (signal != 0) {
            dismissAllowingStateLoss();
        }
    }

    // Splits the remaining seconds into single digits for each countdown box.
    private void updateCountdown(Pair countdown) {
        // Only the pair's second element is read. For example, 3725 s gives hour 3725 / 3600 = 1,
        // minute (3725 % 3600) / 60 = 2 and second 3725 % 60 = 5, shown as 01:02:05.
        long time = (Long) countdown.second;
        if (time > 0) {
            final long ten = 10L;
            final long second = time % 60;
            final long secondTens = second / ten;
            final long secondOnes = second % ten;
            final long minute = (time % 3600) / 60;
            final long minuteTens = minute / ten;
            final long minuteOnes = minute % ten;
            final long hour = time / 3600;
            final long hourTens = hour / ten;
            final long hourOnes = hour % ten;

            binding.tvSecondTens.setText(String.valueOf(secondTens));
            binding.tvSecondOnes.setText(String.valueOf(secondOnes));
            binding.tvMinuteTens.setText(String.valueOf(minuteTens));
            binding.tvMinuteOnes.setText(String.valueOf(minuteOnes));
            binding.tvHourTens.setText(String.valueOf(hourTens));
            binding.tvHourOnes.setText(String.valueOf(hourOnes));
        } else {
            binding.tvSecondTens.setText(String.valueOf(0));
            binding.tvSecondOnes.setText(String.valueOf(0));
            binding.tvMinuteTens.setText(String.valueOf(0));
            binding.tvMinuteOnes.setText(String.valueOf(0));
            binding.tvHourTens.setText(String.valueOf(0));
            binding.tvHourOnes.setText(String.valueOf(0));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the dialog has closed, whether the close button, the dismiss signal or the
        // restore check closed it.
        if (callback != null) {
            callback.onDismiss();
        }
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

}
