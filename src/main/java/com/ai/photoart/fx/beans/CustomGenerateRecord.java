/*
 * Holds one generation record as a Room entity row: template format, file, duration and detect
 * task id, the face image path, the swap task id, status and error, the result time, file and
 * duration, and the consumed credit. Every field except the key may be null or zero, and nothing
 * here checks them. equals and hashCode cover all fourteen fields, so a change to any one field
 * makes two records unequal. Writing to a Parcel, reading in place and the Parcel constructor
 * share one fixed field order, and that order must stay aligned across all three.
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

/**
 * Deprecated, so compiling code that uses this type gives warnings, though the entity mapping
 * below still applies.
 */
@Deprecated
@Entity(tableName = "Tb_Custom_Generate")
public class CustomGenerateRecord implements Parcelable {
    /**
     * Ignored by Room and excluded from serialization; a class-wide constant rather than a column.
     */
    @Ignore
    public static final transient String TABLE = ObfuscatedStrings.decrypt("", "");

    @NonNull
    @PrimaryKey
    private String primaryKey;
    /**
     * timestamps and resultTimestamps are independent longs; this class never derives one from the
     * other.
     */
    private long timestamps;
    private String templateFormat;
    private String templateFilePath;
    private int templateDuration;
    private String templateDetectTaskId;
    private String faceImagePath;
    private String faceSwapTaskId;
    private String faceSwapTaskStatus;
    private String faceSwapTaskError;
    private long resultTimestamps;
    private String resultFilePath;
    private int resultDuration;
    private int consumedCredit;

    /**
     * Takes every column in declaration order and checks nothing, so null strings and zero or
     * negative numbers are stored as given.
     */
    public CustomGenerateRecord(@NonNull String primaryKey, long timestamps, String templateFormat, String templateFilePath, int templateDuration, String templateDetectTaskId, String faceImagePath, String faceSwapTaskId, String faceSwapTaskStatus, String faceSwapTaskError, long resultTimestamps, String resultFilePath, int resultDuration, int consumedCredit) {
        this.primaryKey = primaryKey;
        this.timestamps = timestamps;
        this.templateFormat = templateFormat;
        this.templateFilePath = templateFilePath;
        this.templateDuration = templateDuration;
        this.templateDetectTaskId = templateDetectTaskId;
        this.faceImagePath = faceImagePath;
        this.faceSwapTaskId = faceSwapTaskId;
        this.faceSwapTaskStatus = faceSwapTaskStatus;
        this.faceSwapTaskError = faceSwapTaskError;
        this.resultTimestamps = resultTimestamps;
        this.resultFilePath = resultFilePath;
        this.resultDuration = resultDuration;
        this.consumedCredit = consumedCredit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the five numeric fields first, then the key, then the eight nullable strings
     * through Objects.equals, which treats two nulls as equal. Example: two records that differ
     * only in faceSwapTaskStatus, one null and one set, are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomGenerateRecord)) return false;
        CustomGenerateRecord record = (CustomGenerateRecord) o;
        return timestamps == record.timestamps &&
                templateDuration == record.templateDuration &&
                resultTimestamps == record.resultTimestamps &&
                resultDuration == record.resultDuration &&
                consumedCredit == record.consumedCredit && primaryKey.equals(record.primaryKey) && Objects.equals(templateFormat, record.templateFormat) && Objects.equals(templateFilePath, record.templateFilePath) && Objects.equals(templateDetectTaskId, record.templateDetectTaskId) && Objects.equals(faceImagePath, record.faceImagePath) && Objects.equals(faceSwapTaskId, record.faceSwapTaskId) && Objects.equals(faceSwapTaskStatus, record.faceSwapTaskStatus) && Objects.equals(faceSwapTaskError, record.faceSwapTaskError) && Objects.equals(resultFilePath, record.resultFilePath);
    }

    public int getConsumedCredit() {
        return consumedCredit;
    }

    public String getFaceImagePath() {
        return faceImagePath;
    }

    public String getFaceSwapTaskError() {
        return faceSwapTaskError;
    }

    public String getFaceSwapTaskId() {
        return faceSwapTaskId;
    }

    public String getFaceSwapTaskStatus() {
        return faceSwapTaskStatus;
    }

    @NonNull
    public String getPrimaryKey() {
        return primaryKey;
    }

    public int getResultDuration() {
        return resultDuration;
    }

    public String getResultFilePath() {
        return resultFilePath;
    }

    public long getResultTimestamps() {
        return resultTimestamps;
    }

    public String getTemplateDetectTaskId() {
        return templateDetectTaskId;
    }

    public int getTemplateDuration() {
        return templateDuration;
    }

    public String getTemplateFilePath() {
        return templateFilePath;
    }

    public String getTemplateFormat() {
        return templateFormat;
    }

    public long getTimestamps() {
        return timestamps;
    }

    /**
     * Hashes the same fourteen fields that equals compares, so equal records always share a hash.
     * Changing any field of a record used as a hash key changes its hash, and lookups can then
     * miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(primaryKey, timestamps, templateFormat, templateFilePath, templateDuration, templateDetectTaskId, faceImagePath, faceSwapTaskId, faceSwapTaskStatus, faceSwapTaskError, resultTimestamps, resultFilePath, resultDuration, consumedCredit);
    }

    /**
     * Overwrites every field in place, in the same order writeToParcel writes them; a mismatch
     * would shift all later values into the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        primaryKey = source.readString();
        timestamps = source.readLong();
        templateFormat = source.readString();
        templateFilePath = source.readString();
        templateDuration = source.readInt();
        templateDetectTaskId = source.readString();
        faceImagePath = source.readString();
        faceSwapTaskId = source.readString();
        faceSwapTaskStatus = source.readString();
        faceSwapTaskError = source.readString();
        resultTimestamps = source.readLong();
        resultFilePath = source.readString();
        resultDuration = source.readInt();
        consumedCredit = source.readInt();
    }

    public void setConsumedCredit(int consumedCredit) {
        this.consumedCredit = consumedCredit;
    }

    public void setFaceImagePath(String faceImagePath) {
        this.faceImagePath = faceImagePath;
    }

    public void setFaceSwapTaskError(String faceSwapTaskError) {
        this.faceSwapTaskError = faceSwapTaskError;
    }

    public void setFaceSwapTaskId(String faceSwapTaskId) {
        this.faceSwapTaskId = faceSwapTaskId;
    }

    public void setFaceSwapTaskStatus(String faceSwapTaskStatus) {
        this.faceSwapTaskStatus = faceSwapTaskStatus;
    }

    public void setPrimaryKey(@NonNull String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setResultDuration(int resultDuration) {
        this.resultDuration = resultDuration;
    }

    public void setResultFilePath(String resultFilePath) {
        this.resultFilePath = resultFilePath;
    }

    public void setResultTimestamps(long resultTimestamps) {
        this.resultTimestamps = resultTimestamps;
    }

    public void setTemplateDetectTaskId(String templateDetectTaskId) {
        this.templateDetectTaskId = templateDetectTaskId;
    }

    public void setTemplateDuration(int templateDuration) {
        this.templateDuration = templateDuration;
    }

    public void setTemplateFilePath(String templateFilePath) {
        this.templateFilePath = templateFilePath;
    }

    public void setTemplateFormat(String templateFormat) {
        this.templateFormat = templateFormat;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    /**
     * Joins a fixed label before each field. A closing quote follows each string field but no
     * numeric field, and the text ends with a closing brace.
     */
    @Override
    public String toString() {
        return ObfuscatedStrings.decrypt("", "") + primaryKey + '\'' + ObfuscatedStrings.decrypt("", "") + timestamps + ObfuscatedStrings.decrypt("", "") + templateFormat + '\'' + ObfuscatedStrings.decrypt("", "") + templateFilePath + '\'' + ObfuscatedStrings.decrypt("", "") + templateDuration + ObfuscatedStrings.decrypt("", "") + templateDetectTaskId + '\'' + ObfuscatedStrings.decrypt("", "") + faceImagePath + '\'' + ObfuscatedStrings.decrypt("", "") + faceSwapTaskId + '\'' + ObfuscatedStrings.decrypt("", "") + faceSwapTaskStatus + '\'' + ObfuscatedStrings.decrypt("", "") + faceSwapTaskError + '\'' + ObfuscatedStrings.decrypt("", "") + resultTimestamps + ObfuscatedStrings.decrypt("", "") + resultFilePath + '\'' + ObfuscatedStrings.decrypt("", "") + resultDuration + ObfuscatedStrings.decrypt("", "") + consumedCredit + '}';
    }

    /**
     * Writes the fields in declaration order: string, long, two strings, int, five strings, long,
     * string, int, int. readFromParcel and the Parcel constructor must read that same sequence, or
     * later fields will be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(primaryKey);
        dest.writeLong(timestamps);
        dest.writeString(templateFormat);
        dest.writeString(templateFilePath);
        dest.writeInt(templateDuration);
        dest.writeString(templateDetectTaskId);
        dest.writeString(faceImagePath);
        dest.writeString(faceSwapTaskId);
        dest.writeString(faceSwapTaskStatus);
        dest.writeString(faceSwapTaskError);
        dest.writeLong(resultTimestamps);
        dest.writeString(resultFilePath);
        dest.writeInt(resultDuration);
        dest.writeInt(consumedCredit);
    }

    /**
     * Called by CREATOR; reads the same sequence as readFromParcel but builds a new object instead
     * of overwriting an existing one.
     */
    protected CustomGenerateRecord(Parcel in) {
        this.primaryKey = in.readString();
        this.timestamps = in.readLong();
        this.templateFormat = in.readString();
        this.templateFilePath = in.readString();
        this.templateDuration = in.readInt();
        this.templateDetectTaskId = in.readString();
        this.faceImagePath = in.readString();
        this.faceSwapTaskId = in.readString();
        this.faceSwapTaskStatus = in.readString();
        this.faceSwapTaskError = in.readString();
        this.resultTimestamps = in.readLong();
        this.resultFilePath = in.readString();
        this.resultDuration = in.readInt();
        this.consumedCredit = in.readInt();
    }

    /**
     * Lets the platform rebuild records from a Parcel through the protected constructor and
     * allocate arrays of the requested size.
     */
    public static final Parcelable.Creator<CustomGenerateRecord> CREATOR = new Parcelable.Creator<CustomGenerateRecord>() {
        @Override
        public CustomGenerateRecord createFromParcel(Parcel source) {
            return new CustomGenerateRecord(source);
        }

        @Override
        public CustomGenerateRecord[] newArray(int size) {
            return new CustomGenerateRecord[size];
        }
    };
}
