/*
 * Holds two process-wide lists behind one singleton: the full group list, which setGroupList
 * replaces wholesale, and the groups whose filters are on the device, looked up by groupId. Every
 * method synchronizes on the instance. getGroupList returns a new list, so callers can iterate it
 * while the stored list is replaced.
 */
package com.velritia.collage.filter;

import java.util.ArrayList;

/**
 * Keeps the filter group list and the groups whose filters are on the device.
 */
public class FilterManager {
    private static final FilterManager INSTANCE = new FilterManager();

    private final ArrayList<FilterGroupInfo> groupList = new ArrayList<>();
    private final ArrayList<FilterGroupInfo> downloadedGroups = new ArrayList<>();

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayList<FilterGroupInfo> getGroupList() {
        return new ArrayList<>(groupList);
    }

    public synchronized void setGroupList(ArrayList<FilterGroupInfo> groups) {
        groupList.clear();
        groupList.addAll(groups);
    }

    /**
     * Checks only the on-device groups, not the full group list.
     */
    public synchronized boolean isDownloaded(int groupId) {
        return getGroupInfo(groupId) != null;
    }

    public synchronized FilterGroupInfo getGroupInfo(int groupId) {
        for (FilterGroupInfo group : downloadedGroups) {
            if (group.groupId == groupId) {
                return group;
            }
        }
        return null;
    }

    public synchronized void addDownloadedGroup(FilterGroupInfo group) {
        // A group with the same groupId replaces the earlier entry, so the list holds at most one
        // group per id, and the newest goes to the end.
        FilterGroupInfo old = getGroupInfo(group.groupId);
        if (old != null) {
            downloadedGroups.remove(old);
        }
        downloadedGroups.add(group);
    }
}
