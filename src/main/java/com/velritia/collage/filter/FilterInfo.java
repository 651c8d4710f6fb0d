package com.velritia.collage.filter;

import com.velritia.collage.model.ResourceType;

import jp.co.cyberagent.android.gpuimage.grafika.filter.export.g;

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

    /**
     * The level filter of this filter, drawn at the level the caller sets.
     */
    public g getCommonFilterInfo() {
        return new g();
    }

    /**
     * The filter of a glitch group's filter, at the given level.
     */
    public g getGlitchProgram(float level) {
        g filter = new g();
        filter.C(level);
        return filter;
    }
}
