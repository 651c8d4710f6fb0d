/*
 * Holds the two string parameters of an AI repair tool and carries them across components as a
 * Parcelable. businessType is written before gender and read back in that order, and either may be
 * null.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;

/**
 * AI 修复的参数
 */
public class AiRepairConfig implements ToolConfig {

    private String businessType;

    private String gender;

    /**
     * Both fields stay null until their setters run.
     */
    public AiRepairConfig() {
    }

    protected AiRepairConfig(Parcel in) {
        businessType = in.readString();
        gender = in.readString();
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessType);
        dest.writeString(gender);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<AiRepairConfig> CREATOR = new Creator<AiRepairConfig>() {
        @Override
        public AiRepairConfig createFromParcel(Parcel source) {
            return new AiRepairConfig(source);
        }

        @Override
        public AiRepairConfig[] newArray(int size) {
            return new AiRepairConfig[size];
        }
    };
}
