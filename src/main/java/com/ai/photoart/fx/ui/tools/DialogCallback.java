/*
 * Handles the error dialog's buttons for VideoExtendActivity: cancel closes the screen, and the
 * secondary button shows loading and resubmits the extend request using the activity's current
 * video path, prompt and output config.
 */
package com.ai.photoart.fx.ui.tools;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class DialogCallback implements CommonDialogFragment.ActionCallback {
    final VideoExtendActivity activity;

    DialogCallback(final VideoExtendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onSecondary() {
        activity.showLoading();
        activity.viewModel.extendVideo(VideoExtendActivity.business,
                activity.videoPath, activity.prompt, activity.outputConfig);
    }
}
