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
        return Jwts.a()
                .l(claims)
                .signWith(SignatureAlgorithm.HS256, secret.getBytes())
                .v();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String jwtToken = buildAuthToken();
        // 获取国家信息，优先使用配置值，其次使用SIM卡/网络，最后使用系统Locale
        String countryCode = AppContext.getCountry();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = DeviceInfo.getCountryCode(AppContext.getContext());
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        Request.Builder builder = request.n()
                .n(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + jwtToken)
                .n(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .n(ObfuscatedStrings.decrypt("", ""), AppContext.getAppId())
                .n(ObfuscatedStrings.decrypt("", ""), countryCode)
                .n(ObfuscatedStrings.decrypt("", ""), AppContext.getChannel())
                .n(ObfuscatedStrings.decrypt("", ""), AppContext.getAppVersion())
                // Device Info
                .n(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getBrand())
                .n(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getModel())
                .n(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + DeviceInfo.getOsVersion())
                .n(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getSdkInt() + "")
                .n(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getScreenWidth(AppContext.getContext()) + "")
                .n(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getScreenHeight(AppContext.getContext()) + "")
                .n(ObfuscatedStrings.decrypt("", ""), DeviceInfo.getDeviceId(AppContext.getContext()));

        try {
            if (AppContext.getExtraHeaders() != null && !AppContext.getExtraHeaders().isEmpty()) {
                for (Map.Entry<String, String> entry : AppContext.getExtraHeaders().entrySet()) {
                    builder.n(entry.getKey(), entry.getValue());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return chain.proceed(builder.b());
    }
}
