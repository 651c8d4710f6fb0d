/*
 * Holds the list of aspect ratios a crop setting offers, with two preset lists and Parcel support.
 * The list is written as a count followed by each AspectRatio's float and string, and CREATOR
 * reads them back in that same order. The outer count format and the nested AspectRatio format
 * therefore have to change together.
 */
package com.ai.photoart.fx.contract.media.config

import android.os.Parcel
import android.os.Parcelable
import api.Exposed
import com.ai.photoart.fx.ObfuscatedStrings
import keep.KeepAnnotation

@KeepAnnotation
data class CropConfig(
    val aspectRatioOptions: List<AspectRatio>,
) : Parcelable {
    companion object {
        @Exposed
        @JvmStatic
        fun normal() = CropConfig(
            listOf(
                AspectRatio(2f / 3f, ObfuscatedStrings.decrypt("", "")),
                AspectRatio(3f / 4f, ObfuscatedStrings.decrypt("", "")),
                AspectRatio(4f / 5f, ObfuscatedStrings.decrypt("", "")),
                AspectRatio(1f, ObfuscatedStrings.decrypt("", "")),
                AspectRatio(9f / 16f, ObfuscatedStrings.decrypt("", "")),
            ),
        )

        @Exposed
        fun bodyCustom() = CropConfig(
            listOf(
                AspectRatio(2f / 3f, ObfuscatedStrings.decrypt("", "")),
                AspectRatio(3f / 2f, ObfuscatedStrings.decrypt("", "")),
                AspectRatio(3f / 4f, ObfuscatedStrings.decrypt("", "")),
                AspectRatio(4f / 3f, ObfuscatedStrings.decrypt("", "")),
                AspectRatio(1f, ObfuscatedStrings.decrypt("", "")),
            ),
        )

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CropConfig> {
                override fun createFromParcel(parcel: Parcel): CropConfig {
                    // This is the count written first by writeToParcel, used as the initial
                    // capacity; an empty list round-trips as count 0 and an empty ArrayList.
                    val besidesSize = parcel.readInt()
                    val besides = ArrayList<AspectRatio>(besidesSize)
                    for (i in 0 until besidesSize) {
                        // Reads each element straight through AspectRatio.CREATOR with no class
                        // header, matching the direct it.writeToParcel calls on the write side.
                        besides.add(AspectRatio.CREATOR.createFromParcel(parcel))
                    }

                    return CropConfig(besides)
                }

                override fun newArray(size: Int): Array<CropConfig?> = arrayOfNulls(size)
            }
    }

    @KeepAnnotation
    data class AspectRatio(
        val value: Float,
        val label: String,
    ) : Parcelable {
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeFloat(value)
            parcel.writeString(label)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<AspectRatio> {
                    override fun createFromParcel(parcel: Parcel): AspectRatio {
                        return AspectRatio(
                            value = parcel.readFloat(),
                            label = parcel.readString()!!,
                        )
                    }

                    override fun newArray(size: Int): Array<AspectRatio?> {
                        return arrayOfNulls<AspectRatio>(size)
                    }
                }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The size goes first so the reader knows how many float-and-string records follow.
        parcel.writeInt(aspectRatioOptions.size)
        aspectRatioOptions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
