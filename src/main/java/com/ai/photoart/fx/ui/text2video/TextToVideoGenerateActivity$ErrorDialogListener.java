package com.ai.photoart.fx.ui.text2video;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import app.concurrency.AppExecutor;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class TextToVideoGenerateActivity$ErrorDialogListener implements CommonDialogFragment.OnDialogActionListener {

    final TextToVideoGenerateActivity activity;

    final GenerateTaskRecord record;

    TextToVideoGenerateActivity$ErrorDialogListener(TextToVideoGenerateActivity activity, GenerateTaskRecord record) {
        this.activity = activity;
        this.record = record;
    }

    private static void saveRecord(GenerateTaskRecord record) {
        TaskRecordRepository.getInstance()
                .saveRecord(record);
    }

    @Override
    public void onDialogConfirmed() {
        AppExecutor.execute(() -> saveRecord(record));
        activity.finish();
    }
}
