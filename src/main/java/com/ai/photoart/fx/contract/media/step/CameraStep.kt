/*
 * Camera capture step that reuses the shared PickerInput and PickerOutput types, so it fits
 * wherever a ChainStep of those types is accepted, with SimpleCameraActivity doing the work.
 */
package com.ai.photoart.fx.contract.media.step

import com.ai.photoart.fx.contract.chain.ChainStep
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity
import kotlinx.parcelize.Parcelize

@Parcelize
object CameraStep : ChainStep<PickerInput, PickerOutput>() {
    override fun inputClass(): Class<PickerInput> = PickerInput::class.java
    override fun outputClass(): Class<PickerOutput> = PickerOutput::class.java
    override fun targetActivityClass(): Class<SimpleCameraActivity> = SimpleCameraActivity::class.java
}
