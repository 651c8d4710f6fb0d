/*
 * Defines the face-analysis step of a chain: its Parcelable input and output types, the activity
 * that runs the analysis, and a shortcut that skips that activity when the photo was already
 * analyzed. afterPicker and afterCrop pair this step with a transition that builds Input from the
 * previous step's output plus an AnalyzeConfig. extractConfig reads that config back from a built
 * chain node.
 */
package com.ai.photoart.fx.contract.media.step

import android.content.Context

import androidx.activity.result.contract.ActivityResultContract

import com.ai.photoart.fx.contract.chain.ChainBuilderNode
import com.ai.photoart.fx.contract.chain.ChainData
import com.ai.photoart.fx.contract.chain.ChainLink
import com.ai.photoart.fx.contract.chain.ChainStep
import com.ai.photoart.fx.contract.media.capability.PhotoSourceProvider
import com.ai.photoart.fx.contract.media.config.AnalyzeConfig
import com.ai.photoart.fx.contract.media.transition.AnalyzeConfigTransition
import com.ai.photoart.fx.contract.media.transition.CropToAnalyzeTransition
import com.ai.photoart.fx.contract.media.transition.PickerToAnalyzeTransition
import com.ai.photoart.fx.settings.AppSettings
import com.ai.photoart.fx.ui.camera.AnalysisFaceActivity

import api.Exposed

import keep.KeepAnnotation

import kotlinx.parcelize.Parcelize

/**
 * 五官分析步骤契约。
 *
 * 输入：[Input] (照片路径 + AnalyzeConfig + 业务类型)
 * 输出：[Output] (照片路径 + 业务类型)
 */
@KeepAnnotation
@Parcelize
object AnalyzeStep : ChainStep<AnalyzeStep.Input, AnalyzeStep.Output>() {

    @KeepAnnotation
    @Parcelize
    data class Input(
        val photoPath: String,
        val config: AnalyzeConfig,
        val businessType: String
    ) : ChainData

    @KeepAnnotation
    @Parcelize
    data class Output(
        override val photoPath: String,
        val businessType: String
    ) : PhotoSourceProvider

    override fun inputClass(): Class<Input> = Input::class.java
    override fun outputClass(): Class<Output> = Output::class.java
    override fun targetActivityClass(): Class<AnalysisFaceActivity> = AnalysisFaceActivity::class.java

    /**
     * A non-null SynchronousResult makes the activity-result framework return Output without
     * launching AnalysisFaceActivity; null means the activity must run.
     */
    override fun getSynchronousResult(context: Context, input: Input): ActivityResultContract.SynchronousResult<Output>? {
        if (!input.config.allowFaceCacheShortCircuit) return null
        // 检查是否已分析
        for (item in AppSettings.getFacialFeatures(context)) {
            // Paths are matched by exact string equality, so the same photo under a different path
            // string is not found. The first match returns at once, so only that item is re-added.
            if (input.photoPath == item.photoPath) {
                // 设置为最后使用的分析照片
                AppSettings.getInstance().addFacialFeature(context, item)
                return ActivityResultContract.SynchronousResult(Output(input.photoPath, input.businessType))
            }
        }
        return null
    }

    @Exposed
    @JvmStatic
    fun afterPicker(config: AnalyzeConfig): ChainLink<PickerOutput, Input, Output> =
        ChainLink(
            transition = PickerToAnalyzeTransition(config),
            step = AnalyzeStep
        )

    @Exposed
    @JvmStatic
    fun afterCrop(config: AnalyzeConfig): ChainLink<CropStep.Output, Input, Output> =
        ChainLink(
            transition = CropToAnalyzeTransition(config),
            step = AnalyzeStep
        )

    @Exposed
    @JvmStatic
    fun extractConfig(node: ChainBuilderNode): AnalyzeConfig? {
        // Identity check against the singleton object. A node for any other step returns null, and
        // so does a transition that is not an AnalyzeConfigTransition.
        if (node.step !== AnalyzeStep) return null
        return (node.transition as? AnalyzeConfigTransition)?.config
    }
}
