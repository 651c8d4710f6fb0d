/*
 * Builds picker chains that all start with the shared PickPhotoStep instance; each factory builds
 * a contract whose output type is that of its last step. The analyze and crop variants append one
 * step made by afterPicker from the given config, and the private constructor leaves only these
 * static factories.
 */
package picker;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.contract.chain.ChainBuilder;
import com.ai.photoart.fx.contract.chain.ChainContract;
import com.ai.photoart.fx.contract.media.config.AnalyzeConfig;
import com.ai.photoart.fx.contract.media.config.CropConfig;
import com.ai.photoart.fx.contract.media.step.AnalyzeStep;
import com.ai.photoart.fx.contract.media.step.CropStep;
import com.ai.photoart.fx.contract.media.step.PickPhotoStep;
import com.ai.photoart.fx.contract.media.step.PickerInput;
import com.ai.photoart.fx.contract.media.step.PickerOutput;

/**
 * The photo picker chains: pick a photo, or pick a photo and crop it.
 */
public final class PhotoPickerContract {

    private PhotoPickerContract() {
    }

    @NonNull
    public static ChainContract<PickerInput, PickerOutput> create() {
        // The plain chain ends at the pick step, so its output is the raw PickerOutput.
        return ChainBuilder.start(PickPhotoStep.INSTANCE).build();
    }

    @NonNull
    public static ChainContract<PickerInput, AnalyzeStep.Output> withAnalyze(@NonNull AnalyzeConfig config) {
        return ChainBuilder.start(PickPhotoStep.INSTANCE).then(AnalyzeStep.afterPicker(config)).build();
    }

    @NonNull
    public static ChainContract<PickerInput, CropStep.Output> withCrop(@NonNull CropConfig config) {
        return ChainBuilder.start(PickPhotoStep.INSTANCE).then(CropStep.afterPicker(config)).build();
    }
}
