/*
 * Static helpers for device and app facts and for launching system screens: unit conversion from
 * display metrics, a locale-to-language mapping, package and version lookups, keyboard control,
 * and intents for store, browser, settings and mail. Several launchers route through
 * startActivitySafely, which prints and swallows any launch exception, while openUrl,
 * openStorePage and startOwnPackageActivity call startActivity inside their own try blocks. Most
 * launchers add FLAG_ACTIVITY_NEW_TASK, which lets them start from a non-Activity context. The
 * only shared state is the pair of constants used to probe for a service.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.RequiresApi;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Action and package of the service intent probed by isPackageServiceAvailable, read once from
     * the decrypt helper when the class loads.
     */
    private static final String SERVICE_ACTION = ObfuscatedStrings.decrypt("", "");
    private static final String SERVICE_PACKAGE = ObfuscatedStrings.decrypt("", "");

    /**
     * Vibrates for 50 ms through the application context; any failure, such as a null service, is
     * printed and swallowed.
     */
    public static void vibrate() {
        try {
            ((Vibrator) App.context().getSystemService(ObfuscatedStrings.decrypt("", ""))).vibrate(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest pixel: 10 dp at density 2.75
     * gives 27.5 + 0.5, truncated to 28.
     */
    public static int dpToPx(Context ctx, float dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The new-task flag lets a caller without an Activity start this intent; the annotation limits
     * use to KitKat and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Intent newTaskIntent() {
        Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns the default locale's language code, except that for one language three specific
     * countries each map to their own returned code; any other country, or any other language,
     * falls back to the plain language code.
     */
    public static String getLanguageCode() {
        String defLan = Locale.getDefault().getLanguage();
        if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(defLan)) {
            String country = Locale.getDefault().getCountry();
            if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(country)) {
                return ObfuscatedStrings.decrypt("", "");
            } else if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(country)) {
                return ObfuscatedStrings.decrypt("", "");
            } else if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(country)) {
                return ObfuscatedStrings.decrypt("", "");
            }
        }
        return defLan;
    }

    private static InputMethodManager getInputMethodManager(Context ctx) {
        return (InputMethodManager) ctx.getSystemService(ObfuscatedStrings.decrypt("", ""));
    }

    public static float getScreenDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * Catches every exception and then falls back to a string from the decrypt helper, whereas
     * getAppVersionName falls back to an empty string.
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ObfuscatedStrings.decrypt("", "");
    }

    /**
     * A failed lookup returns Integer.MAX_VALUE, so it compares above every real version code.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Catches only NameNotFoundException, so other exceptions propagate, unlike getVersionName,
     * which catches everything.
     */
    public static String getAppVersionName(Context ctx) {
        String versionName = "";
        try {
            PackageInfo packageInfo = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Does nothing when either argument is null; otherwise the keyboard is hidden for the window
     * that the view's token identifies.
     */
    public static void hideKeyboard(Context ctx, View view) {
        if (ctx == null || view == null) {
            return;
        }
        getInputMethodManager(ctx).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when at least one service in the fixed package answers the fixed action; a null or
     * empty result list means none.
     */
    public static boolean isPackageServiceAvailable(Context context) {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, 0);
        return list != null && !list.isEmpty();
    }

    /**
     * Probes an asset by opening it and closing it at once; any IOException, including a missing
     * file, gives false.
     */
    public static boolean isAssetExists(Context context, String name) {
        AssetManager am = context.getResources().getAssets();
        try {
            am.open(name).close();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Relies on getPackageInfo throwing NameNotFoundException for an unknown package, which leaves
     * packageInfo null and yields false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * If the power service cannot be read, the method returns true, so a failed check counts as
     * the screen being on.
     */
    public static boolean isScreenOn(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
            return pm.isScreenOn();
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * Sends the URL as data to an activity within a fixed package in a new task; the launch goes
     * through startActivitySafely.
     */
    public static boolean openMarket(Context context, String url) {
        try {
            Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
            intent.setPackage(ObfuscatedStrings.decrypt("", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            startActivitySafely(context, intent);
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Unlike openMarket, no package is set here, so the system picks which app handles the URL.
     */
    public static boolean openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    public static void openAppDetails(Context context) {
        openAppSettings(context);
    }

    /**
     * Opens this app's system details screen through a package: URI built from the context's own
     * package name; a null context is ignored.
     */
    public static void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Opens a mail app to write to the given address, the app's name and version in the subject.
     */
    public static void sendFeedback(Context context, String email) {
        // The address goes both into the mailto URI and into EXTRA_EMAIL, and the subject is the
        // app label, a space, then whatever getVersionName returns.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getApplicationInfo().loadLabel(context.getPackageManager())
                + " " + getVersionName(context));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Inverse of dpToPx with the same half-up rounding: 28 px at density 2.75 gives about 10.18 +
     * 0.5, truncated to 10.
     */
    public static int pxToDp(Context ctx, float px) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale, so the result changes with
     * the system font size.
     */
    public static int pxToSp(Context ctx, float px) {
        float fontScale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    /**
     * The name argument itself becomes the intent data, sent to a fixed package with flags that
     * keep the screen out of history and open it as a separate document task.
     */
    public static boolean openStorePage(Context context, String name) {
        try {
            ObfuscatedStrings.decrypt("", "");
            final String urlPrefix = ObfuscatedStrings.decrypt("", "");
            // the built string is not used; the intent takes the argument as it is
            StringBuilder sbUrl = new StringBuilder();
            sbUrl.append(urlPrefix);
            sbUrl.append(name);
            Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""),
                    Uri.parse(name));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.setPackage(ObfuscatedStrings.decrypt("", ""));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    public static int getScreenHeight(Context cx) {
        return cx.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts through pxToDp, so the height gets the same half-up rounding.
     */
    public static int getScreenHeightDp(Context ctx) {
        return pxToDp(ctx, ctx.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Returns 0 for a null context, whereas getScreenHeight would throw a NullPointerException.
     */
    public static int getScreenWidth(Context ctx) {
        return ctx != null ? ctx.getResources().getDisplayMetrics().widthPixels : 0;
    }

    /**
     * Makes the view focusable in touch mode and requests focus before asking for the keyboard,
     * because the input method is shown for the focused view.
     */
    public static void showKeyboard(Context ctx, View view) {
        if (ctx == null || view == null) {
            return;
        }
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        getInputMethodManager(ctx).showSoftInput(view, 0);
    }

    /**
     * Multiplies by scaledDensity and rounds half up: 14 sp at 3.0 gives 42 + 0.5, truncated to
     * 42.
     */
    public static int spToPx(Context ctx, float sp) {
        float fontScale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * Prints any exception instead of throwing, so callers such as openAppSettings and
     * sendFeedback carry on without knowing whether a screen opened.
     */
    private static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The data URI is a prefix from the decrypt helper followed by this app's package name. The
     * flags open the screen in a new task, keep no history entry and leave it out of recents. A
     * null context or any launch error is ignored.
     */
    public static void startOwnPackageActivity(final Context context) {
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent();

            intent.setAction(ObfuscatedStrings.decrypt("", ""));
            intent.addCategory(ObfuscatedStrings.decrypt("", ""));
            intent.setData(Uri.parse(ObfuscatedStrings.decrypt("", "") + context.getPackageName()));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
