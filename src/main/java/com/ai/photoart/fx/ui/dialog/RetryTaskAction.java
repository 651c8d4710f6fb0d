package com.ai.photoart.fx.ui.dialog;

import com.ai.photoart.fx.db.entity.AiPhotoTask;

class RetryTaskAction implements CommonDialogFragment.DialogActionListener {

    final TaskProcessDialogFragment fragment;
    final AiPhotoTask task;

    RetryTaskAction(final TaskProcessDialogFragment fragment, final AiPhotoTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onConfirm() {
        fragment.viewModel.deleteTask(task);
    }
}
