/*
 * Represents a single style template. It extends DisplayableStyle with a combo id, a sort number,
 * a multi-face list and prompt text. Gson can fill it through the annotated keys, or the long
 * constructor can, which PhotoStyleGroup uses to turn each OriginStyle child into a PhotoStyle. As
 * a Parcelable it writes the superclass fields first and then its own four fields. The parcel
 * constructor and readFromParcel both read them back in that order through readFields.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 单个风格模板
 */
public class PhotoStyle extends DisplayableStyle {

    @SerializedName("combo_id")
    private String comboId;

    @SerializedName("sort_number")
    private int sortNumber;

    @SerializedName("multi_face_list")
    private List<String> multiFaceList;

    @SerializedName("prompt_text")
    private String promptText;

    public PhotoStyle() {
    }

    /**
     * Does not set promptText, so styles built this way have a null prompt. The subclass fields
     * are assigned only after the superclass fields.
     */
    public PhotoStyle(boolean isNew, boolean isHot, boolean isPro, List<String> gender,
                      List<String> skinToneList, String language, String country,
                      String styleId, String comboId, String groupId, String businessType,
                      int categoryId, int bodyCategory, int creditNum, String styleName,
                      String originPic, String previewPic, String previewListPic, String previewVideo,
                      String previewVideoCover, String previewAnimeZip, int width, int height,
                      int sortNumber, List<String> multiFaceList) {
        super(isNew, isHot, isPro, gender, skinToneList, language, country, styleId, groupId,
                businessType, categoryId, bodyCategory, creditNum, styleName, originPic, previewPic,
                previewListPic, previewVideo, previewVideoCover, previewAnimeZip, width, height);
        this.comboId = comboId;
        this.sortNumber = sortNumber;
        this.multiFaceList = multiFaceList;
    }

    protected PhotoStyle(Parcel in) {
        // Superclass fields come first in the parcel, matching writeToParcel, which calls super
        // before writing its own fields.
        super(in);
        readFields(in);
    }

    public String getComboId() {
        return comboId;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public List<String> getMultiFaceList() {
        return multiFaceList;
    }

    public String getPromptText() {
        return promptText;
    }

    /**
     * 预览图宽高比，未知尺寸时按 1:1
     */
    public float getPreviewPicRatio() {
        // Example: width 768 and height 1024 give 0.75, while width 0 or height -1 gives 1. The
        // float cast avoids integer division, which would turn 768/1024 into 0.
        if (getWidth() > 0 && getHeight() > 0) {
            return getWidth() / (float) getHeight();
        }
        return 1f;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(comboId);
        dest.writeInt(sortNumber);
        dest.writeStringList(multiFaceList);
        dest.writeString(promptText);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Refills an existing instance from a parcel in place, using the same read order as the
        // parcel constructor.
        super.readFromParcel(source);
        readFields(source);
    }

    /**
     * Shared by both read paths so the order always matches writeToParcel: comboId, sortNumber,
     * multiFaceList, promptText.
     */
    private void readFields(Parcel source) {
        comboId = source.readString();
        sortNumber = source.readInt();
        multiFaceList = source.createStringArrayList();
        promptText = source.readString();
    }

    public static final Parcelable.Creator<PhotoStyle> CREATOR = new Parcelable.Creator<PhotoStyle>() {
        @Override
        public PhotoStyle createFromParcel(Parcel source) {
            return new PhotoStyle(source);
        }

        @Override
        public PhotoStyle[] newArray(int size) {
            return new PhotoStyle[size];
        }
    };
}
