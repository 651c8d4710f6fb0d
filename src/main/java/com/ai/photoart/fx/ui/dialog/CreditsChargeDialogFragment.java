/*
 * Shows a bottom sheet of credit costs built from the pair returned by
 * ProcessingBusinessUtils.getCreditLimits. The first value fills the credit labels, and the second
 * splits two duration ranges. The only interaction is the ok button, which dismisses the sheet.
 */
package com.ai.photoart.fx.ui.dialog;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.DialogCreditsChargeBinding;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class CreditsChargeDialogFragment extends BaseBottomSheetDialogFragment {

    private DialogCreditsChargeBinding binding;

    private void onDismissClicked(View v) {
        dismissAllowingStateLoss();
    }

    public static void showCreditsCharge(FragmentManager fragmentManager) {
        try {
            CreditsChargeDialogFragment creditsChargeDialogFragment = new CreditsChargeDialogFragment();
            creditsChargeDialogFragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogCreditsChargeBinding.inflate(inflater, container, false);
        // The limits are read each time the view is created, so the texts follow the current
        // values.
        Pair<Integer, Integer> limits = ProcessingBusinessUtils.getCreditLimits();
        int normal = limits.first;
        int bonus = limits.second;
        // Uses the device locale for the bonus number, unlike the two range rows below.
        binding.tvCredits0.setText(String.format(Locale.getDefault(),
                ObfuscatedStrings.decrypt("", ""),
                getString(R.string.sth_credits, String.valueOf(normal)),
                bonus,
                getString(R.string.upload_videos_not_consume_credits)));
        // Locale.ENGLISH keeps these digits in ASCII on any device. With bonus 10, this row gets 1
        // and 10, and the next gets 11 and 20.
        binding.tvDuration1.setText(String.format(Locale.ENGLISH,
                ObfuscatedStrings.decrypt("", ""),
                1,
                bonus));
        binding.tvDuration2.setText(String.format(Locale.ENGLISH,
                ObfuscatedStrings.decrypt("", ""),
                bonus + 1,
                2 * bonus));
        // The second tier costs twice the first: with normal 5, the rows show 5 and 10 credits.
        binding.tvCredits1.setText(getString(R.string.sth_credits, String.valueOf(normal)));
        binding.tvCredits2.setText(getString(R.string.sth_credits, String.valueOf(normal * 2)));
        binding.btnOk.setOnClickListener(this::onDismissClicked);
        return binding.getRoot();
    }
}
