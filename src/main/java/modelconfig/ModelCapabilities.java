/*
 * Read-only Gson model in which each option list has a matching default field, each filled from
 * its own JSON key, and any absent key leaves null. Nothing here checks that a default belongs to
 * its list or that a list is non-empty, so callers must handle both.
 */
package modelconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 生成模型可选的输出参数（比例、分辨率、时长）及其默认值，以及提示词辅助内容
 */
public class ModelCapabilities {

    @SerializedName("aspect_ratios")
    private List<String> aspectRatios;

    @SerializedName("default_aspect_ratio")
    private String defaultAspectRatio;

    @SerializedName("resolutions")
    private List<String> resolutions;

    @SerializedName("default_resolution")
    private String defaultResolution;

    @SerializedName("durations")
    private List<Integer> durations;

    /**
     * Boxed so a missing default duration reads as null rather than 0.
     */
    @SerializedName("default_duration")
    private Integer defaultDuration;

    /**
     * Prompt hints, suggestions and templates are plain strings with no link to the output options
     * above.
     */
    @SerializedName("prompt_hints")
    private List<String> promptHints;

    @SerializedName("suggestions")
    private List<String> suggestions;

    @SerializedName("templates")
    private List<String> templates;

    public List<String> getAspectRatios() {
        return aspectRatios;
    }

    public String getDefaultAspectRatio() {
        return defaultAspectRatio;
    }

    public List<String> getResolutions() {
        return resolutions;
    }

    public String getDefaultResolution() {
        return defaultResolution;
    }

    public List<Integer> getDurations() {
        return durations;
    }

    public Integer getDefaultDuration() {
        return defaultDuration;
    }

    public List<String> getPromptHints() {
        return promptHints;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public List<String> getTemplates() {
        return templates;
    }
}
