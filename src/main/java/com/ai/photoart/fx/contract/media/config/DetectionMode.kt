/*
 * Defines two stateless detection modes as a sealed set, so a when over DetectionMode is
 * exhaustive. Both use the same parcel scheme: writeToParcel writes the int 1, and CREATOR reads
 * and discards it, then returns the singleton.
 */
package com.ai.photoart.fx.contract.media.config

import android.os.Parcel
import android.os.Parcelable
import keep.KeepAnnotation

sealed interface DetectionMode : Parcelable {
    @KeepAnnotation
    data object PlaceholderCenter : DetectionMode {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Both modes write 1, so which mode is restored depends on which CREATOR reads the
            // parcel, not on this value.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PlaceholderCenter> {
                override fun createFromParcel(parcel: Parcel): PlaceholderCenter {
                    parcel.readInt()
                    return PlaceholderCenter
                }

                override fun newArray(size: Int): Array<PlaceholderCenter?> = arrayOfNulls(size)
            }
    }

    @KeepAnnotation
    data object Detect : DetectionMode {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Detect> {
                override fun createFromParcel(parcel: Parcel): Detect {
                    // The int is read even though it is ignored, so that any later data in the
                    // same parcel starts at the right position.
                    parcel.readInt()
                    return Detect
                }

                override fun newArray(size: Int): Array<Detect?> = arrayOfNulls(size)
            }
    }
}
