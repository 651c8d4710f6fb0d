/*
 * Holds app settings in one private SharedPreferences file and keeps two static caches: the stored
 * id in cachedChannel and an allow list parsed from a remote config value. initialize is meant to
 * run first. It loads or creates the id, loads the list, logs the id as an event and copies it to
 * the clipboard. isAllowed decides whether the test settings below count, and it fills either
 * cache itself if initialize has not run. Every other getter or setter reads or writes one key,
 * and setters use apply.
 */
package com.ai.photoart.fx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.users.UserIdHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import appinfo.AppContext;

public class AppPrefs {

	/**
	 * Values stored as an int under styleKey; getStyle returns TYPE_NONE when nothing has been
	 * stored.
	 */
	public @interface ResultType {
		int TYPE_NONE = 0;
		int TYPE_SHORT = 1;
		int TYPE_LONG = 2;
	}

	/**
	 * Values stored as an int under modeKey; getMode returns MODE_OFF when nothing has been
	 * stored.
	 */
	public @interface ModeValue {
		int MODE_OFF = 0;
		int MODE_ON = 1;
		int MODE_AUTO = 2;
		int MODE_CUSTOM = 3;
	}

	/**
	 * Null until initialize or isAllowed fills it. After that, isAllowed keeps the cached value
	 * and does not reread prefs.
	 */
	private static String cachedChannel;
	/**
	 * Never null once loadList has run, because every failure path returns an empty list.
	 */
	private static ArrayList<String> cachedList;

	private static final String keyChannel = ObfuscatedStrings.decrypt("", "");
	private static final String listKey = ObfuscatedStrings.decrypt("", "");
	private static final String userIdKey = ObfuscatedStrings.decrypt("", "");
	private static final String modeKey = ObfuscatedStrings.decrypt("", "");
	private static final String styleKey = ObfuscatedStrings.decrypt("", "");
	private static final String showStyleIdKey = ObfuscatedStrings.decrypt("", "");
	private static final String testAdKey = ObfuscatedStrings.decrypt("", "");
	private static final String intersAdKey = ObfuscatedStrings.decrypt("", "");
	private static final String rewardAdKey = ObfuscatedStrings.decrypt("", "");
	private static final String rewardIntersAdKey = ObfuscatedStrings.decrypt("", "");
	private static final String codeKey = ObfuscatedStrings.decrypt("", "");
	private static final String timeKey = ObfuscatedStrings.decrypt("", "");

	/**
	 * The stored id is read before any new one is made, so an existing id survives across
	 * launches. A new id is created only when the key is absent (null), not when it holds some
	 * other value.
	 */
	public static void initialize(Context context) {
		cachedChannel = getStoredId(context);
		cachedList = loadList();
		if (cachedChannel == null) {
			cachedChannel = createDefaultId(context);
		}

		// Logged after the fallback step, so it reports whichever id ended up cached.
		EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
				ObfuscatedStrings.decrypt("", ""), cachedChannel);

		// Any exception from the clipboard step, such as a failed cast or a null service, is
		// caught and printed, so initialize itself does not throw.
		try {
			// 复制文本到剪贴板
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
			ClipData clip = ClipData.newPlainText("", cachedChannel); // 这里的text是你要复制的文本内容
			clipboard.setPrimaryClip(clip);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Persists the id from UserIdHelper.setAnalyticsUserId under userIdKey, so the next
	 * getStoredId returns it instead of null.
	 */
	private static String createDefaultId(Context context) {
		String id = UserIdHelper.setAnalyticsUserId(context);
		getEditor(context)
				.putString(userIdKey, id)
				.apply();
		return id;
	}

	@ResultType
	public static int getStyle(Context context) {
		return getPrefs(context).getInt(styleKey, ResultType.TYPE_NONE);
	}

	private static SharedPreferences.Editor getEditor(Context context) {
		return getPrefs(context).edit();
	}

	/**
	 * Parses the raw remote value as a JSON array of strings with Gson. A parse exception or a
	 * null result both give a new empty list, so callers can call contains without a null check.
	 */
	private static ArrayList<String> loadList() {
		try {
			String json = RemoteConfigManager.getInstance().getRawValue(listKey);
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<String>>() {
			}.getType();
			ArrayList<String> list = gson.fromJson(json, type);
			if (list != null) {
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(ObfuscatedStrings.decrypt("", ""), Context.MODE_PRIVATE);
	}

	public static @AppPrefs.ModeValue
	int getMode(Context context) {
		return getPrefs(context).getInt(modeKey, ModeValue.MODE_OFF);
	}

	/**
	 * Returns "" when unset. That matches the "" the dialog's country spinner inserts at index 0,
	 * so an unset code selects the first entry.
	 */
	public static String getCode(Context context) {
		return getPrefs(context).getString(codeKey, "");
	}

	/**
	 * The time is stored as a single "hour, separator, minute" string. split treats the separator
	 * as a regular expression, and only a result of exactly two parts is parsed.
	 */
	public static int[] getTime(Context context) {
		String time = getPrefs(context).getString(timeKey, ObfuscatedStrings.decrypt("", ""));
		String[] split = time.split(ObfuscatedStrings.decrypt("", ""));
		if (split.length == 2) {
			// For example, setTime(8, 5) stores 8 and 5 joined by the separator, and this line
			// returns {8, 5}. The minute is not zero-padded.
			return new int[]{Integer.parseInt(split[0]), Integer.parseInt(split[1])};
		}
		// Any stored string that does not split into two parts falls back to 19:30.
		return new int[]{19, 30};
	}

	/**
	 * The null default lets initialize tell a missing id apart from a stored one.
	 */
	private static String getStoredId(Context context) {
		return getPrefs(context).getString(userIdKey, null);
	}


	/**
	 * The three ad-type switches default to enabled, while test ads and style-id display default
	 * to off. LabelResolver reads these only after isAllowed returns true.
	 */
	public static boolean isIntersAdEnabled(Context context) {
		return getPrefs(context).getBoolean(intersAdKey, true);
	}

	public static boolean isRewardAdEnabled(Context context) {
		return getPrefs(context).getBoolean(rewardAdKey, true);
	}

	public static boolean isRewardIntersAdEnabled(Context context) {
		return getPrefs(context).getBoolean(rewardIntersAdKey, true);
	}

	public static boolean isTestAd(Context context) {
		return getPrefs(context).getBoolean(testAdKey, false);
	}

	public static boolean isShowStyleId(Context context) {
		return getPrefs(context).getBoolean(showStyleIdKey, false);
	}

	// Test settings apply only when the stored id is in the remote allow list
	public static boolean isAllowed() {
		// The channel check runs first. On a mismatch, compared case-insensitively, the method
		// returns false without touching the caches or prefs.
		if (!ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(AppContext.getChannel())) {
			return false;
		}

		// These lazy loads cover calls made before initialize, using App.context() because no
		// Context is passed in.
		if (cachedChannel == null) cachedChannel = getStoredId(App.context());
		if (cachedList == null) cachedList = loadList();
		// A null or empty id never counts as allowed, even if the list contains an empty entry.
		return !TextUtils.isEmpty(cachedChannel) && cachedList.contains(cachedChannel);
	}

	/**
	 * apply writes to disk in the background, but later reads through getPrefs see the new value
	 * at once.
	 */
	public static void setStyle(Context context, @ResultType int type) {
		getEditor(context)
				.putInt(styleKey, type)
				.apply();
	}

	public static void setIntersAdEnabled(Context context, boolean enable) {
		getEditor(context)
				.putBoolean(intersAdKey, enable)
				.apply();
	}

	public static void setRewardAdEnabled(Context context, boolean enable) {
		getEditor(context)
				.putBoolean(rewardAdKey, enable)
				.apply();
	}

	public static void setRewardIntersAdEnabled(Context context, boolean enable) {
		getEditor(context)
				.putBoolean(rewardIntersAdKey, enable)
				.apply();
	}


	public static void setTestAd(Context context, boolean enable) {
		getEditor(context)
				.putBoolean(testAdKey, enable)
				.apply();
	}

	public static void setShowStyleId(Context context, boolean enable) {
		getEditor(context)
				.putBoolean(showStyleIdKey, enable)
				.apply();
	}

	public static void setMode(Context context, @ModeValue int type) {
		getEditor(context)
				.putInt(modeKey, type)
				.apply();
	}

	public static void setCode(Context context, String code) {
		getEditor(context)
				.putString(codeKey, code)
				.apply();
	}

	/**
	 * Joins the values with the same separator getTime splits on, so the two must stay in step.
	 */
	public static void setTime(Context context, int hour, int minute) {
		getEditor(context)
				.putString(timeKey, hour + ObfuscatedStrings.decrypt("", "") + minute)
				.apply();
	}
}
