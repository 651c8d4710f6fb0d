/*
 * Size and item-length bounds, all 0 by default. JvmOverloads gives Java callers constructors
 * taking zero to three arguments, and Parcelize generates the parceling.
 */
package com.ai.photoart.fx.contract.media.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 音频选取能力限制。
 */
@Parcelize
data class AudioSelectConfig @JvmOverloads constructor(
    val maxSizeBytes: Long = 0L,
    val itemDurationMinMs: Long = 0L,
    val itemDurationMaxMs: Long = 0L
) : Parcelable {

    companion object {
        @JvmStatic
        fun defaultConfig(): AudioSelectConfig = AudioSelectConfig()
    }
}
