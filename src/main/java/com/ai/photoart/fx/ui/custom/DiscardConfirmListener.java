/*
 * Dialog callback whose secondary action closes the save page; the other actions keep the
 * interface's own implementations.
 */
package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class DiscardConfirmListener implements CommonDialogFragment.ActionCallback {
    final CustomSwapSaveActivity activity;

    DiscardConfirmListener(final CustomSwapSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        activity.finish();
    }
}
