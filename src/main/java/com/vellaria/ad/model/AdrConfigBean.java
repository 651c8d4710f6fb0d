/*
 * A getter-only holder of an event name, a value threshold, a single-event flag and an integer
 * time limit; unset fields read as null, 0 or false.
 */
package com.vellaria.ad.model;

public class AdrConfigBean {
    private String eventName;
    private double valueThreshold;
    private boolean singleEvent;
    private int timeLimit;

    public String getEventName() {
        return eventName;
    }

    public double getValueThreshold() {
        return valueThreshold;
    }

    public boolean isSingleEvent() {
        return singleEvent;
    }

    public int getTimeLimit() {
        return timeLimit;
    }
}
