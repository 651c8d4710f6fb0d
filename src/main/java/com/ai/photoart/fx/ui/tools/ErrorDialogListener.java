package com.ai.photoart.fx.ui.tools;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ErrorDialogListener implements CommonDialogFragment.DialogActionListener {
    final VideoFramesActivity activity;

    ErrorDialogListener(final VideoFramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick() {
        activity.finish();
    }

    @Override
    public void onPositiveClick() {
        activity.showLoading();
        activity.viewModel.generateVideoFromFrames(VideoFramesActivity.feature,
                activity.startImagePath,
                activity.endImagePath,
                activity.prompt,
                activity.outputConfig);
    }
}
