/*
 * Describes the bounds on media shape: aspect ratio, single side length and area, each as a
 * minimum and a maximum. SerializedName maps each field to its JSON key. Every parameter defaults
 * to 0, so Kotlin also generates a no-argument constructor, and createFromParcel always passes all
 * six values. Its parcel layout is two floats, two ints and two longs, and because ImageLimits
 * embeds this layout directly, reordering it here also breaks ImageLimits parcels. The code does
 * not check that a min is at most its max.
 */
package com.ai.photoart.fx.material.limits

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.ObfuscatedStrings
import com.google.gson.annotations.SerializedName
import keep.KeepAnnotation

/**
 * media material file dimension limits
 * aspectRatio, pixel, pixel Area
 */
@KeepAnnotation
data class MediaDimensionLimits(
    //aspectRatio min, value is ratio
    @SerializedName("aspect_ratio_min")
    val aspectRatioMin: Float = 0F,
    //aspectRatio max, value as ratio
    @SerializedName("aspect_ratio_max")
    val aspectRatioMax: Float = 0F,
    //pixel min, value single length, unit px
    @SerializedName("pixel_length_min")
    val pixelLengthMin: Int = 0,
    //pixel max, value as single length, unit px
    @SerializedName("pixel_length_max")
    val pixelLengthMax: Int = 0,
    //pixel area min
    @SerializedName("pixel_area_min")
    val pixelAreaMin: Long = 0,
    //pixel area max
    @SerializedName("pixel_area_max")
    val pixelAreaMax: Long = 0
) : Parcelable {

    /**
     * 本类型无内容变更，直接返回0
     */
    override fun describeContents(): Int = 0

    /**
     * Field-by-field equality replaces the data class default; ImageLimits.equals relies on it for
     * its nested field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaDimensionLimits) return false

        // 0.0f and -0.0f count as different here even though == treats them as equal; this matches
        // hashCode, where their bit patterns differ.
        if (java.lang.Float.compare(aspectRatioMin, other.aspectRatioMin) != 0) return false
        if (java.lang.Float.compare(aspectRatioMax, other.aspectRatioMax) != 0) return false
        if (pixelLengthMin != other.pixelLengthMin) return false
        if (pixelLengthMax != other.pixelLengthMax) return false
        if (pixelAreaMin != other.pixelAreaMin) return false
        if (pixelAreaMax != other.pixelAreaMax) return false

        return true
    }

    /**
     * Float.hashCode uses the float's bit pattern, so two values that Float.compare treats as
     * equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = aspectRatioMin.hashCode()
        result = 31 * result + aspectRatioMax.hashCode()
        result = 31 * result + pixelLengthMin.hashCode()
        result = 31 * result + pixelLengthMax.hashCode()
        result = 31 * result + pixelAreaMin.hashCode()
        result = 31 * result + pixelAreaMax.hashCode()
        return result
    }

    override fun toString(): String {
        return ObfuscatedStrings.decrypt("", "") + aspectRatioMin +
                ObfuscatedStrings.decrypt("", "") + aspectRatioMax +
                ObfuscatedStrings.decrypt("", "") + pixelLengthMin +
                ObfuscatedStrings.decrypt("", "") + pixelLengthMax +
                ObfuscatedStrings.decrypt("", "") + pixelAreaMin +
                ObfuscatedStrings.decrypt("", "") + pixelAreaMax +
                ")"
    }

    /**
     * 该方法按顺序将Parcelable对象类型写入到Parcel数据容器中
     * 变量写入的顺序与构造函数的参数顺序是一致的
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 4+4+4+4+8+8 = 32 bytes in this order; createFromParcel and any class that embeds
        // this one must read it the same way.
        dest.writeFloat(aspectRatioMin)
        dest.writeFloat(aspectRatioMax)
        dest.writeInt(pixelLengthMin)
        dest.writeInt(pixelLengthMax)
        dest.writeLong(pixelAreaMin)
        dest.writeLong(pixelAreaMax)
    }

    /**
     * The static CREATOR is what the framework looks up, and ImageLimitsCreator calls it directly
     * to read the nested part.
     */
    companion object {

        /**
         * 注意这里的'C'大写字母，这是一个核心问题点
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaDimensionLimits> = MediaDimensionLimitsCreator()
    }

    /**
     * 可序列化参与者实现对象
     */
    class MediaDimensionLimitsCreator : Parcelable.Creator<MediaDimensionLimits> {
        /**
         * 方法作用：将Parcel中的数据按顺序读取出来，并填充到对应的变量中，与writeToParcel()方法对应。
         */
        override fun createFromParcel(parcel: Parcel): MediaDimensionLimits {
            // Reads consume exactly the 32 bytes that writeToParcel produced, leaving the parcel
            // positioned for whatever the caller wrote next.
            return MediaDimensionLimits(
                aspectRatioMin = parcel.readFloat(),
                aspectRatioMax = parcel.readFloat(),
                pixelLengthMin = parcel.readInt(),
                pixelLengthMax = parcel.readInt(),
                pixelAreaMin = parcel.readLong(),
                pixelAreaMax = parcel.readLong()
            )
        }

        /**
         * 创建给定长度的空对象
         */
        override fun newArray(size: Int): Array<MediaDimensionLimits?> {
            // Returns nulls in every slot for the caller to fill.
            return arrayOfNulls(size)
        }

    }
}
