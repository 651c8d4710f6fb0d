package com.ai.photoart.fx.common.utils;

import androidx.annotation.RawRes;

import com.ai.photoart.fx.ObfuscatedStrings;

public class AssetPathUtils {

    private static final String assetPrefix = ObfuscatedStrings.decrypt("", "");

    public static String toAssetUri(String assetPath) {
        return ObfuscatedStrings.decrypt("", "") + assetPath;
    }

    public static String toRawResUri(@RawRes int res) {
        // The resource id is appended as its decimal number.
        return ObfuscatedStrings.decrypt("", "") + res;
    }

    public static String toAssetPath(String assetPath) {
        return ObfuscatedStrings.decrypt("", "") + assetPath;
    }

}
