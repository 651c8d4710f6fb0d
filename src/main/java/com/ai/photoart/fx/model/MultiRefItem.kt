/*
 * Describes one reference media entry (its type and file path, plus optional timing, preview, size
 * and frame-rate details) and lets it travel in a Parcel. writeToParcel writes the eight fields in
 * declaration order and CREATOR reads them back in that same order, so adding or reordering a
 * field means changing both.
 */
package com.ai.photoart.fx.model

import android.os.Parcel
import android.os.Parcelable
import annotation.ExposedConstructor
import keep.KeepAnnotation

/**
 * 多参考素材条目
 *
 * @param filePath       文件路径
 * @param durationMs     时长毫秒，默认 0
 * @param previewUrl     预览 URL，默认 null
 * @param widthPx        宽度像素，默认 0
 * @param heightPx       高度像素，默认 0
 * @param fileSizeBytes  文件大小字节，默认 0
 * @param fps            帧率，默认 0
 */
@KeepAnnotation
data class MultiRefItem @ExposedConstructor @JvmOverloads constructor(
    val mediaType: MediaType,
    val filePath: String,
    val durationMs: Long = 0L,
    val previewUrl: String? = null,
    val widthPx: Int = 0,
    val heightPx: Int = 0,
    val fileSizeBytes: Long = 0L,
    val fps: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiRefItem> = object : Parcelable.Creator<MultiRefItem> {
            // MediaType.valueOf throws IllegalArgumentException when the stored name matches no
            // constant, and the !! on filePath throws if the parcel holds null there.
            override fun createFromParcel(parcel: Parcel): MultiRefItem = MultiRefItem(
                MediaType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<MultiRefItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name rather than ordinal, so reordering MediaType constants keeps
        // parcels readable, but renaming one breaks reading.
        parcel.writeString(mediaType.name)
        parcel.writeString(filePath)
        parcel.writeLong(durationMs)
        parcel.writeString(previewUrl)
        parcel.writeInt(widthPx)
        parcel.writeInt(heightPx)
        parcel.writeLong(fileSizeBytes)
        parcel.writeInt(fps)
    }
}
