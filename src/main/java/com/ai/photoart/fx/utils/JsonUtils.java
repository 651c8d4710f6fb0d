/*
 * Wraps Gson to turn JSON text into one object or into a typed list, creating a new Gson for each
 * call.
 */
package com.ai.photoart.fx.utils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {
    private static final String UNUSED_TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Null json returns null; malformed json throws JsonSyntaxException to the caller, unlike
     * fromJsonList.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } else {
            return null;
        }
    }

    //支持List转换
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // Null or malformed json returns null. TypeToken.getParameterized builds List<clazz>, so
        // elements become clazz instances rather than generic maps.
        if (json != null) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
