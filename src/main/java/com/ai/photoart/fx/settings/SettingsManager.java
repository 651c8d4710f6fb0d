/*
 * Gives one shared instance of the app preferences. A nested lookup treats a business type as
 * carrying its new badge exactly when the business flags report it available.
 */
package com.ai.photoart.fx.settings;

import android.content.Context;

/**
 * The app preferences under the names the home screens use.
 */
public class SettingsManager extends AppPreferences {

    /**
     * Created eagerly when the class loads; the protected constructor leaves subclassing open.
     */
    private static final SettingsManager INSTANCE = new SettingsManager();

    protected SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public static class NewBadgeStore extends BusinessFlags {

        public static boolean isNewBadge(Context context, String businessType) {
            return isBusinessAvailable(context, businessType);
        }
    }
}
