/*
 * Carries out a confirmed batch delete of custom template records. When the dialog's secondary
 * action fires, the selected records are removed from the repository and their local files deleted
 * on an IO thread. The fragment then leaves edit mode on the UI thread, provided it is still
 * attached to an activity.
 */
package com.ai.photoart.fx.ui.home;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;
import java.util.ArrayList;

class BatchDeleteListener implements CommonDialogFragment.ActionCallback {
    final BaseHomeFragment fragment;
    final ArrayList selectedItems;

    BatchDeleteListener(BaseHomeFragment fragment, ArrayList selectedItems) {
        this.fragment = fragment;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onSecondary() {
        // Repository and file work runs off the main thread. The list kept since construction is
        // read only when this task runs.
        ThreadUtils.runOnIoThread(() -> deleteRecords(selectedItems));
    }

    private void deleteRecords(ArrayList<CustomTemplateRecord> records) {
        CustomTemplateRepository.getInstance().deleteTemplates(records.toArray(new CustomTemplateRecord[0]));
        for (CustomTemplateRecord record : records) {
            if (!TextUtils.isEmpty(record.getFilePath())) {
                File file = new File(record.getFilePath());
                file.delete();
            }
        }

        // The delete can finish after the fragment has left its activity. In that case there is no
        // activity to post to, so edit mode is not exited.
        if (fragment.isDetached() || fragment.isRemoving() || fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(this::exitEditMode);
    }

    private void exitEditMode() {
        fragment.exitEditMode();
    }
}
