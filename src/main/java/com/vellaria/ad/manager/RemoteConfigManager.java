/*
 * Wraps Firebase Remote Config as a lazily created singleton and, after each successful
 * fetchAndActivate, pushes remote values into static ad settings held by other classes. fetch
 * records the start time; onFetchComplete then applies timeouts and reload delays, the cache
 * lifetime, user value reload, region groups and strategy, the tiered ad config lists and the
 * analytics thresholds. Most steps have their own try block, so one bad value does not stop the
 * later steps. The typed getters return the caller's default when a key has neither a fetched nor
 * an in-app default value.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.model.AdrConfigGroup;
import com.vellaria.ad.model.PamUserGroup;
import com.vellaria.ad.util.Logger2;
import com.vellaria.ad.util.RegionGroupResolver;
import com.vellaria.ad.util.ExpiringMap;
import com.vellaria.ad.util.customuservalue.UserValueTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * 负责远程配置的拉取和管理
 */
public class RemoteConfigManager {

    private static final String TAG = ObfuscatedStrings.decrypt("", "") ;
    private static RemoteConfigManager instance ;

    private static final String floatWeightsKey = ObfuscatedStrings.decrypt("", "");
    private static final String adConfigGroupKey = ObfuscatedStrings.decrypt("", "");
    private static final String timeoutKey = ObfuscatedStrings.decrypt("", "");
    private static final String requestIntervalKey = ObfuscatedStrings.decrypt("", "");
    private static final String refreshIntervalKey = ObfuscatedStrings.decrypt("", "");
    private static final String unusedKeyJ = ObfuscatedStrings.decrypt("","") ;
    private static final String ackTimeoutKey = ObfuscatedStrings.decrypt("", "") ;
    private static final String pamUserGroupKey = ObfuscatedStrings.decrypt("", "");
    private static final String strategyKey = ObfuscatedStrings.decrypt("", "") ;

    /**
     * Read in onFetchComplete to measure how long the fetch took.
     */
    private long lastFetchTime = 0 ;
    private FirebaseRemoteConfig remoteConfig ;
    public RemoteConfigManager(){

        remoteConfig = FirebaseRemoteConfig.getInstance() ;
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings) ;
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is applied on a failed task; values from earlier fetches stay in effect.
     */
    private void onFetchComplete(Task<Boolean> task){
        Logger2.d(TAG, ObfuscatedStrings.decrypt("", "") );

        if (task.isSuccessful()) {
            try {
                // ms
                long interval = System.currentTimeMillis() - lastFetchTime ;
                // FirebaseRemoteConfig.getLong returns 0 for an unknown key, so a missing key
                // fails the thresholds below and leaves that setting unchanged.
                long ackTimeout = remoteConfig.getLong(ackTimeoutKey) ;
                if (ackTimeout >= 1000) {
                    // The fetch time is subtracted: with ackTimeout 5000 and a fetch taking 1200
                    // ms, scheduleReady gets 3800; a fetch slower than the timeout passes zero or
                    // a negative value.
                    AdConfig.scheduleReady(ackTimeout - interval);
                }
                // 与上一次广告请求时间间隔
                long reloadDelay = remoteConfig.getLong(requestIntervalKey);
                if (reloadDelay > 200) {
                    InterstitialAdManager3.getInstance().setReloadDelay(reloadDelay);
                }
                long doneInterval = remoteConfig.getLong(refreshIntervalKey);
                if (doneInterval > 200) {
                    InterstitialAdManager.getInstance().setReloadDelay(doneInterval);
                }
                // 缓存的最大时间（秒）
                long maxCache = remoteConfig.getLong(timeoutKey);
                if (maxCache > 0) {
                     // The value is in seconds; a new map replaces the old one, so earlier cached
                     // entries are dropped.
                     AdConfig.refreshCache = new ExpiringMap<>(maxCache, TimeUnit.SECONDS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 重新加载用户价值分层
            if (UserValueTracker.isEnabled()) {
                UserValueTracker.UserValueCache.reload(true) ;
            }

            // 重新设置用户分组标记
            if (RegionGroupResolver.isEnabled()) {
                // The group lists are applied before the strategy string; both run only when
                // region grouping is enabled.
                applyPamUserGroup();
                // 设置ad策略
                applyStrategy();
            }

            loadAdrConfigGroup();

            // 按远程参数更新前 5 个阈值，参数不足时不更新
            try {
                String floatWeights = remoteConfig.getString(floatWeightsKey);
                // The separator must appear, and at least five parts are needed; extra parts are
                // ignored.
                if (!TextUtils.isEmpty(floatWeights) && floatWeights.contains(ObfuscatedStrings.decrypt("", "") )) {
                    String[] parsed = floatWeights.split(ObfuscatedStrings.decrypt("", "") );
                    if (parsed.length >= 5) {
                        for (int index = 0; index < 5; index++) {
                            // Values are written one at a time, so a parse failure on, say, the
                            // third part leaves the first two updated and the rest unchanged.
                            AdAnalytics.thresholds[index] = Float.parseFloat(parsed[index]);
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Orders by ascending threshold: left 0.5 and right 1.2 give a diff of -0.7, so left sorts
     * first.
     */
    private static int compareByThreshold(AdrConfigBean left, AdrConfigBean right) {
        // 越小排最前面
        double diff = left.getValueThreshold() - right.getValueThreshold();
        if (diff == 0.0) {
            return 0 ;
        }
        if (diff > 0) {
            return 1 ;
        } else {
            return -1 ;
        }
    }

    /**
     * Sorts the source in place, then replaces dest's contents; a null or empty source leaves dest
     * as it was.
     */
    private void sortAndCopy(ArrayList<AdrConfigBean> source, @NonNull ArrayList<AdrConfigBean> dest) {
        if (source != null && !source.isEmpty()) {
            Collections.sort(source, (left, right) -> compareByThreshold(left, right));
            dest.clear();
            dest.addAll(source);
        }
    }

    private void loadAdrConfigGroup(){
        try {
            String configGroup = remoteConfig.getString(adConfigGroupKey);
            // An empty value or unparseable JSON returns before the lists are reset, so the
            // previous lists stay.
            if (TextUtils.isEmpty(configGroup)) {
                return ;
            }
            AdrConfigGroup config = new Gson().fromJson(configGroup, AdrConfigGroup.class);
            if (config == null) {
                Logger2.d(TAG, ObfuscatedStrings.decrypt("", "") );
                return ;
            }
            ArrayList<AdrConfigBean> configs30 = config.getAc30_AdrConfigs() ;
            ArrayList<AdrConfigBean> configs24 = config.getAc25_24hAdrConfigs() ;
            ArrayList<AdrConfigBean> configs48 = config.getAc25_48hAdrConfigs() ;

            // Fresh lists are assigned before copying, so any tier absent from the JSON ends up
            // empty rather than keeping old entries.
            AdAnalytics.eventConfigs = new ArrayList<>() ;
            AdAnalytics.shortWindowConfigs = new ArrayList<>() ;
            AdAnalytics.longWindowConfigs = new ArrayList<>() ;

            sortAndCopy(configs30, AdAnalytics.eventConfigs) ;
            sortAndCopy(configs24, AdAnalytics.shortWindowConfigs);
            sortAndCopy(configs48, AdAnalytics.longWindowConfigs);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyStrategy() {
        try {
            // Falls back to an empty string when the key has no remote or default value, and that
            // empty value is still stored and parsed.
            String value = getString(strategyKey, "") ;
            AdPreferenceStore.setValue(value) ;
            RegionGroupResolver.parseCountryList(value) ;
            RegionGroupResolver.setInitialized(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private  void applyPamUserGroup(){
        try {
            String jsonText = remoteConfig.getString(pamUserGroupKey);
            if (TextUtils.isEmpty(jsonText)) {
                return;
            }

            Logger2.d(TAG, ObfuscatedStrings.decrypt("", "") + jsonText);
            PamUserGroup pamUserGroup = new Gson().fromJson(jsonText, PamUserGroup.class);
            if (pamUserGroup == null) {
                Logger2.d(TAG, ObfuscatedStrings.decrypt("", "") );
                return;
            }

            // The four group lists are set in sequence; an exception in one setter skips the ones
            // after it.
            RegionGroupResolver.setPrimaryGroups(pamUserGroup.getIntersGroup());

            RegionGroupResolver.setSecondaryGroups(pamUserGroup.getIntersMediumGroup());

            RegionGroupResolver.setTertiaryGroups(pamUserGroup.getIntersHighGroup());

            RegionGroupResolver.setDefaultGroups(pamUserGroup.getBannerGroup());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void fetch(){
        // The time is taken before the request so the elapsed time in onFetchComplete includes the
        // whole fetch.
        lastFetchTime = System.currentTimeMillis();
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> onFetchComplete(task)) ;
    }

    public boolean getBoolean(String key, boolean missing){
        FirebaseRemoteConfigValue remoteValue = remoteConfig.getValue(key);
        // VALUE_SOURCE_STATIC means the key has neither a fetched value nor an in-app default, so
        // the caller's default is returned instead of Firebase's static default.
        if (remoteValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return missing;
        }
        return remoteValue.asBoolean() ;
    }

    public long getLong(String key, long missing){
        FirebaseRemoteConfigValue remoteValue = remoteConfig.getValue(key);
        if (remoteValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return missing;
        }
        return remoteValue.asLong() ;
    }

    public String getString(String key, String missing){
        FirebaseRemoteConfigValue remoteValue = remoteConfig.getValue(key);
        if (remoteValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return missing;
        }
        return remoteValue.asString() ;
    }
}
