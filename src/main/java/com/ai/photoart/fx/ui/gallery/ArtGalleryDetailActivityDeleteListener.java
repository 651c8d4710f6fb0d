/*
 * A dialog callback whose secondary action deletes the detail screen's current task record through
 * the repository on the IO thread. It then finishes the screen without waiting for the deletion to
 * run.
 */
package com.ai.photoart.fx.ui.gallery;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ArtGalleryDetailActivityDeleteListener implements CommonDialogFragment.ActionCallback {
    final ArtGalleryDetailActivity activity;

    ArtGalleryDetailActivityDeleteListener(final ArtGalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        // The record is read into a local before finishing, so the queued deletion holds this
        // record and does not reach back into the activity.
        GenerateTaskRecord record = activity.taskRecord;
        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
        // The screen closes right after the deletion is queued, not after it completes.
        activity.finish();
    }

    private static void deleteRecord(GenerateTaskRecord record) {
        TaskRecordRepository.getInstance().deleteTasks(record);
    }
}
