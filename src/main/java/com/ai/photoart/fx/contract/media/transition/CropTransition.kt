package com.ai.photoart.fx.contract.media.transition

import com.ai.photoart.fx.contract.media.config.CropConfig

/**
 * A transition into the crop step, carrying its [CropConfig].
 */
interface CropTransition {
    val config: CropConfig
}
