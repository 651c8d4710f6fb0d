/*
 * Holds five flags that record which of the splash, language, intro, guide and home ads have been
 * shown, and carries them between Android components as a Parcelable. The static factories build a
 * ready instance, and the getters and setters read and change single flags. writeToParcel writes
 * one byte per flag in a fixed order, and both readFromParcel and the Parcel constructor read the
 * bytes back in that same order. CREATOR lets the platform rebuild an instance from a Parcel.
 */
package com.ai.photoart.fx.ad.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every flag starts as false, so a new instance from the public constructor reports that no ad has
 * been shown.
 */
public class AdStatus implements Parcelable {

    private boolean splashOpenAdShown;
    private boolean langIntersAdShown;
    private boolean introIntersAdShown;
    private boolean guideIntersAdShown;
    private boolean homeIntersAdShown;

    public AdStatus() {
    }

    /**
     * Sets all five flags to the same value, so obtain(true) marks every ad as already shown.
     */
    public static AdStatus obtain(boolean shown) {
        AdStatus adStatus = new AdStatus();
        adStatus.setSplashOpenAdShown(shown);
        adStatus.setLangIntersAdShown(shown);
        adStatus.setIntroIntersAdShown(shown);
        adStatus.setGuideIntersAdShown(shown);
        adStatus.setHomeIntersAdShown(shown);
        return adStatus;
    }

    /**
     * Sets only the splash flag, and the other four stay false; obtainBySplash(true) gives
     * splash=true and everything else false.
     */
    public static AdStatus obtainBySplash(boolean shown) {
        AdStatus adStatus = new AdStatus();
        adStatus.setSplashOpenAdShown(shown);
        return adStatus;
    }

    /**
     * This is the same as obtain(false), an instance with no ad shown.
     */
    public static AdStatus obtainDefaults() {
        return obtain(false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isGuideIntersAdShown() {
        return guideIntersAdShown;
    }

    public boolean isHomeIntersAdShown() {
        return homeIntersAdShown;
    }

    public boolean isIntroIntersAdShown() {
        return introIntersAdShown;
    }

    public boolean isLangIntersAdShown() {
        return langIntersAdShown;
    }

    public boolean isSplashOpenAdShown() {
        return splashOpenAdShown;
    }

    /**
     * Overwrites the flags of an existing instance from the Parcel. Any non-zero byte reads as
     * true, and the order must match writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        splashOpenAdShown = in.readByte() != 0;
        langIntersAdShown = in.readByte() != 0;
        introIntersAdShown = in.readByte() != 0;
        guideIntersAdShown = in.readByte() != 0;
        homeIntersAdShown = in.readByte() != 0;
    }

    public void setGuideIntersAdShown(boolean guideIntersAdShown) {
        this.guideIntersAdShown = guideIntersAdShown;
    }

    public void setHomeIntersAdShown(boolean homeIntersAdShown) {
        this.homeIntersAdShown = homeIntersAdShown;
    }

    public void setIntroIntersAdShown(boolean introIntersAdShown) {
        this.introIntersAdShown = introIntersAdShown;
    }

    public void setLangIntersAdShown(boolean langIntersAdShown) {
        this.langIntersAdShown = langIntersAdShown;
    }

    public void setSplashOpenAdShown(boolean splashOpenAdShown) {
        this.splashOpenAdShown = splashOpenAdShown;
    }

    @Override
    public String toString() {
        return com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + splashOpenAdShown + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + langIntersAdShown + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + introIntersAdShown + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + guideIntersAdShown + com.ai.photoart.fx.ObfuscatedStrings.decrypt("", "") + homeIntersAdShown + '}';
    }

    /**
     * Writes five bytes, 1 for true and 0 for false, in the order splash, lang, intro, guide,
     * home. If a flag is added or the order changes, readFromParcel and the Parcel constructor
     * must change the same way, or every later flag is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (splashOpenAdShown ? 1 : 0));
        dest.writeByte((byte) (langIntersAdShown ? 1 : 0));
        dest.writeByte((byte) (introIntersAdShown ? 1 : 0));
        dest.writeByte((byte) (guideIntersAdShown ? 1 : 0));
        dest.writeByte((byte) (homeIntersAdShown ? 1 : 0));
    }

    /**
     * Reads from the Parcel in the same order as readFromParcel, and CREATOR uses it to build a
     * new instance.
     */
    protected AdStatus(Parcel in) {
        splashOpenAdShown = in.readByte() != 0;
        langIntersAdShown = in.readByte() != 0;
        introIntersAdShown = in.readByte() != 0;
        guideIntersAdShown = in.readByte() != 0;
        homeIntersAdShown = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AdStatus> CREATOR = new Parcelable.Creator<AdStatus>() {
        @Override
        public AdStatus createFromParcel(Parcel source) {
            return new AdStatus(source);
        }

        @Override
        public AdStatus[] newArray(int size) {
            return new AdStatus[size];
        }
    };
}
