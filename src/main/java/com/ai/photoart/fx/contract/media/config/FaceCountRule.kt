package com.ai.photoart.fx.contract.media.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 人脸数量规则。
 */
sealed interface FaceCountRule : Parcelable {

    /** 人脸数不控制。 */
    @Parcelize
    data object Unbounded : FaceCountRule

    /** 精确 N 张。 */
    @Parcelize
    data class Exact(val count: Int) : FaceCountRule

    /** 闭区间 `[min, max]`。 */
    @Parcelize
    data class Range(
        val min: Int,
        val max: Int
    ) : FaceCountRule

    /** 至少 [min] 张。 */
    @Parcelize
    data class AtLeast(val min: Int) : FaceCountRule
}
