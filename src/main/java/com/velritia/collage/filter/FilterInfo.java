package com.velritia.collage.filter;

import com.velritia.collage.model.ResourceType;

/**
 * One filter of a filter group; the first filter of a group is the original (no filter).
 */
public class FilterInfo {
    public int groupId;
    public String name;
    public String icon;
    public float filterLevel = 1.0f;
    public boolean origin;
    public ResourceType resType = ResourceType.ASSET;

    public boolean isOrigin() {
        return origin;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * What Glide loads for the thumbnail: a file path or a URL.
     */
    public String getIconImage() {
        return icon;
    }

    public float getFilterLevel() {
        return filterLevel;
    }
}
