/*
 * A stateless singleton step that names the data it takes in, the data it hands on and the
 * activity that does the work; Output carries the business type forward beside the chosen audio
 * URI.
 */
package com.ai.photoart.fx.contract.media.step

import android.net.Uri
import com.ai.photoart.fx.contract.chain.ChainData
import com.ai.photoart.fx.contract.chain.ChainStep
import com.ai.photoart.fx.contract.media.config.AudioSelectConfig
import com.ai.photoart.fx.ui.custom.basic.AudioSelectActivity
import kotlinx.parcelize.Parcelize

@Parcelize
object AudioSelectStep : ChainStep<AudioSelectStep.Input, AudioSelectStep.Output>() {

    @Parcelize
    data class Input @JvmOverloads constructor(
        val businessType: String,
        val config: AudioSelectConfig = AudioSelectConfig.defaultConfig()
    ) : ChainData

    @Parcelize
    data class Output(
        val audioUri: Uri,
        val businessType: String
    ) : ChainData

    override fun inputClass(): Class<Input> = Input::class.java
    override fun outputClass(): Class<Output> = Output::class.java
    override fun targetActivityClass(): Class<AudioSelectActivity> = AudioSelectActivity::class.java
}
