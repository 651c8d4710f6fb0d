/*
 * Handles the two actions of the error dialog shown by MagicFillUploadActivity. Cancelling closes
 * the activity. The secondary action shows loading and resubmits the activity's current style,
 * image, mask and prompt.
 */
package com.ai.photoart.fx.ui.magicfill;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class DialogCallback implements CommonDialogFragment.ActionCallback {
    DialogCallback(final MagicFillUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onSecondary() {
        activity.showLoading();
        activity.viewModel.submit(activity.photoStyle, activity.imagePath, activity.maskPath, activity.prompt);
    }

    final MagicFillUploadActivity activity;
}
