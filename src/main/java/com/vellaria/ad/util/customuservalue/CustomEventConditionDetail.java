/*
 * Holds one behavior's minimum and maximum counts, a coefficient and an untyped data payload,
 * which getDataAsMapStrDouble reads as a string-to-double map.
 */
package com.vellaria.ad.util.customuservalue;

import java.util.HashMap;
import java.util.Map;

public class CustomEventConditionDetail {
    private String behavior;
    private int minTimes;
    private int maxTimes;
    private double coefficient;
    private Object data;

    public String getBehavior() {
        return behavior;
    }

    public int getMinTimes() {
        return minTimes;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public double getCoefficient() {
        return coefficient;
    }

    /**
     * Returns null unless data is a Map; otherwise keeps only the numeric values and turns each
     * key into its string form, e.g. {a=2, b=x} gives {a=2.0}.
     */
    public Map<String, Double> getDataAsMapStrDouble() {
        if (!(data instanceof Map)) {
            return null;
        }
        Map<String, Double> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
            if (entry.getValue() instanceof Number) {
                result.put(String.valueOf(entry.getKey()), ((Number) entry.getValue()).doubleValue());
            }
        }
        return result;
    }
}
