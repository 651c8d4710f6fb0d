/*
 * Defines a closed set of three stateless triggers that can pass through Parcels. Each singleton
 * writes a single int marker, and its CREATOR consumes that int and returns the same instance, so
 * identity and exhaustive when checks survive unparcelling. The marker is 1 for every trigger, so
 * it cannot tell them apart; the right CREATOR has to be chosen by type.
 */
package com.ai.photoart.fx.contract.media.config

import android.os.Parcel
import android.os.Parcelable
import keep.KeepAnnotation

sealed interface AutoCompleteTrigger : Parcelable {
    @KeepAnnotation
    data object ManualCrop : AutoCompleteTrigger {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Writes one placeholder int so that createFromParcel has exactly one value to
            // consume, which keeps later data in the same parcel at the right position.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ManualCrop> {
            override fun createFromParcel(parcel: Parcel): ManualCrop {
                // The value is ignored, but it must still be read; skipping this read would leave
                // the next reader one int behind.
                parcel.readInt()
                return ManualCrop
            }

            override fun newArray(size: Int): Array<ManualCrop?> = arrayOfNulls(size)
        }
    }

    @KeepAnnotation
    data object BeforeBoundsFilter : AutoCompleteTrigger {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // This is the same marker value as ManualCrop's, so after unparcelling the type comes
            // from the CREATOR used, not from the data.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BeforeBoundsFilter> {
            override fun createFromParcel(parcel: Parcel): BeforeBoundsFilter {
                parcel.readInt()
                return BeforeBoundsFilter
            }

            override fun newArray(size: Int): Array<BeforeBoundsFilter?> = arrayOfNulls(size)
        }
    }

    @KeepAnnotation
    data object AfterBoundsFilter : AutoCompleteTrigger {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AfterBoundsFilter> {
            override fun createFromParcel(parcel: Parcel): AfterBoundsFilter {
                parcel.readInt()
                return AfterBoundsFilter
            }

            override fun newArray(size: Int): Array<AfterBoundsFilter?> = arrayOfNulls(size)
        }
    }
}
