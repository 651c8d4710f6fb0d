/*
 * Maps one credit ledger row to a Room table and lets it move between Android components as a
 * Parcelable. Room uses the column names in the ColumnInfo annotations, so renaming a property
 * leaves the schema alone. The primary key id has no autoGenerate, so the caller must supply it.
 * writeToParcel and CreditHistoryCreator.createFromParcel are a matched pair that write and read
 * the same six values in the same order. The hand-written equals and hashCode agree field by
 * field.
 */
package com.ai.photoart.fx.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ai.photoart.fx.ObfuscatedStrings
import keep.KeepAnnotation

/**
 * credit history entity
 */
@Entity(tableName = "CreditHistory")
@KeepAnnotation
data class CreditHistory(
    //id
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    //credit
    @ColumnInfo(name = "credit")
    val credit: Float,
    //type
    @ColumnInfo(name = "type")
    val type: String?,
    //payment id
    @ColumnInfo(name = "payment_id")
    val paymentId: String?,
    //task id
    @ColumnInfo(name = "task_id")
    val taskId: String?,
    //created at
    @ColumnInfo(name = "created_at")
    val createdAt: Long
) : Parcelable {

    /**
     * 本类型无内容变更，直接返回0
     */
    override fun describeContents(): Int = 0

    /**
     * 该方法按顺序将Parcelable对象类型写入到Parcel数据容器中
     * 变量写入的顺序与构造函数的参数顺序是一致的
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel stores no field names, so the order long, float, string, string, string, long
        // must match the reads in createFromParcel exactly; swapping two lines here shifts every
        // later value.
        dest.writeLong(id)
        dest.writeFloat(credit)
        // Parcel.writeString accepts null and readString gives it back as null, so the three
        // nullable columns round-trip with no extra flag.
        dest.writeString(type)
        dest.writeString(paymentId)
        dest.writeString(taskId)
        dest.writeLong(createdAt)
    }

    companion object {
        //table name
        @JvmField
        val TABLE_NAME = ObfuscatedStrings.decrypt("", "")

        /**
         * 注意这里的'C'大写字母，这是一个核心问题点
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CreditHistory> = CreditHistoryCreator()
    }

    /**
     * 可序列化参与者实现对象
     */
    class CreditHistoryCreator : Parcelable.Creator<CreditHistory> {
        /**
         * 方法作用：将Parcel中的数据按顺序读取出来，并填充到对应的变量中，与writeToParcel()方法对应。
         */
        override fun createFromParcel(parcel: Parcel): CreditHistory {
            // Kotlin evaluates named arguments left to right as written, so these reads happen in
            // the same order as the writes.
            return CreditHistory(
                id = parcel.readLong(),
                credit = parcel.readFloat(),
                type = parcel.readString(),
                paymentId = parcel.readString(),
                taskId = parcel.readString(),
                createdAt = parcel.readLong()
            )
        }

        /**
         * 创建给定长度的空对象
         */
        override fun newArray(size: Int): Array<CreditHistory?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditHistory) return false

        if (id != other.id) return false
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with credit.hashCode.
        if (java.lang.Float.compare(credit, other.credit) != 0) return false
        if (type != other.type) return false
        if (paymentId != other.paymentId) return false
        if (taskId != other.taskId) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + credit.hashCode()
        // A null string adds 0. For example, with id 5, every other number 0 and all strings null,
        // the result goes 5, 155, 4805, 148955, 4617605, 143145755.
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (paymentId?.hashCode() ?: 0)
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return ObfuscatedStrings.decrypt("", "") + id +
                ObfuscatedStrings.decrypt("", "") + credit +
                ObfuscatedStrings.decrypt("", "") + type +
                ObfuscatedStrings.decrypt("", "") + paymentId +
                ObfuscatedStrings.decrypt("", "") + taskId +
                ObfuscatedStrings.decrypt("", "") + createdAt +
                ")"
    }
}
