/*
 * Holds one generation result (the style, the result image path, and the gender and skin tone read
 * back for the photo) plus flags that change after the result exists. The four constructor values
 * are final; the repair switch, the repaired image path and the watermark flag start as false,
 * null and false and are set later through setters. Every field is written to the parcel in a
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 风格生成的结果：结果图、识别出的性别与肤色，以及修复、去水印状态
 */
public class PhotoStyleParamsResult implements Parcelable {

    private final PhotoStyle photoStyle;

    private final String photoPath;

    private final String gender;

    private final String skinTone;

    /**
     * These three fields are not set by the public constructor; they keep their defaults until a
     * setter runs.
     */
    private boolean aiRepairOn;

    private String aiRepairPhotoPath;

    private boolean removedWatermark;

    public PhotoStyleParamsResult(PhotoStyle photoStyle, String photoPath, String gender, String skinTone) {
        this.photoStyle = photoStyle;
        this.photoPath = photoPath;
        this.gender = gender;
        this.skinTone = skinTone;
    }

    /**
     * Must read the same fields in the same order as writeToParcel, or each later value would land
     * in the wrong field.
     */
    protected PhotoStyleParamsResult(Parcel in) {
        photoStyle = in.readParcelable(PhotoStyle.class.getClassLoader());
        photoPath = in.readString();
        gender = in.readString();
        skinTone = in.readString();
        // A boolean travels as one byte: 1 for true, 0 for false, and any non-zero byte reads back
        // as true.
        aiRepairOn = in.readByte() != 0;
        aiRepairPhotoPath = in.readString();
        removedWatermark = in.readByte() != 0;
    }

    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getGender() {
        return gender;
    }

    public boolean isAiRepairOn() {
        return aiRepairOn;
    }

    public void setAiRepairOn(boolean aiRepairOn) {
        this.aiRepairOn = aiRepairOn;
    }

    public String getAiRepairPhotoPath() {
        return aiRepairPhotoPath;
    }

    public void setAiRepairPhotoPath(String aiRepairPhotoPath) {
        this.aiRepairPhotoPath = aiRepairPhotoPath;
    }

    public boolean isRemovedWatermark() {
        return removedWatermark;
    }

    public void setRemovedWatermark(boolean removedWatermark) {
        this.removedWatermark = removedWatermark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor: style, path, gender, skin
        // tone, repair flag, repair path, watermark flag.
        dest.writeParcelable(photoStyle, flags);
        dest.writeString(photoPath);
        dest.writeString(gender);
        dest.writeString(skinTone);
        dest.writeByte(aiRepairOn ? (byte) 1 : (byte) 0);
        dest.writeString(aiRepairPhotoPath);
        dest.writeByte(removedWatermark ? (byte) 1 : (byte) 0);
    }

    public static final Creator<PhotoStyleParamsResult> CREATOR = new Creator<PhotoStyleParamsResult>() {
        @Override
        public PhotoStyleParamsResult createFromParcel(Parcel source) {
            return new PhotoStyleParamsResult(source);
        }

        @Override
        public PhotoStyleParamsResult[] newArray(int size) {
            return new PhotoStyleParamsResult[size];
        }
    };
}
