/*
 * Holds a photo's path, its gender and skin tone, an avatar flag and an image id, and carries them
 * as a Parcelable. The path, avatar flag and image id are fixed at construction, while setters can
 * change gender and skin tone. writeToParcel and the Parcel constructor keep the order path,
 * gender, skin tone, avatar byte, image id.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人脸分析结果：照片、性别、肤色，是否为头像，以及上传后的图片 id
 */
public class FacialFeature implements Parcelable {

    private final String photoPath;

    /**
     * Mutable, unlike the final fields around it; setGender replaces the value.
     */
    private String gender;

    private String skinTone;

    private final boolean isAvatar;

    private final String imageId;

    public FacialFeature(String photoPath, String gender, String skinTone, boolean isAvatar, String imageId) {
        this.photoPath = photoPath;
        this.gender = gender;
        this.skinTone = skinTone;
        this.isAvatar = isAvatar;
        this.imageId = imageId;
    }

    protected FacialFeature(Parcel in) {
        photoPath = in.readString();
        gender = in.readString();
        skinTone = in.readString();
        // One byte per boolean: any nonzero value reads as true, matching the 1 that writeToParcel
        // writes for true.
        isAvatar = in.readByte() != 0;
        imageId = in.readString();
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSkinTone() {
        return skinTone;
    }

    public void setSkinTone(String skinTone) {
        this.skinTone = skinTone;
    }

    public boolean isAvatar() {
        return isAvatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoPath);
        dest.writeString(gender);
        dest.writeString(skinTone);
        dest.writeByte(isAvatar ? (byte) 1 : (byte) 0);
        dest.writeString(imageId);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<FacialFeature> CREATOR = new Creator<FacialFeature>() {
        @Override
        public FacialFeature createFromParcel(Parcel source) {
            return new FacialFeature(source);
        }

        @Override
        public FacialFeature[] newArray(int size) {
            return new FacialFeature[size];
        }
    };
}
