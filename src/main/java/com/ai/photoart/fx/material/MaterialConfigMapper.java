/*
 * Turns extra_config JSON strings into typed config objects. Each public parse method names its
 * target type and hands it to the shared fromJson. That method returns null both for a missing or
 * empty string and for any exception Gson throws, after printing the stack trace, so callers must
 * check for null either way. Paired methods such as toModelCapabilities and parseModels only
 * delegate to their counterparts and give the same result.
 */
package com.ai.photoart.fx.material;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import modelconfig.ExtraConfig;
import modelconfig.ExtraConfigList;
import modelconfig.ModelCapabilities;
import modelconfig.ModelInfo;

/**
 * 解析业务与推荐位下发的 extra_config（JSON）；为空或格式不对时返回 null
 */
public class MaterialConfigMapper {

    /**
     * One Gson instance serves every parse method; Gson instances keep no per-call state and can
     * be shared across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * 业务的输出参数配置
     */
    @Nullable
    public static ModelCapabilities parseCapabilities(@Nullable String extraConfig) {
        return fromJson(extraConfig, ModelCapabilities.class);
    }

    @Nullable
    public static ModelCapabilities toModelCapabilities(@Nullable String extraConfig) {
        return parseCapabilities(extraConfig);
    }

    /**
     * 业务可选的模型列表
     */
    @Nullable
    public static ArrayList<ModelInfo> parseModelList(@Nullable String extraConfig) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ModelInfo objects for the list items instead of generic maps.
        Type type = new TypeToken<ArrayList<ModelInfo>>() {
        }.getType();
        return fromJson(extraConfig, type);
    }

    @Nullable
    public static ArrayList<ModelInfo> parseModels(@Nullable String extraConfig) {
        return parseModelList(extraConfig);
    }

    /**
     * 推荐位指定的生成参数
     */
    @Nullable
    public static ExtraConfig parseExtraConfig(@Nullable String extraConfig) {
        return fromJson(extraConfig, ExtraConfig.class);
    }

    @Nullable
    public static ExtraConfig parseRecommendConfig(@Nullable String extraConfig) {
        return parseExtraConfig(extraConfig);
    }

    /**
     * 推荐位指定的多个素材
     */
    @Nullable
    public static ExtraConfigList parseExtraConfigList(@Nullable String extraConfig) {
        return fromJson(extraConfig, ExtraConfigList.class);
    }

    @Nullable
    public static ExtraConfigList parseAssetIdConfig(@Nullable String extraConfig) {
        return parseExtraConfigList(extraConfig);
    }

    @Nullable
    private static <T> T fromJson(@Nullable String json, Type type) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON, or JSON whose shape does not match the target type, ends here as null
        // instead of propagating to the caller.
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
