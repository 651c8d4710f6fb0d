/*
 * Reads app tuning values from Firebase Remote Config through one lazily created shared instance.
 * getInstance sets a 60-second minimum fetch interval and the in-app XML defaults before wrapping
 * the config, and fetchConfig fetches and activates newer values and only logs the outcome. Each
 * public getter reads one key through a typed helper that returns the caller's fallback only when
 * Firebase reports the static source, so a fetched value or an XML default wins over the
 * hard-coded fallback. List-valued keys hold JSON string arrays parsed with Gson, and any parse
 * failure yields an empty list instead of an exception.
 */
package com.ai.photoart.fx.repository;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.AppPrefs;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.util.Logger2;
import com.photo.ai.art.agecam.fx.R;
import com.ai.photoart.fx.settings.AppPreferences;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import appinfo.AppContext;

/**
 * 管理远程配置的类
 */
public class RemoteConfigManager {

    // 远程配置的键
    private final static String keyFlagEnabled = ObfuscatedStrings.decrypt("", "");
    private final static String keyMaxSize = ObfuscatedStrings.decrypt("", "");
    private final static String keyMinRatio = ObfuscatedStrings.decrypt("", "");
    private final static String keyScoreThreshold = ObfuscatedStrings.decrypt("", "");
    private final static String keyPrimaryLimit = ObfuscatedStrings.decrypt("", "");
    private final static String keySecondaryLimit = ObfuscatedStrings.decrypt("", "");
    private final static String keyMinCount = ObfuscatedStrings.decrypt("", "");
    public final static String keyPublicOne = ObfuscatedStrings.decrypt("", "");
    public final static String keyPublicTwo = ObfuscatedStrings.decrypt("", "");
    public final static String keyPairJson = ObfuscatedStrings.decrypt("", "");
    private final static String keyTimeoutSeconds = ObfuscatedStrings.decrypt("", "");
    private final static String keyRefreshInterval = ObfuscatedStrings.decrypt("", "");
    private final static String keyStringList = ObfuscatedStrings.decrypt("", "");
    private final static String keyDefaultString = ObfuscatedStrings.decrypt("", "");
    private final static String keyMaxCount = ObfuscatedStrings.decrypt("", "");
    private final static String keyFeatureFlag = ObfuscatedStrings.decrypt("", "");
    private final static String keyPageSize = ObfuscatedStrings.decrypt("", "");
    private final static String keyLimit = ObfuscatedStrings.decrypt("", "");
    /**
     * These keys are plain literals, so the same names must appear in the console or in the XML
     * defaults for their getters to return anything but the hard-coded fallback.
     */
    private final static String keyRewardFailureLimit = "reward_failure_limit";
    private final static String keyAttributionEnabled = "attribution_enabled";
    private final static String keyFreeBusinesses = "free_businesses";
    private final static String keyUnlockedBusinesses = "unlocked_businesses";
    private final static String keyRewardedAdEnabled = "rewarded_ad_enabled";
    private final static String keyInterstitialAdEnabled = "interstitial_ad_enabled";
    private final static String keyAutoOpenClothes = "auto_open_clothes";

    // 单例实例
    private static RemoteConfigManager instance = null;

    // Firebase远程配置实例
    private final FirebaseRemoteConfig remoteConfig;

    /**
     * 构造函数
     *
     * @param remoteConfig Firebase远程配置实例
     */
    RemoteConfigManager(FirebaseRemoteConfig remoteConfig) {
        // Package-private so another config instance can be passed in; that path skips the fetch
        // interval and XML defaults that getInstance applies.
        this.remoteConfig = remoteConfig;
    }

    /**
     * 获取单例实例
     */
    public static RemoteConfigManager getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops a second thread that waited on the lock from building another one.
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    FirebaseRemoteConfig remote =
                            FirebaseRemoteConfig.getInstance();
                    // 设置最小拉取间隔
                    FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(60)
                            .build();
                    // Both setup calls are asynchronous and their tasks are not awaited, so the
                    // instance can be returned before the interval or defaults take effect.
                    remote.setConfigSettingsAsync(settings);

                    // 设置默认值
                    remote.setDefaultsAsync(R.xml.remote_config_defaults);
                    instance = new RemoteConfigManager(remote);
                }
            }
        }

        return instance;
    }

    /**
     * 检查功能是否已启用
     *
     * @return 是否启用
     */
    public boolean isEnabled() {
        return getBooleanOrDefault(keyFlagEnabled, false);
    }

    /**
     * 拉取并激活最新的远程配置
     */
    public void fetchConfig() {
        // The failure listener only prints the error; the complete listener runs for both success
        // and failure, so onFetchComplete sees every outcome.
        remoteConfig.fetchAndActivate()
                .addOnFailureListener(Throwable::printStackTrace)
                .addOnCompleteListener((task) -> {
                    onFetchComplete(task);
                });
    }

    /**
     * 从远程配置中解析JSON格式的配对字符串
     *
     * @return 解析后的配对对象，包含两个字符串
     */
    public Pair<String, String> parseJsonPair() {
        try {
            // An absent key yields an empty string, which the JSONObject constructor rejects, so a
            // missing pair falls to the catch below just like malformed JSON or a missing field.
            String jsonString = getStringOrDefault(keyPairJson, "");
            JSONObject jsonObject = new JSONObject(jsonString);

            // 提取两个字段
            String key = jsonObject.getString(ObfuscatedStrings.decrypt("", ""));
            String value = jsonObject.getString(ObfuscatedStrings.decrypt("", ""));
            return new Pair<>(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Callers get an empty pair instead of null, so they should check for empty strings before
        // using either half.
        return new Pair<>("", "");
    }

    /**
     * 获取刷新间隔
     *
     * @return 刷新间隔
     */
    public int getRefreshInterval() {
        return (int) getLongOrDefault(keyRefreshInterval, 180);
    }

    /**
     * 获取最大允许数量
     *
     * @return 最大允许数量
     */
    public int getMaxCount() {
        return (int) getLongOrDefault(keyMaxCount, 100);
    }

    /**
     * 获取允许的国家代码
     *
     * @return 允许的国家代码，如果不在允许列表中则返回空字符串
     */
    public String getAllowedCountryCode() {
        // getStringList never returns null, so an empty or unparsable list makes every code miss
        // and the method return an empty string.
        ArrayList<String> countries = getStringList();
        if (countries != null) {
            String actualCode = "";
            // The stored code is used when AppPrefs allows it; otherwise the device country from
            // AppContext is used.
            if (AppPrefs.isAllowed()) {
                actualCode = AppPrefs.getCode(App.context());
            } else {
                actualCode = AppContext.getCountryCode();
            }
            // Upper-casing makes the match case-insensitive for the device side: with the list
            // ["US","GB"], a code of "us" returns "US", while "fr" returns "".
            actualCode = TextUtils.isEmpty(actualCode) ? "" : actualCode.toUpperCase();

            if (countries.contains(actualCode)) {
                return actualCode;
            }
        }
        return "";
    }

    /**
     * 获取当前设置的语言代码
     *
     * @return 选定语言代码，如果未设置则使用默认语言代码
     */
    public String getSettingsLanguage() {
        String language = AppPreferences.LanguageSettings.getLanguage(App.context());
        // Stored languages are lower-cased; an unset or empty one falls back to the built-in code.
        return TextUtils.isEmpty(language) ? ObfuscatedStrings.decrypt("", "") : language.toLowerCase();
    }

    /**
     * 获取允许的国家代码列表
     *
     * @return 允许的国家代码列表，解析失败时返回空列表
     */
    public ArrayList<String> getStringList() {
        try {
            String countryCodesJson = getStringOrDefault(keyStringList, ObfuscatedStrings.decrypt("", ""));
            // Gson returns null for an empty string, and that null is mapped to an empty list
            // below, just like a thrown parse error.
            ArrayList<String> countryCodes = new Gson().fromJson(
                countryCodesJson,
                new TypeToken<ArrayList<String>>() {}.getType()
            );
            if (countryCodes != null) {
                return countryCodes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }


    /**
     * 获取分数阈值
     *
     * @return 分数阈值
     */
    public float getScoreThreshold() {
        // The remote double is narrowed to float, so very precise remote values lose digits.
        return (float) getDoubleOrDefault(keyScoreThreshold, 0.32);
    }


    /**
     * 获取最小比例阈值
     *
     * @return 最小比例阈值
     */
    public float getMinRatio() {
        return (float) getDoubleOrDefault(keyMinRatio, 0.04);
    }


    /**
     * 获取最少数量限制
     *
     * @return 最少数量限制
     */
    public long getMinCount() {
        return getLongOrDefault(keyMinCount, 2L);
    }

    /**
     * 获取最大尺寸限制
     *
     * @return 最大尺寸限制
     */
    public long getMaxSizeLimit() {
        return getLongOrDefault(keyMaxSize, 20L);
    }

    /**
     * 获取默认字符串
     *
     * @return 默认字符串，远程值为空时使用内置值
     */
    public String getDefaultString() {
        String str = getStringOrDefault(keyDefaultString, ObfuscatedStrings.decrypt("", ""));
        return TextUtils.isEmpty(str) ? ObfuscatedStrings.decrypt("", "") : str;
    }

    /**
     * 获取页大小
     *
     * @return 页大小
     */
    public int getPageSize() {
        // The long is cast to int, so remote values beyond the int range wrap.
        return (int) getLongOrDefault(keyPageSize, 1L);
    }

    /**
     * 获取指定键的字符串值
     *
     * @return 字符串值，不存在时返回空字符串
     */
    public String getRawString(String keyPrompt) {
        return getStringOrDefault(keyPrompt, "");
    }

    /**
     * 获取限制值
     *
     * @return 限制值，默认为-1
     */
    public int getLimit() {
        // The default of -1 is returned only when the key is absent from both the fetched config
        // and the XML defaults.
        return (int) getLongOrDefault(keyLimit, -1);
    }

    /**
     * 获取超时时间
     *
     * @return 超时时间
     */
    public int getTimeoutSeconds() {
        return (int) getLongOrDefault(keyTimeoutSeconds, 30);
    }

    /**
     * 获取指定键的字符串值
     *
     * @return 字符串值，不存在时返回空字符串
     */
    public String getRawValue(String key) {
        return getStringOrDefault(key, "");
    }


    /**
     * 获取指定键的字符串值，如果不存在则返回默认值
     */
    public String getStringOrDefault(String key, String defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        // VALUE_SOURCE_STATIC means neither a fetched value nor an XML default exists for the key;
        // only then is the caller's fallback used.
        return value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? defaultValue : value.asString();
    }

    /**
     * 检查功能标志
     *
     * @return 功能是否启用
     */
    public boolean isFeatureEnabled() {
        return getBooleanOrDefault(keyFeatureFlag, false);
    }

    /**
     * 检查是否达到二级限制
     *
     * @return 是否达到限制
     */
    public boolean isSecondaryLimitReached() {
        // True only for values strictly above 15: 15 gives false, 16 gives true, and an absent key
        // gives 0 and so false.
        return getLongOrDefault(keySecondaryLimit, 0L) > 15;
    }

    /**
     * 检查是否达到一级限制
     *
     * @return 是否达到限制
     */
    public boolean isPrimaryLimitReached() {
        // Same rule as the secondary check, applied to its own key: values above 15 count as
        // reached.
        return getLongOrDefault(keyPrimaryLimit, 0L) > 15;
    }



    /**
     * 激励广告连续失败几次后放弃
     */
    public int getRewardFailureLimit() {
        // With the fallback of 3, a reward ad is abandoned after three failures in a row.
        return (int) getLongOrDefault(keyRewardFailureLimit, 3);
    }

    /**
     * 是否按归因来源区分自然安装
     */
    public boolean isAttributionEnabled() {
        return getBooleanOrDefault(keyAttributionEnabled, false);
    }

    /**
     * 业务是否需要付费，远程列表中的业务免费
     */
    public boolean isPaidBusiness(String businessType) {
        // Membership in the free list means free, so an absent, empty or malformed list makes
        // every business paid; with ["a"], "a" is free and "b" is paid.
        return !parseList(getStringOrDefault(keyFreeBusinesses, "")).contains(businessType);
    }

    /**
     * 业务结果是否直接解锁
     */
    public boolean isUnlocked(String businessType) {
        // The opposite default to isPaidBusiness: an absent or unreadable list unlocks no
        // business.
        return parseList(getStringOrDefault(keyUnlockedBusinesses, "")).contains(businessType);
    }

    public boolean isRewardedAdEnabled() {
        return getBooleanOrDefault(keyRewardedAdEnabled, false);
    }

    public boolean isInterstitialAdEnabled() {
        return getBooleanOrDefault(keyInterstitialAdEnabled, false);
    }

    public boolean isAutoOpenClothes() {
        return getBooleanOrDefault(keyAutoOpenClothes, false);
    }

    /**
     * Same parsing rules as getStringList: a null result or any exception gives a new empty list,
     * so callers can call contains without a null check.
     */
    private ArrayList<String> parseList(String json) {
        try {
            ArrayList<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取指定键的长整型值，如果不存在则返回默认值
     */
    private long getLongOrDefault(String key, long defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        // Same static-source rule as getStringOrDefault, converting the active value with asLong.
        return value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? defaultValue : value.asLong();
    }

    /**
     * 获取指定键的布尔值，如果不存在则返回默认值
     */
    private boolean getBooleanOrDefault(String key, boolean defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        // Same static-source rule, converting the active value with asBoolean.
        return value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? defaultValue : value.asBoolean();
    }

    /**
     * 获取指定键的双精度值，如果不存在则返回默认值
     */
    private double getDoubleOrDefault(String key, double defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        // Same static-source rule, converting the active value with asDouble.
        return value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? defaultValue : value.asDouble();
    }

    /**
     * 远程配置拉取完成的回调处理
     */
    private static void onFetchComplete(Task<Boolean> task) {
        // Only logs the outcome; on failure the values active before the fetch stay in use.
        if (task.isSuccessful()) {
            // 远程配置拉取和激活成功
            Logger2.logDebug(ObfuscatedStrings.decrypt("", ""));
        } else {
            // 远程配置拉取失败
            Logger2.logDebug(ObfuscatedStrings.decrypt("", ""));
        }
    }
}
