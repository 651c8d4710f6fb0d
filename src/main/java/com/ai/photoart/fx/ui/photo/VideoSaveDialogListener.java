/*
 * Turns the dialog's secondary action into a remove-result bottom sheet on the save screen.
 * Confirming that sheet sets RESULT_OK with an empty intent on the activity but does not finish
 * it.
 */
package com.ai.photoart.fx.ui.photo;

import android.app.Activity;
import android.content.Intent;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class VideoSaveDialogListener implements CommonDialogFragment.ActionCallback {
    final SimpleVideoSaveActivity activity;

    VideoSaveDialogListener(final SimpleVideoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        RemoveResultBottomDialogFragment.show(activity.getSupportFragmentManager(),
                fragment -> activity.setResult(Activity.RESULT_OK, new Intent()));
    }
}
