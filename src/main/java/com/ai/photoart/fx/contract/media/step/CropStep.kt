/*
 * Defines the crop step of a media chain as a singleton that opens PhotoCropActivity with an Input
 * and yields an Output. Input carries the source photo path, a CropConfig and a business type;
 * Output carries the cropped photo's path and the same kind of business type. The step parcels as
 * a single marker int and unparcels to the same object, so the identity check in extractConfig
 * still holds after a Parcel round trip. afterPicker links this step after a picker through
 * PickerToCropTransition, and extractConfig reads that config back from a builder node.
 */
package com.ai.photoart.fx.contract.media.step

import android.os.Parcel
import android.os.Parcelable
import api.Exposed
import com.ai.photoart.fx.contract.chain.ChainBuilderNode
import com.ai.photoart.fx.contract.chain.ChainData
import com.ai.photoart.fx.contract.chain.ChainLink
import com.ai.photoart.fx.contract.chain.ChainStep
import com.ai.photoart.fx.contract.media.capability.PhotoSourceProvider
import com.ai.photoart.fx.contract.media.config.CropConfig
import com.ai.photoart.fx.contract.media.transition.CropTransition
import com.ai.photoart.fx.contract.media.transition.PickerToCropTransition
import com.ai.photoart.fx.ui.photo.basic.PhotoCropActivity
import keep.KeepAnnotation

@KeepAnnotation
object CropStep : ChainStep<CropStep.Input, CropStep.Output>() {

    @JvmField
    val CREATOR: Parcelable.Creator<CropStep> = CropStepCreator()

    override fun targetActivityClass(): Class<PhotoCropActivity> = PhotoCropActivity::class.java
    override fun inputClass(): Class<Input> = Input::class.java
    override fun outputClass(): Class<Output> = Output::class.java

    override fun describeContents() = 0

    // 单例：只写入占位值，读取时直接返回 CropStep 本身
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // CropStepCreator reads this int back, so the two must stay paired or later values in the
        // parcel shift.
        dest.writeInt(1)
    }

    // ========== Input ==========
    @KeepAnnotation
    data class Input(
        val photoPath: String,
        val config: CropConfig,
        val businessType: String,
    ) : ChainData {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Input> = object : Parcelable.Creator<Input> {
                // Fields are read in the order writeToParcel writes them: path, config, business
                // type; a null string fails the !! with a NullPointerException.
                override fun createFromParcel(parcel: Parcel) = Input(
                    photoPath = parcel.readString()!!,
                    config = CropConfig.CREATOR.createFromParcel(parcel),
                    businessType = parcel.readString()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<Input>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(photoPath)
            // The config is written inline with no class name, so the reader must call
            // CropConfig.CREATOR directly at this exact position.
            config.writeToParcel(dest, flags)
            dest.writeString(businessType)
        }
    }

    // ========== Output ==========
    @KeepAnnotation
    data class Output(
        override val photoPath: String,  // 裁剪后的新路径
        val businessType: String,
    ) : PhotoSourceProvider {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Output> = object : Parcelable.Creator<Output> {
                // Reads path then business type, matching writeToParcel; a missing string throws
                // on !!.
                override fun createFromParcel(parcel: Parcel) = Output(
                    photoPath = parcel.readString()!!,
                    businessType = parcel.readString()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<Output>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(photoPath)
            dest.writeString(businessType)
        }
    }

    class CropStepCreator : Parcelable.Creator<CropStep> {
        override fun createFromParcel(parcel: Parcel): CropStep {
            // Consumes the marker int so the parcel position stays aligned; its value is ignored.
            parcel.readInt()
            return CropStep
        }

        override fun newArray(size: Int): Array<CropStep?> = arrayOfNulls(size)
    }

    @Exposed
    @JvmStatic
    fun afterPicker(config: CropConfig): ChainLink<PickerOutput, Input, Output> {
        // The transition converts the picker's output into this step's Input using the given
        // config.
        return ChainLink(transition = PickerToCropTransition(config), step = CropStep)
    }

    @Exposed
    @JvmStatic
    fun extractConfig(node: ChainBuilderNode): CropConfig? = when {
        // Identity comparison against the singleton; any other step, or a transition that is not a
        // CropTransition, gives null.
        node.step !== CropStep -> null
        else -> (node.transition as? CropTransition)?.config
    }

}
