/*
 * Holds build constants: release type, debugging off and a fixed application id.
 */
package app.util;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.vellaria.rxutils";
    public static final String BUILD_TYPE = "release";
}
