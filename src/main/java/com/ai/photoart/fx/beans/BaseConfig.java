/*
 * Shared base for configuration items: new, hot and pro flags, a credit count, and a language and
 * country. Gson fills the annotated fields from their JSON keys. DisplayableStyle calls super
 * first both when writing and when reading, so these six fields lead its parcel.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 配置项的公共字段：角标、付费、积分与本地化信息
 */
public abstract class BaseConfig implements Parcelable {

    @SerializedName("is_new")
    private boolean isNew;

    @SerializedName("is_hot")
    private boolean isHot;

    @SerializedName("is_pro")
    private boolean isPro;

    @SerializedName("credit_num")
    private int creditNum;

    /**
     * Has no SerializedName, so Gson matches it to a JSON key spelled the same as the field; the
     * same holds for country.
     */
    private String language;

    private String country;

    public BaseConfig() {
    }

    public BaseConfig(boolean isNew, boolean isHot, boolean isPro, int creditNum, String language, String country) {
        this.isNew = isNew;
        this.isHot = isHot;
        this.isPro = isPro;
        this.creditNum = creditNum;
        this.language = language;
        this.country = country;
    }

    /**
     * Calls the private readFields rather than the overridable readFromParcel. During super(in), a
     * subclass override would already run and read the subclass's fields, and the subclass
     * constructor would then read them a second time, misaligning the parcel.
     */
    protected BaseConfig(Parcel in) {
        readFields(in);
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isHot() {
        return isHot;
    }

    public boolean isPro() {
        return isPro;
    }

    public int getCreditNum() {
        return creditNum;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean travels as one byte; readFields treats any nonzero byte as true.
        dest.writeByte(isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(isPro ? (byte) 1 : (byte) 0);
        dest.writeInt(creditNum);
        dest.writeString(language);
        dest.writeString(country);
    }

    /**
     * Refills an existing instance in the same order the constructor reads. Subclasses override it
     * to read their own fields after these.
     */
    public void readFromParcel(Parcel source) {
        readFields(source);
    }

    private void readFields(Parcel source) {
        isNew = source.readByte() != 0;
        isHot = source.readByte() != 0;
        isPro = source.readByte() != 0;
        creditNum = source.readInt();
        language = source.readString();
        country = source.readString();
    }
}
