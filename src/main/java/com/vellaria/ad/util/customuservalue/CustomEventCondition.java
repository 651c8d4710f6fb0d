package com.vellaria.ad.util.customuservalue;

import java.util.List;

/**
 * A getter-only holder of an event id, a maximum count, a list of trigger strings and a list of
 * CustomEventConditionDetail entries; each list comes back as stored, or null if absent.
 */
public class CustomEventCondition {
    private String eventId;
    private int maxCount;
    private List<String> triggers;
    private List<CustomEventConditionDetail> detailList;

    public String getEventId() {
        return eventId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<String> getTriggers() {
        return triggers;
    }

    public List<CustomEventConditionDetail> getDetailList() {
        return detailList;
    }
}
