/*
 * Holds audio trim limits (a maximum duration, plus an optional minimum duration and maximum size)
 * and moves them across Android Parcels. The one- and two-argument constructors fill any limit
 * they leave out with 0L. writeToParcel and CREATOR must keep the same field order.
 */
package com.ai.photoart.fx.contract.media.config

import android.os.Parcel
import android.os.Parcelable
import annotation.ExposedConstructor
import keep.KeepAnnotation

@KeepAnnotation
data class AudioTrimConfig @ExposedConstructor constructor(
    val maxDurationMs: Long,
    val minDurationMs: Long = 0L,
    val maxSizeBytes: Long = 0L,
) : Parcelable {

    @ExposedConstructor
    constructor(
        maxDurationMs: Long,
    ) : this(
        maxDurationMs = maxDurationMs,
        minDurationMs = 0L,
        maxSizeBytes = 0L,
    )

    @ExposedConstructor
    constructor(
        maxDurationMs: Long,
        minDurationMs: Long,
    ) : this(
        maxDurationMs = maxDurationMs,
        minDurationMs = minDurationMs,
        maxSizeBytes = 0L,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The order is maxDurationMs, minDurationMs, maxSizeBytes; reordering these writes without
        // changing CREATOR would silently swap the values.
        parcel.writeLong(maxDurationMs)
        parcel.writeLong(minDurationMs)
        parcel.writeLong(maxSizeBytes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioTrimConfig> {
            // Reads three longs by position into the primary constructor, in the order
            // writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = AudioTrimConfig(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
            )

            override fun newArray(size: Int): Array<AudioTrimConfig?> = arrayOfNulls(size)
        }
    }
}
