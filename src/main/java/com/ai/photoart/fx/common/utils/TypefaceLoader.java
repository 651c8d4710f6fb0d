/*
 * Supplies app fonts loaded from assets and caches each one by asset path in a shared map, so a
 * font file is read once per process. Four getters name fixed asset paths, and getTypefaceByType
 * maps an integer type to one of them. All of them go through loadTypeface, which holds the map's
 * lock while it checks, loads and stores.
 */
package com.ai.photoart.fx.common.utils;

import android.graphics.Typeface;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomTypeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceLoader {

    /**
     * Guarded by synchronising on the map itself; only fonts that load are stored.
     */
    private static final Map<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface getPrimaryTypeface() {
        return loadTypeface(ObfuscatedStrings.decrypt("", ""));
    }

    public static Typeface getSecondaryTypeface() {
        return loadTypeface(ObfuscatedStrings.decrypt("", ""));
    }

    public static Typeface getTertiaryTypeface() {
        return loadTypeface(ObfuscatedStrings.decrypt("", ""));
    }

    public static Typeface getDisplayTypeface() {
        return loadTypeface(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * TypefaceType转Typeface
     */
    public static Typeface getTypefaceByType(@CustomTypeface int typefaceValue) {
        // 1, 2 and 3 pick the tertiary, secondary and primary fonts; any other value, including 0,
        // falls back to the display font.
        return switch (typefaceValue) {
            case 1 -> getTertiaryTypeface();
            case 2 -> getSecondaryTypeface();
            case 3 -> getPrimaryTypeface();
            default -> getDisplayTypeface();
        };
    }

    /**
     * 读取字体文件并缓存，失败时返回 null
     *
     * @param typefacePath 字体文件asset路径
     * @return the typeface
     */
    private static Typeface loadTypeface(String typefacePath) {
        try {
            // Holding the lock for both the check and the load stops two threads from creating the
            // same typeface twice.
            synchronized (typefaceCache) {
                if (!typefaceCache.containsKey(typefacePath)) {
                    Typeface typeface = Typeface.createFromAsset(App.context().getAssets(), typefacePath);
                    typefaceCache.put(typefacePath, typeface);
                }
                return typefaceCache.get(typefacePath);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
