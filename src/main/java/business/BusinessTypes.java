package business;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.material.model.MaterialCategory;

import java.util.Objects;

/**
 * 已知的生成业务
 */
public final class BusinessTypes {

    public static final int CATEGORY_FORMATTED_PROMPT = 31;
    public static final int CATEGORY_NO_WATERMARK = 32;

    public static final BusinessType NONE = new BusinessType("", MaterialCategory.MAIN);
    public static final BusinessType DEFAULT = new BusinessType("default", MaterialCategory.MAIN);

    public static final BusinessType TEXT_TO_IMAGE = new BusinessType("text_to_image", MaterialCategory.IMAGE);
    public static final BusinessType IMAGE_TO_IMAGE = new BusinessType("image_to_image", MaterialCategory.IMAGE);
    public static final BusinessType TEXT_TO_VIDEO = new BusinessType("text_to_video", MaterialCategory.VIDEO);
    public static final BusinessType IMAGE_TO_VIDEO = new BusinessType("image_to_video", MaterialCategory.VIDEO);
    public static final BusinessType FIRST_LAST_FRAME = new BusinessType("first_last_frame", MaterialCategory.VIDEO);
    public static final BusinessType MULTI_REFERENCE = new BusinessType("multi_reference", MaterialCategory.VIDEO);

    public static final BusinessType SEEDANCE_TEXT_TO_VIDEO = new BusinessType("seedance_text_to_video", MaterialCategory.VIDEO);
    public static final BusinessType SEEDANCE_IMG2VIDEO = new BusinessType("seedance_img2video", MaterialCategory.VIDEO);
    public static final BusinessType SEEDANCE_FIRST_LAST_FRAME = new BusinessType("seedance_first_last_frame", MaterialCategory.VIDEO);
    public static final BusinessType SEEDANCE_MULTI_REF = new BusinessType("seedance_multi_ref", MaterialCategory.VIDEO);

    public static final BusinessType VIDEO_FRAMES = new BusinessType("video_frames", MaterialCategory.VIDEO);
    public static final BusinessType VIDEO_SWAP = new BusinessType("video_swap", CATEGORY_NO_WATERMARK);
    public static final BusinessType PHOTO_SWAP = new BusinessType("photo_swap", CATEGORY_NO_WATERMARK);
    public static final BusinessType FORMATTED_PROMPT_TYPE = new BusinessType("formatted_prompt", CATEGORY_FORMATTED_PROMPT);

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

    private static final BusinessType[] ALL = {
            DEFAULT, TEXT_TO_IMAGE, IMAGE_TO_IMAGE, TEXT_TO_VIDEO, IMAGE_TO_VIDEO, FIRST_LAST_FRAME,
            MULTI_REFERENCE, SEEDANCE_TEXT_TO_VIDEO, SEEDANCE_IMG2VIDEO, SEEDANCE_FIRST_LAST_FRAME,
            SEEDANCE_MULTI_REF, VIDEO_FRAMES, VIDEO_SWAP, PHOTO_SWAP, FORMATTED_PROMPT_TYPE,
            BusinessConstants.VIDEO_EXTEND
    };

    private BusinessTypes() {
    }

    @NonNull
    public static BusinessType typeOf(String businessType) {
        for (BusinessType type : ALL) {
            if (Objects.equals(type.getType(), businessType)) {
                return type;
            }
        }
        return NONE;
    }

    public static int getCategory(String businessType) {
        return typeOf(businessType).getCategory();
    }

    public static boolean isConfigBusiness(String businessType) {
        return CONVERT_COMPRESS.equals(businessType) || HD_UPSCALE.equals(businessType);
    }
}
