/*
 * Read-only Gson model: each field is filled from the JSON key in its annotation and stays null
 * when that key is absent. Duration is a boxed Integer, so a missing value reads as null, not
 * zero.
 */
package modelconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 推荐位指定的生成参数：模型、比例、分辨率、时长与素材库素材
 */
public class ExtraConfig {

    @SerializedName("model")
    private String model;

    @SerializedName("aspect_ratio")
    private String aspectRatio;

    @SerializedName("resolution")
    private String resolution;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("asset_ids")
    private List<String> assetIds;

    public String getModel() {
        return model;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getResolution() {
        return resolution;
    }

    public Integer getDuration() {
        return duration;
    }

    public List<String> getAssetIds() {
        return assetIds;
    }
}
