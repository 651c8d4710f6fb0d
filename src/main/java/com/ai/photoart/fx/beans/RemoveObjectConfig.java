/*
 * Settings for the remove-object tool: the path of the mask image painted by the user, carried
 * through the parcel as a single string.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;

/**
 * 消除物体的参数：涂抹的遮罩图
 */
public class RemoveObjectConfig implements ToolConfig {

    /**
     * Null until setMaskPath runs; a null path round-trips through the parcel as null.
     */
    private String maskPath;

    public RemoveObjectConfig() {
    }

    /**
     * Reads back the only value writeToParcel writes.
     */
    protected RemoveObjectConfig(Parcel in) {
        maskPath = in.readString();
    }

    public String getMaskPath() {
        return maskPath;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maskPath);
    }

    public static final Creator<RemoveObjectConfig> CREATOR = new Creator<RemoveObjectConfig>() {
        @Override
        public RemoveObjectConfig createFromParcel(Parcel source) {
            return new RemoveObjectConfig(source);
        }

        @Override
        public RemoveObjectConfig[] newArray(int size) {
            return new RemoveObjectConfig[size];
        }
    };
}
