/*
 * Defines a deprecated Room row for the Tb_Generate_History table that records one generated
 * image. The row is also Parcelable. The public constructor sets all six fields at once.
 * writeToParcel and the Parcel constructor, reached through CREATOR, or readFromParcel on an
 * existing instance, share one field order. equals and hashCode both cover all six fields.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.Objects;

@Deprecated
@Entity(tableName = "Tb_Generate_History")
public class GenerateHistoryModel implements Parcelable {

    public static final transient @Ignore String TABLE = ObfuscatedStrings.decrypt("", "");

    /**
     * A long primary key without autoGenerate, so the caller supplies the value. Two rows saved
     * with the same timestamps value share one key.
     */
    @PrimaryKey
    private long timestamps;

    private String imagePath;

    private String businessType;

    private String styleId;

    private String gender;

    private String skinTone;

    /**
     * Fills every field directly; none of the values is checked or defaulted, so null strings are
     * stored as given.
     */
    public GenerateHistoryModel(long timestamps, String imagePath, String businessType, String styleId, String gender, String skinTone) {
        this.timestamps = timestamps;
        this.imagePath = imagePath;
        this.businessType = businessType;
        this.styleId = styleId;
        this.gender = gender;
        this.skinTone = skinTone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof GenerateHistoryModel) {
            GenerateHistoryModel that = (GenerateHistoryModel) obj;

            // Objects.equals lets null strings match. For example, two models with timestamps 5
            // and every string null are equal and, through hashCode, hash alike.
            return this.timestamps == that.timestamps
                    && Objects.equals(this.imagePath, that.imagePath)
                    && Objects.equals(this.businessType, that.businessType)
                    && Objects.equals(this.styleId, that.styleId)
                    && Objects.equals(this.gender, that.gender)
                    && Objects.equals(this.skinTone, that.skinTone);
        }

        return false;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getGender() {
        return gender;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSkinTone() {
        return skinTone;
    }

    public String getStyleId() {
        return styleId;
    }

    public long getTimestamps() {
        return timestamps;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal models land in the same hash
        // bucket.
        return Objects.hash(this.timestamps, this.imagePath, this.businessType, this.styleId, this.gender, this.skinTone);
    }

    /**
     * Overwrites this instance from a Parcel in writeToParcel's order: one long, then five
     * strings.
     */
    public void readFromParcel(Parcel source) {
        this.timestamps = source.readLong();
        this.imagePath = source.readString();
        this.businessType = source.readString();
        this.styleId = source.readString();
        this.gender = source.readString();
        this.skinTone = source.readString();
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSkinTone(String skinTone) {
        this.skinTone = skinTone;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor and readFromParcel exactly. Swapping two of
        // the string writes would swap those values on the other side without any error. flags is
        // ignored.
        dest.writeLong(this.timestamps);
        dest.writeString(this.imagePath);
        dest.writeString(this.businessType);
        dest.writeString(this.styleId);
        dest.writeString(this.gender);
        dest.writeString(this.skinTone);
    }

    /**
     * Used only through CREATOR, and reads the same long-then-five-strings sequence.
     */
    protected GenerateHistoryModel(Parcel in) {
        this.timestamps = in.readLong();
        this.imagePath = in.readString();
        this.businessType = in.readString();
        this.styleId = in.readString();
        this.gender = in.readString();
        this.skinTone = in.readString();
    }

    /**
     * Android finds this public static field by name when it rebuilds GenerateHistoryModel objects
     * or arrays of them from a Parcel.
     */
    public static final Creator<GenerateHistoryModel> CREATOR = new Creator<GenerateHistoryModel>() {
        @Override
        public GenerateHistoryModel createFromParcel(Parcel source) {
            return new GenerateHistoryModel(source);
        }

        @Override
        public GenerateHistoryModel[] newArray(int size) {
            return new GenerateHistoryModel[size];
        }
    };
}
