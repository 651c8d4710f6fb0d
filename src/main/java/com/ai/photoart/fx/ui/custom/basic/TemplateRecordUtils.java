/*
 * Maps a CustomTemplateRecord's detection-task status string to a pending, success or failed code,
 * and tests whether the record's timestamp is more than seven days old. Both are stateless static
 * checks on the record.
 */
package com.ai.photoart.fx.ui.custom.basic;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.concurrent.TimeUnit;

/**
 * 模板记录工具
 *
 */
public class TemplateRecordUtils {

    /**
     * These are the int codes that getTemplateStatus returns, and the annotation marks int values
     * meant to be one of them.
     */
    public @interface TemplateStatus {
        int STATUS_PENDING = 0;

        int STATUS_SUCCESS = 1;

        int STATUS_FAILED = 2;
    }

    /**
     * 模板状态
     */
    @TemplateStatus
    public static int getTemplateStatus(@NonNull CustomTemplateRecord record) {
        String templateStatus = record.getDetectTaskStatus();
        // Success is tested first. A null status, or one equal to the second constant, counts as
        // pending, and any other string falls through to failed.
        if (ObfuscatedStrings.decrypt("", "").equals(templateStatus)) {
            return TemplateStatus.STATUS_SUCCESS;
        } else if (ObfuscatedStrings.decrypt("", "").equals(templateStatus) || templateStatus == null) {
            return TemplateStatus.STATUS_PENDING;
        } else {
            return TemplateStatus.STATUS_FAILED;
        }
    }

    /**
     * 是否过期（超过 7 天）
     */
    public static boolean isRecordExpired(@NonNull CustomTemplateRecord record) {
        // Elapsed wall-clock milliseconds are compared with 7 days (604,800,000 ms). A timestamp
        // in the future gives a negative difference, so it is never expired.
        return System.currentTimeMillis() - record.getTimestamps() > TimeUnit.DAYS.toMillis(7);
    }

}
