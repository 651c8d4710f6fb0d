/*
 * Groups the image, video and audio limits for a multi-reference media request, reads them from
 * JSON through the serialized names, and passes them between Android components as a Parcelable.
 * The whole object is written as a flat parcel: each nested limit object writes its own fields in
 * turn, and the CREATOR reads them back in the same order. The to...Config methods map parts of
 * these limits onto separate picker, selection and trimming configs. Each mapping carries only
 * some of the fields.
 */
package com.ai.photoart.fx.material.limits

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.contract.media.config.AudioSelectConfig
import com.ai.photoart.fx.contract.media.config.AudioTrimConfig
import com.ai.photoart.fx.contract.media.config.PickerConfig
import com.ai.photoart.fx.contract.media.config.VideoSelectConfig
import com.ai.photoart.fx.contract.media.config.VideoTrimConfig
import com.google.gson.annotations.SerializedName
import api.Exposed
import keep.KeepAnnotation

@KeepAnnotation
data class SeedanceMultiRefLimits(
    @SerializedName("image")
    val image: ImageLimits,

    @SerializedName("video")
    val video: VideoLimits,

    @SerializedName("audio")
    val audio: AudioLimits,
) : Parcelable {

    /**
     * Returns 0 because none of the nested limits write file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order image, video, audio must match the reads in createFromParcel, since the parcel
     * holds no field tags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            image.writeToParcel(this, flags)
            video.writeToParcel(this, flags)
            audio.writeToParcel(this, flags)
        }
    }

    companion object {
        // Default limits for image, video and audio references
        @Exposed
        @JvmStatic
        fun defaults(): SeedanceMultiRefLimits {
            // Worked sizes: 31457280 is 30 × 1024 × 1024 (30 MiB) for images, 52428800 is 50 MiB
            // for video, and 15728640 is 15 MiB for audio. The aspect bounds 0.4 and 2.5 are
            // reciprocals, so portrait and landscape get the same range. The AudioLimits arguments
            // are positional, so their meaning follows that constructor's parameter order.
            return SeedanceMultiRefLimits(
                image = ImageLimits(
                    maxCount = 9,
                    maxSizeBytes = 31457280L,
                    dimensions = MediaDimensionLimits(
                        aspectRatioMin = 0.4f,
                        aspectRatioMax = 2.5f,
                        pixelLengthMin = 300,
                        pixelLengthMax = 6000
                    )
                ),
                video = VideoLimits(
                    maxCount = 3,
                    maxTotalDurationMs = 15000L,
                    singleDurationMinMs = 2000L,
                    singleDurationMaxMs = 15000L,
                    maxSizeBytes = 52428800L,
                    fpsMin = 24,
                    fpsMax = 60,
                    dimensions = MediaDimensionLimits(
                        aspectRatioMin = 0.4f,
                        aspectRatioMax = 2.5f,
                        pixelLengthMin = 300,
                        pixelLengthMax = 6000,
                        pixelAreaMin = 409600L,
                        pixelAreaMax = 927408L
                    )
                ),
                audio = AudioLimits(3, 15000L, 2000L, 15000L, 15728640L)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SeedanceMultiRefLimits> =
            object : Parcelable.Creator<SeedanceMultiRefLimits> {
                override fun createFromParcel(parcel: Parcel): SeedanceMultiRefLimits {
                    // Each nested CREATOR reads its own fields and moves the parcel position
                    // forward, so these calls must stay in the write order.
                    return SeedanceMultiRefLimits(
                        image = ImageLimits.CREATOR.createFromParcel(parcel),
                        video = VideoLimits.CREATOR.createFromParcel(parcel),
                        audio = AudioLimits.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<SeedanceMultiRefLimits?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Takes only the image dimension and size bounds; the image maxCount is not carried over.
     */
    fun toPickerConfig(): PickerConfig {
        return PickerConfig(
            dimensions = image.dimensions,
            maxSizeBytes = image.maxSizeBytes
        )
    }

    /**
     * Only the audio per-item minimum duration comes from these limits.
     */
    fun toAudioSelectConfig(): AudioSelectConfig {
        return AudioSelectConfig(
            maxSizeBytes = 0,
            itemDurationMinMs = audio.singleDurationMinMs,
            itemDurationMaxMs = 0
        )
    }

    /**
     * Copies only the two aspect-ratio bounds; the pixel length and area bounds use
     * MediaDimensionLimits' constructor defaults.
     */
    fun toVideoSelectConfig(): VideoSelectConfig {
        return VideoSelectConfig(
            dimensions = MediaDimensionLimits(
                aspectRatioMin = video.dimensions.aspectRatioMin,
                aspectRatioMax = video.dimensions.aspectRatioMax
            ),
            maxSizeBytes = 0,
            minDurationMs = video.singleDurationMinMs,
            maxDurationMs = 0
        )
    }

    fun toAudioTrimConfig(): AudioTrimConfig {
        return AudioTrimConfig(
            maxDurationMs = audio.singleDurationMaxMs,
            minDurationMs = audio.singleDurationMinMs,
            maxSizeBytes = audio.maxSizeBytes
        )
    }

    /**
     * Carries the duration, size and pixel length/area bounds, but not the aspect ratio or the fps
     * range.
     */
    fun toVideoTrimConfig(): VideoTrimConfig {
        return VideoTrimConfig(
            maxDurationMs = video.singleDurationMaxMs,
            minDurationMs = video.singleDurationMinMs,
            maxSizeBytes = video.maxSizeBytes,
            pixelLengthMin = video.dimensions.pixelLengthMin,
            pixelLengthMax = video.dimensions.pixelLengthMax,
            pixelAreaMin = video.dimensions.pixelAreaMin,
            pixelAreaMax = video.dimensions.pixelAreaMax
        )
    }

}
