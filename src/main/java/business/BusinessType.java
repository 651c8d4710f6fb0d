/*
 * Describes a generation business by its server type string and its material category. The enum
 * constants in this package return that same string from getType, getBusinessType, getId, getKey
 * and getValue.
 */
package business;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.material.model.MaterialCategory;

/**
 * 一个生成业务：业务 type（服务端的业务标识）与所属素材分类
 */
public interface BusinessType {

    BusinessType IMAGE_EDITOR = BusinessTypes.IMAGE_EDITOR;

    String getType();

    @NonNull
    MaterialCategory getCategory();

    String getBusinessType();

    String getId();

    String getKey();

    String getValue();

    /**
     * 业务 type 对应的已知业务，未知时为 {@link BusinessTypes#NONE}
     */
    @NonNull
    static BusinessType categoryOf(String businessType) {
        // A null or unknown string gives BusinessTypes.NONE and never null.
        return BusinessTypes.typeOf(businessType);
    }
}
