/*
 * Carries a user's id, status and credit balance, filled from the JSON fields uid, user_status and
 * credit_num, and passed between components as a Parcelable. The balance is stored as a float, and
 * getCreditNum offers a truncated int view of it.
 */
package com.ai.photoart.fx.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("user_status")
    private String userStatus;
    @SerializedName("credit_num")
    private float creditNumF;

    public UserInfo() {}


    /**
     * Reads fields in the order writeToParcel writes them: uid, status, then the float.
     * readFromParcel relies on the same order, so changing one side without the others corrupts
     * the restored object.
     */
    protected UserInfo(Parcel in) {
        uid = in.readString();
        userStatus = in.readString();
        creditNumF = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The cast truncates toward zero, so 2.9 credits reads as 2 and -0.5 reads as 0.
     */
    public int getCreditNum() {
        return (int) creditNumF;
    }

    public float getCreditNumF() {
        return creditNumF;
    }

    public String getUid() {
        return uid;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void readFromParcel(Parcel in) {
        uid = in.readString();
        userStatus = in.readString();
        creditNumF = in.readFloat();
    }

    public void setCreditNumF(float creditNumF) {
        this.creditNumF = creditNumF;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public String toString() {
        return ObfuscatedStrings.decrypt("", "") + uid + '\'' +
                ObfuscatedStrings.decrypt("", "") + userStatus + '\'' +
                ObfuscatedStrings.decrypt("", "") + creditNumF +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(userStatus);
        dest.writeFloat(creditNumF);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
