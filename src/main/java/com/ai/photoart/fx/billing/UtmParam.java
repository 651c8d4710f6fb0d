/*
 * Immutable holder for a single UTM value string, created only through the static factory method.
 */
package com.ai.photoart.fx.billing;

public class UtmParam {
    private final String utmValue;

    private UtmParam(String utmValue) {
        this.utmValue = utmValue;
    }

    public static UtmParam of(String utmValue) {
        return new UtmParam(utmValue);
    }

    public String getUtmValue() {
        return utmValue;
    }
}
