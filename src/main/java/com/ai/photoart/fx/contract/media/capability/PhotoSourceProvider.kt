package com.ai.photoart.fx.contract.media.capability

import com.ai.photoart.fx.contract.chain.ChainData

/**
 * Step output that hands on a local photo file.
 */
interface PhotoSourceProvider : ChainData {
    val photoPath: String
}
