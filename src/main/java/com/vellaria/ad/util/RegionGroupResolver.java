/*
 * Maps a numeric value to a user-group name using range tables set from outside, and checks the
 * device country against a configured list. The country code is detected once, upper-cased and
 * cached in a static field shared by both country getters. Callers supply four group maps through
 * setters and toggle enabled; both bundle builders return null until enabled is true.
 * getGroupNameForValue picks a map by GroupType, then picks a list by whether the country matches
 * a fixed code, then finds the range that holds the value.
 */
package com.vellaria.ad.util;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdPreferenceStore;
import com.vellaria.ad.model.PamUserGroupBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 基于分组配置与国家列表进行用户分组解析
 * - 根据区间范围判断分组名称
 * - 所有配置通过 setter 方法设置
 */
public class RegionGroupResolver {


    /**
     * Whichever country getter runs first fills the shared cache, so later calls to either one
     * return that code. Example: with nothing cached, detection returning empty and a default of
     * "us", "US" is cached and returned.
     */
    public static String getCountryCodeOrDefault(String defaultCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }

        String code = DeviceInfo.detectCountry(AdConfig.appContext);

        if (TextUtils.isEmpty(code)) {
            code = defaultCode;
        }
        code = code.toUpperCase();
        countryCode = code;
        return countryCode;
    }

    public static String getCountryCode() {
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        // Uses DeviceInfo.getCountryIsoCode rather than detectCountry, and has no default.
        countryCode = DeviceInfo.getCountryIsoCode(AdConfig.appContext);
        countryCode = countryCode.toUpperCase();
        return countryCode;
    }

    /**
     * 按类型获取分组Map，未设置时返回 null
     */
    private static Map<String, List<PamUserGroupBean>> getGroupMap(@GroupType int type) {
        // Returns null when the map for the type has not been set, or when the type is none of the
        // four GroupType values.
        Map<String, List<PamUserGroupBean>> result = null;
        if (type == GroupType.PRIMARY && primaryGroups != null) {
            result = primaryGroups;
        }
        if (type == GroupType.SECONDARY && secondaryGroups != null) {
            result = secondaryGroups;
        }
        if (type == GroupType.TERTIARY && tertiaryGroups != null) {
            result = tertiaryGroups;
        }
        if (type == GroupType.DEFAULT && defaultGroups != null) {
            result = defaultGroups;
        }
        return result;
    }

    /**
     * Ranges are half-open, [range[0], range[1]), and the first matching bean in list order wins;
     * beans with fewer than two bounds are skipped. Example: with [0,10) then [10,20), 10.0 yields
     * the second group, while 20.0 matches neither and gives null.
     */
    private static String findGroupName(List<PamUserGroupBean> list, double value) {
        String grup = null;
        for (int i = 0; i < list.size(); i++) {
            PamUserGroupBean b = list.get(i);
            float[] range = b.getRange();
            if (range.length > 1) {
                if (value >= range[0] && value < range[1]) {
                    grup = b.getGroupName();
                    break;
                }
            }
        }
        return grup;
    }

    public static String getGroupNameForValue(double value, @GroupType int type) {
        String groupName = null;
        Map<String, List<PamUserGroupBean>> groupMap = getGroupMap(type);
        if (groupMap == null) {
            return null;
        }
        // 根据国家码的匹配结果选择要查找的分组列表
        boolean countryMatches = ObjectsCompat.equals(getCountryCode(), ObfuscatedStrings.decrypt("", ""));
        // When the country matches, only the entry under one fixed key is searched. Otherwise the
        // first entry whose key differs from a fixed key is searched, so if several entries
        // qualify, the map's iteration order decides. Only one list is searched, and null is
        // returned if it has no matching range.
        for (Map.Entry<String, List<PamUserGroupBean>> e : groupMap.entrySet()) {
            String key = e.getKey();
            if (countryMatches) {
                if (ObjectsCompat.equals(key, ObfuscatedStrings.decrypt("", ""))) {
                    groupName = findGroupName(e.getValue(), value);
                    break;
                }
            } else {
                if (!ObjectsCompat.equals(key, ObfuscatedStrings.decrypt("", ""))) {
                    groupName = findGroupName(e.getValue(), value);
                    break;
                }
            }
        }
        return groupName;
    }


    /**
     * 根据数值与分组类型生成分组参数 Bundle
     */
    public static Bundle buildGroupBundle(double value, @GroupType int type) {
        // Returns null when disabled, when no group name is found, or when the lookup throws.
        // Otherwise the group name is placed in an inner Bundle, which is stored in the outer one
        // under a fixed key.
        Bundle result = null;
        if (!enabled) {
            return null;
        }
        try {
            String groupName = getGroupNameForValue(value, type);
            if (!TextUtils.isEmpty(groupName)) {
                result = new Bundle();
                Bundle paramsValue = new Bundle();
                paramsValue.putString(ObfuscatedStrings.decrypt("", ""), groupName);
                result.putBundle(ObfuscatedStrings.decrypt("", ""), paramsValue);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据类型生成参数 Bundle
     */
    public static Bundle buildBundleForType(@BundleType int type) {

        Bundle result = null;
        if (!enabled) {
            return null;
        }
        try {
            String KEY_PARAMS_NAME = ObfuscatedStrings.decrypt("", "");
            String value = null;
            // Only FIRST and SECOND map to a value; UNSET or any other type leaves value null, so
            // null is returned.
            if (type == BundleType.FIRST) {
                value = ObfuscatedStrings.decrypt("", "");
            } else if (type == BundleType.SECOND) {
                value = ObfuscatedStrings.decrypt("", "");
            }
            if (!TextUtils.isEmpty(value)) {
                result = new Bundle();
                Bundle paramsValue = new Bundle();
                paramsValue.putString(KEY_PARAMS_NAME, value);
                result.putBundle(ObfuscatedStrings.decrypt("", ""), paramsValue);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 分组类型
     */
    public @interface GroupType {

        /**
         * These values are what getGroupMap matches against to choose among the four group maps.
         */
        int TERTIARY = 3;

        int SECONDARY = 2;

        int PRIMARY = 1;

        int DEFAULT = 0;
    }

    /**
     * Bundle类型
     */
    public @interface BundleType {

        int UNSET = -1;

        int FIRST = 0;

        int SECOND = 1;

    }

    public static class PrefKeys {
        public static final String KEY_A = ObfuscatedStrings.decrypt("", "");
        public static final String KEY_B = ObfuscatedStrings.decrypt("", "");
        public static final String KEY_C = ObfuscatedStrings.decrypt("", "");
        public static final String KEY_D = ObfuscatedStrings.decrypt("", "");
        public static final String KEY_E = ObfuscatedStrings.decrypt("", "");
        public static final String KEY_F = ObfuscatedStrings.decrypt("", "");
        public static final String KEY_G = ObfuscatedStrings.decrypt("", "");
        public static final String KEY_H = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Passed to String.split, which reads it as a regular expression.
     */
    private static final String SEPARATOR = ObfuscatedStrings.decrypt("", "");
    private static String countryCode;
    private static Map<String, List<PamUserGroupBean>> primaryGroups;
    private static Map<String, List<PamUserGroupBean>> secondaryGroups;
    private static Map<String, List<PamUserGroupBean>> tertiaryGroups;
    private static Map<String, List<PamUserGroupBean>> defaultGroups;
    /**
     * null until parseCountryList receives non-empty data; while it is null, isCountryAllowed lets
     * every country through.
     */
    private static ArrayList<String> countryList = null;
    private static boolean initialized = false;
    /**
     * Gates both bundle builders; false by default.
     */
    private static boolean enabled = false;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Parses the stored list on first use. Entries are upper-cased but not otherwise changed
     * before being compared with the upper-cased current code; an empty or missing stored list
     * yields true.
     */
    public static boolean isCountryAllowed() {
        if (countryList == null) {
            parseCountryList(AdPreferenceStore.getValue());
        }
        if (countryList != null) {
            String currentCountry = getCountryCode();
            for (int i = 0; i < countryList.size(); i++) {
                String country = countryList.get(i);
                if (ObjectsCompat.equals(currentCountry, country.toUpperCase())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setDefaultGroups(Map<String, List<PamUserGroupBean>> groups) {
        defaultGroups = groups;
    }

    /**
     * Null or empty data leaves the current list as it is; a parse failure is printed and also
     * leaves it unchanged.
     */
    public static void parseCountryList(String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                String[] arr = data.split(SEPARATOR);
                countryList = new ArrayList<>(Arrays.asList(arr));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setPrimaryGroups(Map<String, List<PamUserGroupBean>> groups) {
        primaryGroups = groups;
    }

    public static void setTertiaryGroups(Map<String, List<PamUserGroupBean>> groups) {
        tertiaryGroups = groups;
    }

    public static void setSecondaryGroups(Map<String, List<PamUserGroupBean>> groups) {
        secondaryGroups = groups;
    }

    public static void setInitialized(boolean init) {
        initialized = init;
    }
}
