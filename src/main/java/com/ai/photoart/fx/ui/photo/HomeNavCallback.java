/*
 * Dialog callback whose secondary action opens the main screen through MainActivity.startFrom,
 * using the save activity as the starting context.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class HomeNavCallback implements CommonDialogFragment.ActionCallback {
    final SimpleCommonSaveActivity activity;

    HomeNavCallback(final SimpleCommonSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondary() {
        MainActivity.startFrom(activity);
    }
}
