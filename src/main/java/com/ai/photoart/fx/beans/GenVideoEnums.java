/*
 * Groups constants for video generation settings: five aspect-ratio strings, three resolution
 * strings and two integer durations, next to three empty annotation types named after the same
 * groups.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.ObfuscatedStrings;

public class GenVideoEnums {



    public @interface Resolution {
    }

    public @interface Duration {

    }

    public @interface AspectRatio {

    }

    public static final String AR_16_9 = ObfuscatedStrings.decrypt("", "");
    public static final String AR_4_3 = ObfuscatedStrings.decrypt("", "");
    public static final String AR_1_1 = ObfuscatedStrings.decrypt("", "");
    public static final String AR_3_4 = ObfuscatedStrings.decrypt("", "");
    public static final String AR_9_16 = ObfuscatedStrings.decrypt("", "");


    public static final String RS_540P = ObfuscatedStrings.decrypt("", "");
    public static final String RS_720P = ObfuscatedStrings.decrypt("", "");
    public static final String RS_1080P = ObfuscatedStrings.decrypt("", "");


    /**
     * These are int literals, so they are compile-time constants and callers get the value
     * inlined, 5 here and 8 below.
     */
    public static final int DUR_5S = 5;
    public static final int DUR_8S = 8;


}
