/*
 * Hands files and text to other apps through Android intents, and copies text to the clipboard.
 * Before a file goes into a share intent, it is turned into a content URI with FileProvider under
 * fileProviderAuthority. The six per-target share methods substitute the Activity's action_share
 * string for a null tip and pass on to shareWithInstallCheck, which checks that the target package
 * is installed. After a 200 ms delay it calls shareToPackage and reports the outcome through
 * ShareCallback. shareFile and shareViaChooser instead let the user pick the receiving app in the
 * system chooser.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class ShareUtils {

    /**
     * Must match the authority of a FileProvider declared by the app, otherwise
     * FileProvider.getUriForFile throws IllegalArgumentException.
     */
    public static final String fileProviderAuthority = ObfuscatedStrings.decrypt("", "");

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
        // String.valueOf turns a null text into the four-character string "null" instead of
        // failing.
        ClipData clip = ClipData.newPlainText(ObfuscatedStrings.decrypt("", ""), String.valueOf(text));
        clipboard.setPrimaryClip(clip);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null) return false;

        PackageInfo packageInfo = null;
        try {
            // An unknown package throws NameNotFoundException, which is printed and leaves
            // packageInfo null, so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    public static void shareFileByEmail(Context context, File file) {
        try {
            final Intent emailIntent = new Intent(ObfuscatedStrings.decrypt("", ""));
            emailIntent.setType(ObfuscatedStrings.decrypt("", ""));
            emailIntent.putExtra(ObfuscatedStrings.decrypt("", ""), new String[]{ObfuscatedStrings.decrypt("", "")});
            emailIntent.putExtra(ObfuscatedStrings.decrypt("", ""), context.getString(R.string.unexpected_results_report_title) + ObfuscatedStrings.decrypt("", "") + context.getString(R.string.app_name));
            emailIntent.putExtra(ObfuscatedStrings.decrypt("", ""), "");

            // The content URI lets the receiving app read the file through the FileProvider, where
            // a raw file path would not work.
            final Uri uri = FileProvider.getUriForFile(context, fileProviderAuthority, file);
            emailIntent.putExtra(ObfuscatedStrings.decrypt("", ""), uri);

            // The read grant flag is added only above Build.VERSION_CODES.P.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // Pick the first app able to handle the probe intent and send the mail through it
            final Intent dumi = new Intent(ObfuscatedStrings.decrypt("", ""), Uri.fromParts(ObfuscatedStrings.decrypt("", ""), "", null));
            // When the query returns no activity, or only ones with empty package names, no
            // package is set and startActivity resolves the mail intent by itself.
            final List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(dumi, 0);
            for (ResolveInfo info : matches) {
                if (!TextUtils.isEmpty(info.activityInfo.packageName)) {
                    emailIntent.setPackage(info.activityInfo.packageName);
                    break;
                }
            }

            // Any failure here, including ActivityNotFoundException or a FileProvider error, is
            // printed and swallowed, so the caller gets no result.
            context.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片到某个软件
     */
    public static boolean shareToPackage(Activity activity, String pkg, String subject, String text, Uri image) {
        // Starts true and is cleared only when an exception is caught. The result therefore says
        // whether the intent was started, not whether the user finished sharing.
        boolean shared = true;
        try {
            final Intent shareIntent = new Intent(ObfuscatedStrings.decrypt("", ""));

            // The MIME type depends on whether the URI's string contains a given marker. A null
            // image skips the contains check, but the getPath call below then throws, and the
            // catch turns that into a false return.
            final boolean isShareWithText = image != null && image.toString().contains(ObfuscatedStrings.decrypt("", ""));
            if (isShareWithText) {
                shareIntent.setType(ObfuscatedStrings.decrypt("", ""));
            } else {
                shareIntent.setType(ObfuscatedStrings.decrypt("", ""));
            }

            // image.getPath() is treated as a local file path, so the URI must point at a file
            // covered by the FileProvider configuration.
            final Uri uri = FileProvider.getUriForFile(activity, fileProviderAuthority, new File(image.getPath()));

            shareIntent.putExtra(ObfuscatedStrings.decrypt("", ""), uri);
            shareIntent.putExtra(ObfuscatedStrings.decrypt("", ""), subject);
            shareIntent.putExtra(ObfuscatedStrings.decrypt("", ""), text);
            // Limiting the intent to pkg makes startActivity throw when that app has no matching
            // activity, and that throw yields false.
            shareIntent.setPackage(pkg);
            activity.startActivity(shareIntent);
        } catch (Exception e) {
            shared = false;
            e.printStackTrace();
        }
        return shared;
    }

    /**
     * Gets (false, false) when the target package is missing. Otherwise it gets true together with
     * the result of shareToPackage.
     */
    public interface ShareCallback {
        void onResult(boolean isInstalled, boolean isShareSuccess);
    }

    protected static void shareWithInstallCheck(
            final Activity activity,
            final Uri image,
            final String pkg,
            final String subject,
            final String text,
            final String chooseToast,
            final String installToast,
            final ShareCallback shareCallback) {
        // When the target is missing, installToast is shown and the callback fires at once, before
        // this method returns and without any delay.
        if (!isAppInstalled(activity, pkg)) {
            ToastUtils.showToastWithDuration(activity, installToast, Toast.LENGTH_SHORT);
            if (shareCallback != null) {
                shareCallback.onResult(false, false);
            }
            return;
        }

        // new Handler() binds to the calling thread's Looper, so the caller must run on a thread
        // that has one, normally the main thread. The Runnable then runs on that same thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On failure chooseToast is shown first, and the callback then reports (true,
                // false).
                if (!shareToPackage(activity, pkg, subject, text, image)) {
                    ToastUtils.showToastWithDuration(activity, chooseToast, Toast.LENGTH_SHORT);
                    if (shareCallback != null) {
                        shareCallback.onResult(true, false);
                    }
                } else {
                    if (shareCallback != null) {
                        shareCallback.onResult(true, true);
                    }
                }
            }
        }, 200);
    }

    /**
     * Sends a single file through the system chooser. The file is wrapped in a FileProvider
     * content URI first, so image must point at a local file path.
     */
    public static void shareViaChooser(final Context context, final Uri image) {
        final Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), R.string.action_share);

        final int sdkVer = Build.VERSION.SDK_INT;
        final Uri uri = FileProvider.getUriForFile(context, fileProviderAuthority, new File(image.getPath()));
        intent.putExtra(ObfuscatedStrings.decrypt("", ""), uri);
        final boolean isShareWithText = image != null && image.toString().contains(ObfuscatedStrings.decrypt("", ""));
        if (isShareWithText) {
            intent.setType(ObfuscatedStrings.decrypt("", ""));
        } else {
            intent.setType(ObfuscatedStrings.decrypt("", ""));
        }
        // Above Build.VERSION_CODES.P the content URI is also set as the intent data, with the
        // same type choice, and a read grant is added. setDataAndType replaces the type set just
        // above.
        if (sdkVer > Build.VERSION_CODES.P) {
            if (isShareWithText) {
                intent.setDataAndType(uri, ObfuscatedStrings.decrypt("", ""));
            } else {
                intent.setDataAndType(uri, ObfuscatedStrings.decrypt("", ""));
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // A null context skips the chooser, but this check only comes after context has already
        // been passed to getUriForFile.
        if (context != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share)));
        }
    }

    public static void shareWithDefaultTitle(final Activity activity, final Uri image, String tip, final ShareCallback shareCallback) {
        // The Activity's action_share text stands in for a null tip, and tip becomes the text
        // extra passed to shareWithInstallCheck.
        String aTip = activity.getString(R.string.action_share);
        if (tip == null) {
            tip = aTip;
        }
        shareWithInstallCheck(
                activity,
                image,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                tip,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                shareCallback);
    }

    public static void shareWhenUriPresent(final Activity activity, final Uri uri, String tip, final ShareCallback shareCallback) {
        String aTip = activity.getString(R.string.action_share);
        if (tip == null) {
            tip = aTip;
        }
        // Unlike the sibling methods, a null uri returns before any toast or callback, so
        // shareCallback is never called in that case.
        if (uri == null) return;
        shareWithInstallCheck(
                activity,
                uri,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                tip,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                shareCallback);
    }

    /**
     * Follows the same flow as shareWithDefaultTitle, with its own package, subject and toast
     * strings.
     */
    public static void shareWithTarget(final Activity activity, final Uri image, String tip, final ShareCallback shareCallback) {
        String aTip = activity.getString(R.string.action_share);
        if (tip == null) {
            tip = aTip;
        }
        shareWithInstallCheck(
                activity,
                image,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                tip,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                shareCallback);
    }

    /**
     * Follows the same install check, delay and callback flow, differing only in the strings
     * passed along.
     */
    public static void shareWithChannel(final Activity activity, final Uri image, String tip, final ShareCallback shareCallback) {
        String aTip = activity.getString(R.string.action_share);
        if (tip == null) {
            tip = aTip;
        }
        shareWithInstallCheck(
                activity,
                image,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                tip,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                shareCallback);
    }

    /**
     * Follows the same flow, and a missing target still reports (false, false) through the
     * callback.
     */
    public static void shareWithApp(final Activity activity, final Uri image, String tip, final ShareCallback shareCallback) {
        String aTip = activity.getString(R.string.action_share);
        if (tip == null) {
            tip = aTip;
        }
        shareWithInstallCheck(
                activity,
                image,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                tip,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                shareCallback);
    }

    /**
     * Follows the same flow, and the callback runs on the calling thread's Looper after the delay.
     */
    public static void shareWithService(final Activity activity, final Uri image, String tip, final ShareCallback shareCallback) {
        String aTip = activity.getString(R.string.action_share);
        if (tip == null) {
            tip = aTip;
        }
        shareWithInstallCheck(
                activity,
                image,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                tip,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""),
                shareCallback);
    }

    /**
     * The chosen app receives text as the text extra. The chooser title is the resolved
     * action_share string, while the extra put just below holds the int resource id itself.
     */
    public static void shareText(final Context context, final String text) {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(ObfuscatedStrings.decrypt("", ""));
        shareIntent.putExtra(ObfuscatedStrings.decrypt("", ""), R.string.action_share);
        shareIntent.putExtra(ObfuscatedStrings.decrypt("", ""), text);
        shareIntent.setType(ObfuscatedStrings.decrypt("", ""));
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.action_share)));
    }

    public static void shareFile(Context context, File file) {
        // Uri.fromFile yields a file URI, and shareViaChooser turns its path back into a File
        // before wrapping it with FileProvider.
        shareViaChooser(context, Uri.fromFile(file));
    }
}
