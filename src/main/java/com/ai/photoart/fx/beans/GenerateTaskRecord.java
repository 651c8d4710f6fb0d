/*
 * Defines a Room row for the Tb_Generate_Task table that records one generation task, keyed by the
 * taskId string, and also travels between components as a Parcelable. The public constructor sets
 * eight fields. resultPath, resultError and requestBodyJson stay null, and createTime, updateTime
 * and estimatedTime stay 0, until their setters run. writeToParcel, the Parcel constructor and
 * readFromParcel must share one fourteen-field order. The class defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ai.photoart.fx.ObfuscatedStrings;

@Entity(tableName = "Tb_Generate_Task")
public class GenerateTaskRecord implements Parcelable {

    public static final transient @Ignore String TABLE = ObfuscatedStrings.decrypt("", "");

    @NonNull
    @PrimaryKey
    private String taskId;

    private String taskUrl;

    private String taskType;

    private String taskStatus;

    private int categoryId;

    private String businessType;

    private String styleId;

    private String previewPath;

    /**
     * Left null by the public constructor; only setResultPath fills it.
     */
    private String resultPath;

    private String resultError;

    private String requestBodyJson;

    /**
     * Neither public constructor sets the three time fields, so they read 0 until setCreateTime,
     * setUpdateTime or setEstimatedTime is called.
     */
    private long createTime;

    private long updateTime;

    private long estimatedTime;

    /**
     * Sets the eight fields up to previewPath. For example, a record built here and written
     * straight to a Parcel carries three null strings and three zero longs at the end.
     */
    public GenerateTaskRecord(@NonNull String taskId, String taskUrl, String taskType, String taskStatus, int categoryId, String businessType, String styleId, String previewPath) {
        this.taskId = taskId;
        this.taskUrl = taskUrl;
        this.taskType = taskType;
        this.taskStatus = taskStatus;
        this.categoryId = categoryId;
        this.businessType = businessType;
        this.styleId = styleId;
        this.previewPath = previewPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEstimatedTime() {
        return estimatedTime;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public String getRequestBodyJson() {
        return requestBodyJson;
    }

    public String getResultError() {
        return resultError;
    }

    public String getResultPath() {
        return resultPath;
    }

    public String getStyleId() {
        return styleId;
    }

    @NonNull
    public String getTaskId() {
        return taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Overwrites this instance in writeToParcel's order. The Parcel must sit at the start of a
     * written record, or the int and long reads consume bytes meant for strings.
     */
    public void readFromParcel(Parcel source) {
        this.taskId = source.readString();
        this.taskUrl = source.readString();
        this.taskType = source.readString();
        this.taskStatus = source.readString();
        this.categoryId = source.readInt();
        this.businessType = source.readString();
        this.styleId = source.readString();
        this.previewPath = source.readString();
        this.resultPath = source.readString();
        this.resultError = source.readString();
        this.requestBodyJson = source.readString();
        this.createTime = source.readLong();
        this.updateTime = source.readLong();
        this.estimatedTime = source.readLong();
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEstimatedTime(long estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public void setRequestBodyJson(String requestBodyJson) {
        this.requestBodyJson = requestBodyJson;
    }

    public void setResultError(String resultError) {
        this.resultError = resultError;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setTaskId(@NonNull String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in this order: four strings, the categoryId int, six strings, then the
        // three longs. The Parcel constructor and readFromParcel follow the same order, so a field
        // added here must be added at the same position in both. flags is unused.
        dest.writeString(this.taskId);
        dest.writeString(this.taskUrl);
        dest.writeString(this.taskType);
        dest.writeString(this.taskStatus);
        dest.writeInt(this.categoryId);
        dest.writeString(this.businessType);
        dest.writeString(this.styleId);
        dest.writeString(this.previewPath);
        dest.writeString(this.resultPath);
        dest.writeString(this.resultError);
        dest.writeString(this.requestBodyJson);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.estimatedTime);
    }

    /**
     * CREATOR calls this to rebuild a task. It reads exactly what writeToParcel wrote, in the same
     * fourteen steps.
     */
    protected GenerateTaskRecord(Parcel in) {
        this.taskId = in.readString();
        this.taskUrl = in.readString();
        this.taskType = in.readString();
        this.taskStatus = in.readString();
        this.categoryId = in.readInt();
        this.businessType = in.readString();
        this.styleId = in.readString();
        this.previewPath = in.readString();
        this.resultPath = in.readString();
        this.resultError = in.readString();
        this.requestBodyJson = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.estimatedTime = in.readLong();
    }

    /**
     * Android finds this public static field by name when it unparcels GenerateTaskRecord objects
     * or arrays of them.
     */
    public static final Creator<GenerateTaskRecord> CREATOR = new Creator<GenerateTaskRecord>() {
        @Override
        public GenerateTaskRecord createFromParcel(Parcel source) {
            return new GenerateTaskRecord(source);
        }

        @Override
        public GenerateTaskRecord[] newArray(int size) {
            return new GenerateTaskRecord[size];
        }
    };
}
