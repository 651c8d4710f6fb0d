package com.ai.photoart.fx.contract.media.transition

import com.ai.photoart.fx.contract.media.config.VideoTrimConfig

/**
 * A transition from video select to video trim, carrying the trim limits.
 */
interface VideoSelectToTrimTransitionSpec {
    val config: VideoTrimConfig
}
