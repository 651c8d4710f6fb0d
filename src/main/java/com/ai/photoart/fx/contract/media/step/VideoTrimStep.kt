/*
 * Defines the chain step that opens VideoTrimActivity on a chosen video Uri and yields a file
 * path. afterVideoSelect builds the link that places this step after VideoSelectStep, with
 * VideoSelectToTrimTransition turning the selection Output into this step's Input.
 */
package com.ai.photoart.fx.contract.media.step

import android.net.Uri
import com.ai.photoart.fx.contract.chain.ChainData
import com.ai.photoart.fx.contract.chain.ChainLink
import com.ai.photoart.fx.contract.chain.ChainStep
import com.ai.photoart.fx.contract.media.capability.VideoSourceProvider
import com.ai.photoart.fx.contract.media.config.VideoTrimConfig
import com.ai.photoart.fx.contract.media.transition.VideoSelectToTrimTransition
import com.ai.photoart.fx.ui.custom.basic.VideoTrimActivity
import kotlinx.parcelize.Parcelize

@Parcelize
object VideoTrimStep : ChainStep<VideoTrimStep.Input, VideoTrimStep.Output>() {
    @JvmStatic
    fun afterVideoSelect(
        config: VideoTrimConfig
    ): ChainLink<VideoSelectStep.Output, VideoTrimStep.Input, VideoTrimStep.Output> {
        return ChainLink(
            VideoSelectToTrimTransition(config),
            VideoTrimStep
        )
    }

    override fun inputClass() = Input::class.java

    override fun outputClass() = Output::class.java

    override fun targetActivityClass() = VideoTrimActivity::class.java

    /**
     * videoUri and businessType mirror VideoSelectStep.Output, plus the trim config.
     */
    @Parcelize
    data class Input(
        val videoUri: Uri,
        val config: VideoTrimConfig,
        val businessType: String,
    ) : ChainData

    /**
     * Output gives a path String rather than a Uri, and overriding videoPath satisfies
     * VideoSourceProvider.
     */
    @Parcelize
    data class Output(
        override val videoPath: String,
        val businessType: String,
    ) : VideoSourceProvider
}
