/*
 * Holds the configuration for one feature entry. Gson parses it from the main_config list, and it
 * extends BaseConfig for the shared fields. It holds the business type and category, display
 * texts, a credit rule, a URL path, tab categories, and layout options for line count, square
 * display and shuffling. As a Parcelable it writes BaseConfig's fields first and then its own
 * sixteen in a fixed order. The parcel constructor reads them back in that same order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一个业务（功能入口）的配置
 */
public class PhotoStyleBusiness extends BaseConfig {

    @SerializedName("business_type")
    private String businessType;

    @SerializedName("business_category")
    private String businessCategory;

    @SerializedName("similar_business")
    private String similarBusiness;

    @SerializedName("type")
    private String type;

    /**
     * categoryId, entryType and showLine read as 0 when their keys are missing.
     */
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("entry_type")
    private int entryType;

    @SerializedName("title_text")
    private String titleText;

    @SerializedName("intro_text")
    private String introText;

    @SerializedName("compare_type")
    private String compareType;

    @SerializedName("credit_rule")
    private String creditRule;

    @SerializedName("url_path")
    private String urlPath;

    /**
     * Null when the JSON has no tab_category_list. A null list stays null through the parcel
     * because createStringArrayList returns null for it.
     */
    @SerializedName("tab_category_list")
    private List<String> tabCategoryList;

    @SerializedName("show_line")
    private int showLine;

    /**
     * Gson leaves showSquare and shuffleDisplay false when their keys are missing.
     */
    @SerializedName("show_square")
    private boolean showSquare;

    @SerializedName("shuffle_display")
    private boolean shuffleDisplay;

    /**
     * Kept as a raw string, and this class does not parse it.
     */
    @SerializedName("extra_config")
    private String extraConfig;

    public PhotoStyleBusiness() {
    }

    /**
     * Must read exactly in writeToParcel's order after the BaseConfig part. Moving or adding a
     * field on one side only shifts every value after it.
     */
    protected PhotoStyleBusiness(Parcel in) {
        super(in);
        businessType = in.readString();
        businessCategory = in.readString();
        similarBusiness = in.readString();
        type = in.readString();
        categoryId = in.readInt();
        entryType = in.readInt();
        titleText = in.readString();
        introText = in.readString();
        compareType = in.readString();
        creditRule = in.readString();
        urlPath = in.readString();
        tabCategoryList = in.createStringArrayList();
        showLine = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        showSquare = in.readByte() != 0;
        shuffleDisplay = in.readByte() != 0;
        extraConfig = in.readString();
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public String getSimilarBusiness() {
        return similarBusiness;
    }

    public String getType() {
        return type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getEntryType() {
        return entryType;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getIntroText() {
        return introText;
    }

    public String getCompareType() {
        return compareType;
    }

    public String getCreditRule() {
        return creditRule;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public List<String> getTabCategoryList() {
        return tabCategoryList;
    }

    public int getShowLine() {
        return showLine;
    }

    public boolean isShowSquare() {
        return showSquare;
    }

    public boolean isShuffleDisplay() {
        return shuffleDisplay;
    }

    public String getExtraConfig() {
        return extraConfig;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(businessType);
        dest.writeString(businessCategory);
        dest.writeString(similarBusiness);
        dest.writeString(type);
        dest.writeInt(categoryId);
        dest.writeInt(entryType);
        dest.writeString(titleText);
        dest.writeString(introText);
        dest.writeString(compareType);
        dest.writeString(creditRule);
        dest.writeString(urlPath);
        dest.writeStringList(tabCategoryList);
        dest.writeInt(showLine);
        // Writes 1 or 0, which the != 0 check on read turns back into the flag.
        dest.writeByte(showSquare ? (byte) 1 : (byte) 0);
        dest.writeByte(shuffleDisplay ? (byte) 1 : (byte) 0);
        dest.writeString(extraConfig);
    }

    public static final Parcelable.Creator<PhotoStyleBusiness> CREATOR = new Parcelable.Creator<PhotoStyleBusiness>() {
        @Override
        public PhotoStyleBusiness createFromParcel(Parcel source) {
            return new PhotoStyleBusiness(source);
        }

        @Override
        public PhotoStyleBusiness[] newArray(int size) {
            return new PhotoStyleBusiness[size];
        }
    };
}
