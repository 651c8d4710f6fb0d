/*
 * Models a pattern group as its id, display fields and a mutable list of PatternInfo entries.
 * colorInfo builds the fixed colour group from COLORS and tags each entry with the group's id and
 * name.
 */
package com.velritia.collage.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of patterns (one tab of the pattern lists).
 */
public class PatternGroupInfo {
    public static final String COLOR_GROUP_NAME = "Color";
    public static final int COLOR_GROUP_ID = -100;

    /**
     * Each value becomes one TYPE_COLOR entry, in this order, so the colour group has 14 entries.
     */
    private static final int[] COLORS = {
            Color.TRANSPARENT, 0xffffffff, 0xff000000, 0xff9e9e9e, 0xfff44336, 0xffff9800, 0xffffeb3b,
            0xff4caf50, 0xff00bcd4, 0xff2196f3, 0xff3f51b5, 0xff9c27b0, 0xffe91e63, 0xff795548
    };

    public int resId;
    public String name;
    public String previewUrl;
    public boolean isVip;
    public boolean isDownloading;
    private final List<PatternInfo> bgInfos = new ArrayList<>();

    /**
     * The built-in colour group; its first entry is the transparent "none" colour.
     */
    public static PatternGroupInfo colorInfo() {
        PatternGroupInfo group = new PatternGroupInfo();
        group.resId = COLOR_GROUP_ID;
        group.name = COLOR_GROUP_NAME;
        for (int color : COLORS) {
            PatternInfo info = PatternInfo.colorInfo(color, COLOR_GROUP_NAME);
            // PatternInfo.colorInfo sets the type, colour and group name but not groupId, so it is
            // set here to tie each entry to COLOR_GROUP_ID.
            info.groupId = COLOR_GROUP_ID;
            group.bgInfos.add(info);
        }
        return group;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy; PatternGroupManager adds its entries through it.
     */
    public List<PatternInfo> getBgInfos() {
        return bgInfos;
    }
}
