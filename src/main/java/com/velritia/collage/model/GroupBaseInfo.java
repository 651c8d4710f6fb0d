package com.velritia.collage.model;

/**
 * The values every material group carries in a group list.
 */
public class GroupBaseInfo {
    public int groupId;
    public String groupName;
    public String groupIcon;
    public String icon;
    public String hexColor;
    public String zipUrl;
    public boolean isVip;
    public boolean isHot;
    public boolean isDownloading;
}
