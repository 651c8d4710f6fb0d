/*
 * Gson fills token from the JSON key token. It stays null if that key is missing.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 登录的返回：接口令牌
 */
public class LoginResponse {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
