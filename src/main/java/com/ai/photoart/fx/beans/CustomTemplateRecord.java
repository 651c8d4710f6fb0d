/*
 * Defines a Room row for the Tb_Custom_Template table that can also be passed between Android
 * components as a Parcelable. Room creates rows through the public no-argument constructor and
 * then fills the thirteen fields through their getter and setter pairs. Parcel transport writes
 * through writeToParcel and reads back through the Parcel constructor, reached via CREATOR, or
 * through readFromParcel on an existing instance. All three must keep the same field order. equals
 * and hashCode both cover every field, so two records with the same key but a different usedCount
 * or detectTaskStatus are unequal.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.Objects;

@Entity(tableName = "Tb_Custom_Template")
public class CustomTemplateRecord implements Parcelable {

    public static final transient @Ignore String TABLE = ObfuscatedStrings.decrypt("", "");

    /**
     * The row key. Room needs a String primary key to be non-null, and equals calls
     * primaryKey.equals directly, so it must be set before a record is compared or inserted.
     */
    @NonNull
    @PrimaryKey
    private String primaryKey;

    private long timestamps;

    private String format;

    private String filePath;

    private int duration;

    private String bodyTemplateId;

    private String detectTaskId;

    private String detectTaskUrl;

    private String detectTaskType;

    private String detectTaskStatus;

    private String detectTaskError;

    private long detectEstimatedTime;

    private int usedCount;

    /**
     * Room builds rows with this constructor and then calls the setters. Until those run, every
     * String field, including primaryKey, is null and every number is 0.
     */
    public CustomTemplateRecord() {
    }

    @Override
    public int describeContents() {
        // The record writes only strings and numbers and no file descriptors, so it reports no
        // special contents.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof CustomTemplateRecord) {
            CustomTemplateRecord templateRecord = (CustomTemplateRecord) obj;

            // The primitive fields are compared first and the chain stops at the first mismatch.
            // After them comes the key, then the nullable strings through Objects.equals, which
            // treats two nulls as equal. Example: two copies that differ only in usedCount, 1
            // against 2, fail at the fourth test and are unequal.
            return timestamps == templateRecord.timestamps
                    && duration == templateRecord.duration
                    && detectEstimatedTime == templateRecord.detectEstimatedTime
                    && usedCount == templateRecord.usedCount
                    && primaryKey.equals(templateRecord.primaryKey)
                    && Objects.equals(format, templateRecord.format)
                    && Objects.equals(filePath, templateRecord.filePath)
                    && Objects.equals(bodyTemplateId, templateRecord.bodyTemplateId)
                    && Objects.equals(detectTaskId, templateRecord.detectTaskId)
                    && Objects.equals(detectTaskUrl, templateRecord.detectTaskUrl)
                    && Objects.equals(detectTaskType, templateRecord.detectTaskType)
                    && Objects.equals(detectTaskStatus, templateRecord.detectTaskStatus)
                    && Objects.equals(detectTaskError, templateRecord.detectTaskError);
        }

        return false;
    }

    public String getBodyTemplateId() {
        return bodyTemplateId;
    }

    public long getDetectEstimatedTime() {
        return detectEstimatedTime;
    }

    public String getDetectTaskError() {
        return detectTaskError;
    }

    public String getDetectTaskId() {
        return detectTaskId;
    }

    public String getDetectTaskStatus() {
        return detectTaskStatus;
    }

    public String getDetectTaskType() {
        return detectTaskType;
    }

    public String getDetectTaskUrl() {
        return detectTaskUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFormat() {
        return format;
    }

    @NonNull
    public String getPrimaryKey() {
        return primaryKey;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public int getUsedCount() {
        return usedCount;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the thirteen fields that equals compares, so equal records share a hash.
        // Adding a field to one method and not the other breaks HashMap and HashSet lookups.
        return Objects.hash(primaryKey, timestamps, format, filePath, duration,
                bodyTemplateId, detectTaskId, detectTaskUrl, detectTaskType,
                detectTaskStatus, detectTaskError, detectEstimatedTime, usedCount);
    }

    /**
     * Refills this instance in place, in the same order writeToParcel used. The Parcel must be
     * positioned at the start of a written record. Parcel values carry no names, so reading out of
     * order would quietly put, say, the format string into filePath.
     */
    public void readFromParcel(Parcel source) {
        this.primaryKey = source.readString();
        this.timestamps = source.readLong();
        this.format = source.readString();
        this.filePath = source.readString();
        this.duration = source.readInt();
        this.bodyTemplateId = source.readString();
        this.detectTaskId = source.readString();
        this.detectTaskUrl = source.readString();
        this.detectTaskType = source.readString();
        this.detectTaskStatus = source.readString();
        this.detectTaskError = source.readString();
        this.detectEstimatedTime = source.readLong();
        this.usedCount = source.readInt();
    }

    public void setBodyTemplateId(String bodyTemplateId) {
        this.bodyTemplateId = bodyTemplateId;
    }

    public void setDetectEstimatedTime(long detectEstimatedTime) {
        this.detectEstimatedTime = detectEstimatedTime;
    }

    public void setDetectTaskError(String detectTaskError) {
        this.detectTaskError = detectTaskError;
    }

    public void setDetectTaskId(String detectTaskId) {
        this.detectTaskId = detectTaskId;
    }

    public void setDetectTaskStatus(String detectTaskStatus) {
        this.detectTaskStatus = detectTaskStatus;
    }

    public void setDetectTaskType(String detectTaskType) {
        this.detectTaskType = detectTaskType;
    }

    public void setDetectTaskUrl(String detectTaskUrl) {
        this.detectTaskUrl = detectTaskUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setPrimaryKey(@NonNull String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    @NonNull
    @Override
    public String toString() {
        return ObfuscatedStrings.decrypt("", "") + primaryKey + '\'' +
                ObfuscatedStrings.decrypt("", "") + timestamps +
                ObfuscatedStrings.decrypt("", "") + format + '\'' +
                ObfuscatedStrings.decrypt("", "") + filePath + '\'' +
                ObfuscatedStrings.decrypt("", "") + duration +
                ObfuscatedStrings.decrypt("", "") + bodyTemplateId + '\'' +
                ObfuscatedStrings.decrypt("", "") + detectTaskId + '\'' +
                ObfuscatedStrings.decrypt("", "") + detectTaskUrl + '\'' +
                ObfuscatedStrings.decrypt("", "") + detectTaskType + '\'' +
                ObfuscatedStrings.decrypt("", "") + detectTaskStatus + '\'' +
                ObfuscatedStrings.decrypt("", "") + detectTaskError + '\'' +
                ObfuscatedStrings.decrypt("", "") + detectEstimatedTime +
                ObfuscatedStrings.decrypt("", "") + usedCount + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the thirteen fields in one fixed order: key, timestamps, format, filePath,
        // duration, six strings, then detectEstimatedTime and usedCount. The Parcel constructor
        // and readFromParcel read them back in exactly this order. flags is not used.
        dest.writeString(this.primaryKey);
        dest.writeLong(this.timestamps);
        dest.writeString(this.format);
        dest.writeString(this.filePath);
        dest.writeInt(this.duration);
        dest.writeString(this.bodyTemplateId);
        dest.writeString(this.detectTaskId);
        dest.writeString(this.detectTaskUrl);
        dest.writeString(this.detectTaskType);
        dest.writeString(this.detectTaskStatus);
        dest.writeString(this.detectTaskError);
        dest.writeLong(this.detectEstimatedTime);
        dest.writeInt(this.usedCount);
    }

    /**
     * CREATOR calls this to rebuild a record. It must mirror writeToParcel field by field, just as
     * readFromParcel does, or later fields shift into the wrong slots.
     */
    protected CustomTemplateRecord(Parcel in) {
        this.primaryKey = in.readString();
        this.timestamps = in.readLong();
        this.format = in.readString();
        this.filePath = in.readString();
        this.duration = in.readInt();
        this.bodyTemplateId = in.readString();
        this.detectTaskId = in.readString();
        this.detectTaskUrl = in.readString();
        this.detectTaskType = in.readString();
        this.detectTaskStatus = in.readString();
        this.detectTaskError = in.readString();
        this.detectEstimatedTime = in.readLong();
        this.usedCount = in.readInt();
    }

    /**
     * Android looks up this public static field by name when unparcelling. newArray lets typed
     * arrays of records be read.
     */
    public static final Creator<CustomTemplateRecord> CREATOR = new Creator<CustomTemplateRecord>() {
        @Override
        public CustomTemplateRecord createFromParcel(Parcel source) {
            return new CustomTemplateRecord(source);
        }

        @Override
        public CustomTemplateRecord[] newArray(int size) {
            return new CustomTemplateRecord[size];
        }
    };
}
