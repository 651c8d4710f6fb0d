/*
 * Parcelable video limits on dimensions, size and duration; Java callers may pass any leading run
 * of the four fields, and the rest take their defaults.
 */
package com.ai.photoart.fx.contract.media.config

import android.os.Parcelable
import com.ai.photoart.fx.material.limits.MediaDimensionLimits
import kotlinx.parcelize.Parcelize

/**
 * 视频选取能力限制。
 */
@Parcelize
data class VideoSelectConfig @JvmOverloads constructor(
    val dimensions: MediaDimensionLimits = MediaDimensionLimits(),
    val maxSizeBytes: Long = 0L,
    val minDurationMs: Long = 0L,
    val maxDurationMs: Long = 0L
) : Parcelable {

    companion object {
        /**
         * Equivalent to the no-argument constructor, exposed as a static method to Java.
         */
        @JvmStatic
        fun unconstrained(): VideoSelectConfig = VideoSelectConfig()
    }
}
