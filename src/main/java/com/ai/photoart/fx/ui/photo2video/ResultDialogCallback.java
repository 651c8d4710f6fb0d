/*
 * Handles the failure dialog's secondary action: it stores the task record and closes the
 * generating screen. When the style has a positive credit cost, that work is gated behind the
 * activity's runIfCredits. The insert runs on an I/O thread through ThreadUtils, while finish
 * happens at once on the caller's thread.
 */
package com.ai.photoart.fx.ui.photo2video;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ResultDialogCallback implements CommonDialogFragment.ActionCallback {
    final PhotoToVideoGenerateActivity activity;
    final GenerateTaskRecord record;

    ResultDialogCallback(final PhotoToVideoGenerateActivity activity, final GenerateTaskRecord record) {
        this.activity = activity;
        this.record = record;
    }

    private static void insertRecord(GenerateTaskRecord record) {
        TaskRecordRepository.getInstance().insert(record);
    }

    private void saveAndFinish(GenerateTaskRecord record) {
        // finish does not wait for the insert, so the record may be written after the activity has
        // closed.
        ThreadUtils.runOnIoThread(() -> insertRecord(record));
        activity.finish();
    }

    @Override
    public void onSecondary() {
        Runnable operator = () -> saveAndFinish(record);
        int creditNum = activity.photoStyle.getCreditNum();
        // Only a positive cost goes through runIfCredits; for example, creditNum 3 passes 3 along
        // with the operator, while 0 or less runs the operator immediately.
        if (creditNum > 0) {
            activity.runIfCredits(creditNum,
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), operator);
        } else {
            operator.run();
        }
    }
}
