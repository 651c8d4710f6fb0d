/*
 * Shows a discount dialog with a live countdown and a credits line, and closes itself on request.
 * onCreateView inflates the binding and subscribes to two LiveData streams from AppPreferences. A
 * close signal dismisses the dialog when its value is non-zero. A countdown pair has its second
 * value, a count of seconds, rendered into tvCountdown as separate digits. The close icon
 * dismisses the dialog as well. Both observers use this fragment as lifecycle owner, so they stop
 * delivering once it is destroyed.
 */
package com.ai.photoart.fx.ui.billing;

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
import com.ai.photoart.fx.databinding.DialogBillingDiscountBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class BillingDiscountDialogFragment extends BaseDialogFragment {

    private DialogBillingDiscountBinding binding;

    public static void show(FragmentManager fragmentManager) {
        // The simple class name is used as the fragment tag.
        new BillingDiscountDialogFragment().show(fragmentManager, BillingDiscountDialogFragment.class.getSimpleName());
    }

    private void onCloseSignal(Integer signal) {
        // Any non-zero signal closes the dialog
        if (signal.intValue() != 0) {
            // dismissAllowingStateLoss does not throw if the host state was already saved, which
            // can happen when the signal arrives while the app is in the background.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Only the second element of the pair is read. The total seconds are split into tens and ones
     * digits for hours, minutes and seconds, and each digit is passed to the format string
     * separately. Example: 3725 gives hours 1, minutes 2 and seconds 5, so the digits are
     * 0,1,0,2,0,5.
     */
    private void updateCountdown(Pair<Integer, Long> countDown) {
        long time = countDown.second;
        if (time > 0) {
            long seconds = time % 60;
            long secondsTen = seconds / 10;
            long secondsOne = seconds % 10;
            // This evaluates left to right as (time % 3600) / 60, so whole hours are removed
            // before minutes are taken; for 3725 that is 125 / 60 = 2.
            long minutes = time % 3600 / 60;
            long minutesTen = minutes / 10;
            long minutesOne = minutes % 10;
            long hours = time / 3600;
            long hoursTen = hours / 10;
            long hoursOne = hours % 10;
            // With at least one hour left, the six-digit format is used. Otherwise only the four
            // minute and second digits are passed; for example, 125 seconds gives 0,2,0,5.
            if (hours > 0) {
                binding.tvCountdown.setText(String.format(Locale.ENGLISH,
                        ObfuscatedStrings.decrypt("", ""),
                        hoursTen, hoursOne, minutesTen, minutesOne, secondsTen, secondsOne));
            } else {
                binding.tvCountdown.setText(String.format(Locale.ENGLISH,
                        ObfuscatedStrings.decrypt("", ""),
                        minutesTen, minutesOne, secondsTen, secondsOne));
            }
        } else {
            // A zero or negative count shows six zero digits, so the display never shows negative
            // values.
            Integer padding = 0;
            binding.tvCountdown.setText(String.format(Locale.getDefault(),
                    ObfuscatedStrings.decrypt("", ""),
                    padding, padding, padding,
                    padding, padding, padding));
        }
    }

    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DialogBillingDiscountBinding.inflate(
                inflater,
                container,
                false
        );

        AppPreferences.getInstance().liveData.getDiscountSignal().observe(this, this::onCloseSignal);
        AppPreferences.getInstance().liveData.getDiscountCountdown().observe(this, this::updateCountdown);

        GradientTextUtils.setGradientText(binding.tvTitle, ObfuscatedStrings.decrypt("", ""));
        // The credits count comes from RemoteConfigManager and is formatted into the
        // pro_feature_sth_credits string.
        binding.tvCredits.setText(getString(R.string.pro_feature_sth_credits, String.valueOf(RemoteConfigManager.getInstance().getMaxCount())));

        binding.ivClose.setOnClickListener(this::onCloseClicked);

        return binding.getRoot();
    }
}
