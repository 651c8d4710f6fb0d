/*
 * Holds the caps on picking audio material: a count, a total duration, a minimum and maximum
 * single duration, and a size. SerializedName maps each field to its JSON key for Gson, so
 * renaming a property keeps the JSON format. As a Parcelable it writes one int and then four longs
 * in declaration order, and AudioLimitsCreator reads them back in the same order. The hand-written
 * equals and hashCode cover all five fields.
 */
package com.ai.photoart.fx.material.limits

import android.os.Parcel
import android.os.Parcelable
import com.ai.photoart.fx.ObfuscatedStrings
import com.google.gson.annotations.SerializedName
import keep.KeepAnnotation

/**
 * audio material file limits
 */
@KeepAnnotation
data class AudioLimits(
    //max choose count
    @SerializedName("max_count")
    val maxCount: Int,
    //max total time duration, ms
    @SerializedName("max_total_duration_ms")
    val maxTotalDurationMs: Long,
    //min single time duration, ms
    @SerializedName("single_duration_min_ms")
    val singleDurationMinMs: Long,
    //max single time duration, ms
    @SerializedName("single_duration_max_ms")
    val singleDurationMaxMs: Long,
    //max size, bytes
    @SerializedName("max_size_bytes")
    val maxSizeBytes: Long
) : Parcelable {

    /**
     * 本类型无内容变更，直接返回0
     */
    override fun describeContents(): Int = 0

    /**
     * Compares every field, so two limits with the same numbers are equal even when they are
     * different instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioLimits) return false

        if (maxCount != other.maxCount) return false
        if (maxTotalDurationMs != other.maxTotalDurationMs) return false
        if (singleDurationMinMs != other.singleDurationMinMs) return false
        if (singleDurationMaxMs != other.singleDurationMaxMs) return false
        if (maxSizeBytes != other.maxSizeBytes) return false

        return true
    }

    /**
     * For example, with maxCount 3 and the rest 0, the result goes 3, 93, 2883, 89373, 2770563.
     */
    override fun hashCode(): Int {
        var result = maxCount.hashCode()
        result = 31 * result + maxTotalDurationMs.hashCode()
        result = 31 * result + singleDurationMinMs.hashCode()
        result = 31 * result + singleDurationMaxMs.hashCode()
        result = 31 * result + maxSizeBytes.hashCode()
        return result
    }

    override fun toString(): String {
        return ObfuscatedStrings.decrypt("", "") + maxCount +
                ObfuscatedStrings.decrypt("", "") + maxTotalDurationMs +
                ObfuscatedStrings.decrypt("", "") + singleDurationMinMs +
                ObfuscatedStrings.decrypt("", "") + singleDurationMaxMs +
                ObfuscatedStrings.decrypt("", "") + maxSizeBytes +
                ")"
    }

    /**
     * 该方法按顺序将Parcelable对象类型写入到Parcel数据容器中
     * 变量写入的顺序与构造函数的参数顺序是一致的
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 4 + 4×8 = 36 bytes; createFromParcel must read one int and then four longs in
        // exactly this order.
        dest.writeInt(maxCount)
        dest.writeLong(maxTotalDurationMs)
        dest.writeLong(singleDurationMinMs)
        dest.writeLong(singleDurationMaxMs)
        dest.writeLong(maxSizeBytes)
    }

    companion object {

        /**
         * 注意这里的'C'大写字母，这是一个核心问题点
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AudioLimits> = AudioLimitsCreator()
    }

    /**
     * 可序列化参与者实现对象
     */
    class AudioLimitsCreator : Parcelable.Creator<AudioLimits> {
        /**
         * 方法作用：将Parcel中的数据按顺序读取出来，并填充到对应的变量中，与writeToParcel()方法对应。
         */
        override fun createFromParcel(parcel: Parcel): AudioLimits {
            // The arguments are evaluated left to right as written, which matches the write order.
            return AudioLimits(
                maxCount = parcel.readInt(),
                maxTotalDurationMs = parcel.readLong(),
                singleDurationMinMs = parcel.readLong(),
                singleDurationMaxMs = parcel.readLong(),
                maxSizeBytes = parcel.readLong()
            )
        }

        /**
         * 创建给定长度的空对象
         */
        override fun newArray(size: Int): Array<AudioLimits?> {
            // Returns nulls in every slot for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
