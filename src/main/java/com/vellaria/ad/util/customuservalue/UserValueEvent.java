/*
 * A getter-only holder of an event name, minHours and maxHours, an int logToMMP and a list of
 * CustomEventCondition entries; any field never set reads as null or 0.
 */
package com.vellaria.ad.util.customuservalue;

import java.util.List;

public class UserValueEvent {
    private String eventName;
    private int minHours;
    private int maxHours;
    private int logToMMP;
    private List<CustomEventCondition> conditions;

    public String getEventName() {
        return eventName;
    }

    public int getMinHours() {
        return minHours;
    }

    public int getMaxHours() {
        return maxHours;
    }

    public int getLogToMMP() {
        return logToMMP;
    }

    public List<CustomEventCondition> getConditions() {
        return conditions;
    }
}
