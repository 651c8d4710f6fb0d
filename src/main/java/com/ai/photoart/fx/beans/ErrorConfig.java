/*
 * Picks the title and description string resources to show for a failed task, based on the task's
 * error message.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.photo.ai.art.agecam.fx.R;

/**
 * 任务失败原因对应的提示文案
 */
public class ErrorConfig {

    /** 服务端任务失败信息：未检测到人脸 */
    public static final String TASK_ERROR_NO_FACE = "no_face";

    /**
     * An immutable pair of string resource ids, one for a title and one for a description.
     */
    public static class ErrorDisplay {

        @StringRes
        public final int title;

        @StringRes
        public final int desc;

        public ErrorDisplay(@StringRes int title, @StringRes int desc) {
            this.title = title;
            this.desc = desc;
        }
    }

    @NonNull
    public static ErrorDisplay getDisplayByTaskError(String taskErrorMsg) {
        // A case-sensitive substring test: a message such as "task failed: no_face" selects the
        // no-face texts, while null or any other message falls through to the generic failure
        // texts.
        if (taskErrorMsg != null && taskErrorMsg.contains(TASK_ERROR_NO_FACE)) {
            return new ErrorDisplay(R.string.result_no_face_detected_title, R.string.result_no_face_detected_desc);
        }
        return new ErrorDisplay(R.string.result_failed_title, R.string.result_failed_desc);
    }
}
