/*
 * Defines the photo-picking step as a singleton that opens PhotoSelectActivity, taking a
 * PickerInput and producing a PickerOutput. Like other steps, it parcels as one marker int and
 * unparcels to the same instance, so identity comparisons keep working.
 */
package com.ai.photoart.fx.contract.media.step

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.contract.chain.ChainStep
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity
import keep.KeepAnnotation

@KeepAnnotation
object PickPhotoStep : ChainStep<PickerInput, PickerOutput>() {

    @JvmField
    val CREATOR: Parcelable.Creator<PickPhotoStep> = PickPhotoStepCreator()

    override fun targetActivityClass(): Class<PhotoSelectActivity> = PhotoSelectActivity::class.java
    override fun inputClass(): Class<PickerInput> = PickerInput::class.java
    override fun outputClass(): Class<PickerOutput> = PickerOutput::class.java

    override fun describeContents() = 0

    // 单例：只写入占位值，读取时直接返回 PickPhotoStep 本身
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written only so that PickPhotoStepCreator has a value to read back.
        dest.writeInt(1)
    }

    class PickPhotoStepCreator : Parcelable.Creator<PickPhotoStep> {
        override fun createFromParcel(parcel: Parcel): PickPhotoStep {
            // Reads the marker to keep the parcel aligned and ignores its value.
            parcel.readInt()
            return PickPhotoStep
        }

        override fun newArray(size: Int): Array<PickPhotoStep?> =
            arrayOfNulls(size)
    }
}
