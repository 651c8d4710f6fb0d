package com.velritia.collage.service.material;

import android.util.SparseArray;

import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pattern groups whose files are on the device and finds their patterns by id.
 * A group on the device is one the user already unlocked.
 */
public class MaterialManager {
    private static final MaterialManager INSTANCE = new MaterialManager();

    private final List<PatternGroupInfo> patternGroups = new ArrayList<>();
    private final SparseArray<PatternInfo> localPatterns = new SparseArray<>();

    public static MaterialManager getInstance() {
        return INSTANCE;
    }

    /**
     * Indexes the patterns of the groups on the device by their id.
     */
    public synchronized void preload() {
        localPatterns.clear();
        for (PatternGroupInfo group : patternGroups) {
            for (PatternInfo info : group.getBgInfos()) {
                localPatterns.put(info.resId, info);
            }
        }
    }

    public synchronized List<PatternGroupInfo> getPatternGroups() {
        return new ArrayList<>(patternGroups);
    }

    public synchronized PatternInfo getLocalPattern(int resId) {
        return localPatterns.get(resId);
    }

    public synchronized boolean isGroupUnlocked(int groupResId) {
        for (PatternGroupInfo group : patternGroups) {
            if (group.resId == groupResId) {
                return true;
            }
        }
        return false;
    }
}
