/*
 * Holds the duration, file-size and pixel-dimension limits for a video trim and passes them
 * between Android components as a Parcelable. writeToParcel and CREATOR must handle the seven
 * fields in the same order and with the same types, or values end up in the wrong fields.
 */
package com.ai.photoart.fx.contract.media.config

import android.os.Parcel
import android.os.Parcelable

import annotation.ExposedConstructor

import keep.KeepAnnotation

@KeepAnnotation
data class VideoTrimConfig @ExposedConstructor @JvmOverloads constructor(
    val maxDurationMs: Long,
    val minDurationMs: Long = 0L,
    val maxSizeBytes: Long = 0L,
    val pixelLengthMin: Int = 0,
    val pixelLengthMax: Int = 0,
    val pixelAreaMin: Long = 0L,
    val pixelAreaMax: Long = 0L
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoTrimConfig> {
            // Reads fields in the exact order writeToParcel writes them: three Longs, two Ints,
            // then two Longs.
            override fun createFromParcel(parcel: Parcel): VideoTrimConfig {
                return VideoTrimConfig(
                    maxDurationMs = parcel.readLong(),
                    minDurationMs = parcel.readLong(),
                    maxSizeBytes = parcel.readLong(),
                    pixelLengthMin = parcel.readInt(),
                    pixelLengthMax = parcel.readInt(),
                    pixelAreaMin = parcel.readLong(),
                    pixelAreaMax = parcel.readLong()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VideoTrimConfig>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(maxDurationMs)
        dest.writeLong(minDurationMs)
        dest.writeLong(maxSizeBytes)
        dest.writeInt(pixelLengthMin)
        dest.writeInt(pixelLengthMax)
        dest.writeLong(pixelAreaMin)
        dest.writeLong(pixelAreaMax)
    }

    override fun describeContents(): Int = 0
}
