/*
 * Holds the picker step's result, the chosen photo path and business type, parcelled as two
 * strings in that order. As a PhotoSourceProvider, it exposes photoPath the same way
 * CropStep.Output does.
 */
package com.ai.photoart.fx.contract.media.step

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.contract.media.capability.PhotoSourceProvider
import keep.KeepAnnotation

/**
 * 图片选择输出
 * - photoPath: 选中的图片路径
 * - businessType: 业务类型标识
 */

@KeepAnnotation
data class PickerOutput(

    override val photoPath: String,

    val businessType: String,

    ) : PhotoSourceProvider {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerOutput> = object : Parcelable.Creator<PickerOutput> {
            // The read order must match writeToParcel; a null string in the parcel throws on !!.
            override fun createFromParcel(parcel: Parcel) = PickerOutput(
                photoPath = parcel.readString()!!,
                businessType = parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<PickerOutput>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(photoPath)
        dest.writeString(businessType)
    }


}
