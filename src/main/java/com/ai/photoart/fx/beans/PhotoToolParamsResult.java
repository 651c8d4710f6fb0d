/*
 * Returns the output of an image tool as a Parcelable: the business type it ran under and the path
 * of the result image. Both values are fixed at construction.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片工具的结果：业务与结果图
 */
public class PhotoToolParamsResult implements Parcelable {

    private final String businessType;

    private final String photoPath;

    public PhotoToolParamsResult(String businessType, String photoPath) {
        this.businessType = businessType;
        this.photoPath = photoPath;
    }

    /**
     * Reads in the order writeToParcel writes: business type first, then path.
     */
    protected PhotoToolParamsResult(Parcel in) {
        businessType = in.readString();
        photoPath = in.readString();
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessType);
        dest.writeString(photoPath);
    }

    public static final Creator<PhotoToolParamsResult> CREATOR = new Creator<PhotoToolParamsResult>() {
        @Override
        public PhotoToolParamsResult createFromParcel(Parcel source) {
            return new PhotoToolParamsResult(source);
        }

        @Override
        public PhotoToolParamsResult[] newArray(int size) {
            return new PhotoToolParamsResult[size];
        }
    };
}
