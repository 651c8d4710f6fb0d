/*
 * Deletes the record shown on the detail screen when the dialog's secondary action is chosen. The
 * repository delete runs on the IO thread, and the screen closes at once without waiting for it.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RecordDeleteDialogListener implements CommonDialogFragment.ActionCallback {
    final GenerateRecordDetailActivity activity;

    RecordDeleteDialogListener(final GenerateRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        // The record is read when the button is pressed, not when the listener is made. With no
        // record there is nothing to delete, and the screen stays open.
        CustomGenerateRecord record = activity.currentRecord;
        if (record == null) {
            return;
        }
        ThreadUtils.runOnIoThread(() -> GenerateRepository.getInstance().delete(record));
        activity.finish();
    }
}
