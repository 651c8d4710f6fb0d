/*
 * Extends PhotoStyle with the path of a user-chosen photo, filling inherited display fields from
 * that path and from the image's measured size. A null path marks the placeholder made by
 * uploadView, which isUploadView checks. Parcel data is written superclass first, then the path,
 * and is read back in that same order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.BitmapUtils;

import java.util.Objects;

public class CustomStyle extends PhotoStyle {

    /**
     * 用户选择的待替换人脸的照片地址
     */
    private String targetPic;

    public CustomStyle(String targetPic) {
        this.targetPic = targetPic;

        // Category -1 and a fixed business type are set here, and both preview pictures point at
        // the chosen photo.
        setCategoryId(-1);
        setBusinessType(ObfuscatedStrings.decrypt("", ""));
        setPreviewPic(targetPic);
        setPreviewListPic(targetPic);

        //解析图片的宽高
        ImageBaseInfo imageBaseInfo = BitmapUtils.getImageInfo(targetPic);
        // A size is copied only when both sides are positive; a zero or negative width or height
        // leaves the inherited values unchanged.
        if (imageBaseInfo.getWidth() > 0 && imageBaseInfo.getHeight() > 0) {
            setWidth(imageBaseInfo.getWidth());
            setHeight(imageBaseInfo.getHeight());
        }
    }

    @Deprecated
    public static CustomStyle uploadView() {
        return new CustomStyle((String) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when both the superclass fields and targetPic match; hashCode combines the same
     * two parts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomStyle)) return false;
        if (!super.equals(o)) return false;
        CustomStyle style = (CustomStyle) o;
        return Objects.equals(targetPic, style.targetPic);
    }

    public String getTargetPic() {
        return targetPic;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), targetPic);
    }

    public boolean isUploadView() {
        return targetPic == null;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        targetPic = source.readString();
    }

    public void setTargetPic(String targetPic) {
        this.targetPic = targetPic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(targetPic);
    }

    protected CustomStyle(Parcel in) {
        // The superclass data must be read first because writeToParcel writes it before targetPic.
        super(in);
        this.targetPic = in.readString();
    }

    public static final Parcelable.Creator<CustomStyle> CREATOR = new Parcelable.Creator<CustomStyle>() {
        @Override
        public CustomStyle createFromParcel(Parcel source) {
            return new CustomStyle(source);
        }

        @Override
        public CustomStyle[] newArray(int size) {
            return new CustomStyle[size];
        }
    };
}
