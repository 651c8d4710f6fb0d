package com.ai.photoart.fx.ui.custom;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;
import java.util.ArrayList;

class CustomSwapHomeActivity$SelectedRecordsDeleteListener
        implements CommonDialogFragment.ActionCallback {
    final CustomSwapHomeActivity activity;
    final ArrayList selectedRecords;

    CustomSwapHomeActivity$SelectedRecordsDeleteListener(
            final CustomSwapHomeActivity activity, final ArrayList selectedItems) {
        this.activity = activity;
        this.selectedRecords = selectedItems;
    }

    @Override
    public void onSecondary() {
        ThreadUtils.runOnIoThread(() -> deleteRecords(selectedRecords));
    }


    private void deleteRecords(ArrayList<CustomTemplateRecord> selectedItems) {
        CustomTemplateRepository.getInstance().insertTemplates(selectedItems);
        for (CustomTemplateRecord record : selectedItems) {
            if (!TextUtils.isEmpty(record.getFilePath())) {
                File file = new File(record.getFilePath());
                file.delete();
            }
        }

        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(this::exitEditMode);
        }
    }

    private void exitEditMode() {
        activity.exitEditMode();
    }
}
