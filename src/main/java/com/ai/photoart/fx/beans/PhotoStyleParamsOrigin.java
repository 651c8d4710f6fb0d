/*
 * Carries the style chosen for generation together with the photos picked for it, so both can
 * travel between Android components as one Parcelable. The parcel holds the style first and then
 * the typed photo list, and the Parcel constructor must read them back in that same order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 风格生成的入参：风格与所选照片
 */
public class PhotoStyleParamsOrigin implements Parcelable {

    private final PhotoStyle photoStyle;

    private final ArrayList<PhotoBean> photoBeanList;

    public PhotoStyleParamsOrigin(PhotoStyle photoStyle, List<PhotoBean> photoBeanList) {
        this.photoStyle = photoStyle;
        // Copies the list, so later changes to the caller's list do not reach this object; a null
        // list stays null and round-trips through the parcel as null.
        this.photoBeanList = photoBeanList == null ? null : new ArrayList<>(photoBeanList);
    }

    /**
     * Single-photo form: wraps the path in a one-item list, built with 0 as the PhotoBean's second
     * argument.
     */
    public PhotoStyleParamsOrigin(PhotoStyle photoStyle, String photoPath) {
        this.photoStyle = photoStyle;
        this.photoBeanList = new ArrayList<>();
        this.photoBeanList.add(new PhotoBean(photoPath, 0));
    }

    protected PhotoStyleParamsOrigin(Parcel in) {
        photoStyle = in.readParcelable(PhotoStyle.class.getClassLoader());
        photoBeanList = in.createTypedArrayList(PhotoBean.CREATOR);
    }

    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's edits change this object.
     */
    public ArrayList<PhotoBean> getPhotoBeanList() {
        return photoBeanList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(photoStyle, flags);
        dest.writeTypedList(photoBeanList);
    }

    public static final Creator<PhotoStyleParamsOrigin> CREATOR = new Creator<PhotoStyleParamsOrigin>() {
        @Override
        public PhotoStyleParamsOrigin createFromParcel(Parcel source) {
            return new PhotoStyleParamsOrigin(source);
        }

        @Override
        public PhotoStyleParamsOrigin[] newArray(int size) {
            return new PhotoStyleParamsOrigin[size];
        }
    };
}
