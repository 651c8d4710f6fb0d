/*
 * Read-only Gson model of one selectable model; getModel and getModelId return the same id field,
 * and getCapabilities and getOutputOptions the same capabilities object. Any field absent from the
 * JSON stays null, so limits may be null.
 */
package modelconfig;

import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.google.gson.annotations.SerializedName;

/**
 * 一个可选的生成模型：id、名称、输出参数与参考素材限制
 */
public class ModelInfo {

    @SerializedName("model")
    private String model;

    @SerializedName("name")
    private String name;

    @SerializedName("capabilities")
    private ModelCapabilities capabilities;

    @SerializedName("limits")
    private SeedanceMultiRefLimits limits;

    public String getModel() {
        return model;
    }

    public String getModelId() {
        return model;
    }

    public String getName() {
        return name;
    }

    public ModelCapabilities getCapabilities() {
        return capabilities;
    }

    public ModelCapabilities getOutputOptions() {
        return capabilities;
    }

    public SeedanceMultiRefLimits getLimits() {
        return limits;
    }
}
