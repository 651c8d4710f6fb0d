/*
 * Groups shared string keys as interface constants. There are twenty-four top-level keys and two
 * nested groups of fourteen each. Every field is implicitly public, static and final. Because the
 * initializers are method calls rather than compile-time constants, each value is computed when
 * its interface is first initialized, not inlined into callers.
 */
package com.ai.photoart.fx.common.utils;

import com.ai.photoart.fx.ObfuscatedStrings;

/**
 * Code can read these as ConfigKeys.keyAlpha, or unqualified in a class that implements the
 * interface.
 */
public interface ConfigKeys {
    /**
     * Twenty-four keys, keyAlpha to keyXray, are all evaluated together the first time any of them
     * is read.
     */
    String keyAlpha = ObfuscatedStrings.decrypt("", "");
    String keyBravo = ObfuscatedStrings.decrypt("", "");
    String keyCharlie = ObfuscatedStrings.decrypt("", "");
    String keyDelta = ObfuscatedStrings.decrypt("", "");
    String keyEcho = ObfuscatedStrings.decrypt("", "");
    String keyFoxtrot = ObfuscatedStrings.decrypt("", "");
    String keyGolf = ObfuscatedStrings.decrypt("", "");
    String keyHotel = ObfuscatedStrings.decrypt("", "");
    String keyIndia = ObfuscatedStrings.decrypt("", "");
    String keyJuliet = ObfuscatedStrings.decrypt("", "");
    String keyKilo = ObfuscatedStrings.decrypt("", "");
    String keyLima = ObfuscatedStrings.decrypt("", "");
    String keyMike = ObfuscatedStrings.decrypt("", "");
    String keyNovember = ObfuscatedStrings.decrypt("", "");
    String keyOscar = ObfuscatedStrings.decrypt("", "");
    String keyPapa = ObfuscatedStrings.decrypt("", "");
    String keyQuebec = ObfuscatedStrings.decrypt("", "");
    String keyRomeo = ObfuscatedStrings.decrypt("", "");
    String keySierra = ObfuscatedStrings.decrypt("", "");
    String keyTango = ObfuscatedStrings.decrypt("", "");
    String keyUniform = ObfuscatedStrings.decrypt("", "");
    String keyVictor = ObfuscatedStrings.decrypt("", "");
    String keyWhiskey = ObfuscatedStrings.decrypt("", "");
    String keyXray = ObfuscatedStrings.decrypt("", "");


    /**
     * A nested interface is initialized separately from ConfigKeys, so these fourteen values are
     * computed only when one of them is first read.
     */
    interface ConversionKeys {
        /**
         * conversionKeyA to conversionKeyN are fourteen keys with no ordering or indexing between
         * them. Refer to each one by name.
         */
        String conversionKeyA = ObfuscatedStrings.decrypt("", "");
        String conversionKeyB = ObfuscatedStrings.decrypt("", "");
        String conversionKeyC = ObfuscatedStrings.decrypt("", "");
        String conversionKeyD = ObfuscatedStrings.decrypt("", "");
        String conversionKeyE = ObfuscatedStrings.decrypt("", "");
        String conversionKeyF = ObfuscatedStrings.decrypt("", "");
        String conversionKeyG = ObfuscatedStrings.decrypt("", "");
        String conversionKeyH = ObfuscatedStrings.decrypt("", "");
        String conversionKeyI = ObfuscatedStrings.decrypt("", "");
        String conversionKeyJ = ObfuscatedStrings.decrypt("", "");
        String conversionKeyK = ObfuscatedStrings.decrypt("", "");
        String conversionKeyL = ObfuscatedStrings.decrypt("", "");
        String conversionKeyM = ObfuscatedStrings.decrypt("", "");
        String conversionKeyN = ObfuscatedStrings.decrypt("", "");
    }


    /**
     * Initialized independently like ConversionKeys. Reading an install key does not trigger
     * evaluation of the other groups.
     */
    interface InstallKeys {
        /**
         * installKeyA to installKeyN are fourteen keys, parallel in count to ConversionKeys, each
         * read by name.
         */
        String installKeyA = ObfuscatedStrings.decrypt("", "");
        String installKeyB = ObfuscatedStrings.decrypt("", "");
        String installKeyC = ObfuscatedStrings.decrypt("", "");
        String installKeyD = ObfuscatedStrings.decrypt("", "");
        String installKeyE = ObfuscatedStrings.decrypt("", "");
        String installKeyF = ObfuscatedStrings.decrypt("", "");
        String installKeyG = ObfuscatedStrings.decrypt("", "");
        String installKeyH = ObfuscatedStrings.decrypt("", "");
        String installKeyI = ObfuscatedStrings.decrypt("", "");
        String installKeyJ = ObfuscatedStrings.decrypt("", "");
        String installKeyK = ObfuscatedStrings.decrypt("", "");
        String installKeyL = ObfuscatedStrings.decrypt("", "");
        String installKeyM = ObfuscatedStrings.decrypt("", "");
        String installKeyN = ObfuscatedStrings.decrypt("", "");
    }

}
