/*
 * Holds four strings for a billing flow: a tag, a business type, a style id and a screen class.
 * Every obtain overload ends in the four-argument obtain, which takes the screen class from
 * ScreenResolver.resolve on the given context, so callers supply only the other three values. The
 * object is a Parcelable. writeToParcel, the Parcel constructor and readFromParcel all use one
 * field order: tag, businessType, styleId, screenClass. Changing that order in one of them means
 * changing it in all three.
 */
package com.ai.photoart.fx.billing.beans;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.ScreenResolver;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import business.BusinessType;

public class BillingUtm implements Parcelable {

    public static final String TAG_GUIDE_FINISH = ObfuscatedStrings.decrypt("", "");

    public static final String TAG_RETAIN = ObfuscatedStrings.decrypt("", "");

    public static final String TAG_GIFT = ObfuscatedStrings.decrypt("", "");

    public static final String TAG_DISCOUNT = ObfuscatedStrings.decrypt("", "");

    public @interface UtmTag {

    }

    private String tag;

    private String businessType;

    private String styleId;

    private String screenClass;

    /**
     * Stores each argument as given; any of them may be null.
     */
    public BillingUtm(String tag, String businessType, String styleId, String screenClass) {
        this.tag = tag;
        this.businessType = businessType;
        this.styleId = styleId;
        this.screenClass = screenClass;
    }

    /**
     * Leaves businessType and styleId null.
     */
    public static BillingUtm obtain(Context context, String tag) {
        return obtain(context, tag, null, null);
    }

    public static BillingUtm obtain(Context context, String tag, String businessType) {
        return obtain(context, tag, businessType, null);
    }

    /**
     * Every other obtain overload ends here. The screen class is resolved once, at creation, from
     * the context passed in.
     */
    public static BillingUtm obtain(Context context, String tag, String businessType, String styleId) {
        return new BillingUtm(tag, businessType, styleId, ScreenResolver.resolve(context));
    }

    /**
     * A null photoStyle falls back to the tag-only form, so business type and style id stay null.
     */
    public static BillingUtm obtain(Context context, String tag, PhotoStyle photoStyle) {
        if (photoStyle != null) {
            return obtain(context, tag, photoStyle.getBusinessType(), photoStyle.getStyleId());
        }
        return obtain(context, tag);
    }

    public static BillingUtm obtain(@NonNull Context context, @NonNull String tag, @NonNull BusinessType business) {
        // Stores the string from business.getValue(), not the enum itself.
        return obtain(context, tag, business.getValue(), null);
    }

    public static BillingUtm obtain(@NonNull Context context, @NonNull MaterialCategory2 tabCategory) {
        // The category's own tag becomes the tag here; business type and style id are null.
        return obtain(context, tabCategory.getTag(), null, null);
    }

    public String getTag() {
        return tag;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getScreenClass() {
        return screenClass;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setScreenClass(String screenClass) {
        this.screenClass = screenClass;
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected BillingUtm(Parcel in) {
        tag = in.readString();
        businessType = in.readString();
        styleId = in.readString();
        screenClass = in.readString();
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(businessType);
        dest.writeString(styleId);
        dest.writeString(screenClass);
    }

    /**
     * Refills an existing instance in place, using the same field order as the constructor above.
     */
    public void readFromParcel(Parcel source) {
        tag = source.readString();
        businessType = source.readString();
        styleId = source.readString();
        screenClass = source.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<BillingUtm> CREATOR = new Creator<BillingUtm>() {
        @Override
        public BillingUtm createFromParcel(Parcel in) {
            return new BillingUtm(in);
        }

        @Override
        public BillingUtm[] newArray(int size) {
            return new BillingUtm[size];
        }
    };
}
