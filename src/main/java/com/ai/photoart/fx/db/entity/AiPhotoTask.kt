/*
 * Holds one task record both as a Room row and as a Parcelable, so the same object can be stored
 * in the database and passed between Android components. writeToParcel flattens all twenty-two
 * fields in declaration order, and AiPhotoTaskCreator.createFromParcel reads them back in that
 * same order. Adding, removing or reordering a field therefore means changing both methods
 * together. equals and hashCode cover every field, so two copies with the same taskId but a
 * different taskStatus or timestamp count as different objects, even though Room treats them as
 * the same row.
 */
package com.ai.photoart.fx.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.ai.photoart.fx.ObfuscatedStrings
import com.ai.photoart.fx.db.RoomTypeConverters
import keep.KeepAnnotation

/**
 * Room maps each constructor parameter to the column named in its ColumnInfo, and taskId is the
 * primary key, so a table holds at most one row per taskId. Each defaultValue "0" gives a numeric
 * column 0 when a row is inserted without it, which matches the Kotlin default. The class-level
 * type converters are what let Room store paramsImagePathMap, the one column that is neither a
 * primitive nor a String.
 */
@Entity(tableName = "AiPhotoTask")
@TypeConverters(RoomTypeConverters::class)
@KeepAnnotation
data class AiPhotoTask(
    @PrimaryKey
    @ColumnInfo(name = "task_id")
    val taskId: String,
    @ColumnInfo(name = "task_type")
    val taskType: String? = null,
    @ColumnInfo(name = "task_url_path")
    val taskUrlPath: String? = null,
    @ColumnInfo(name = "task_wait_interval", defaultValue = "0")
    val taskWaitInterval: Int = 0,
    @ColumnInfo(name = "category_id", defaultValue = "0")
    val categoryId: Int = 0,
    @ColumnInfo(name = "business_type")
    val businessType: String? = null,
    @ColumnInfo(name = "style_id")
    val styleId: String? = null,
    @ColumnInfo(name = "total_credits", defaultValue = "0")
    val totalCredits: Float = 0f,
    @ColumnInfo(name = "created_at", defaultValue = "0")
    val createdAt: Long = 0L,
    @ColumnInfo(name = "finished_at", defaultValue = "0")
    val finishedAt: Long = 0L,
    @ColumnInfo(name = "request_params")
    val requestParams: String? = null,
    @ColumnInfo(name = "task_status")
    val taskStatus: String? = null,
    @ColumnInfo(name = "task_error_msg")
    val taskErrorMsg: String? = null,
    @ColumnInfo(name = "result_url")
    val resultUrl: String? = null,
    @ColumnInfo(name = "preview_uri")
    val previewUri: String? = null,
    @ColumnInfo(name = "params_image_path_map")
    val paramsImagePathMap: LinkedHashMap<String, String>? = null,
    @ColumnInfo(name = "local_created_at", defaultValue = "0")
    val localCreatedAt: Long = 0L,
    @ColumnInfo(name = "local_asked_at", defaultValue = "0")
    val localAskedAt: Long = 0L,
    @ColumnInfo(name = "result_path")
    val resultPath: String? = null,
    @ColumnInfo(name = "local_downloaded_at", defaultValue = "0")
    val localDownloadedAt: Long = 0L,
    @ColumnInfo(name = "unread_flag", defaultValue = "0")
    val unreadFlag: Long = 0,
    @ColumnInfo(name = "paging_flag", defaultValue = "0")
    val pagingFlag: Int = 0
) : Parcelable {
    companion object {
        /**
         * JvmField exposes these as plain static fields on AiPhotoTask, which is how the Android
         * Parcelable machinery finds CREATOR by reflection.
         */
        @JvmField
        val TABLE_NAME: String = ObfuscatedStrings.decrypt("", "")
        @JvmField
        val CREATOR: Parcelable.Creator<AiPhotoTask> = AiPhotoTaskCreator()
    }

    // Rebuilds an AiPhotoTask from a Parcel produced by writeToParcel. Each read must match the
    // type and position of the corresponding write, otherwise every later field is read from the
    // wrong bytes.
    class AiPhotoTaskCreator : Parcelable.Creator<AiPhotoTask> {
        override fun createFromParcel(parcel: Parcel): AiPhotoTask {
            // taskId is non-null whenever it was written from an AiPhotoTask, so the assertion
            // holds for parcels this class produced; a null at this position throws
            // NullPointerException.
            val taskId: String = parcel.readString()!!
            val taskType: String? = parcel.readString()
            val taskUrlPath: String? = parcel.readString()
            val taskWaitInterval: Int = parcel.readInt()
            val categoryId: Int = parcel.readInt()
            val businessType: String? = parcel.readString()
            val styleId: String? = parcel.readString()
            val totalCredits: Float = parcel.readFloat()
            val createdAt: Long = parcel.readLong()
            val finishedAt: Long = parcel.readLong()

            val requestParams: String? = parcel.readString()
            val taskStatus: String? = parcel.readString()
            val taskErrorMsg: String? = parcel.readString()
            val resultUrl: String? = parcel.readString()
            val previewUri: String? = parcel.readString()
            // The leading int is the presence flag written by writeToParcel: 0 yields null, and
            // any other value means a size and that many key/value string pairs follow. For
            // example, a map {a=x, b=y} arrives as 1, 2, a, x, b, y.
            val paramsImagePathMap: LinkedHashMap<String, String>? = if (parcel.readInt() == 0) {
                null
            } else {
                val mapSize: Int = parcel.readInt()
                // Entries are inserted in parcel order, which is the written map's iteration
                // order, so the rebuilt LinkedHashMap keeps the same ordering.
                val linkedHashMap = LinkedHashMap<String?, String?>(mapSize)
                for (i in 0 until mapSize) {
                    val key: String? = parcel.readString()
                    val value: String? = parcel.readString()
                    linkedHashMap[key] = value
                }
                // Entries are stored exactly as read, nulls included
                @Suppress("UNCHECKED_CAST")
                linkedHashMap as LinkedHashMap<String, String>
            }
            // The remaining longs, string and int continue in exactly the order writeToParcel
            // emits them after the map.
            val localCreatedAt = parcel.readLong()
            val localAskedAt = parcel.readLong()
            val resultPath: String? = parcel.readString()
            val localDownloadedAt = parcel.readLong()
            val unreadFlag = parcel.readLong()
            val pagingFlag = parcel.readInt()

            // Arguments are positional, so they must follow the primary constructor's parameter
            // order. Swapping two same-typed neighbours such as createdAt and finishedAt would
            // still compile and silently exchange their values.
            return AiPhotoTask(
                taskId,
                taskType,
                taskUrlPath,
                taskWaitInterval,
                categoryId,
                businessType,
                styleId,
                totalCredits,
                createdAt,
                finishedAt,
                requestParams,
                taskStatus,
                taskErrorMsg,
                resultUrl,
                previewUri,
                paramsImagePathMap,
                localCreatedAt,
                localAskedAt,
                resultPath,
                localDownloadedAt,
                unreadFlag,
                pagingFlag
            )
        }

        /**
         * Returns an array of the requested length with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<AiPhotoTask?> = arrayOfNulls(size)
    }

    // Returns 0 because no field carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in the exact order AiPhotoTaskCreator reads them; flags is not consulted.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taskId)
        dest.writeString(taskType)
        dest.writeString(taskUrlPath)
        dest.writeInt(taskWaitInterval)
        dest.writeInt(categoryId)
        dest.writeString(businessType)
        dest.writeString(styleId)
        dest.writeFloat(totalCredits)

        dest.writeLong(createdAt)
        dest.writeLong(finishedAt)
        dest.writeString(requestParams)
        dest.writeString(taskStatus)
        dest.writeString(taskErrorMsg)
        dest.writeString(resultUrl)
        dest.writeString(previewUri)
        // The map is written as a presence int, then its size, then alternating key and value
        // strings in iteration order. A null map costs one int, while an empty map writes 1 then
        // 0, so the two come back distinct.
        if (paramsImagePathMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paramsImagePathMap.size)
            for ((key, value) in paramsImagePathMap) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        dest.writeLong(localCreatedAt)
        dest.writeLong(localAskedAt)
        dest.writeString(resultPath)
        dest.writeLong(localDownloadedAt)
        dest.writeLong(unreadFlag)
        dest.writeInt(pagingFlag)
    }

    // Folds every field in declaration order with a multiplier of 31, counting null as 0, and Int
    // arithmetic wraps on overflow. For example, if only taskId is set (hash h) and every other
    // field is null or zero, the result is h times 31 to the 21st power, wrapped to 32 bits.
    override fun hashCode(): Int {
        var result = taskId.hashCode()
        result = 31 * result + (taskType?.hashCode() ?: 0)
        result = 31 * result + (taskUrlPath?.hashCode() ?: 0)
        result = 31 * result + taskWaitInterval.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + (businessType?.hashCode() ?: 0)
        result = 31 * result + (styleId?.hashCode() ?: 0)
        result = 31 * result + totalCredits.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + finishedAt.hashCode()

        result = 31 * result + (requestParams?.hashCode() ?: 0)
        result = 31 * result + (taskStatus?.hashCode() ?: 0)
        result = 31 * result + (taskErrorMsg?.hashCode() ?: 0)
        result = 31 * result + (resultUrl?.hashCode() ?: 0)
        result = 31 * result + (previewUri?.hashCode() ?: 0)
        // A map's hash is the sum of its entries' hashes, so it does not depend on insertion
        // order, in line with map equality below.
        result = 31 * result + (paramsImagePathMap?.hashCode() ?: 0)
        result = 31 * result + localCreatedAt.hashCode()
        result = 31 * result + localAskedAt.hashCode()
        result = 31 * result + (resultPath?.hashCode() ?: 0)
        result = 31 * result + localDownloadedAt.hashCode()
        result = 31 * result + unreadFlag.hashCode()
        result = 31 * result + pagingFlag.hashCode()

        return result
    }

    // Compares every field rather than just taskId, which keeps it consistent with hashCode, since
    // that combines the same fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiPhotoTask) return false

        if (taskId != other.taskId) return false
        if (taskType != other.taskType) return false
        if (taskUrlPath != other.taskUrlPath) return false
        if (taskWaitInterval != other.taskWaitInterval) return false
        if (categoryId != other.categoryId) return false
        if (businessType != other.businessType) return false
        if (styleId != other.styleId) return false
        // compareTo is used instead of != so that NaN equals NaN and 0.0 differs from -0.0,
        // matching Float.hashCode, which hashes the bit pattern.
        if (totalCredits.compareTo(other.totalCredits) != 0) return false
        if (createdAt != other.createdAt) return false
        if (finishedAt != other.finishedAt) return false

        if (requestParams != other.requestParams) return false
        if (taskStatus != other.taskStatus) return false
        if (taskErrorMsg != other.taskErrorMsg) return false
        if (resultUrl != other.resultUrl) return false
        if (previewUri != other.previewUri) return false
        // Map equality compares entries regardless of insertion order, so two tasks whose maps
        // differ only in order are equal.
        if (paramsImagePathMap != other.paramsImagePathMap) return false
        if (localCreatedAt != other.localCreatedAt) return false
        if (localAskedAt != other.localAskedAt) return false
        if (resultPath != other.resultPath) return false
        if (localDownloadedAt != other.localDownloadedAt) return false
        if (unreadFlag != other.unreadFlag) return false
        if (pagingFlag != other.pagingFlag) return false

        return true
    }

    // Concatenates every field in declaration order, each preceded by its own prefix string, and
    // ends with a closing parenthesis. Null fields print as null, and the map prints through its
    // own toString.
    override fun toString(): String {
        return ObfuscatedStrings.decrypt("", "") + taskId +
                ObfuscatedStrings.decrypt("", "") + taskType +
                ObfuscatedStrings.decrypt("", "") + taskUrlPath +
                ObfuscatedStrings.decrypt("", "") + taskWaitInterval +
                ObfuscatedStrings.decrypt("", "") + categoryId +
                ObfuscatedStrings.decrypt("", "") + businessType +
                ObfuscatedStrings.decrypt("", "") + styleId +
                ObfuscatedStrings.decrypt("", "") + totalCredits +
                ObfuscatedStrings.decrypt("", "") + createdAt +
                ObfuscatedStrings.decrypt("", "") + finishedAt +
                ObfuscatedStrings.decrypt("", "") + requestParams +
                ObfuscatedStrings.decrypt("", "") + taskStatus +
                ObfuscatedStrings.decrypt("", "") + taskErrorMsg +
                ObfuscatedStrings.decrypt("", "") + resultUrl +
                ObfuscatedStrings.decrypt("", "") + previewUri +
                ObfuscatedStrings.decrypt("", "") + paramsImagePathMap +
                ObfuscatedStrings.decrypt("", "") + localCreatedAt +
                ObfuscatedStrings.decrypt("", "") + localAskedAt +
                ObfuscatedStrings.decrypt("", "") + resultPath +
                ObfuscatedStrings.decrypt("", "") + localDownloadedAt +
                ObfuscatedStrings.decrypt("", "") + unreadFlag +
                ObfuscatedStrings.decrypt("", "") + pagingFlag + ")"
    }
}
