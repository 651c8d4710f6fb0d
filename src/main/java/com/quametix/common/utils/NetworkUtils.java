/*
 * Answers connectivity questions and reports the device's IPv4 address as text, using static
 * methods over ConnectivityManager, WifiManager and NetworkInterface. getIpAddress checks the
 * mobile network before Wi-Fi and sends each case down its own path. For mobile it enumerates
 * interfaces. For Wi-Fi it reads the connection info, whose packed integer formatIpAddress turns
 * into four decimal byte values joined by a looked-up separator. No context, no connection or a
 * failed lookup gives an empty string. The class keeps no state, and another method starts a fixed
 * activity for a result.
 */
package com.quametix.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * 网络相关工具类
 */

public class NetworkUtils {

    /**
     * Blocks instantiation, including through reflection, because every member is static.
     */
    private NetworkUtils() {
        throw new UnsupportedOperationException(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * 获取设备IP地址
     *
     * @param ctx 上下文
     * @return 设备IP地址
     */
    public static String getIpAddress(Context ctx) {
        if (ctx == null) {
            return "";
        }
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(ObfuscatedStrings.decrypt("", ""));
        if (connectivityMgr != null) {
            // Mobile is tested first, so when both mobile and Wi-Fi report connected, the mobile
            // path is the one taken.
            NetworkInfo gprs = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Check for mobile connection
            if (gprs != null && gprs.isConnected()) {
                // This path is not tied to the mobile interface: it returns whichever non-loopback
                // IPv4 address the interface enumeration meets first.
                return getLocalIpv4();
            }
            // Check for WIFI connection
            if (wifi != null && wifi.isConnected()) {
                return getWifiIpAddress(ctx);
            }
        }
        return "";
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first IPv4
     * address that is not loopback, skipping IPv6 and 127.x addresses. A SocketException is
     * printed and becomes an empty string, as does finding no match.
     */
    private static String getLocalIpv4() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> inetAddrs = Collections.list(intf.getInetAddresses());
                for (InetAddress inetAddr : inetAddrs) {
                    if (!inetAddr.isLoopbackAddress() && inetAddr instanceof Inet4Address) {
                        return inetAddr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String getWifiIpAddress(Context ctx) {
        if (ctx == null) {
            return "";
        }
        //获取wifi服务
        WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(ObfuscatedStrings.decrypt("", ""));
        // The service comes from the application context. getIpAddress hands back the IPv4 address
        // packed into one int, which formatIpAddress turns into text.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return formatIpAddress(ipAddress);
    }

    private static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + ObfuscatedStrings.decrypt("", "") +
                ((ipAddress >> 8) & 0xFF) + ObfuscatedStrings.decrypt("", "") +
                ((ipAddress >> 16) & 0xFF) + ObfuscatedStrings.decrypt("", "") +
                (ipAddress >> 24 & 0xFF);
    }

    /**
     * 判断网络是否连接
     *
     * @param context 上下文
     * @return True：已连接；False：未连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Needs the active network to report both isConnected and state CONNECTED. No active
            // network counts as not connected.
            if (ni != null && ni.isConnected() && (ni.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断 WIFI 是否已连接
     *
     * @param ctx 上下文
     * @return True：已连接；False：未连接
     */
    public static boolean isWifiConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(ObfuscatedStrings.decrypt("", ""));
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Decided by the active network's type alone: true only for TYPE_WIFI, and false when
        // there is no active network.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 启动预设组件的页面
     *
     * @param activity 上下文
     */
    public static void launchPresetActivity(Activity activity) {
        Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
        // The explicit component decides which activity starts. setAction below then replaces the
        // action given to the constructor.
        ComponentName cn = new ComponentName(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        intent.setComponent(cn);
        intent.setAction(ObfuscatedStrings.decrypt("", ""));
        // Request code 0 is the value the caller's onActivityResult receives back.
        activity.startActivityForResult(intent, 0);
    }
}
