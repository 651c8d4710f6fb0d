/*
 * Models a style as the server sends it, parsed by Gson, and extends BaseConfig for the shared
 * new, hot, pro and credit values. A child_list makes the entry a group whose children are
 * themselves OriginStyle objects. PhotoStyleGroup's constructor reads these getters to build its
 * PhotoStyle children. It passes the group's own groupId to each child instead of the child's
 * groupId. The getIs wrappers expose the inherited flags under the names that this conversion
 * calls.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务端下发的风格原始数据；有 child_list 时为风格组
 */
public class OriginStyle extends BaseConfig {

    @SerializedName("gender")
    private List<String> gender;

    @SerializedName("skin_tone_list")
    private List<String> skinToneList;

    @SerializedName("style_id")
    private String styleId;

    @SerializedName("combo_id")
    private String comboId;

    /**
     * PhotoStyleGroup does not copy this value into its children; it gives each child the group's
     * id.
     */
    @SerializedName("group_id")
    private String groupId;

    @SerializedName("business_type")
    private String businessType;

    /**
     * Like every int field here, this reads as 0 when its key is missing from the JSON.
     */
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("body_category")
    private int bodyCategory;

    @SerializedName("style_name")
    private String styleName;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("origin_pic")
    private String originPic;

    @SerializedName("preview_pic")
    private String previewPic;

    @SerializedName("preview_list_pic")
    private String previewListPic;

    @SerializedName("preview_video")
    private String previewVideo;

    @SerializedName("preview_video_cover")
    private String previewVideoCover;

    @SerializedName("preview_anime_zip")
    private String previewAnimeZip;

    /**
     * Width and height are the preview's pixel size. PhotoStyle.getPreviewPicRatio treats 0 as an
     * unknown size and falls back to 1:1.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    /**
     * Copied unchanged into the PhotoStyle that is built from this entry.
     */
    @SerializedName("sort_number")
    private int sortNumber;

    @SerializedName("multi_face_list")
    private List<String> multiFaceList;

    /**
     * Null for a plain style. The child's own childList is not passed on when the child becomes a
     * PhotoStyle, so nesting deeper than one level is lost.
     */
    @SerializedName("child_list")
    private List<OriginStyle> childList;

    /**
     * Delegates to the inherited isNew(). getIsHot and getIsPro do the same for their flags.
     */
    public boolean getIsNew() {
        return isNew();
    }

    public boolean getIsHot() {
        return isHot();
    }

    public boolean getIsPro() {
        return isPro();
    }

    public List<String> getGender() {
        return gender;
    }

    public List<String> getSkinToneList() {
        return skinToneList;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getComboId() {
        return comboId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getBodyCategory() {
        return bodyCategory;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOriginPic() {
        return originPic;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public String getPreviewListPic() {
        return previewListPic;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public String getPreviewVideoCover() {
        return previewVideoCover;
    }

    public String getPreviewAnimeZip() {
        return previewAnimeZip;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public List<String> getMultiFaceList() {
        return multiFaceList;
    }

    public List<OriginStyle> getChildList() {
        return childList;
    }
}
