/*
 * Describes one photo used in a generation, passed between components as a Parcelable. photoPath
 * and pos are fixed at construction. imageId starts as null and is filled in later through
 * setImageId. All three go through the parcel in the order path, pos, id.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 参与生成的一张照片：本地路径、在模板中的位置与上传后的图片 id
 */
public class PhotoBean implements Parcelable {

    private final String photoPath;

    /**
     * The position is stored as given, and nothing here checks its range.
     */
    private final int pos;

    /**
     * Stays null until setImageId is called, and a null value comes back through the parcel as
     * null.
     */
    private String imageId;

    public PhotoBean(String photoPath, int pos) {
        this.photoPath = photoPath;
        this.pos = pos;
    }

    /**
     * Must read in the same order writeToParcel writes, so that imageId set after upload survives
     * the trip.
     */
    protected PhotoBean(Parcel in) {
        photoPath = in.readString();
        pos = in.readInt();
        imageId = in.readString();
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getPos() {
        return pos;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoPath);
        dest.writeInt(pos);
        dest.writeString(imageId);
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
