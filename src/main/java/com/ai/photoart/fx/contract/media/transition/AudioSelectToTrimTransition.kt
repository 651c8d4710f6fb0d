/*
 * Bridges an audio selection step to an audio trim step in a chain. transform builds the trim
 * step's input from the selection output plus the config this transition carries. The two class
 * methods expose the generic types at runtime. The parcel methods round-trip the transition by
 * writing and reading only its config.
 */
package com.ai.photoart.fx.contract.media.transition

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.contract.chain.ChainTransition
import com.ai.photoart.fx.contract.media.config.AudioTrimConfig
import com.ai.photoart.fx.contract.media.step.AudioSelectStep
import com.ai.photoart.fx.contract.media.step.AudioTrimStep
import keep.KeepAnnotation

/**
 * 类型转移：
 * 音频选择 输出 -> 剪切 输入
 */
@KeepAnnotation
data class AudioSelectToTrimTransition(
    override val config: AudioTrimConfig
) : ChainTransition<AudioSelectStep.Output, AudioTrimStep.Input>(),
    AudioSelectToTrimTransitionSpec{

    /**
     * audioUri and businessType pass through unchanged, while the trim settings come only from
     * this transition's config, so every selection sent through one instance gets the same trim
     * settings.
     */
    override fun transform(previousOutput: AudioSelectStep.Output): AudioTrimStep.Input {
        return AudioTrimStep.Input(
            audioUri = previousOutput.audioUri,
            config = config,
            businessType = previousOutput.businessType
        )
    }

    /**
     * Generic parameters are erased at runtime, so these methods hand out the concrete input and
     * output classes for checks that the type parameters alone cannot support.
     */
    override fun nextInputClass(): Class<AudioTrimStep.Input> {
        return AudioTrimStep.Input::class.java
    }

    override fun previousOutputClass(): Class<AudioSelectStep.Output> {
        return AudioSelectStep.Output::class.java
    }

    /**
     * Only config is written, so the parcel holds exactly the config's own layout, and
     * createFromParcel below depends on that.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        config.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<AudioSelectToTrimTransition> {
        override fun createFromParcel(parcel: Parcel): AudioSelectToTrimTransition {
            return AudioSelectToTrimTransition(
                AudioTrimConfig.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<AudioSelectToTrimTransition?> {
            return arrayOfNulls(size)
        }
    }
}
