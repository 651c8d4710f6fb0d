package business;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.material.model.MaterialCategory;

/**
 * 一个生成业务：业务 type（服务端的业务标识）与所属素材分类
 */
public final class BusinessType {

    public static final BusinessType IMAGE_EDITOR = new BusinessType("image_editor", MaterialCategory.IMAGE);

    private final String type;

    private final int category;

    public BusinessType(@NonNull String type, int category) {
        this.type = type;
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public String getBusinessType() {
        return type;
    }

    public String getId() {
        return type;
    }

    public String getKey() {
        return type;
    }

    public String getValue() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    /**
     * 业务 type 所属的已知业务，未知时为 {@link BusinessTypes#NONE}
     */
    @NonNull
    public static BusinessType categoryOf(String businessType) {
        if (IMAGE_EDITOR.type.equals(businessType)) {
            return IMAGE_EDITOR;
        }
        return BusinessTypes.typeOf(businessType);
    }
}
