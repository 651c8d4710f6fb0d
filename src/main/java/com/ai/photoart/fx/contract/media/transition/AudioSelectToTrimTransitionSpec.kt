package com.ai.photoart.fx.contract.media.transition

import com.ai.photoart.fx.contract.media.config.AudioTrimConfig

/**
 * A transition from audio select to audio trim, carrying the trim limits.
 */
interface AudioSelectToTrimTransitionSpec {
    val config: AudioTrimConfig
}
