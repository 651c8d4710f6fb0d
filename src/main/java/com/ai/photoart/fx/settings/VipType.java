/*
 * Holds four int constants on an annotation type, zero being the default.
 */
package com.ai.photoart.fx.settings;

// Settings related constants
public @interface VipType {
    int DEFAULT_VALUE = 0;
    int VALUE_TWO = 2;
    int VALUE_THREE = 3;
    int VALUE_NEGATIVE_ONE = -1;
}
