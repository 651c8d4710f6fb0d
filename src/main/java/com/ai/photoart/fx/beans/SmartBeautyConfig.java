/*
 * Holds the four strength values for smart beauty (whitening, smoothing, face lifting and eye
 * enlarging) as a ToolConfig that can be parcelled. Each value is 0 until its setter runs, and no
 * range is checked. There are no getters, so the values leave this object only through
 * writeToParcel.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;

/**
 * 智能美颜的各项强度
 */
public class SmartBeautyConfig implements ToolConfig {

    private int whitening;

    private int smoothing;

    private int faceLifting;

    private int eyeEnlarging;

    public SmartBeautyConfig() {
    }

    /**
     * Reads the four ints in the order writeToParcel writes them; swapping two would silently swap
     * their strengths.
     */
    protected SmartBeautyConfig(Parcel in) {
        whitening = in.readInt();
        smoothing = in.readInt();
        faceLifting = in.readInt();
        eyeEnlarging = in.readInt();
    }

    public void setWhitening(int whitening) {
        this.whitening = whitening;
    }

    public void setSmoothing(int smoothing) {
        this.smoothing = smoothing;
    }

    public void setFaceLifting(int faceLifting) {
        this.faceLifting = faceLifting;
    }

    public void setEyeEnlarging(int eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(whitening);
        dest.writeInt(smoothing);
        dest.writeInt(faceLifting);
        dest.writeInt(eyeEnlarging);
    }

    public static final Creator<SmartBeautyConfig> CREATOR = new Creator<SmartBeautyConfig>() {
        @Override
        public SmartBeautyConfig createFromParcel(Parcel source) {
            return new SmartBeautyConfig(source);
        }

        @Override
        public SmartBeautyConfig[] newArray(int size) {
            return new SmartBeautyConfig[size];
        }
    };
}
