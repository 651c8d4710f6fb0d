/*
 * Dialog callback whose secondary action submits again, using the male and female paths held by
 * the upload view.
 */
package com.ai.photoart.fx.ui.couple;

import android.util.Pair;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class AiCoupleRetryDialogListener implements CommonDialogFragment.ActionCallback {

    final AiCoupleSaveActivity activity;
    final Pair pair;

    AiCoupleRetryDialogListener(AiCoupleSaveActivity activity, Pair pair) {
        this.activity = activity;
        this.pair = pair;
    }

    @Override
    public void onSecondary() {
        // Paths are read when the user taps, so they reflect the upload view's current images.
        activity.onSubmit(activity.binding.uploadView.getMaleImagePath(),
                activity.binding.uploadView.getFemaleImagePath());
    }
}
