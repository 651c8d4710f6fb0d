/*
 * Holds a source photo URI, source and target image MIME types and a compression quality for a
 * convert-and-compress tool, and carries them as a Parcelable. writeToParcel and the Parcel
 * constructor handle the four fields in the same order: URI, origin type, target type, quality.
 */
package com.ai.photoart.fx.beans;

import android.net.Uri;
import android.os.Parcel;

/**
 * 格式转换与压缩的参数
 */
public class ConvertCompressConfig implements ToolConfig {

    private Uri originPhotoUri;

    private ImageMimeType originMimeType;

    private ImageMimeType targetMimeType;

    /**
     * Zero until set; the setter accepts any int.
     */
    private int compressQuality;

    public ConvertCompressConfig() {
    }

    protected ConvertCompressConfig(Parcel in) {
        // Passing Uri's class loader lets readParcelable find the class it needs to rebuild the
        // stored Uri.
        originPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        // ImageMimeType values go through Java serialization, so each cast must match the type
        // writeToParcel stored in that slot.
        originMimeType = (ImageMimeType) in.readSerializable();
        targetMimeType = (ImageMimeType) in.readSerializable();
        compressQuality = in.readInt();
    }

    public Uri getOriginPhotoUri() {
        return originPhotoUri;
    }

    public void setOriginPhotoUri(Uri originPhotoUri) {
        this.originPhotoUri = originPhotoUri;
    }

    public ImageMimeType getOriginMimeType() {
        return originMimeType;
    }

    public void setOriginMimeType(ImageMimeType originMimeType) {
        this.originMimeType = originMimeType;
    }

    public ImageMimeType getTargetMimeType() {
        return targetMimeType;
    }

    public void setTargetMimeType(ImageMimeType targetMimeType) {
        this.targetMimeType = targetMimeType;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(originPhotoUri, flags);
        dest.writeSerializable(originMimeType);
        dest.writeSerializable(targetMimeType);
        dest.writeInt(compressQuality);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ConvertCompressConfig> CREATOR = new Creator<ConvertCompressConfig>() {
        @Override
        public ConvertCompressConfig createFromParcel(Parcel source) {
            return new ConvertCompressConfig(source);
        }

        @Override
        public ConvertCompressConfig[] newArray(int size) {
            return new ConvertCompressConfig[size];
        }
    };
}
