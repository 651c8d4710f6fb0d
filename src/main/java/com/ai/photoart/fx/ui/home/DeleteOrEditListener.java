/*
 * Handles the two choices of the expired-template dialog for one record. The secondary action
 * reopens the record in the upload screen. Cancel deletes the record from the repository and
 * removes its file on an IO thread.
 */
package com.ai.photoart.fx.ui.home;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.custom.UploadTemplateActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class DeleteOrEditListener implements CommonDialogFragment.ActionCallback {

    final HomeCustomFragment fragment;
    final CustomTemplateRecord record;

    DeleteOrEditListener(HomeCustomFragment fragment, CustomTemplateRecord record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public void onSecondary() {
        UploadTemplateActivity.startWithRecord(fragment.getContext(), record);
    }

    @Override
    public void onCancel() {
        // Here cancel is the delete path, not a plain dismissal, so any onCancel call from the
        // dialog removes the record and its file.
        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
    }

    private static void deleteRecord(CustomTemplateRecord record) {
        CustomTemplateRepository.getInstance().deleteTemplates(record);
        if (!TextUtils.isEmpty(record.getFilePath())) {
            File file = new File(record.getFilePath());
            file.delete();
        }
    }
}
