/*
 * A dialog callback whose secondary action runs the upload screen's mask click handler, passing
 * null as the clicked view.
 */
package com.ai.photoart.fx.ui.magicfill;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class MaskRequiredListener implements CommonDialogFragment.ActionCallback {
    final MagicFillUploadActivity activity;

    MaskRequiredListener(MagicFillUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        activity.onMaskClicked(null);
    }
}
