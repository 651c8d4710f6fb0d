/*
 * Dialog callback whose secondary action runs the save page's payAndGenerate step again.
 */
package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class UploadRetryListener implements CommonDialogFragment.ActionCallback {
    final CustomSwapSaveActivity activity;

    UploadRetryListener(final CustomSwapSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        activity.payAndGenerate();
    }
}
