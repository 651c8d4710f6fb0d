package com.ai.photoart.fx.contract.media.transition

import com.ai.photoart.fx.contract.media.config.AnalyzeConfig

/**
 * A transition into the analyze step, carrying its [AnalyzeConfig].
 */
interface AnalyzeConfigTransition {
    val config: AnalyzeConfig
}
