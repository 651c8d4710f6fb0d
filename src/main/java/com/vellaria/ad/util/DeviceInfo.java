/*
 * Collects device facts for the ad code: OS and hardware fields, a two-letter country, a root
 * check and several identifiers. Identifiers are cached through AccountPrefs in separate slots:
 * primary for getDeviceId, secondary for the generated fallback, tertiary for the advertising id,
 * plus a session id filled by prefetchDeviceId from a remote line. getDeviceId tries each source
 * in turn: the cached primary, then the advertising id, then the secure settings id, then the
 * fallback. It caches whichever succeeds, lower-cased, as the primary. Advertising id lookups
 * leave the main thread, so results there can arrive only through the callback.
 */
package com.vellaria.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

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
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {
    private DeviceInfo() {
        // Throwing here blocks instantiation even through reflection; all members are static.
        throw new UnsupportedOperationException(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Each byte is masked with 0xFF so negative bytes do not sign-extend, e.g. byte -1 becomes 255
     * and then "ff". One-digit results get the decrypted prefix appended first. The joined text is
     * upper-cased.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String tmp = Integer.toHexString(0xFF & bytes[i]);
            if (tmp.length() == 1) {
                sb.append(ObfuscatedStrings.decrypt("", ""));
            }
            sb.append(tmp);
        }
        // A fixed locale keeps the upper-casing independent of the device's language settings.
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Returns "" if the settings lookup throws; the lookup itself can return null when the setting
     * is absent, and callers check for both.
     */
    private static String getSecureId(Context ctx) {
        String secureId = "";
        try {
            secureId = Settings.Secure.getString(ctx.getContentResolver(), ObfuscatedStrings.decrypt("", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return secureId;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;

    }


    /**
     * 按前三位国家码映射地区码
     */
    @SuppressLint("PrivateApi")
    private static String getSystemRegionCode() {
        try {
            // Reads a value through a class and static method found by reflection, so any lookup
            // or invoke failure lands in the catch and yields null.
            Class c = Class.forName(ObfuscatedStrings.decrypt("", ""));
            Method get = c.getMethod(ObfuscatedStrings.decrypt("", ""), String.class);
            String ret = (String) get.invoke(c, ObfuscatedStrings.decrypt("", ""));

            // Only the first three characters count, parsed as an integer. A value shorter than
            // three characters or not numeric throws and returns null, and a number outside the
            // listed cases falls through to null.
            switch (Integer.parseInt(ret.substring(0, 3))) {

                case 262:
                    return ObfuscatedStrings.decrypt("", "");
                case 204:
                    return ObfuscatedStrings.decrypt("", "");
                case 330:
                    return ObfuscatedStrings.decrypt("", "");
                case 455:
                    return ObfuscatedStrings.decrypt("", "");
                case 634:
                    return ObfuscatedStrings.decrypt("", "");
                case 247:
                    return ObfuscatedStrings.decrypt("", "");
                case 232:
                    return ObfuscatedStrings.decrypt("", "");
                case 255:
                    return ObfuscatedStrings.decrypt("", "");
                case 414:
                    return ObfuscatedStrings.decrypt("", "");
                // These four codes share one result.
                case 310:
                case 311:
                case 312:
                case 316:
                    return ObfuscatedStrings.decrypt("", "");
                case 450:
                    return ObfuscatedStrings.decrypt("", "");
                case 460:
                    return ObfuscatedStrings.decrypt("", "");
                case 283:
                    return ObfuscatedStrings.decrypt("", "");
                case 619:
                    return ObfuscatedStrings.decrypt("", "");
                case 434:
                    return ObfuscatedStrings.decrypt("", "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取两位国家代码
     */
    public static String getCountryCode(Context context) {
        String countryCode = detectCountry(context);
        // Same logic as getCountryIsoCode: an empty detection result is replaced by a decrypted
        // default, so callers never see "".
        return TextUtils.isEmpty(countryCode) ? ObfuscatedStrings.decrypt("", "") : countryCode;
    }

    /**
     * 获取两位国家代码
     */
    public static String getCountryIsoCode(Context context) {
        String countryCode = detectCountry(context);
        return TextUtils.isEmpty(countryCode) ? ObfuscatedStrings.decrypt("", "") : countryCode;
    }

    /**
     * 获取两位国家代码，失败时返回空串
     */
    public static String detectCountry(Context context) {
        try {
            // Sources are tried in order: SIM country, then network country (or the reflected
            // region code on CDMA phones), then the first configured locale. Each is accepted only
            // if exactly two characters long.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
            if (tm != null) {
                //sim卡
                String iso = tm.getSimCountryIso();
                if (iso != null && iso.length() == 2) {
                    return iso;
                }
                String countryCode;
                // CDMA phones use the reflected system value instead of getNetworkCountryIso.
                if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    //网络
                    countryCode = getSystemRegionCode();
                } else {
                    //网络
                    countryCode = tm.getNetworkCountryIso();
                }
                if (countryCode != null && countryCode.length() == 2) {
                    return countryCode;
                }
            }
            //locale
            String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            if (country != null && country.length() == 2) {
                return country;
            }
        } catch (Exception ex) {
            // Any exception, such as a missing service or an empty locale list, ends the search
            // and returns "".
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * 获取设备id,账号唯一id
     * 优先级：缓存 > 广告id > 系统设置id > 自定义值
     */
    public static String getDeviceId(Context ctx) {

        //之前获取成功过
        String id = AccountPrefs.getPrimaryId(ctx);
        // A cached primary id short-circuits every lookup, so the id stays stable once stored.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        //尝试获取ad id
        id = getAdvertisingId(ctx);

        //再次尝试从系统设置获取id
        if (TextUtils.isEmpty(id)) {
            // On the main thread getAdvertisingId returns "" unless a value was cached earlier, so
            // this branch is reached even on devices that do have an advertising id.
            id = getSecureSettingsId(ctx);
        }

        //再次尝试获取设备唯一id
        if (TextUtils.isEmpty(id)) {
            id = createFallbackDeviceId(ctx);
        }

        // Lower-casing before storing means a hex fallback id, upper-case from bytesToHex, is
        // saved and returned lower-case.
        if (!TextUtils.isEmpty(id)) {
            id = id.toLowerCase();
            AccountPrefs.setPrimaryId(ctx, id);
        }

        return id;
    }

    private static String buildHardwareUuid() {
        String deviceId = "";
        try {
            // Builds a digit string from each Build field's length modulo 10 after a decrypted
            // prefix; a 12-character BOARD contributes "2". Any null field throws, and the catch
            // returns "".
            String buildStr = ObfuscatedStrings.decrypt("", "") +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;

            // The UUID's high half comes from the digit string's hashCode, widened from int, and
            // its low half from the SERIAL hash, so equal fields always give the same UUID.
            deviceId = new UUID(buildStr.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return deviceId;
    }

    /**
     * Generated once and cached as the secondary id; later calls return the cached value without
     * recomputing.
     */
    public static String createFallbackDeviceId(Context ctx) {
        // 这里是获取之前生成过的deviceId
        String deviceId = AccountPrefs.getSecondaryId(ctx);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        //下面是生成新的deviceId
        StringBuilder sb = new StringBuilder();
        String imei = getImeiOrEmpty(ctx);
        String secureId = getSecureId(ctx);
        String serial = getSerial();
        String build_id = buildHardwareUuid();
        build_id = build_id.replace(ObfuscatedStrings.decrypt("", ""), "");

        // Each non-empty part is followed by a decrypted separator. The hardware UUID goes last
        // without one, and empty parts are skipped entirely.
        if (imei != null && imei.length() > 0) {
            sb.append(imei);
            sb.append(ObfuscatedStrings.decrypt("", ""));
        }
        if (secureId != null && secureId.length() > 0) {
            sb.append(secureId);
            sb.append(ObfuscatedStrings.decrypt("", ""));
        }
        if (serial != null && serial.length() > 0) {
            sb.append(serial);
            sb.append(ObfuscatedStrings.decrypt("", ""));
        }
        if (build_id != null && build_id.length() > 0) {
            sb.append(build_id);
        }
        // The raw concatenation is kept as the id if hashing yields nothing, for example when
        // hashBytes catches an error and returns an empty array.
        deviceId = sb.toString();
        if (sb.length() > 0) {
            try {
                byte[] data = hashBytes(sb.toString());
                String hash = bytesToHex(data);
                if (hash != null && hash.length() > 0) {
                    deviceId = hash;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            // Reached only when every part was empty; a random UUID with a decrypted substring
            // removed is used, so this id differs on every fresh generation.
            deviceId = UUID.randomUUID().toString().replace(ObfuscatedStrings.decrypt("", ""), "");
        }
        AccountPrefs.setSecondaryId(ctx, deviceId);
        return deviceId;
    }


    /**
     * The digest algorithm and charset come from decrypted constants. Any failure, such as an
     * unknown algorithm or charset, returns an empty array instead of throwing.
     */
    private static byte[] hashBytes(String str) {
        byte[] in = new byte[0];
        try {
            MessageDigest digest = MessageDigest.getInstance(ObfuscatedStrings.decrypt("", ""));
            digest.reset();
            digest.update(str.getBytes(ObfuscatedStrings.decrypt("", "")));
            in = digest.digest();
        } catch (Exception ex) {
            in = "".getBytes();
        }
        return in;
    }

    @SuppressLint("HardwareIds")
    private static String getImeiOrEmpty(Context ctx) {
        // Always returns "", so the IMEI part of the fallback id is always skipped.
        return "";
    }

    public static String getSecureSettingsId(Context ctx) {
        String accId = null;
        // Below API 29 (Q) this returns null without reading settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            accId = Settings.Secure.getString(ctx.getContentResolver(), ObfuscatedStrings.decrypt("", ""));
        }
        return accId;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }


    /**
     * 获取Advertising id，设备标识
     *
     * @param ctx Context
     * @return String AdId
     */
    public static String getAdvertisingId(Context ctx) {
        // Passing no callback means main-thread callers get only a cached value or "".
        return fetchAdvertisingId(ctx, null);
    }

    public static String fetchAdvertisingId(Context ctx, Runnable runnable) {
        //尝试缓存获取
        String adId = AccountPrefs.getTertiaryId(ctx);
        // On a cache hit the callback runs synchronously on the caller's thread before returning.
        if (!TextUtils.isEmpty(adId)) {
            if (null != runnable) runnable.run();
            return adId;
        }

        //尝试真实获取（主线程上不能获取，在后台获取）
        final String[] ret = new String[]{""};
        Runnable task = () -> DeviceInfo.fetchGoogleAdId(ctx, ret, runnable);
        // Off the main thread the lookup runs inline and ret[0] holds its result. On the main
        // thread it is queued on an IO thread, and this method returns "" before it finishes; the
        // callback then runs on that IO thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            task.run();
        } else {
            Schedulers.io().scheduleDirect(task);
        }

        return ret[0];
    }

    private static void fetchGoogleAdId(Context ctx, String[] ret, Runnable runnable) {
        //get advertising id
        String adId = null;
        AdvertisingIdClient.Info adInfo = null;
        try {
            // All failures, including a missing Play services install, leave adInfo null and lead
            // to an empty id.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
        } catch (IOException e) {
            // 获取失败，adInfo 保持为 null
        } catch (GooglePlayServicesNotAvailableException e) {
            // 获取失败，adInfo 保持为 null
        } catch (Exception e) {
            // 获取失败，adInfo 保持为 null
        }

        String id = "";
        if (adInfo != null) {
            id = adInfo.getId();
        }

        // An id equal to the decrypted constant is discarded and adId stays null; an empty id
        // passes through as "".
        if (TextUtils.isEmpty(id) || !ObfuscatedStrings.decrypt("", "").equals(id)) {
            adId = id;
        }

        //adId缓存
        if (!TextUtils.isEmpty(adId)) {
            AccountPrefs.setTertiaryId(ctx, adId);
        }
        ret[0] = adId;
        if (null != runnable) runnable.run();
    }

    public static void prefetchDeviceId(Runnable runnable) {
        // The session id is fetched at most once while it stays cached; with a cached value the
        // callback runs immediately on the caller's thread.
        String deviceId = AccountPrefs.getSessionId();
        if (!TextUtils.isEmpty(deviceId)) {
            if (null != runnable) runnable.run();
        } else {
            Schedulers.newThread().scheduleDirect(() -> fetchRemoteDeviceId(runnable));
        }
    }

    private static void fetchRemoteDeviceId(Runnable runnable) {
        try {
            // Only the first line of the response is used, trimmed. An empty or missing line
            // stores nothing.
            URL url = new URL(ObfuscatedStrings.decrypt("", ""));
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
            String line = in.readLine();
            String deviceId = line == null ? "" : line.trim();
            if (!TextUtils.isEmpty(deviceId)) {
                AccountPrefs.setSessionId(deviceId);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The callback runs whether or not the fetch succeeded, including after an IOException.
        if (null != runnable) runnable.run();
    }

    private static String getSerial() {
        String serial = "";
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }


    public static String getLanguage(Context ctx) {
        return ctx.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Returns true on the first match: the build tags contain a decrypted marker, or any of three
     * decrypted file paths exists. Otherwise false.
     */
    public static boolean isRooted() {

        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(ObfuscatedStrings.decrypt("", ""))) {
            return true;
        }
        if ((new File(ObfuscatedStrings.decrypt("", ""))).exists()) {
            return true;
        }
        if ((new File(ObfuscatedStrings.decrypt("", ""))).exists()) {
            return true;
        }
        if ((new File(ObfuscatedStrings.decrypt("", ""))).exists()) {
            return true;
        }
        return false;
    }


}
