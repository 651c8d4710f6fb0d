/*
 * Reports whether AccountPrefs holds a non-empty primary id, and registers the DeviceInfo device
 * id as the Firebase Analytics user id.
 */
package com.ai.photoart.fx.users;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quametix.common.utils.DeviceInfo;
import com.vellaria.ad.util.AccountPrefs;

public class UserIdHelper {

  public static boolean hasUserId(Context context) {
    String uid = AccountPrefs.getPrimaryId(context);
    if (TextUtils.isEmpty(uid)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Returns the same device id it just set, so the caller can reuse it without reading DeviceInfo
   * again.
   */
  public static String setAnalyticsUserId(Context context) {
    String uid = DeviceInfo.getDeviceId(context);
    FirebaseAnalytics.getInstance(context).setUserId(uid);
    return uid;
  }
}
