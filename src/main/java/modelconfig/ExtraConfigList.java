/*
 * Adds refer_labels to the inherited fields; Gson fills this field and the parent's annotated
 * fields alike.
 */
package modelconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 多素材推荐位的参数：每个素材另有一个引用标签
 */
public class ExtraConfigList extends ExtraConfig {

    @SerializedName("refer_labels")
    private List<String> referLabels;

    public List<String> getReferLabels() {
        return referLabels;
    }
}
