/*
 * Records one identification result so it can be passed between components as a Parcelable. The
 * full constructor sets every field except businessType. businessType stays null unless a parcel
 * supplies it. Only result and dateModified have setters. The parcel constructor and writeToParcel
 * handle the same nine fields in the same order. They must stay in step, or each value is read
 * into the wrong field.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一次识别（人脸、身材、魅力值）的记录
 */
public class IdentificationRecord implements Parcelable {

    private String id;

    private String language;

    private String requestId;

    private String summary;

    private List<String> steps;

    private String result;

    private List<String> pics;

    private long dateModified;

    private String businessType;

    public IdentificationRecord() {
    }

    /**
     * This constructor leaves businessType null. Only the parcel constructor fills that field.
     */
    public IdentificationRecord(String id, String language, String requestId, String summary,
                                List<String> steps, String result, List<String> pics, long dateModified) {
        this.id = id;
        this.language = language;
        this.requestId = requestId;
        this.summary = summary;
        this.steps = steps;
        this.result = result;
        this.pics = pics;
        this.dateModified = dateModified;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. createStringArrayList
     * returns null when a null list was written, so steps and pics can come back null.
     */
    protected IdentificationRecord(Parcel in) {
        id = in.readString();
        language = in.readString();
        requestId = in.readString();
        summary = in.readString();
        steps = in.createStringArrayList();
        result = in.readString();
        pics = in.createStringArrayList();
        dateModified = in.readLong();
        // businessType is the last value in the parcel. A new field must be appended at the same
        // position here and in writeToParcel.
        businessType = in.readString();
    }

    public String getBusinessType() {
        return businessType;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(language);
        dest.writeString(requestId);
        dest.writeString(summary);
        dest.writeStringList(steps);
        dest.writeString(result);
        dest.writeStringList(pics);
        dest.writeLong(dateModified);
        dest.writeString(businessType);
    }

    public static final Creator<IdentificationRecord> CREATOR = new Creator<IdentificationRecord>() {
        @Override
        public IdentificationRecord createFromParcel(Parcel source) {
            return new IdentificationRecord(source);
        }

        @Override
        public IdentificationRecord[] newArray(int size) {
            return new IdentificationRecord[size];
        }
    };
}
