/*
 * Groups string constants under an annotation type that declares no elements; each constant is
 * computed by the same helper call when the type is first initialized.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.ObfuscatedStrings;

public @interface CreditChangeType {
    String SUBS_BENEFITS = ObfuscatedStrings.decrypt("", "");

    String PURCHASE_CREDITS = ObfuscatedStrings.decrypt("", "");

    String FAILURE_REFUND = ObfuscatedStrings.decrypt("", "");

    String CUSTOM_VIDEO_SWAP = ObfuscatedStrings.decrypt("", "");

    String CUSTOM_BABY_PREDICTION = ObfuscatedStrings.decrypt("", "");

    String CUSTOM_TOON_COUPLE = ObfuscatedStrings.decrypt("", "");

    String COMMON_AI_STYLE = ObfuscatedStrings.decrypt("", "");

    String COMMON_AI_TOOL = ObfuscatedStrings.decrypt("", "");
}
