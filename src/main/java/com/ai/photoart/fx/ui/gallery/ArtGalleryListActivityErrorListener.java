/*
 * A dialog callback for the list screen whose secondary action queues deletion of the task record
 * it was given. The repository call runs through ThreadUtils.runOnIoThread, and the screen itself
 * is left open.
 */
package com.ai.photoart.fx.ui.gallery;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ArtGalleryListActivityErrorListener implements CommonDialogFragment.ActionCallback {
    final ArtGalleryListActivity activity;
    final GenerateTaskRecord record;

    ArtGalleryListActivityErrorListener(final ArtGalleryListActivity activity, final GenerateTaskRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onSecondary() {
        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
    }

    private static void deleteRecord(GenerateTaskRecord record) {
        TaskRecordRepository.getInstance().deleteTasks(record);
    }
}
