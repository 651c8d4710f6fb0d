package com.ai.photoart.fx.ui.magicfill;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class DialogCallback implements CommonDialogFragment.DialogActionListener {
    DialogCallback(final MagicFillUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        activity.showLoading();
        activity.viewModel.submit(activity.photoStyle, activity.imagePath, activity.maskPath, activity.prompt);
    }

    final MagicFillUploadActivity activity;
}
