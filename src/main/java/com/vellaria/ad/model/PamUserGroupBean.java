/*
 * Pairs a group name with a float range array; the getter returns the array reference given to the
 * constructor.
 */
package com.vellaria.ad.model;

public class PamUserGroupBean {
    private String groupName;
    private float[] range;

    public PamUserGroupBean(String groupName, float[] range) {
        this.groupName = groupName;
        this.range = range;
    }

    public String getGroupName() {
        return groupName;
    }

    public float[] getRange() {
        return range;
    }
}
