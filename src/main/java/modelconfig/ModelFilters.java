/*
 * Scans models in order and returns the limits of the first entry whose id equals model and whose
 * limits are set; Objects.equals lets a null model match a null id.
 */
package modelconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;

import java.util.List;
import java.util.Objects;

/**
 * 按所选模型取参考素材限制
 */
public class ModelFilters {

    /**
     * 所选模型配置了限制时用它，否则用默认限制
     */
    @NonNull
    public static SeedanceMultiRefLimits forModel(@Nullable String model, @Nullable List<ModelInfo> models) {
        // A null list skips the scan and goes straight to the defaults.
        if (models != null) {
            for (ModelInfo info : models) {
                if (Objects.equals(info.getModel(), model) && info.getLimits() != null) {
                    return info.getLimits();
                }
            }
        }
        return SeedanceMultiRefLimits.defaults();
    }
}
