/*
 * Holds the picker step's input and parcels it by hand: the business type string first, then the
 * PickerConfig written inline.
 */
package com.ai.photoart.fx.contract.media.step

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.contract.chain.ChainData
import com.ai.photoart.fx.contract.media.config.PickerConfig
import keep.KeepAnnotation
import kotlinx.parcelize.parcelableCreator

/**
 * 图片选择输入
 * - businessType: 业务类型标识
 * - config: 选择配置
 */
@KeepAnnotation
data class PickerInput(
    val businessType: String,
    val config: PickerConfig = PickerConfig.standard(),
) : ChainData {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerInput> = object : Parcelable.Creator<PickerInput> {
            override fun createFromParcel(parcel: Parcel) = PickerInput(
                businessType = parcel.readString()!!,
                config = parcelableCreator<PickerConfig>().createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<PickerInput>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(businessType)
        config.writeToParcel(dest, flags)
    }


}
