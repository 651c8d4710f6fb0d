/*
 * Dialog callback that, when the secondary action is chosen, shares the activity's current file
 * through ShareUtils, reading the path at click time and skipping null or empty paths.
 */
package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class FileActionCallback implements CommonDialogFragment.ActionCallback {
    final SimpleCommonSaveActivity activity;

    FileActionCallback(final SimpleCommonSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        if (!TextUtils.isEmpty(activity.filePath)) {
            ShareUtils.shareFile(activity, new File(activity.filePath));
        }
    }
}
