package com.ai.photoart.fx.contract.media.capability

import com.ai.photoart.fx.contract.chain.ChainData

/**
 * Step output that hands on a local video file.
 */
interface VideoSourceProvider : ChainData {
    val videoPath: String
}
