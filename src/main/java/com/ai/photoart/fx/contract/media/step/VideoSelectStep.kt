/*
 * Defines a parcelable singleton chain step that opens VideoSelectActivity, taking a business type
 * and selection limits and returning the chosen video's Uri with the business type carried
 * through.
 */
package com.ai.photoart.fx.contract.media.step

import android.net.Uri
import com.ai.photoart.fx.contract.chain.ChainData
import com.ai.photoart.fx.contract.chain.ChainStep
import com.ai.photoart.fx.contract.media.config.VideoSelectConfig
import com.ai.photoart.fx.ui.custom.basic.VideoSelectActivity
import kotlinx.parcelize.Parcelize

@Parcelize
object VideoSelectStep : ChainStep<VideoSelectStep.Input, VideoSelectStep.Output>() {
    override fun inputClass() = Input::class.java

    override fun outputClass() = Output::class.java

    override fun targetActivityClass() = VideoSelectActivity::class.java

    @Parcelize
    data class Input @JvmOverloads constructor(
        val businessType: String,
        val config: VideoSelectConfig = VideoSelectConfig.unconstrained()
    ) : ChainData

    /**
     * Output repeats businessType so later steps, such as the trim transition, can keep it.
     */
    @Parcelize
    data class Output(
        val videoUri: Uri,
        val businessType: String,
    ) : ChainData
}
