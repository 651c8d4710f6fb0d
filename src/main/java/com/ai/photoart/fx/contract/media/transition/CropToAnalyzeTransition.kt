/*
 * Bridges a crop step to an analyze step. transform hands the cropped photo's path and
 * businessType, together with this transition's AnalyzeConfig, to the analyze input. The class
 * methods name both ends at runtime, and parcelling stores nothing but the config.
 */
package com.ai.photoart.fx.contract.media.transition

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.contract.chain.ChainTransition
import com.ai.photoart.fx.contract.media.config.AnalyzeConfig
import com.ai.photoart.fx.contract.media.step.AnalyzeStep
import com.ai.photoart.fx.contract.media.step.CropStep
import keep.KeepAnnotation

@KeepAnnotation
data class CropToAnalyzeTransition(
    override val config: AnalyzeConfig
) : ChainTransition<CropStep.Output, AnalyzeStep.Input>(), AnalyzeConfigTransition {

    /**
     * Arguments are positional, so they must follow the parameter order of AnalyzeStep.Input's
     * constructor: path, config, then businessType.
     */
    override fun transform(previousOutput: CropStep.Output): AnalyzeStep.Input {
        return AnalyzeStep.Input(previousOutput.photoPath, config, previousOutput.businessType)
    }

    /**
     * Supplies the concrete class that the erased type parameter cannot give at runtime.
     */
    override fun nextInputClass(): Class<AnalyzeStep.Input> {
        return AnalyzeStep.Input::class.java
    }

    override fun previousOutputClass(): Class<CropStep.Output> {
        return CropStep.Output::class.java
    }

    /**
     * The parcel carries just the config, so equality of a rebuilt transition rests only on that
     * config, which is also the data class's sole property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        config.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CropToAnalyzeTransition> {
        /**
         * Reads with AnalyzeConfig's own creator, mirroring writeToParcel, which wrote nothing
         * before or after the config.
         */
        override fun createFromParcel(parcel: Parcel): CropToAnalyzeTransition {
            return CropToAnalyzeTransition(
                AnalyzeConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CropToAnalyzeTransition?> {
            return arrayOfNulls(size)
        }
    }
}
