/*
 * Holds the video limits read from JSON: count, total and per-clip duration, size, frame rate and
 * dimensions. They can also be sent across Android components as a Parcelable. writeToParcel and
 * the CREATOR use the same fixed field order, with the nested dimension limits written last.
 */
package com.ai.photoart.fx.material.limits

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import keep.KeepAnnotation

@KeepAnnotation
data class VideoLimits(
    @SerializedName("max_count")
    val maxCount: Int,

    @SerializedName("max_total_duration_ms")
    val maxTotalDurationMs: Long,

    @SerializedName("single_duration_min_ms")
    val singleDurationMinMs: Long,

    @SerializedName("single_duration_max_ms")
    val singleDurationMaxMs: Long,

    @SerializedName("max_size_bytes")
    val maxSizeBytes: Long,

    @SerializedName("fps_min")
    val fpsMin: Int = 0,

    @SerializedName("fps_max")
    val fpsMax: Int = 0,

    @SerializedName("dimensions")
    val dimensions: MediaDimensionLimits,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order as raw Int/Long values. Any new field has to be
     * added at the same position and with the same type in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(maxCount)
            writeLong(maxTotalDurationMs)
            writeLong(singleDurationMinMs)
            writeLong(singleDurationMaxMs)
            writeLong(maxSizeBytes)
            writeInt(fpsMin)
            writeInt(fpsMax)
            // The nested dimensions are written inline after the scalars, so they must also be
            // read last.
            dimensions.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoLimits> = object : Parcelable.Creator<VideoLimits> {
            // The fps values are always read back. When JSON omitted them, they arrive as the
            // default 0 and stay 0 after the round trip.
            override fun createFromParcel(parcel: Parcel): VideoLimits {
                return VideoLimits(
                    maxCount = parcel.readInt(),
                    maxTotalDurationMs = parcel.readLong(),
                    singleDurationMinMs = parcel.readLong(),
                    singleDurationMaxMs = parcel.readLong(),
                    maxSizeBytes = parcel.readLong(),
                    fpsMin = parcel.readInt(),
                    fpsMax = parcel.readInt(),
                    dimensions = MediaDimensionLimits.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<VideoLimits?> {
                return arrayOfNulls(size)
            }
        }
    }

}
