/*
 * Each call to getNormalGroups builds a fresh one-group list holding the mosaic group, with one
 * entry per mosaic kind. No state is kept between calls, so callers may change the result.
 */
package com.velritia.collage.service.material;

import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The brush groups that need no material files: the mosaic brushes drawn from the photo itself.
 */
public class PatternGroupManager {
    public static final String MOSAIC_GROUP_NAME = "Mosaic";
    public static final int MOSAIC_GROUP_ID = -300;

    private static final PatternGroupManager INSTANCE = new PatternGroupManager();

    public static PatternGroupManager getInstance() {
        return INSTANCE;
    }

    public List<PatternGroupInfo> getNormalGroups() {
        PatternGroupInfo group = new PatternGroupInfo();
        group.resId = MOSAIC_GROUP_ID;
        group.name = MOSAIC_GROUP_NAME;
        // Entry order follows this array: plain mosaic, emoji mosaic, brush mosaic. The entries
        // carry only their type and group, with no paths or colours.
        int[] types = {PatternInfo.TYPE_MOSAIC, PatternInfo.TYPE_MOSAIC_EMOJI, PatternInfo.TYPE_MOSAIC_BRUSH};
        for (int type : types) {
            PatternInfo info = new PatternInfo();
            info.type = type;
            info.groupId = MOSAIC_GROUP_ID;
            info.groupName = MOSAIC_GROUP_NAME;
            group.getBgInfos().add(info);
        }
        List<PatternGroupInfo> groups = new ArrayList<>();
        groups.add(group);
        return groups;
    }
}
