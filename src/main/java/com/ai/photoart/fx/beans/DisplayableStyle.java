/*
 * Base for list items described by server config. It adds style identity (style, group, business
 * type, category), display data (title, gender and skin-tone filters, preview media and size) and
 * an action to the BaseConfig fields. Gson fills fields by their SerializedName keys. Parceling
 * writes the BaseConfig fields first through super, then the fields here, and readFields reads
 * them back in exactly that order. Equality looks only at the identity fields, so items with the
 * same ids but different titles or previews count as equal.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 可展示在列表中的风格项：单个风格、风格组或推荐位
 */
public abstract class DisplayableStyle extends BaseConfig {

    @SerializedName("style_id")
    private String styleId;

    @SerializedName("group_id")
    private String groupId;

    @SerializedName("business_type")
    private String businessType;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("body_category")
    private int bodyCategory;

    @SerializedName("title_text")
    private String titleText;

    /**
     * The JSON key gender maps to a list of strings; the list is null when the key is absent, and
     * the parcel round trip keeps it null.
     */
    @SerializedName("gender")
    private List<String> genderList;

    @SerializedName("skin_tone_list")
    private List<String> skinToneList;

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

    @SerializedName("preview_video_webp")
    private String previewVideoWebp;

    @SerializedName("preview_lottie")
    private String previewLottie;

    @SerializedName("preview_anime_zip")
    private String previewAnimeZip;

    /**
     * Zero until set by JSON, the constructor, a parcel or setWidth; the same holds for height.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("action_type")
    private String actionType;

    @SerializedName("action_uri")
    private String actionUri;

    @SerializedName("dynamic_tab_category")
    private String dynamicTabCategory;

    public DisplayableStyle() {
    }

    /**
     * The parameter order differs from the field order: genderList and skinToneList come right
     * after the flags, and creditNum sits between bodyCategory and titleText. previewVideoWebp,
     * previewLottie, actionType, actionUri and dynamicTabCategory are not taken here and stay
     * null.
     */
    public DisplayableStyle(boolean isNew, boolean isHot, boolean isPro, List<String> genderList,
                            List<String> skinToneList, String language, String country,
                            String styleId, String groupId, String businessType, int categoryId,
                            int bodyCategory, int creditNum, String titleText, String originPic,
                            String previewPic, String previewListPic, String previewVideo,
                            String previewVideoCover, String previewAnimeZip, int width, int height) {
        super(isNew, isHot, isPro, creditNum, language, country);
        this.genderList = genderList;
        this.skinToneList = skinToneList;
        this.styleId = styleId;
        this.groupId = groupId;
        this.businessType = businessType;
        this.categoryId = categoryId;
        this.bodyCategory = bodyCategory;
        this.titleText = titleText;
        this.originPic = originPic;
        this.previewPic = previewPic;
        this.previewListPic = previewListPic;
        this.previewVideo = previewVideo;
        this.previewVideoCover = previewVideoCover;
        this.previewAnimeZip = previewAnimeZip;
        this.width = width;
        this.height = height;
    }

    /**
     * super(in) consumes the BaseConfig fields first, which leaves the parcel positioned at
     * styleId for readFields.
     */
    protected DisplayableStyle(Parcel in) {
        super(in);
        readFields(in);
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getBodyCategory() {
        return bodyCategory;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public List<String> getGenderList() {
        return genderList;
    }

    public List<String> getSkinToneList() {
        return skinToneList;
    }

    public String getOriginPic() {
        return originPic;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    public String getPreviewListPic() {
        return previewListPic;
    }

    public void setPreviewListPic(String previewListPic) {
        this.previewListPic = previewListPic;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public String getPreviewVideoCover() {
        return previewVideoCover;
    }

    public String getPreviewVideoWebp() {
        return previewVideoWebp;
    }

    public String getPreviewLottie() {
        return previewLottie;
    }

    public String getPreviewAnimeZip() {
        return previewAnimeZip;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionUri() {
        return actionUri;
    }

    public String getDynamicTabCategory() {
        return dynamicTabCategory;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first so the reader meets the BaseConfig fields before these. Every write
        // below has a matching read at the same position in readFields.
        super.writeToParcel(dest, flags);
        dest.writeString(styleId);
        dest.writeString(groupId);
        dest.writeString(businessType);
        dest.writeInt(categoryId);
        dest.writeInt(bodyCategory);
        dest.writeString(titleText);
        // writeStringList records a null list as a marker, and createStringArrayList turns that
        // marker back into null rather than an empty list.
        dest.writeStringList(genderList);
        dest.writeStringList(skinToneList);
        dest.writeString(originPic);
        dest.writeString(previewPic);
        dest.writeString(previewListPic);
        dest.writeString(previewVideo);
        dest.writeString(previewVideoCover);
        dest.writeString(previewVideoWebp);
        dest.writeString(previewLottie);
        dest.writeString(previewAnimeZip);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(actionType);
        dest.writeString(actionUri);
        dest.writeString(dynamicTabCategory);
    }

    /**
     * Reads the base fields first and then this class's own fields, matching writeToParcel.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        readFields(source);
    }

    /**
     * Private so the constructor can call it without dispatching to a subclass override. Adding a
     * field means adding its write and its read at the same position.
     */
    private void readFields(Parcel source) {
        styleId = source.readString();
        groupId = source.readString();
        businessType = source.readString();
        categoryId = source.readInt();
        bodyCategory = source.readInt();
        titleText = source.readString();
        genderList = source.createStringArrayList();
        skinToneList = source.createStringArrayList();
        originPic = source.readString();
        previewPic = source.readString();
        previewListPic = source.readString();
        previewVideo = source.readString();
        previewVideoCover = source.readString();
        previewVideoWebp = source.readString();
        previewLottie = source.readString();
        previewAnimeZip = source.readString();
        width = source.readInt();
        height = source.readInt();
        actionType = source.readString();
        actionUri = source.readString();
        dynamicTabCategory = source.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means instances of two different subclasses are never equal,
        // even when their ids match.
        if (o == null || getClass() != o.getClass()) return false;
        DisplayableStyle that = (DisplayableStyle) o;
        // Only four fields take part. For example, two items with styleId s1, groupId g1,
        // businessType b and categoryId 3 are equal even when their titles or previews differ.
        return categoryId == that.categoryId
                && Objects.equals(styleId, that.styleId)
                && Objects.equals(groupId, that.groupId)
                && Objects.equals(businessType, that.businessType);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects always produce equal hashes.
        return Objects.hash(styleId, groupId, businessType, categoryId);
    }
}
