/*
 * Parcelable picker constraints, passable between Android components; every construction path,
 * standard() included, defaults dimensions to a new MediaDimensionLimits and the byte size to
 * zero.
 */
package com.ai.photoart.fx.contract.media.config

import android.os.Parcelable
import com.ai.photoart.fx.material.limits.MediaDimensionLimits
import kotlinx.parcelize.Parcelize

/**
 * 相册选图入口的约束配置。
 */
@Parcelize
data class PickerConfig @JvmOverloads constructor(
    val dimensions: MediaDimensionLimits = MediaDimensionLimits(),
    val maxSizeBytes: Long = 0L
) : Parcelable {

    constructor(maxSizeBytes: Long) : this(
        dimensions = MediaDimensionLimits(),
        maxSizeBytes = maxSizeBytes
    )

    companion object {
        @JvmStatic
        fun standard(): PickerConfig = PickerConfig()
    }
}
