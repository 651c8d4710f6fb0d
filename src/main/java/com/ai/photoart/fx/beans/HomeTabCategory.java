/*
 * Holds string keys for the home-screen tab categories; as annotation-interface fields they are
 * implicitly public static final, computed at initialisation.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.ObfuscatedStrings;

public @interface HomeTabCategory {
    String AGE_TUNNEL = ObfuscatedStrings.decrypt("", "");
    String FACE_SWAP = ObfuscatedStrings.decrypt("", "");
    String DIY_LAB = ObfuscatedStrings.decrypt("", "");
    String AI_TOOLS = ObfuscatedStrings.decrypt("", "");
    /**
     * Marked deprecated, so code that reads CUSTOM gets a compiler warning.
     */
    @Deprecated
    String CUSTOM = ObfuscatedStrings.decrypt("", "");

}
