/*
 * Handles the close dialog's secondary action by sharing the result file of the activity that
 * opened the dialog.
 */
package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class ShareConfirmListener implements CommonDialogFragment.ActionCallback {
    final GenerateRecordSaveActivity activity;

    ShareConfirmListener(final GenerateRecordSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        File shareFile;
        // Does nothing when the activity has no record or its result path is empty.
        if (activity.generateRecord != null && !TextUtils.isEmpty(activity.generateRecord.getResultFilePath())) {
            shareFile = new File(activity.generateRecord.getResultFilePath());
        } else {
            return;
        }

        ShareUtils.shareFile(activity, shareFile);
    }
}
