/*
 * Stores one credit change as a Room entity row: when it happened, its change type, the credit
 * difference, the total after it and a user id. The same object moves between Android components
 * as a Parcelable. writeToParcel, readFromParcel and the Parcel constructor all use one field
 * order, so a field that is added or moved must be changed in all three at once.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ai.photoart.fx.ObfuscatedStrings;

@Entity(tableName = "Tb_Credit_History")
public class CreditHistoryModel implements Parcelable {
    /**
     * Marked ignored and declared static and transient so Room and serialization skip it; it is a
     * class-wide constant, not a column.
     */
    @Ignore
    public static final transient String TABLE = ObfuscatedStrings.decrypt("", "");

    /**
     * The timestamp is the primary key, so two changes recorded with the same value map to one
     * row.
     */
    @PrimaryKey
    private long timestamps;
    private String changeType;
    private int creditDiff;
    private int totalCredit;
    private String uid;

    public CreditHistoryModel(long timestamps, String changeType, int creditDiff, int totalCredit, String uid) {
        this.timestamps = timestamps;
        this.changeType = changeType;
        this.creditDiff = creditDiff;
        this.totalCredit = totalCredit;
        this.uid = uid;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getChangeType() {
        return changeType;
    }

    public int getCreditDiff() {
        return creditDiff;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public int getTotalCredit() {
        return totalCredit;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Overwrites this object in place, reading in exactly the order writeToParcel writes: long,
     * string, int, int, string.
     */
    public void readFromParcel(Parcel source) {
        timestamps = source.readLong();
        changeType = source.readString();
        creditDiff = source.readInt();
        totalCredit = source.readInt();
        uid = source.readString();
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setCreditDiff(int creditDiff) {
        this.creditDiff = creditDiff;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public void setTotalCredit(int totalCredit) {
        this.totalCredit = totalCredit;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamps);
        dest.writeString(changeType);
        dest.writeInt(creditDiff);
        dest.writeInt(totalCredit);
        dest.writeString(uid);
    }

    protected CreditHistoryModel(Parcel in) {
        this.timestamps = in.readLong();
        this.changeType = in.readString();
        this.creditDiff = in.readInt();
        this.totalCredit = in.readInt();
        this.uid = in.readString();
    }

    /**
     * Lets the platform rebuild single instances through the protected constructor and allocate
     * typed arrays of a given size.
     */
    public static final Parcelable.Creator<CreditHistoryModel> CREATOR = new Parcelable.Creator<CreditHistoryModel>() {
        @Override
        public CreditHistoryModel createFromParcel(Parcel source) {
            return new CreditHistoryModel(source);
        }

        @Override
        public CreditHistoryModel[] newArray(int size) {
            return new CreditHistoryModel[size];
        }
    };
}
