/*
 * Keeps the current UserInfo in a lazily created singleton and mirrors it into LiveData for
 * observers. updateUser replaces the user, posts it, and writes a VIP code derived from its status
 * to AppPreferences and AdConfig.
 */
package com.ai.photoart.fx.users;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.vellaria.ad.manager.AdConfig;

public class UserSessionManager {

  private static final String logTag = ObfuscatedStrings.decrypt(
      "", "");

  private static UserSessionManager instance;

  /**
   * Holds null until the first updateUser. postValue lets updateUser be called off the main
   * thread, and observers receive the value later.
   */
  private final MutableLiveData<UserInfo> userLiveData = new MutableLiveData<>(null);

  private UserInfo user;

  public static synchronized UserSessionManager getInstance() {
    if (instance == null) {
      instance = new UserSessionManager();
    }
    return instance;
  }

  /**
   * Returns 0 while no user has been set.
   */
  public int getCreditNum(){
    if(user != null){
      return user.getCreditNum();
    }
    return 0;
  }

  public UserInfo getUser() {
    return user;
  }

  public LiveData<UserInfo> getUserLiveData() {
    return userLiveData;
  }

  public boolean isLoggedIn() {

    return user != null && !TextUtils.isEmpty(user.getUid());
  }

  /**
   * Returns 2 when the status equals a fixed status string. It returns 0 for any other status or
   * when there is no user.
   */
  public @VipType int getUserStatusCode() {
    return user != null && ObfuscatedStrings.decrypt("", "").equals(user.getUserStatus())
        ? 2
        : 0;
  }

  public void updateUser(UserInfo userInfo) {
    user = userInfo;
    userLiveData.postValue(userInfo);
    AppPreferences.setVipType(App.context(), getUserStatusCode());
    AdConfig.setDebugMode(getUserStatusCode() != 0);
  }
}
