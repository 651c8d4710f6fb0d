package business;

import com.ai.photoart.fx.material.model.MaterialCategory;

/**
 * 工具类生成业务
 */
public final class BusinessConstants {

    public static final BusinessType VIDEO_EXTEND = new BusinessType(constants.FeatureType.VIDEO_EXTEND, MaterialCategory.VIDEO);

    private BusinessConstants() {
    }
}
