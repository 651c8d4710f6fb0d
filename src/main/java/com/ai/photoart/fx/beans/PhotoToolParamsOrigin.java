/*
 * Bundles what an image tool needs (the business type, the source photo path and that tool's
 * settings) so they can pass between components as a Parcelable. The settings are typed by the
 * ToolConfig interface, so any config class that implements it fits here and can be replaced
 * through the setter. The parcel order is business type, path, then config.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片工具的入参：业务、原图与工具参数
 */
public class PhotoToolParamsOrigin implements Parcelable {

    private final String businessType;

    private final String photoPath;

    /**
     * The only mutable field; it may be null, and a null config is written and read back as null.
     */
    private ToolConfig toolConfig;

    public PhotoToolParamsOrigin(String businessType, String photoPath, ToolConfig toolConfig) {
        this.businessType = businessType;
        this.photoPath = photoPath;
        this.toolConfig = toolConfig;
    }

    protected PhotoToolParamsOrigin(Parcel in) {
        businessType = in.readString();
        photoPath = in.readString();
        // writeParcelable records the concrete class, so a RemoveObjectConfig or SmartBeautyConfig
        // comes back as that same class; the ToolConfig class loader is used to find it.
        toolConfig = in.readParcelable(ToolConfig.class.getClassLoader());
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public ToolConfig getToolConfig() {
        return toolConfig;
    }

    public void setToolConfig(ToolConfig toolConfig) {
        this.toolConfig = toolConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: two strings, then the config.
        dest.writeString(businessType);
        dest.writeString(photoPath);
        dest.writeParcelable(toolConfig, flags);
    }

    public static final Creator<PhotoToolParamsOrigin> CREATOR = new Creator<PhotoToolParamsOrigin>() {
        @Override
        public PhotoToolParamsOrigin createFromParcel(Parcel source) {
            return new PhotoToolParamsOrigin(source);
        }

        @Override
        public PhotoToolParamsOrigin[] newArray(int size) {
            return new PhotoToolParamsOrigin[size];
        }
    };
}
