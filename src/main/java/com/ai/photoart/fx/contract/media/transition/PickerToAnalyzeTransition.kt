/*
 * Bridges a picker result to an analyze step. transform carries the picked photo's path and
 * businessType into the analyze input, with this transition's AnalyzeConfig attached. The class
 * methods report both ends of the link at runtime, and the parcel methods save and restore only
 * that config.
 */
package com.ai.photoart.fx.contract.media.transition

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.contract.chain.ChainTransition
import com.ai.photoart.fx.contract.media.config.AnalyzeConfig
import com.ai.photoart.fx.contract.media.step.AnalyzeStep
import com.ai.photoart.fx.contract.media.step.PickerOutput
import keep.KeepAnnotation

/**
 * 类型转移
 * 相册选择 输出 -> 分析 输入
 */
@KeepAnnotation
data class PickerToAnalyzeTransition(
    override val config: AnalyzeConfig
) : ChainTransition<PickerOutput, AnalyzeStep.Input>(),
    AnalyzeConfigTransition {

    /**
     * photoPath and businessType are copied as they are. Only config comes from this object, so
     * the same picker output always yields the same input for a given instance.
     */
    override fun transform(previousOutput: PickerOutput): AnalyzeStep.Input {
        return AnalyzeStep.Input(previousOutput.photoPath, config, previousOutput.businessType)
    }

    override fun nextInputClass(): Class<AnalyzeStep.Input> {
        return AnalyzeStep.Input::class.java
    }

    /**
     * Runtime class of the erased previous-output type.
     */
    override fun previousOutputClass(): Class<PickerOutput> {
        return PickerOutput::class.java
    }

    /**
     * Writes the config alone, so the parcel format is the config's format and must match the read
     * in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        config.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickerToAnalyzeTransition> {
        /**
         * Rebuilds the transition by letting AnalyzeConfig read from the parcel's current
         * position.
         */
        override fun createFromParcel(parcel: Parcel): PickerToAnalyzeTransition {
            return PickerToAnalyzeTransition(
                AnalyzeConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PickerToAnalyzeTransition?> {
            return arrayOfNulls(size)
        }
    }
}
