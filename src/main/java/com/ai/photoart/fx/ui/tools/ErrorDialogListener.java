/*
 * Handles the two actions of the error dialog shown by VideoFramesActivity: cancel closes the
 * screen, and the secondary action shows loading and resubmits the activity's current images,
 * prompt and output settings.
 */
package com.ai.photoart.fx.ui.tools;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ErrorDialogListener implements CommonDialogFragment.ActionCallback {
    final VideoFramesActivity activity;

    ErrorDialogListener(final VideoFramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onSecondary() {
        activity.showLoading();
        activity.viewModel.generateVideoFromFrames(VideoFramesActivity.feature,
                activity.startImagePath,
                activity.endImagePath,
                activity.prompt,
                activity.outputConfig);
    }
}
