/*
 * Carries the original photo's Uri for the HD upscale tool and lets it be passed between Android
 * components as a Parcelable.
 */
package com.ai.photoart.fx.beans;

import android.net.Uri;
import android.os.Parcel;

/**
 * 高清放大的参数：原图
 */
public class HdUpscaleConfig implements ToolConfig {

    private Uri originPhotoUri;

    public HdUpscaleConfig() {
    }

    /**
     * Reads the Uri with Uri's class loader, and this read must match the single write in
     * writeToParcel.
     */
    protected HdUpscaleConfig(Parcel in) {
        originPhotoUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getOriginPhotoUri() {
        return originPhotoUri;
    }

    public void setOriginPhotoUri(Uri originPhotoUri) {
        this.originPhotoUri = originPhotoUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Uri is written as a null parcelable and is read back as null.
        dest.writeParcelable(originPhotoUri, flags);
    }

    public static final Creator<HdUpscaleConfig> CREATOR = new Creator<HdUpscaleConfig>() {
        @Override
        public HdUpscaleConfig createFromParcel(Parcel source) {
            return new HdUpscaleConfig(source);
        }

        @Override
        public HdUpscaleConfig[] newArray(int size) {
            return new HdUpscaleConfig[size];
        }
    };
}
