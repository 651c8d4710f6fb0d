/*
 * Actions for the error dialog raised by KissEverywhereUploadActivity. Cancelling finishes the
 * activity. The secondary action shows loading and resubmits, as submitTask does, using the
 * activity's current style, photo paths, clothes ids and output config.
 */
package com.ai.photoart.fx.ui.kisseverywhere;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class DialogCallback implements CommonDialogFragment.ActionCallback {
    final KissEverywhereUploadActivity activity;

    DialogCallback(final KissEverywhereUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onSecondary() {
        activity.showLoading();
        activity.viewModel.startKissUpload(
                activity.photoStyle,
                activity.firstPhotoPath,
                activity.secondPhotoPath,
                activity.maleClothesStyle,
                activity.femaleClothesStyle,
                activity.outputConfig);
    }
}
