package com.ai.photoart.fx.ui.custom;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class CustomSwapHomeActivity$RecordDeleteListener implements CommonDialogFragment.ActionCallback {
    final CustomSwapHomeActivity activity;
    final CustomTemplateRecord record;

    CustomSwapHomeActivity$RecordDeleteListener(
            final CustomSwapHomeActivity activity, final CustomTemplateRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onSecondary() {
        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
    }

    private static void deleteRecord(CustomTemplateRecord record) {
        CustomTemplateRepository.getInstance().insertTemplateItems(record);
        if (!TextUtils.isEmpty(record.getFilePath())) {
            File file = new File(record.getFilePath());
            file.delete();
        }
    }
}
