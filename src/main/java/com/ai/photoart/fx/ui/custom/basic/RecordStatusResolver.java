package com.ai.photoart.fx.ui.custom.basic;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomGenerateRecord;

/**
 * The stage of a custom generate record, from what it holds: 0 template not detected yet, 1 detected but no face swap
 * task yet, 2 face swap running, 3 result file saved, 4 face swap failed.
 */
public class RecordStatusResolver {

    public static int getStatus(CustomGenerateRecord record) {
        if (!TextUtils.isEmpty(record.getResultFilePath())) {
            return 3;
        }
        if (!TextUtils.isEmpty(record.getFaceSwapTaskError())) {
            return 4;
        }
        if (!TextUtils.isEmpty(record.getFaceSwapTaskId())) {
            return 2;
        }
        return TextUtils.isEmpty(record.getTemplateDetectTaskId()) ? 0 : 1;
    }
}
