/*
 * Represents a style group that is shown as one entry and opens to its child styles, built from
 * the server's OriginStyle data. The constructor passes null as the superclass style id and puts
 * the group name in the style name slot. It then turns each OriginStyle child into a PhotoStyle
 * that carries the group's groupId. As a Parcelable it writes the superclass fields first and then
 * the child list as a typed list of PhotoStyle.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 风格组：一组同类风格，点击后展开子风格
 */
public class PhotoStyleGroup extends DisplayableStyle {

    private List<PhotoStyle> childList;

    public PhotoStyleGroup(boolean isNew, boolean isHot, boolean isPro, List<String> gender,
                           List<String> skinToneList, String language, String country,
                           String groupId, String businessType, int categoryId, int bodyCategory,
                           int creditNum, String groupName, String originPic, String previewPic,
                           String previewListPic, String previewVideo, String previewVideoCover,
                           String previewAnimeZip, int width, int height, List<OriginStyle> childList) {
        super(isNew, isHot, isPro, gender, skinToneList, language, country, null, groupId,
                businessType, categoryId, bodyCategory, creditNum, groupName, originPic, previewPic,
                previewListPic, previewVideo, previewVideoCover, previewAnimeZip, width, height);
        // A null childList leaves this.childList null, while an empty list gives an empty list, so
        // readers must handle both cases.
        if (childList != null) {
            this.childList = new ArrayList<>();
            for (OriginStyle meta : childList) {
                // Each child is given the group's groupId instead of meta.getGroupId(), so every
                // child points back to this group. The child's promptText stays null, and any
                // childList nested inside it is dropped.
                this.childList.add(new PhotoStyle(
                        meta.getIsNew(), meta.getIsHot(), meta.getIsPro(), meta.getGender(),
                        meta.getSkinToneList(), meta.getLanguage(), meta.getCountry(),
                        meta.getStyleId(), meta.getComboId(), groupId,
                        meta.getBusinessType(), meta.getCategoryId(), meta.getBodyCategory(),
                        meta.getCreditNum(), meta.getStyleName(), meta.getOriginPic(),
                        meta.getPreviewPic(), meta.getPreviewListPic(), meta.getPreviewVideo(),
                        meta.getPreviewVideoCover(), meta.getPreviewAnimeZip(),
                        meta.getWidth(), meta.getHeight(), meta.getSortNumber(),
                        meta.getMultiFaceList()));
            }
        }
    }

    protected PhotoStyleGroup(Parcel in) {
        super(in);
        // createTypedArrayList returns null when a null list was written, so a group without
        // children comes back with a null childList.
        childList = in.createTypedArrayList(PhotoStyle.CREATOR);
    }

    public List<PhotoStyle> getChildList() {
        return childList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(childList);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Refills an existing group by reading the superclass fields first and then the children,
        // in writeToParcel's order.
        super.readFromParcel(source);
        childList = source.createTypedArrayList(PhotoStyle.CREATOR);
    }

    public static final Parcelable.Creator<PhotoStyleGroup> CREATOR = new Parcelable.Creator<PhotoStyleGroup>() {
        @Override
        public PhotoStyleGroup createFromParcel(Parcel source) {
            return new PhotoStyleGroup(source);
        }

        @Override
        public PhotoStyleGroup[] newArray(int size) {
            return new PhotoStyleGroup[size];
        }
    };
}
