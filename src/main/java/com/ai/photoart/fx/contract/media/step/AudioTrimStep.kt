/*
 * Declares the audio-trim step and how it follows audio selection. afterAudioSelect pairs a
 * transition built from the given trim config with this step in one link, typed from
 * AudioSelectStep.Output through to this step's Input and Output.
 */
package com.ai.photoart.fx.contract.media.step

import android.net.Uri
import com.ai.photoart.fx.contract.chain.ChainData
import com.ai.photoart.fx.contract.chain.ChainLink
import com.ai.photoart.fx.contract.chain.ChainStep
import com.ai.photoart.fx.contract.media.capability.AudioSourceProvider
import com.ai.photoart.fx.contract.media.config.AudioTrimConfig
import com.ai.photoart.fx.contract.media.transition.AudioSelectToTrimTransition
import com.ai.photoart.fx.ui.custom.basic.AudioTrimActivity
import kotlinx.parcelize.Parcelize

@Parcelize
object AudioTrimStep : ChainStep<AudioTrimStep.Input, AudioTrimStep.Output>() {

    @Parcelize
    data class Input(
        val audioUri: Uri,
        val config: AudioTrimConfig,
        val businessType: String,
    ) : ChainData

    /**
     * Output supplies audioPath for AudioSourceProvider, so later code can read the trimmed audio
     * through that interface without knowing this step.
     */
    @Parcelize
    data class Output(
        override val audioPath: String,
        val businessType: String,
    ) : AudioSourceProvider

    @JvmStatic
    fun afterAudioSelect(
        config: AudioTrimConfig
    ): ChainLink<AudioSelectStep.Output, Input, Output> = ChainLink(
        AudioSelectToTrimTransition(config),
        AudioTrimStep
    )

    override fun inputClass(): Class<Input> = Input::class.java
    override fun outputClass(): Class<Output> = Output::class.java
    override fun targetActivityClass(): Class<AudioTrimActivity> = AudioTrimActivity::class.java
}
