/*
 * Bridges a picker result to a crop step. transform turns the picked photo path and businessType
 * into a crop input, adding this transition's CropConfig. The class methods expose both ends at
 * runtime, and parcelling keeps only the config.
 */
package com.ai.photoart.fx.contract.media.transition

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.contract.chain.ChainTransition
import com.ai.photoart.fx.contract.media.config.CropConfig
import com.ai.photoart.fx.contract.media.step.CropStep
import com.ai.photoart.fx.contract.media.step.PickerOutput
import keep.KeepAnnotation

@KeepAnnotation
data class PickerToCropTransition(
    override val config: CropConfig
) : ChainTransition<PickerOutput, CropStep.Input>(),
    CropTransition {

    /**
     * Positional arguments follow CropStep.Input's constructor order. The crop settings come only
     * from config, whatever the picker produced.
     */
    override fun transform(previousOutput: PickerOutput): CropStep.Input {
        return CropStep.Input(previousOutput.photoPath, config, previousOutput.businessType)
    }

    /**
     * Concrete class of the next step's input, which erasure hides from the type parameter.
     */
    override fun nextInputClass(): Class<CropStep.Input> {
        return CropStep.Input::class.java
    }

    override fun previousOutputClass(): Class<PickerOutput> {
        return PickerOutput::class.java
    }

    /**
     * No other state exists, so writing the config is the whole parcel, and createFromParcel reads
     * exactly that back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        config.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static creator field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PickerToCropTransition> {
        override fun createFromParcel(parcel: Parcel): PickerToCropTransition {
            return PickerToCropTransition(
                CropConfig.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PickerToCropTransition?> {
            return arrayOfNulls(size)
        }
    }
}
