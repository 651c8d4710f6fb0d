/*
 * Handles the failure dialog's confirm by showing loading and deleting the failed task through the
 * activity's view model; onDeleteResult later hides the loading.
 */
package com.ai.photoart.fx.ui.task;

import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class TaskRetryListener implements CommonDialogFragment.DialogActionListener {
    final TaskProcessActivity activity;

    final AiPhotoTask task;

    TaskRetryListener(final TaskProcessActivity activity,
                      final AiPhotoTask task) {
        this.activity = activity;
        this.task = task;
    }
    @Override
    public void onConfirm() {
        activity.showLoading();
        activity.viewModel.deleteTask(task);
    }
}
