/*
 * Lists the known generation businesses, each pairing the server's type string with a material
 * category. typeOf maps a string back to its constant, and the static getCategory(String) turns
 * that constant into a result-page flag. The class also holds string keys for the style lists in a
 * business config, and the tool businesses that open a parameter page first, which
 * isConfigBusiness checks.
 */
package business;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.material.model.MaterialCategory;

import java.util.Objects;

/**
 * 已知的生成业务
 */
public enum BusinessTypes implements BusinessType {

    /**
     * The fallback for unknown types. typeOf never matches its empty string, so typeOf("") also
     * reaches NONE, through the fallback.
     */
    NONE("", MaterialCategory.MAIN),
    DEFAULT("default", MaterialCategory.MAIN),
    IMAGE_EDITOR("image_editor", MaterialCategory.IMAGE),
    TEXT_TO_IMAGE("text_to_image", MaterialCategory.IMAGE),
    IMAGE_TO_IMAGE("image_to_image", MaterialCategory.IMAGE),
    TEXT_TO_VIDEO("text_to_video", MaterialCategory.VIDEO),
    IMAGE_TO_VIDEO("image_to_video", MaterialCategory.VIDEO),
    FIRST_LAST_FRAME("first_last_frame", MaterialCategory.VIDEO),
    MULTI_REFERENCE("multi_reference", MaterialCategory.VIDEO),
    SEEDANCE_TEXT_TO_VIDEO("seedance_text_to_video", MaterialCategory.VIDEO),
    SEEDANCE_IMG2VIDEO("seedance_img2video", MaterialCategory.VIDEO),
    SEEDANCE_FIRST_LAST_FRAME("seedance_first_last_frame", MaterialCategory.VIDEO),
    SEEDANCE_MULTI_REF("seedance_multi_ref", MaterialCategory.VIDEO),
    VIDEO_FRAMES("video_frames", MaterialCategory.VIDEO),
    /**
     * Its type string comes from constants.FeatureType, and BusinessConstants re-exports this
     * constant.
     */
    VIDEO_EXTEND(constants.FeatureType.VIDEO_EXTEND, MaterialCategory.VIDEO),
    VIDEO_SWAP("video_swap", MaterialCategory.VIDEO),
    PHOTO_SWAP("photo_swap", MaterialCategory.IMAGE),
    FORMATTED_PROMPT_TYPE("formatted_prompt", MaterialCategory.IMAGE);

    /**
     * These are the flags the static getCategory(String) returns; 0 there means neither flag
     * applies.
     */
    public static final int CATEGORY_FORMATTED_PROMPT = 1;
    public static final int CATEGORY_NO_WATERMARK = 2;

    /** 业务配置中的风格列表 */
    public static final String MALE_CLOTHES = "male_clothes";
    public static final String FEMALE_CLOTHES = "female_clothes";
    public static final String REQUIRED_FIRST = "required_first";
    public static final String REQUIRED_SECOND = "required_second";
    public static final String PAIR_FIRST = "pair_first";
    public static final String PAIR_SECOND = "pair_second";

    /** 先进入参数配置页的工具业务 */
    public static final String CONVERT_COMPRESS = "convert_compress";
    public static final String HD_UPSCALE = "hd_upscale";

    private final String type;

    private final MaterialCategory category;

    BusinessTypes(String type, MaterialCategory category) {
        this.type = type;
        this.category = category;
    }

    @Override
    public String getType() {
        return type;
    }

    @NonNull
    @Override
    public MaterialCategory getCategory() {
        return category;
    }

    @Override
    public String getBusinessType() {
        return type;
    }

    @Override
    public String getId() {
        return type;
    }

    @Override
    public String getKey() {
        return type;
    }

    @Override
    public String getValue() {
        return type;
    }

    @NonNull
    public static BusinessTypes typeOf(String businessType) {
        for (BusinessTypes type : values()) {
            // Skipping NONE keeps the empty string from matching anything. A null or unknown
            // string ends at NONE, while "photo_swap" gives PHOTO_SWAP.
            if (type != NONE && Objects.equals(type.type, businessType)) {
                return type;
            }
        }
        return NONE;
    }

    /**
     * 结果页的处理分类：格式化提示词类，或不加水印的换脸类，其余为 0
     */
    public static int getCategory(String businessType) {
        // For example, "video_swap" gives VIDEO_SWAP and so 2, "text_to_image" gives 0, and null
        // gives NONE and so 0.
        BusinessTypes type = typeOf(businessType);
        if (type == FORMATTED_PROMPT_TYPE) {
            return CATEGORY_FORMATTED_PROMPT;
        } else if (type == VIDEO_SWAP || type == PHOTO_SWAP) {
            return CATEGORY_NO_WATERMARK;
        }
        return 0;
    }

    /**
     * An exact, case-sensitive match against the two constants; null gives false.
     */
    public static boolean isConfigBusiness(String businessType) {
        return CONVERT_COMPRESS.equals(businessType) || HD_UPSCALE.equals(businessType);
    }
}
