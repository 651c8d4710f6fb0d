/*
 * Holds four optional output settings and carries them through an Android Parcel. writeToParcel
 * and createFromParcel must keep the same order: aspect ratio, resolution, a flag-prefixed
 * duration, then model, or fields will be read into the wrong slots.
 */
package com.ai.photoart.fx.model

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.ObfuscatedStrings
import keep.KeepAnnotation

@KeepAnnotation
data class OutputConfig(
    var aspectRatio: String? = null,
    var resolution: String? = null,
    var duration: Int? = null,
    var model: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field value follows a label returned by decrypt, and a null field appears as "null";
     * the text ends with ")".
     */
    override fun toString(): String {
        return buildString {
            this.append(ObfuscatedStrings.decrypt("", ""))
                .append(aspectRatio)
                .append(ObfuscatedStrings.decrypt("", ""))
                .append(resolution)
                .append(ObfuscatedStrings.decrypt("", ""))
                .append(duration)
                .append(ObfuscatedStrings.decrypt("", ""))
                .append(model)
                .append(")")
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aspectRatio)
        parcel.writeString(resolution)
        // A presence flag precedes the duration value; a missing duration writes only the flag.
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration!!)
        }
        parcel.writeString(model)
    }

    companion object CREATOR : Parcelable.Creator<OutputConfig> {
        override fun createFromParcel(parcel: Parcel): OutputConfig {
            // Kotlin evaluates arguments left to right, so the reads follow the write order; a
            // flag of 0 gives a null duration with no value read, while a flag of 1 followed by 30
            // gives a duration of 30.
            return OutputConfig(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        /**
         * Every slot in the returned array starts as null.
         */
        override fun newArray(size: Int): Array<OutputConfig?> {
            return arrayOfNulls(size)
        }
    }
}
