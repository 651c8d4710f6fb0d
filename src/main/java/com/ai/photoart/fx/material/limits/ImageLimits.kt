/*
 * Pairs a count cap and a size cap for image material with a nested MediaDimensionLimits. When
 * parceling, it writes its own int and long and then has the nested object append its fields
 * inline. The creator reads them back through MediaDimensionLimits.CREATOR, so the two classes
 * share one continuous parcel layout.
 */
package com.ai.photoart.fx.material.limits

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.ObfuscatedStrings
import com.google.gson.annotations.SerializedName
import keep.KeepAnnotation

/**
 * image material file limits
 */
@KeepAnnotation
data class ImageLimits(
    //max choose count
    @SerializedName("max_count")
    val maxCount: Int,
    //max size, bytes
    @SerializedName("max_size_bytes")
    val maxSizeBytes: Long,
    //dimension limits
    @SerializedName("dimensions")
    val dimensions: MediaDimensionLimits
) : Parcelable {

    /**
     * 本类型无内容变更，直接返回0
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLimits) return false

        if (maxCount != other.maxCount) return false
        if (maxSizeBytes != other.maxSizeBytes) return false
        // Delegates to MediaDimensionLimits.equals, which compares its float fields with
        // Float.compare.
        if (dimensions != other.dimensions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = maxCount.hashCode()
        result = 31 * result + maxSizeBytes.hashCode()
        result = 31 * result + dimensions.hashCode()
        return result
    }

    override fun toString(): String {
        return ObfuscatedStrings.decrypt("", "") + maxCount +
                ObfuscatedStrings.decrypt("", "") + maxSizeBytes +
                ObfuscatedStrings.decrypt("", "") + dimensions +
                ")"
    }

    /**
     * 该方法按顺序将Parcelable对象类型写入到Parcel数据容器中
     * 变量写入的顺序与构造函数的参数顺序是一致的
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCount)
        dest.writeLong(maxSizeBytes)
        // No null marker or type tag is written, so dimensions must be non-null here, and any
        // change to MediaDimensionLimits' write order also changes this class's layout.
        dimensions.writeToParcel(dest, flags)
    }

    companion object {

        /**
         * 注意这里的'C'大写字母，这是一个核心问题点
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageLimits> = ImageLimitsCreator()
    }

    /**
     * 可序列化参与者实现对象
     */
    class ImageLimitsCreator : Parcelable.Creator<ImageLimits> {
        /**
         * 方法作用：将Parcel中的数据按顺序读取出来，并填充到对应的变量中，与writeToParcel()方法对应。
         */
        override fun createFromParcel(parcel: Parcel): ImageLimits {
            // The int and long must be read before the nested fields, because writeToParcel puts
            // them first.
            return ImageLimits(
                maxCount = parcel.readInt(),
                maxSizeBytes = parcel.readLong(),
                dimensions = MediaDimensionLimits.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * 创建给定长度的空对象
         */
        override fun newArray(size: Int): Array<ImageLimits?> {
            // Returns nulls in every slot for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
