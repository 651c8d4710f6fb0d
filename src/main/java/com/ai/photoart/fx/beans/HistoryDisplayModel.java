/*
 * Holds one history entry to show: an id, a timestamp and an image path, with no Room mapping.
 * Callers build it with the three-argument constructor. It crosses components through
 * writeToParcel and comes back through the Parcel constructor, reached via CREATOR, or through
 * readFromParcel, always in the order id, timestamps, imagePath. equals, hashCode and toString all
 * use those same three fields.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.Objects;

public class HistoryDisplayModel implements Parcelable {

    private String id;

    private long timestamps;

    private String imagePath;

    public HistoryDisplayModel(String id, long timestamps, String imagePath) {
        this.id = id;
        this.timestamps = timestamps;
        this.imagePath = imagePath;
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

        if (obj instanceof HistoryDisplayModel) {
            HistoryDisplayModel that = (HistoryDisplayModel) obj;

            // Compares the timestamp first, then id and imagePath through Objects.equals, so null
            // strings match. For example, two entries with timestamps 10, the same id and null
            // paths are equal.
            return this.timestamps == that.timestamps
                    && Objects.equals(this.id, that.id)
                    && Objects.equals(this.imagePath, that.imagePath);
        }

        return false;
    }

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getTimestamps() {
        return timestamps;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping equal entries in the same bucket.
        return Objects.hash(this.id, this.timestamps, this.imagePath);
    }

    /**
     * Refills this instance in place, reading a string, a long and a string, in the order
     * writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.timestamps = source.readLong();
        this.imagePath = source.readString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public String toString() {
        String sb = ObfuscatedStrings.decrypt("", "") + id + '\'' +
                ObfuscatedStrings.decrypt("", "") + timestamps +
                ObfuscatedStrings.decrypt("", "") + imagePath + '\'' +
                '}';
        return sb;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor and readFromParcel depend on this exact order of string, long,
        // string. flags is unused.
        dest.writeString(this.id);
        dest.writeLong(this.timestamps);
        dest.writeString(this.imagePath);
    }

    /**
     * Used through CREATOR; mirrors writeToParcel one field at a time.
     */
    protected HistoryDisplayModel(Parcel in) {
        this.id = in.readString();
        this.timestamps = in.readLong();
        this.imagePath = in.readString();
    }

    public static final Creator<HistoryDisplayModel> CREATOR = new Creator<HistoryDisplayModel>() {
        @Override
        public HistoryDisplayModel createFromParcel(Parcel source) {
            return new HistoryDisplayModel(source);
        }

        @Override
        public HistoryDisplayModel[] newArray(int size) {
            return new HistoryDisplayModel[size];
        }
    };
}
