package com.velritia.collage.filter;

import com.velritia.collage.model.ResourceType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a filter group config: {"groups":[{"groupId", "groupName", "groupIcon", "icon", "hexColor",
 * "zipUrl", "isVip", "isHot", "items":[{"name", "icon", "level"}]}]}. A group that lists its items
 * ships them with the app, so it is taken as on the device; the first item of a group is the original.
 * The parsed list becomes FilterManager's group list.
 */
public class FilterGroupParser {

    public static ArrayList<FilterGroupInfo> parseGroups(JSONObject json) {
        JSONArray array = json.optJSONArray("groups");
        if (array == null) {
            return null;
        }
        ArrayList<FilterGroupInfo> groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            FilterGroupInfo group = new FilterGroupInfo();
            group.groupId = item.optInt("groupId");
            group.groupName = item.optString("groupName");
            group.groupIcon = item.optString("groupIcon");
            group.icon = item.optString("icon");
            group.hexColor = item.optString("hexColor");
            group.zipUrl = item.optString("zipUrl");
            group.isVip = item.optBoolean("isVip");
            group.isHot = item.optBoolean("isHot");
            JSONArray filters = item.optJSONArray("items");
            if (filters != null) {
                group.resType = ResourceType.ASSET;
                for (int j = 0; j < filters.length(); j++) {
                    JSONObject f = filters.optJSONObject(j);
                    if (f == null) {
                        continue;
                    }
                    FilterInfo filter = new FilterInfo();
                    filter.groupId = group.groupId;
                    filter.name = f.optString("name");
                    filter.icon = f.optString("icon");
                    filter.filterLevel = (float) f.optDouble("level", 1.0);
                    filter.origin = group.items.isEmpty();
                    filter.resType = ResourceType.ASSET;
                    group.items.add(filter);
                }
                FilterManager.getInstance().addDownloadedGroup(group);
            }
            groups.add(group);
        }
        FilterManager.getInstance().setGroupList(groups);
        return groups;
    }
}
