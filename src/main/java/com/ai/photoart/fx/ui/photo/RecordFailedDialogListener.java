/*
 * Deletes one failed generate record when the dialog's secondary action is chosen. The record is
 * fixed at construction, and the repository delete runs on the IO thread.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RecordFailedDialogListener implements CommonDialogFragment.ActionCallback {
    final CustomGenerateRecord record;

    RecordFailedDialogListener(final GenerateRecordListFragment fragment, final CustomGenerateRecord record) {
        this.record = record;
    }

    @Override
    public void onSecondary() {
        // No result or error comes back to the caller from this background delete.
        ThreadUtils.runOnIoThread(() -> GenerateRepository.getInstance().delete(record));
    }
}
