/*
 * Handles the generation-error dialog: cancelling closes the screen, and the other action
 * resubmits the same request.
 */
package com.ai.photoart.fx.ui.text2video;

import android.util.Pair;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import business.BusinessType;

class GenerateErrorListener implements CommonDialogFragment.ActionCallback {
    final Pair<BusinessType, ErrorCode> pair;
    final ChatToGenerateActivity activity;

    GenerateErrorListener(ChatToGenerateActivity activity, Pair<BusinessType, ErrorCode> pair) {
        this.pair = pair;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onSecondary() {
        activity.showLoading();
        // Reuses the business type recorded with the error rather than recomputing it.
        activity.viewModel.generate(activity, pair.first, activity.model);
    }
}
