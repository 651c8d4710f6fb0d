/*
 * Gathers Android device facts: build fields, screen size, language, country, root signs and a
 * persistent device id. getDeviceId tries its sources in order: the cached primary id, the
 * advertising id, a Secure setting on Android 10 and later, and finally a locally hashed id. Each
 * source keeps its own AccountPrefs slot, so later calls repeat the same value. Values fetched in
 * the background reach callers through that cache on a later call.
 */
package com.quametix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import com.vellaria.ad.util.AccountPrefs;

/**
 * Android设备信息。
 */

public class DeviceInfo {

    private DeviceInfo() {
        throw new UnsupportedOperationException(ObfuscatedStrings.decrypt("", ""));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) { ret.append(ObfuscatedStrings.decrypt("", "")); }
            ret.append(hex);
        }
        return ret.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Any exception, for example from a null context, is printed and turns into the empty string.
     */
    private static String getSecureSetting(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 设备SDK版本号
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 通过mcc获取国家
     */
    @SuppressLint("PrivateApi")
    private static String getCountryByMcc() {
        // Invokes a static method that takes one String, found by reflection, and parses the first
        // three characters of its result as an integer code. Several codes share one result, as
        // 310, 311, 312 and 316 do. An unlisted code, a short, null or non-numeric result, or a
        // missing class all end in null.
        try {
            @SuppressLint("PrivateApi")
            Class<?> targetClass = Class.forName(ObfuscatedStrings.decrypt("", ""));
            Method method = targetClass.getMethod(ObfuscatedStrings.decrypt("", ""), String.class);
            String mcc = (String) method.invoke(targetClass, ObfuscatedStrings.decrypt("", ""));
            int code = Integer.parseInt(mcc.substring(0, 3));
            switch (code) {
                case 204:
                    return ObfuscatedStrings.decrypt("", "");
                case 255:
                    return ObfuscatedStrings.decrypt("", "");
                case 232:
                    return ObfuscatedStrings.decrypt("", "");
                case 330:
                    return ObfuscatedStrings.decrypt("", "");
                case 247:
                    return ObfuscatedStrings.decrypt("", "");
                case 262:
                    return ObfuscatedStrings.decrypt("", "");
                case 310:
                case 311:
                case 312:
                case 316:
                    return ObfuscatedStrings.decrypt("", "");
                case 414:
                    return ObfuscatedStrings.decrypt("", "");
                case 619:
                    return ObfuscatedStrings.decrypt("", "");
                case 460:
                    return ObfuscatedStrings.decrypt("", "");
                case 434:
                    return ObfuscatedStrings.decrypt("", "");
                case 450:
                    return ObfuscatedStrings.decrypt("", "");
                case 455:
                    return ObfuscatedStrings.decrypt("", "");
                case 634:
                    return ObfuscatedStrings.decrypt("", "");
                case 283:
                    return ObfuscatedStrings.decrypt("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts only a two-character value, taken first from the SIM and then from the network; CDMA
     * phones use getCountryByMcc for the network step. A null context, no TelephonyManager or no
     * valid value gives the empty string.
     */
    public static String getCountryCode(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
        if (telephonyManager != null) {
            // 优先使用sim卡国家，其次使用网络国家（CDMA通过mcc获取）
            String sim = telephonyManager.getSimCountryIso();
            if (sim != null && sim.length() == 2) {
                return sim;
            }
            String country = telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? getCountryByMcc()
                    : telephonyManager.getNetworkCountryIso();
            if (country != null && country.length() == 2) {
                return country;
            }
        }
        return "";
    }

    /**
     * A cached primary id is used unless it is empty or one of the two ignored values. Otherwise
     * the advertising id, the Q setting and generateDeviceId are tried in turn. Since
     * generateDeviceId never returns empty, result is non-empty after this chain.
     */
    public static String getDeviceId(Context context) {
        List<String> ignoreList = Arrays.asList(new String[]{ObfuscatedStrings.decrypt("", ""),ObfuscatedStrings.decrypt("", "")});

        String cacheId = AccountPrefs.getPrimaryId(context);
        if (!TextUtils.isEmpty(cacheId) && !ignoreList.contains(cacheId)) {
            //如果已经有应用之前生成的id，直接返回
            return cacheId;
        } else {
            String result = getAdvertisingId(context);
            if (TextUtils.isEmpty(result)) {
                result = getSecureSettingOnQ(context);
                if (TextUtils.isEmpty(result)) {
                    //仍获取不到，本地生成
                    result = generateDeviceId(context);
                }
            }

            if (!TextUtils.isEmpty(result)) {
                // The ignore check runs on the lowercased value. A hit is replaced by text
                // formatted from a random number from 0 to 9999 and the current milliseconds, and
                // whichever value remains is stored as the primary id.
                result = result.toLowerCase();
                if (ignoreList.contains(result)) {
                    //命中忽略列表，生成一个随机值
                    int random = new Random().nextInt(10000);
                    result = String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), random, System.currentTimeMillis());
                }
                AccountPrefs.setPrimaryId(context, result);
            }
            return result;
        }
    }

    public static String getDeviceName(Context context) {
        try {
            // Tries Settings.Global first, then Build.DEVICE. StringUtils.replacePattern runs
            // next, and stripPattern runs only if text remains; an exception gives the empty
            // string.
            String deviceName = Settings.Global.getString(context.getContentResolver(), ObfuscatedStrings.decrypt("", ""));
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = Build.DEVICE;
            }
            if (!TextUtils.isEmpty(deviceName)) {
                deviceName = StringUtils.replacePattern(deviceName);
                if (!TextUtils.isEmpty(deviceName)) {
                    deviceName = StringUtils.stripPattern(deviceName);
                }
            }

            return deviceName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Appends each of eight Build fields' length modulo 10 to a prefix, so a 13-character BOARD
     * adds "3". That string's hashCode forms the high bits and the serial's hashCode the low bits,
     * so the UUID is stable for one build.
     */
    private static String generateUuid() {
        try {
            final String devID = ObfuscatedStrings.decrypt("", "") + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10 + Build.ID.length() % 10 + Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
            return new UUID(devID.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Once a secondary id is cached it is returned unchanged, so the hash below is computed only
     * while the cache is empty.
     */
    public static String generateDeviceId(Context context) {
        //第一次生成后就缓存起来，保证每次获取都是一样的
        String cacheId = AccountPrefs.getSecondaryId(context);
        if (!TextUtils.isEmpty(cacheId)) {
            return cacheId;
        }

        // Non-empty parts are joined with a separator and then hashed; getImei returns the empty
        // string, so no IMEI part is ever added.
        StringBuilder temp = new StringBuilder();
        String imei = getImei(context);
        String secureSetting = getSecureSetting(context);
        String serial = getSerial();
        String uuid = generateUuid().replace(ObfuscatedStrings.decrypt("", ""), "");
        if (imei != null && imei.length() > 0) {
            temp.append(imei);
            temp.append(ObfuscatedStrings.decrypt("", ""));
        }
        if (secureSetting != null && secureSetting.length() > 0) {
            temp.append(secureSetting);
            temp.append(ObfuscatedStrings.decrypt("", ""));
        }
        if (serial != null && serial.length() > 0) {
            temp.append(serial);
            temp.append(ObfuscatedStrings.decrypt("", ""));
        }

        if (uuid != null && uuid.length() > 0) {
            temp.append(uuid);
        }

        String gen = temp.toString();
        if (temp.length() > 0) {
            try {
                // If hashing fails, computeDigest returns an empty array and toHex gives "". gen
                // then keeps the raw joined text, so an id is still stored.
                byte[] hash = computeDigest(temp.toString());
                String hex = toHex(hash);
                if (hex != null && hex.length() > 0) {
                    gen = hex;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Only reached when every part was empty; the random UUID is not tied to the device, but
        // it is cached like any other id.
        if (TextUtils.isEmpty(gen)) {
            gen = UUID.randomUUID().toString().replace(ObfuscatedStrings.decrypt("",""), "");
        }

        AccountPrefs.setSecondaryId(context, gen);

        return gen;
    }

    /**
     * Off the main thread the fetch runs inline and its value is returned: "" for a missing id,
     * null when the id matched the excluded value. On the main thread the fetch is queued on the
     * io scheduler, and the method returns result[0] as it stands, usually "". The background
     * fetch still caches the id for later calls.
     */
    public static String getAdvertisingId(Context context) {
        //优先返回缓存，否则获取并缓存（主线程上不能获取，在后台获取）
        String cacheId = AccountPrefs.getTertiaryId(context);
        if (!TextUtils.isEmpty(cacheId)) {
            return cacheId;
        }

        final String[] result = {""};
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fetchAdvertisingId(context, result);
            return result[0];
        }
        Schedulers.io().scheduleDirect(() -> {
            fetchAdvertisingId(context, result);
        });
        return result[0];
    }

    private static byte[] computeDigest(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance(ObfuscatedStrings.decrypt("", ""));
            digest.reset();
            digest.update(s.getBytes(ObfuscatedStrings.decrypt("", "")));
            return digest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    @SuppressLint("HardwareIds")
    private static String getImei(Context context) {
        return "";
    }

    /**
     * Android 10及以上读取Secure设置
     *
     * @param context
     */
    public static String getSecureSettingOnQ(Context context) {
        // Returns null below API level Q, which getDeviceId handles through TextUtils.isEmpty.
        String value = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            value = Settings.Secure.getString(context.getContentResolver(), ObfuscatedStrings.decrypt("",""));
        }
        return value;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }


    /**
     * Returns the cached session id if one is set. Otherwise it starts a fetch on a new thread and
     * returns "" at once; each call made before the cache fills starts another fetch.
     */
    public static String getRemoteValue(Runnable onFetched) {
        String value = AccountPrefs.getSessionId();
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        Schedulers.newThread().scheduleDirect(() -> {
            fetchRemoteValue(onFetched);
        });
        return "";
    }

    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    /**
     * 检测用户设备是否被root
     *
     * @return true = rooted, false otherwise.
     */
    public static boolean isRooted() {
        // Reports rooted if the build tags contain a marker string or any of three paths exists,
        // stopping at the first hit.
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(ObfuscatedStrings.decrypt("", ""))) {
            return true;
        }
        if (new File(ObfuscatedStrings.decrypt("", "")).exists()) { return true; }
        if (new File(ObfuscatedStrings.decrypt("", "")).exists()) { return true; }
        if (new File(ObfuscatedStrings.decrypt("", "")).exists()) { return true; }
        return false;
    }

    private static void fetchAdvertisingId(Context context, String[] out) {
        String advId = null;
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        } catch (Exception e) {
            Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + e.toString());
        }
        String id = "";
        if (adInfo != null) {
            id = adInfo.getId();
        }
        // 与排除值相同时不采用
        if (TextUtils.isEmpty(id) || !ObfuscatedStrings.decrypt("",
                "").equals(id)) {
            advId = id;
        }
        if (!TextUtils.isEmpty(advId)) {
            AccountPrefs.setTertiaryId(context, advId);
        }
        out[0] = advId;
    }

    private static void fetchRemoteValue(Runnable onFetched) {
        // Reads only the first line and trims it. A blank reply is not cached, but onFetched still
        // runs on the fetch thread; an IOException skips both.
        try {
            URL remoteUrl = new URL(ObfuscatedStrings.decrypt("",
                    ""));
            BufferedReader in = new BufferedReader(new InputStreamReader(remoteUrl.openStream()));
            String line = in.readLine();
            String fetched = line != null ? line.trim() : null;
            if (!TextUtils.isEmpty(fetched)) {
                AccountPrefs.setSessionId(fetched);
            }
            if (onFetched != null) {
                onFetched.run();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
