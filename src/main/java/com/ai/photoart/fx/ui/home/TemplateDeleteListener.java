/*
 * Handles the expired-template dialog. The positive button re-uploads the record by opening
 * UploadTemplateActivity with it, and the negative button deletes it. Deletion runs on an IO
 * thread and removes the repository entry before the stored file.
 */
package com.ai.photoart.fx.ui.home;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.custom.UploadTemplateActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class TemplateDeleteListener implements CommonDialogFragment.ConfirmCallback {

    final HomeFaceSwapFragment fragment;
    final CustomTemplateRecord record;

    TemplateDeleteListener(HomeFaceSwapFragment fragment, CustomTemplateRecord record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public void onNegativeClick() {
        ThreadUtils.runOnIoThread(() -> {
            deleteRecord(record);
        });
    }

    @Override
    public void onPositiveClick() {
        // Uses the fragment's context, which getContext returns as null once the fragment is
        // detached.
        UploadTemplateActivity.startWithRecord(fragment.getContext(), record);
    }

    private static void deleteRecord(CustomTemplateRecord record) {
        CustomTemplateRepository.getInstance().deleteTemplates(record);
        // A record whose path is null or empty skips the file deletion.
        if (!TextUtils.isEmpty(record.getFilePath())) {
            new File(record.getFilePath()).delete();
        }
    }
}
