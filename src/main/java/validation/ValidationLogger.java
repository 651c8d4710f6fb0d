/*
 * Logs a violation as a warning; a null violation logs "null".
 */
package validation;

import android.util.Log;

/**
 * 记录参考素材校验失败的原因
 */
public class ValidationLogger {

    public static void logViolation(String tag, MultiRefValidator.Violation violation) {
        Log.w(tag, String.valueOf(violation));
    }
}
