package com.quametix.common.http.interceptor;

/**
 * 请求令牌的签发方式：STATIC 固定身份，DEVICE 按设备身份。
 */
public enum AuthMode {
    STATIC,
    DEVICE
}
