/*
 * Bridges a video selection step to a video trim step. transform builds the trim input from the
 * selected videoUri and businessType plus the config held here. The two class methods expose the
 * generic types at runtime. Parcelling writes and reads nothing but the config.
 */
package com.ai.photoart.fx.contract.media.transition

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.contract.chain.ChainTransition
import com.ai.photoart.fx.contract.media.config.VideoTrimConfig
import com.ai.photoart.fx.contract.media.step.VideoSelectStep
import com.ai.photoart.fx.contract.media.step.VideoTrimStep
import keep.KeepAnnotation

/**
 * 类型转移：
 * 视频选择 输出 -> 剪切 输入
 */
@KeepAnnotation
data class VideoSelectToTrimTransition(
    override val config: VideoTrimConfig
) : ChainTransition<VideoSelectStep.Output, VideoTrimStep.Input>(),
    VideoSelectToTrimTransitionSpec {

    /**
     * The named arguments carry videoUri and businessType over unchanged; trim settings are taken
     * only from this transition's config, not from the selection output.
     */
    override fun transform(previousOutput: VideoSelectStep.Output): VideoTrimStep.Input {
        return VideoTrimStep.Input(
            videoUri = previousOutput.videoUri,
            config = config,
            businessType = previousOutput.businessType
        )
    }

    override fun nextInputClass(): Class<VideoTrimStep.Input> {
        return VideoTrimStep.Input::class.java
    }

    /**
     * Returns the runtime class of the erased previous-output type, pairing with nextInputClass
     * above.
     */
    override fun previousOutputClass(): Class<VideoSelectStep.Output> {
        return VideoSelectStep.Output::class.java
    }

    /**
     * The parcel layout is just the config's, so any change to VideoTrimConfig's parcel format
     * carries over to this class.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        config.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoSelectToTrimTransition> {
        /**
         * Reads through VideoTrimConfig's creator, matching the single write in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): VideoSelectToTrimTransition {
            return VideoSelectToTrimTransition(
                VideoTrimConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VideoSelectToTrimTransition?> {
            return arrayOfNulls(size)
        }
    }
}
