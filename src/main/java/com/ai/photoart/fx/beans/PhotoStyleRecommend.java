/*
 * Describes one recommendation entry whose fields are filled from JSON by Gson through the
 * SerializedName keys, and which also travels as a Parcelable on top of DisplayableStyle. Parcel
 * data is layered: the superclass writes and reads its part first, then this class adds its own
 * fields. The private readFields holds the single read order, used both by the Parcel constructor
 * and by readFromParcel, and it must mirror writeToParcel field for field.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 推荐位：首页横幅、动态推荐、弹窗与深链入口
 */
public class PhotoStyleRecommend extends DisplayableStyle {

    @SerializedName("op_type")
    private String opType;

    @SerializedName("style_type")
    private String styleType;

    @SerializedName("intro_text")
    private String introText;

    @SerializedName("button_text")
    private String buttonText;

    /**
     * Like the other primitives, false when the JSON key is missing, because Gson leaves the field
     * at its default.
     */
    @SerializedName("show_btn")
    private boolean showBtn;

    @SerializedName("is_ai")
    private boolean isAi;

    @SerializedName("promote_res")
    private String promoteRes;

    @SerializedName("promote_icon")
    private String promoteIcon;

    /**
     * Stays null when the JSON has no such key; a null list is written and read back as null.
     */
    @SerializedName("origin_pic_list")
    private List<String> originPicList;

    @SerializedName("prompt")
    private String prompt;

    @SerializedName("extra_config")
    private String extraConfig;

    /**
     * Stays 0 when the JSON has no such key.
     */
    @SerializedName("dynamic_position")
    private int dynamicPosition;

    public PhotoStyleRecommend() {
    }

    /**
     * The superclass reads its own part first, because writeToParcel writes that part before this
     * class's fields.
     */
    protected PhotoStyleRecommend(Parcel in) {
        super(in);
        readFields(in);
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getStyleType() {
        return styleType;
    }

    public String getIntroText() {
        return introText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public boolean isAi() {
        return isAi;
    }

    public String getPromoteRes() {
        return promoteRes;
    }

    public String getPromoteIcon() {
        return promoteIcon;
    }

    public List<String> getOriginPicList() {
        return originPicList;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getExtraConfig() {
        return extraConfig;
    }

    public int getDynamicPosition() {
        return dynamicPosition;
    }

    /**
     * Adding a field means writing it here and reading it in readFields at the same position; for
     * example, a new string put after extraConfig must also be read after extraConfig.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(opType);
        dest.writeString(styleType);
        dest.writeString(introText);
        dest.writeString(buttonText);
        dest.writeByte(showBtn ? (byte) 1 : (byte) 0);
        dest.writeByte(isAi ? (byte) 1 : (byte) 0);
        dest.writeString(promoteRes);
        dest.writeString(promoteIcon);
        dest.writeStringList(originPicList);
        dest.writeString(prompt);
        dest.writeString(extraConfig);
        dest.writeInt(dynamicPosition);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        readFields(source);
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, two boolean bytes, two
     * strings, the string list, two strings, then the int.
     */
    private void readFields(Parcel source) {
        opType = source.readString();
        styleType = source.readString();
        introText = source.readString();
        buttonText = source.readString();
        showBtn = source.readByte() != 0;
        isAi = source.readByte() != 0;
        promoteRes = source.readString();
        promoteIcon = source.readString();
        originPicList = source.createStringArrayList();
        prompt = source.readString();
        extraConfig = source.readString();
        dynamicPosition = source.readInt();
    }

    public static final Parcelable.Creator<PhotoStyleRecommend> CREATOR = new Parcelable.Creator<PhotoStyleRecommend>() {
        @Override
        public PhotoStyleRecommend createFromParcel(Parcel source) {
            return new PhotoStyleRecommend(source);
        }

        @Override
        public PhotoStyleRecommend[] newArray(int size) {
            return new PhotoStyleRecommend[size];
        }
    };
}
