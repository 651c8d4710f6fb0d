/*
 * Holds the face-analysis option and parcels it by hand: the flag is written as the int 1 or 0 and
 * read back as true for any nonzero value.
 */
package com.ai.photoart.fx.contract.media.config

import android.os.Parcel
import android.os.Parcelable
import keep.KeepAnnotation

/**
 * Face analysis step options: [allowFaceCacheShortCircuit] skips the analysis of a photo already analyzed.
 */
@KeepAnnotation
data class AnalyzeConfig(
    val allowFaceCacheShortCircuit: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (allowFaceCacheShortCircuit) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyzeConfig> {
            override fun createFromParcel(parcel: Parcel) = AnalyzeConfig(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<AnalyzeConfig?> = arrayOfNulls(size)
        }
    }
}
