/*
 * Rebuilds each outgoing OkHttp request with a freshly signed HS256 JWT and a set of app, locale
 * and device headers, then passes it down the chain. buildAuthToken picks its claims and signing
 * key from AppContext.getAuthMode. intercept works out the country through a three-step fallback,
 * sets the fixed headers, and then lays any AppContext extra headers on top. Most device values
 * come from DeviceInfo, so the first request may generate a device id and cache it in
 * AccountPrefs.
 */
package com.quametix.common.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.quametix.common.utils.DeviceInfo;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import appinfo.AppContext;

/**
 * 统一拦截，请求前设置Header。
 */

public class ApiHeaderInterceptor implements Interceptor {
    /**
     * Returns a compact JWS. STATIC mode signs fixed claim values with a fixed key. DEVICE mode
     * puts the device id into two claims and the device name into a third. A null mode, or any
     * other value, leaves the claims map empty and signs with the initial secret. The key comes
     * from secret.getBytes(), so it is encoded with the platform default charset.
     */
    private String buildAuthToken() {
        AuthMode mode = AppContext.getAuthMode();
        Map<String, Object> claims = new HashMap<>();
        String secret = ObfuscatedStrings.decrypt("", "");
        if (mode != null) {
            switch (mode) {
                case STATIC:
                    claims.put(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    claims.put(ObfuscatedStrings.decrypt("", ""), "");
                    claims.put(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    secret = ObfuscatedStrings.decrypt("", "");
                    break;
                case DEVICE:
                    Context context = AppContext.getContext();
                    String deviceId = DeviceInfo.getDeviceId(context);
                    String deviceName = DeviceInfo.getDeviceName(context);
                    claims.put(ObfuscatedStrings.decrypt("", ""), deviceId);
                    claims.put(ObfuscatedStrings.decrypt("", ""), deviceName);
                    claims.put(ObfuscatedStrings.decrypt("", ""), deviceId);
                    secret = ObfuscatedStrings.decrypt("", "");
                    break;
                default:
                    break;
            }
        }
        return Jwts.builder()
                .setClaims(claims)
                .signWith(SignatureAlgorithm.HS256, secret.getBytes())
                .compact();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // A new token is built for every request, so a change of auth mode takes effect on the
        // very next call.
        String jwtToken = buildAuthToken();
        // 获取国家信息，优先使用配置值，其次使用SIM卡/网络，最后使用系统Locale
        String countryCode = AppContext.getCountry();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceInfo.getCountryCode(AppContext.getContext());
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        // Request.Builder.header replaces any header of the same name already on the caller's
        // request, so these values win over the original ones.
        Request.Builder builder = request.newBuilder()
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + jwtToken)
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .header(ObfuscatedStrings.decrypt("", ""), AppContext.getAppId())
                .header(ObfuscatedStrings.decrypt("", ""), countryCode)
                .header(ObfuscatedStrings.decrypt("", ""), AppContext.getChannel())
                .header(ObfuscatedStrings.decrypt("", ""), AppContext.getAppVersion())
                // Device Info
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getBrand())
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getModel())
                .header(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + DeviceInfo.getOsVersion())
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getSdkInt() + "")
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getScreenWidth(AppContext.getContext()) + "")
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getScreenHeight(AppContext.getContext()) + "")
                .header(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getDeviceId(AppContext.getContext()));

        // Extra headers are applied last, so they can overwrite any header set above. If reading
        // the map throws, the stack trace is printed and the request still goes ahead. It carries
        // the headers set so far, including any extra entries applied before the failure.
        try {
            if (AppContext.getExtraHeaders() != null && !AppContext.getExtraHeaders().isEmpty()) {
                for (Map.Entry<String, String> entry : AppContext.getExtraHeaders().entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return chain.proceed(builder.build());
    }
}
