package com.ai.photoart.fx.users;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quametix.common.utils.DeviceInfo;
import prefs.PrefStore;

public class UserIdHelper {

  public static boolean hasUserId(Context context) {
    String uid = PrefStore.getUserId(context);
    if (TextUtils.isEmpty(uid)) {
      return false;
    } else {
      return true;
    }
  }

  public static String setAnalyticsUserId(Context context) {
    String uid = DeviceInfo.getDeviceId(context);
    FirebaseAnalytics.getInstance(context).setUserId(uid);
    return uid;
  }
}
