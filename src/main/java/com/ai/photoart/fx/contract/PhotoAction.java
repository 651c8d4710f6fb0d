/*
 * Wraps one action-type string so a step of the photo flow can travel inside Intents and Bundles
 * as a Parcelable. Equality, hashing and the parcel form all depend on that single string, so two
 * instances built from the same type are interchangeable. `entry` turns an integer entry choice
 * into the camera or album action, and `obtain` wraps any other type string.
 */
package com.ai.photoart.fx.contract;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;

import java.util.Objects;

public class PhotoAction implements Parcelable {

    /**
     * The album and camera types are the two actions `entry` can return; they are protected, so
     * outside this package an entry action is built through `entry` rather than `obtain`.
     */
    protected static final String PICK_ALBUM = ObfuscatedStrings.decrypt("", "");
    protected static final String TAKE_CAMERA = ObfuscatedStrings.decrypt("", "");
    //人脸分析
    public static final String ANALYSIS_FACE = ObfuscatedStrings.decrypt("", "");
    //肢体分析
    public static final String ANALYSIS_BODY = ObfuscatedStrings.decrypt("", "");
    public static final String ANALYSIS_BODY_X = ObfuscatedStrings.decrypt("", "");

    public static final String CROP_NORMAL = ObfuscatedStrings.decrypt("", "");
    public static final String CROP_CUSTOM_BODY = ObfuscatedStrings.decrypt("", "");


    /**
     * Rebuilds an instance through the protected Parcel constructor, which reads back the one
     * string that `writeToParcel` wrote.
     */
    public static final Parcelable.Creator<PhotoAction> CREATOR = new Parcelable.Creator<PhotoAction>() {
        @Override
        public PhotoAction createFromParcel(Parcel source) {
            return new PhotoAction(source);
        }

        @Override
        public PhotoAction[] newArray(int size) {
            return new PhotoAction[size];
        }
    };

    private String actionType;

    private PhotoAction(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Only 1 selects the camera action; 0 and every other value fall through to the album action,
     * so `entry(7)` gives the same result as `entry(0)`.
     */
    public static PhotoAction entry(@ProcessingBusinessUtils.ToolLayoutParams int type) {
        switch (type) {
            case 1:
                return obtain(TAKE_CAMERA);
            case 0:
            default:
                return obtain(PICK_ALBUM);
        }
    }

    public static PhotoAction obtain(@ActionType String actionType) {
        return new PhotoAction(actionType);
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

        if (!(obj instanceof PhotoAction)) {
            return false;
        }
        PhotoAction other = (PhotoAction) obj;

        // `Objects.equals` makes two actions whose type is null equal to each other, which is
        // consistent with `Objects.hash` in `hashCode`.
        return Objects.equals(actionType, other.actionType);
    }

    public String getActionType() {
        return actionType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionType);
    }

    /**
     * Overwrites the type in place from the parcel's current position; it must read the same
     * single string that `writeToParcel` writes.
     */
    public void readFromParcel(Parcel parcel) {
        actionType = parcel.readString();
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionType);
    }

    protected PhotoAction(Parcel in) {
        this.actionType = in.readString();
    }

    /**
     * Marker annotation with no members, used only to tag parameters that expect one of the
     * action-type strings.
     */
    public @interface ActionType {
    }

}
