/*
 * Wraps Android runtime permission checks and requests. requestPermissionsIfNeeded checks each
 * permission against the app, asks the system only for those not yet granted, and returns whether
 * everything was already granted. The user's answer arrives later in the activity's or fragment's
 * result callback, where runIfGranted either runs the pending action or shows a short toast.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.ArrayList;

public class PermissionUtils {

    static String permissionTag = ObfuscatedStrings.decrypt("", "");

    public static boolean requestPermissionsIfNeeded(Activity activity, int requestCode, String... permissions) {
        if (hasAllPermissions(activity, permissions)) {
            // true表示已经有所有权限了
            return true;
        } else {
            // false表示未授予的权限不为空
            if (getDeniedPermissions(activity, permissions).length > 0) {
                // The denied list is rebuilt from current grant state rather than reused from the
                // check above.
                requestPermissionsFromActivity(activity, requestCode, getDeniedPermissions(activity, permissions));
            }
            // False means a request may now be pending, so the caller should wait for the result
            // callback before going on.
            return false;
        }
    }

    private static String[] getDeniedPermissions(Activity activity, String... permissions) {
        ArrayList<String> deniedList = new ArrayList();
        for (String permission : permissions) {
            if (!isPermissionGranted(permission, activity)) {
                deniedList.add(permission);
            }
        }
        // Keeps the input order, and duplicates in the input stay duplicated.
        return deniedList.toArray(new String[deniedList.size()]);
    }


    /**
     * 检查是否需要向用户展示权限说明
     */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // Returns true as soon as any one permission needs a rationale; an empty array gives
        // false.
        for (int i = 0; i < permissions.length; ++i) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty permission list counts as all granted.
     */
    public static boolean hasAllPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(permission, activity)) {
                return false;  //未获得权限
            }
        }
        return true;  //全部已获得
    }

    public static boolean isPermissionGranted(String permission, Activity activity) {
        // The check goes through the application context, so only the app's grant state matters.
        return ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) ==
                PackageManager.PERMISSION_GRANTED;  //0
    }

    public static void runIfGranted(Context context, String[] permissions, int[] grantResults, Runnable runnable) {
        // An empty result array, which the system delivers when a request is interrupted, counts
        // as denied.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            runnable.run();
        } else {
            // A single denial is enough to show the toast and drop the runnable.
            Toast.makeText(context, ObfuscatedStrings.decrypt("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    public static void requestPermissionsFromActivity(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissionsFromFragment(Fragment fragment, int requestCode, String... permissions) {
        // Results for this request go to the fragment's own callback, not the activity's.
        fragment.requestPermissions(permissions, requestCode);
    }


    public static class PermissionConstants {
    }
}
