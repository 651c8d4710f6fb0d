/*
 * Persists one flag in a private preferences file: isTipsDismissed reads false until
 * setTipsDismissed stores true, and this class offers no way to clear it.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The review tips of the asset library: shown until the user dismisses them.
 */
public class PermissionHelper {

    private static final String PREFS_NAME = "permission_helper";
    private static final String KEY_TIPS_DISMISSED = "asset_review_tips_dismissed";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isTipsDismissed(Context context) {
        return getPrefs(context).getBoolean(KEY_TIPS_DISMISSED, false);
    }

    public static void setTipsDismissed(Context context) {
        // apply writes to disk asynchronously but updates the in-memory value at once, so
        // isTipsDismissed reads true right away.
        getPrefs(context).edit().putBoolean(KEY_TIPS_DISMISSED, true).apply();
    }
}
