/*
 * Holds a task and its progress dialog so that, when the error dialog's secondary action fires,
 * the dialog's view model deletes that task.
 */
package com.ai.photoart.fx.ui.dialog;

import com.ai.photoart.fx.db.entity.AiPhotoTask;

class RetryTaskAction implements CommonDialogFragment.ActionCallback {

    final TaskProcessDialogFragment fragment;
    final AiPhotoTask task;

    RetryTaskAction(final TaskProcessDialogFragment fragment, final AiPhotoTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onSecondary() {
        fragment.viewModel.deleteTask(task);
    }
}
