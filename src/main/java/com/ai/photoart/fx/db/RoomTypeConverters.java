/*
 * Converts between a string-to-string LinkedHashMap and its JSON text with one shared Gson,
 * passing null through unchanged in both directions.
 */
package com.ai.photoart.fx.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

public class RoomTypeConverters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromStringMap(LinkedHashMap<String, String> map) {
        return map == null ? null : GSON.toJson(map);
    }

    @TypeConverter
    public static LinkedHashMap<String, String> toStringMap(String json) {
        // The TypeToken gives Gson the full generic type, and LinkedHashMap keeps keys in JSON
        // order.
        return json == null ? null : GSON.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
    }
}
