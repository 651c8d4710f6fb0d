/*
 * Handles the two buttons of the retry dialog shown after a style upload fails. Cancel only clears
 * the loading indicator. Confirm re-uploads the current task's result file with the style carried
 * in the pair's first element, or shows a failure toast when there is no task or no result path.
 */
package com.ai.photoart.fx.ui.task;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.photo.ai.art.agecam.fx.R;

class RetryDialogListener implements CommonDialogFragment.DialogActionListener {
    final TaskResultActivity activity;
    final Pair pair;

    RetryDialogListener(final TaskResultActivity activity,
                        final Pair pair) {
        this.activity = activity;
        this.pair = pair;
    }

    @Override
    public void onCancel() {
        activity.hideLoading();
    }

    @Override
    public void onConfirm() {
        AiPhotoTask task = activity.aiPhotoTaskViewModel.getTask().getValue();
        if (task != null && !TextUtils.isEmpty(task.getResultPath())) {
            activity.showLoading();
            // Reads the task at click time, so the retry uses whatever task the view model holds
            // now; the outcome arrives in the activity's upload success or error observers.
            activity.videoCoupleUploadViewModel.upload((PhotoStyle) pair.first,
                    task.getResultPath());
        } else {
            activity.hideLoading();
            Toast.makeText(activity, R.string.failed_, Toast.LENGTH_SHORT).show();
        }
    }
}
