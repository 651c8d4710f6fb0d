/*
 * Maps business and tool type keys to display texts, preview images, processing timeouts and usage
 * limits, and groups category ids into category types. Each lookup compares its key against fixed
 * constants in a set order. For keys it doesn't name, it falls back to the business found through
 * StyleConfigCache, so those results depend on what that cache holds. The skin tone and gender
 * helpers pick one key by priority from a style's supported list. All members are static and keep
 * no state of their own; the constant groups are shared with callers as lookup keys.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.ResourceUtils;

import java.util.Arrays;
import java.util.List;

public class ProcessingBusinessUtils {

    /**
     * Values looked for in a style's skin tone list by getSkinToneKey; only keyA to keyD are
     * consulted there, each mapped to the matching SkinToneKeys entry.
     */
    public interface StyleSkinToneKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
        String keyC = ObfuscatedStrings.decrypt("", "");
        String keyD = ObfuscatedStrings.decrypt("", "");
        String keyE = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Values looked for in a style's gender list by getGenderKey; note the crossed mapping there,
     * where StyleGenderKeys.keyB leads to GenderKeys.keyA and keyA to GenderKeys.keyB.
     */
    public interface StyleGenderKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
    }


    private static final String placeholderKey = ObfuscatedStrings.decrypt("", "");


    /**
     * Business type keys compared with equals in the lookups below; keyA marks a group business,
     * keyB to keyI are the basic tools, keyK has its own preview and timeout, and keyM names the
     * business whose credit rule gives the credit range.
     */
    public interface BusinessKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
        String keyC = ObfuscatedStrings.decrypt("", "");
        String keyD = ObfuscatedStrings.decrypt("", "");
        String keyE = ObfuscatedStrings.decrypt("", "");
        String keyF = ObfuscatedStrings.decrypt("", "");
        String keyG = ObfuscatedStrings.decrypt("", "");
        String keyH = ObfuscatedStrings.decrypt("", "");
        String keyI = ObfuscatedStrings.decrypt("", "");
        String keyJ = ObfuscatedStrings.decrypt("", "");
        String keyK = ObfuscatedStrings.decrypt("", "");
        String keyL = ObfuscatedStrings.decrypt("", "");
        String keyM = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Members of an annotation type that carry initializers are implicitly public static final
     * constants, so these are read like interface constants, as in getIntroText and getTitleText.
     */
    public @interface ToolParamKeys {
        String keyEnhance = ObfuscatedStrings.decrypt("", "");
        String keyHdUpscale = ObfuscatedStrings.decrypt("", "");
        String keyRemoveBg = ObfuscatedStrings.decrypt("", "");
        String keyColorize = ObfuscatedStrings.decrypt("", "");
        String keyRemoveObject = ObfuscatedStrings.decrypt("", "");
        String keyAiRepair = ObfuscatedStrings.decrypt("", "");
        String keyConvertCompress = ObfuscatedStrings.decrypt("", "");
        String keySmartBeauty = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Only keyB, keyD and keyG are read in this class, all in getPreviewDrawable, where they
     * select the upscale, compress and colorize images.
     */
    public interface ToolTextKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
        @Deprecated
        String keyC = ObfuscatedStrings.decrypt("", "");
        @Deprecated
        String keyD = ObfuscatedStrings.decrypt("", "");
        String keyE = ObfuscatedStrings.decrypt("", "");
        String keyF = ObfuscatedStrings.decrypt("", "");
        String keyG = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Constants of an annotation type, implicitly public static final like interface fields.
     */
    public @interface ToolPrefKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
        String keyC = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Two int constants, 0 and 1, held in an annotation type and so implicitly static and final.
     */
    public @interface ToolLayoutParams {
        int paramZero = 0;
        int paramOne = 1;
    }

    /**
     * Results of getGenderKey; keyA is also what an empty or null style list yields.
     */
    public interface GenderKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Results of getSkinToneKey; keyE is the fallback when the style's list is non-empty but holds
     * none of the four checked tones.
     */
    public interface SkinToneKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
        String keyC = ObfuscatedStrings.decrypt("", "");
        String keyD = ObfuscatedStrings.decrypt("", "");
        String keyE = ObfuscatedStrings.decrypt("", "");
    }

    public interface AgeKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
        String keyC = ObfuscatedStrings.decrypt("", "");
        String keyD = ObfuscatedStrings.decrypt("", "");
    }

    public interface TabKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Tab category keys turned into localized titles by getTabTitle.
     */
    public interface TabCategoryKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
        String keyC = ObfuscatedStrings.decrypt("", "");
        String keyD = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * keyI and keyJ are treated as group businesses next to BusinessKeys.keyA, and keyL doubles as
     * a tab key in getTabTitle.
     */
    public @interface StyleMetaKeys {
        String keyA = ObfuscatedStrings.decrypt("", "");
        String keyB = ObfuscatedStrings.decrypt("", "");
        String keyC = ObfuscatedStrings.decrypt("", "");
        String keyD = ObfuscatedStrings.decrypt("", "");
        String keyE = ObfuscatedStrings.decrypt("", "");
        String keyF = ObfuscatedStrings.decrypt("", "");
        String keyG = ObfuscatedStrings.decrypt("", "");
        String keyH = ObfuscatedStrings.decrypt("", "");
        String keyI = ObfuscatedStrings.decrypt("", "");
        String keyJ = ObfuscatedStrings.decrypt("", "");
        String keyK = ObfuscatedStrings.decrypt("", "");
        String keyL = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Category ids as found on a configured business; getCategoryIds groups some of them into
     * types and getProcessTimeoutMillis switches on them to pick a timeout.
     */
    public interface CategoryId {
        int CATEGORY_ZERO = 0;

        int CATEGORY_ONE = 1;

        int CATEGORY_TWO = 2;

        @Deprecated
        int CATEGORY_THREE = 3;

        @Deprecated
        int CATEGORY_FOUR = 4;

        int CATEGORY_FIVE = 5;

        int CATEGORY_SIX = 6;
        int CATEGORY_SEVEN = 7;
        int CATEGORY_EIGHT = 8;

        @Deprecated
        int CATEGORY_NINE = 9;

        int CATEGORY_TEN = 10;
        @Deprecated
        int CATEGORY_ELEVEN = 11;

        @Deprecated
        int CATEGORY_TWELVE = 12;

        @Deprecated
        int CATEGORY_THIRTEEN = 13;

        int CATEGORY_FOURTEEN = 14;
        int CATEGORY_FIFTEEN = 15;
        int CATEGORY_SIXTEEN = 16;
        int CATEGORY_SEVENTEEN = 17;

        int CATEGORY_MINUS_ONE = -1;
        int CATEGORY_MINUS_TWO = -2;

    }

    /**
     * Only two types are named here, yet getCategoryIds and findCategoryType also treat the
     * literal 2 as a type, the one holding the negative ids.
     */
    public interface CategoryType {
        int TYPE_ZERO = 0;
        int TYPE_ONE = 1;
    }

    /**
     * True only when the id is in the type's fixed list, e.g. (TYPE_ONE, 5) gives true and
     * (TYPE_ZERO, anything) gives false, since type zero's list is empty.
     */
    public static boolean containsCategory(@PhotoBasicDefs.CategoryTypeDef int categoryType, int categoryId) {
        return getCategoryIds(categoryType).contains(categoryId);
    }


    /**
     * Returns 0, which Android never uses as a resource id, when the key matches none of the
     * checks, so callers must test for 0 before loading the image.
     */
    @DrawableRes
    public static int getPreviewDrawable(String businessType) {
        // Checks run top to bottom and the first equal key wins; the keys come from several
        // groups, so a shared value would resolve to the earlier image.
        if (BusinessKeys.keyK.equals(businessType)) {
            return R.drawable.img_tool_preview_enhance;
        } else if (ToolTextKeys.keyB.equals(businessType)) {
            return R.drawable.img_tool_preview_upscale;
        } else if (ToolParamKeys.keyRemoveBg.equals(businessType)) {
            return R.drawable.img_tool_preview_remove_bg;
        } else if (ToolTextKeys.keyG.equals(businessType)) {
            return R.drawable.img_tool_preview_colorize;
        } else if (ToolParamKeys.keySmartBeauty.equals(businessType)) {
            return R.drawable.img_tool_preview_smart_beauty;
        } else if (ToolParamKeys.keyRemoveObject.equals(businessType)) {
            return R.drawable.img_tool_preview_remove_object;
        } else if (ToolTextKeys.keyD.equals(businessType)) {
            return R.drawable.img_tool_preview_compress;
        } else if (ToolParamKeys.keyAiRepair.equals(businessType)) {
            // AI repair reuses the enhance preview image instead of having one of its own.
            return R.drawable.img_tool_preview_enhance;
        }
        return 0;
    }

    /**
     * The eight tool keys map to fixed string resources; anything else is looked up in
     * StyleConfigCache, whose configured intro text is returned as is.
     */
    public static String getIntroText(Context context, String businessType) {
        if (ToolParamKeys.keyEnhance.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_enhance_intro);
        } else if (ToolParamKeys.keyHdUpscale.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_hd_upscale_intro);
        } else if (ToolParamKeys.keyRemoveBg.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_remove_bg_intro);
        } else if (ToolParamKeys.keyColorize.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_colorize_intro);
        } else if (ToolParamKeys.keySmartBeauty.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_smart_beauty_intro);
        } else if (ToolParamKeys.keyRemoveObject.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_remove_object_intro);
        } else if (ToolParamKeys.keyConvertCompress.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_convert_compress_intro);
        } else if (ToolParamKeys.keyAiRepair.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_ai_repair_intro);
        } else {
            PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType);
            if (business != null) {
                //config IntroText
                return business.getIntroText();
            } else {
                // An unknown business yields an empty string, so callers get text they can show
                // without a null check.
                return "";
            }
        }
    }

    public static String getTitleText(Context context, String businessType) {
        // The ten BusinessKeys entries keyA to keyJ are checked first, then the eight tool keys; a
        // type matching none of them falls through to the config lookup below.
        if (BusinessKeys.keyA.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.custom);
        } else if (BusinessKeys.keyB.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.filter);
        } else if (BusinessKeys.keyC.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.brush);
        } else if (BusinessKeys.keyD.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.template);
        } else if (BusinessKeys.keyE.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.border);
        } else if (BusinessKeys.keyF.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.text);
        } else if (BusinessKeys.keyG.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.sticker);
        } else if (BusinessKeys.keyH.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.effects);
        } else if (BusinessKeys.keyI.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.adjust);
        } else if (BusinessKeys.keyJ.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.crop);
        } else if (ToolParamKeys.keyEnhance.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_enhance_title);
        } else if (ToolParamKeys.keyHdUpscale.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_hd_upscale_title);
        } else if (ToolParamKeys.keyRemoveBg.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_remove_bg_title);
        } else if (ToolParamKeys.keyColorize.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_colorize_title);
        } else if (ToolParamKeys.keySmartBeauty.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_smart_beauty_title);
        } else if (ToolParamKeys.keyRemoveObject.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_remove_object_title);
        } else if (ToolParamKeys.keyConvertCompress.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_convert_compress_title);
        } else if (ToolParamKeys.keyAiRepair.equals(businessType)) {
            return ResourceUtils.getString(context, R.string.tools_ai_repair_title);
        }
        //从config获取业务的配置标题
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType);
        if (business != null) {
            //config title
            return business.getTitleText();
        } else {
            // As in getIntroText, an unknown business yields an empty string.
            return "";
        }
    }


    /**
     * TYPE_ONE holds ids 1, 2 and 5, the literal type 2 holds -1 and -2, and every other type,
     * TYPE_ZERO included, gets an empty list. The lists come from Arrays.asList and are
     * fixed-size, so callers can't add or remove ids.
     */
    public static List<Integer> getCategoryIds(@PhotoBasicDefs.CategoryTypeDef int categoryType) {
        switch (categoryType) {
            case CategoryType.TYPE_ONE:
                return Arrays.asList(
                        CategoryId.CATEGORY_ONE
                        , CategoryId.CATEGORY_TWO
                        , CategoryId.CATEGORY_FIVE
                );
            case 2:
                return Arrays.asList(
                        CategoryId.CATEGORY_MINUS_ONE
                        , CategoryId.CATEGORY_MINUS_TWO
                );
            default:
                return Arrays.asList();
        }
    }

    /**
     * This method is used to find the category type based on the category ID.
     * It iterates over a list of predefined category types and checks if the given category ID is contained within each category type.
     * If the category ID is found within a category type, it returns that category type.
     * If the category ID is not found within any category type, it returns the default category type (TYPE_ZERO).
     *
     * @param categoryId The ID of the category to find the type for. This should be a value defined in the CategoryId interface.
     * @return The category type that contains the given category ID. If no such category type is found, it returns the default type (TYPE_ZERO).
     */
    @PhotoBasicDefs.CategoryTypeDef
    public static int findCategoryType(int categoryId) {
        // List of predefined category types

        List<Integer> typeList = Arrays.asList(
                CategoryType.TYPE_ZERO
                , CategoryType.TYPE_ONE
                , 2
        );
        // Iterate over each category type in the list
        for (final int type : typeList) {
            // Check if the category ID is contained within the current category type
            if (getCategoryIds(type).contains(categoryId)) {
                // If it is, return the current category type
                return type;
            }
        }

        // If the category ID is not found within any category type, return the default category type
        return CategoryType.TYPE_ZERO;
    }


    /**
     * Defaults to 5 and 15 credits, used when the business behind BusinessKeys.keyM is absent or
     * its rule can't be read.
     */
    public static Pair<Integer, Integer> getCreditLimits() {
        final PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(BusinessKeys.keyM);

        int minCredits = 5;
        int maxCredits = 15;

        if (business != null) {
            try {
                // String.split treats its argument as a regular expression; only the first two
                // parts are read, so a rule with more parts ignores the rest.
                final String[] creditArray = business.getCreditRule().split(ObfuscatedStrings.decrypt("", ""));
                // If the first part parses but the second is missing or not a number, the caught
                // exception leaves min at the parsed value and max at 15, e.g. a rule giving only
                // 8 yields (8, 15).
                minCredits = Integer.parseInt(creditArray[0]);
                maxCredits = Integer.parseInt(creditArray[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new Pair<>(minCredits, maxCredits);
    }

    /**
     * A null or empty list keeps both flags true, so the first branch returns GenderKeys.keyA. A
     * list holding only StyleGenderKeys.keyA sets the first flag false and the second true, which
     * yields GenderKeys.keyB.
     */
    public static String getGenderKey(final List<String> styleGenderList) {
        boolean isMale = true;
        boolean isFemale = true;
        if (styleGenderList != null && !styleGenderList.isEmpty()) {
            isMale = styleGenderList.contains(StyleGenderKeys.keyB);
            isFemale = styleGenderList.contains(StyleGenderKeys.keyA);
        }

        String gender;
        if (isMale) {
            gender = GenderKeys.keyA;
        } else if (isFemale) {
            gender = GenderKeys.keyB;
        } else {
            // Reached only when the list is non-empty and holds neither style gender key.
            gender = ObfuscatedStrings.decrypt("", "");
        }

        return gender;
    }

    /**
     * Fixed seconds per tool key, then per category of the configured business, then 15 seconds
     * for a business the cache doesn't know; the result is in milliseconds.
     */
    public static long getProcessTimeoutMillis(String businessType) {
        long processTimeoutSeconds = 10;

        // Tool keys are checked before the cache lookup; ToolParamKeys.keyAiRepair is not among
        // them, so its timeout comes from the config branch.
        if (BusinessKeys.keyK.equals(businessType)) {
            processTimeoutSeconds = 20;
        } else if (ToolParamKeys.keyEnhance.equals(businessType)
                || ToolParamKeys.keyHdUpscale.equals(businessType)
                || ToolParamKeys.keyRemoveBg.equals(businessType)
                || ToolParamKeys.keyRemoveObject.equals(businessType)
                || ToolParamKeys.keySmartBeauty.equals(businessType)) {
            processTimeoutSeconds = 10;
        } else if (ToolParamKeys.keyConvertCompress.equals(businessType)) {
            processTimeoutSeconds = 5;
        } else if (ToolParamKeys.keyColorize.equals(businessType)) {
            processTimeoutSeconds = 10;
        } else {
            PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType);
            if (business != null) {
                final int categoryId = business.getCategoryId();
                switch (categoryId) {
                    case CategoryId.CATEGORY_ONE:
                    case CategoryId.CATEGORY_TWO:
                    case CategoryId.CATEGORY_FIVE:
                        processTimeoutSeconds = 5;
                        break;
                    case CategoryId.CATEGORY_FOURTEEN:
                    case CategoryId.CATEGORY_SIXTEEN:
                        processTimeoutSeconds = 35;
                        break;
                    case CategoryId.CATEGORY_FIFTEEN:
                        // Category 15 gets 5 * 60 = 300 seconds, which becomes 300000 ms at the
                        // end.
                        processTimeoutSeconds = 5 * 60;
                        break;
                    case CategoryId.CATEGORY_SEVENTEEN:
                        processTimeoutSeconds = 55;
                        break;
                    case CategoryId.CATEGORY_SIX:
                    case CategoryId.CATEGORY_SEVEN:
                    case CategoryId.CATEGORY_EIGHT:
                    case CategoryId.CATEGORY_TEN:
                        processTimeoutSeconds = 15;
                        break;
                    default:
                        // Configured categories not listed above, including the deprecated ones
                        // and the negative ids, get 10 seconds.
                        processTimeoutSeconds = 10;
                        break;
                }
            } else {
                processTimeoutSeconds = 15;
            }
        }

        // Multiplying by the long literal keeps the arithmetic in long, e.g. 35 seconds becomes
        // 35000 ms.
        return processTimeoutSeconds * 1000L;
    }

    /**
     * Tones are tried in the order fair, white, brown, tan, and the first one present wins. For a
     * list holding StyleSkinToneKeys.keyC and keyD, the first two flags are false and isBrown is
     * true, so SkinToneKeys.keyC is returned. A null or empty list yields SkinToneKeys.keyA.
     */
    public static String getSkinToneKey(final List<String> styleSkinToneList) {
        boolean isFair = true;
        boolean isWhite = true;
        boolean isBrown = true;
        boolean isTan = true;

        if (styleSkinToneList != null && !styleSkinToneList.isEmpty()) {
            isFair = styleSkinToneList.contains(StyleSkinToneKeys.keyA);
            isWhite = styleSkinToneList.contains(StyleSkinToneKeys.keyB);
            isBrown = styleSkinToneList.contains(StyleSkinToneKeys.keyC);
            isTan = styleSkinToneList.contains(StyleSkinToneKeys.keyD);
        }

        String skinTone;
        if (isFair) {
            skinTone = SkinToneKeys.keyA;
        } else if (isWhite) {
            skinTone = SkinToneKeys.keyB;
        } else if (isBrown) {
            skinTone = SkinToneKeys.keyC;
        } else if (isTan) {
            skinTone = SkinToneKeys.keyD;
        } else {
            skinTone = SkinToneKeys.keyE;
        }

        return skinTone;
    }


    /**
     * 获取tab 名字
     *
     * @param context     上下文
     * @param tabCategory tab key
     */
    public static String getTabTitle(Context context, String tabCategory) {
        // Unknown tab keys fall through to an empty string instead of null.
        if (TabCategoryKeys.keyA.equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.for_you);
        } else if (TabCategoryKeys.keyB.equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.individual);
        } else if (TabCategoryKeys.keyC.equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.multi_face);
        } else if (TabCategoryKeys.keyD.equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.diy_lab);
        } else if (StyleMetaKeys.keyL.equals(tabCategory)) {
            return ResourceUtils.getString(context, R.string.age_tunnel);
        }
        return "";
    }

    /**
     * Same three keys that getLimitCondition skips, so a change to this set must be made in both
     * places.
     */
    public static boolean isGroupBusiness(String businessType) {
        return BusinessKeys.keyA.equals(businessType)
                || StyleMetaKeys.keyI.equals(businessType)
                || StyleMetaKeys.keyJ.equals(businessType);
    }

    public static boolean isNewBusiness(String businessType) {
        // The business found in the cache is read through its BaseConfig type; a business absent
        // from the cache counts as not new.
        BaseConfig config = StyleConfigCache.getInstance().findBusiness(businessType);
        return config != null && config.isNew();
    }

    /**
     * Covers BusinessKeys keyB to keyI; keyA, keyJ, keyK, keyL and keyM are not basic tools here.
     */
    public static boolean isBasicTool(String businessType) {
        return BusinessKeys.keyB.equals(businessType)
                || BusinessKeys.keyC.equals(businessType)
                || BusinessKeys.keyD.equals(businessType)
                || BusinessKeys.keyE.equals(businessType)
                || BusinessKeys.keyF.equals(businessType)
                || BusinessKeys.keyG.equals(businessType)
                || BusinessKeys.keyH.equals(businessType)
                || BusinessKeys.keyI.equals(businessType);
    }


    /**
     * Builds the limit condition of a business from its configured credit rule and pro flag;
     * the group businesses have no limit.
     *
     * @param businessType 业务type
     * @return LimitCondition
     */
    @NonNull
    public static LimitCondition getLimitCondition(String businessType) {
        // Group businesses and those missing from the cache keep these defaults, giving a
        // condition with no pro feature and 0 credits.
        boolean hasProFeature = false;
        int credit = 0;
        if (!BusinessKeys.keyA.equals(businessType)
                && !StyleMetaKeys.keyI.equals(businessType)
                && !StyleMetaKeys.keyJ.equals(businessType)) {
            PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType);
            if (business != null) {
                try {
                    // Unlike getCreditLimits, the whole rule is parsed as one number, e.g. a rule
                    // of 3 gives credit 3.
                    credit = Integer.parseInt(business.getCreditRule());
                } catch (Exception e) {
                    e.printStackTrace();
                    credit = 0;
                }
                // Any positive credit marks the business as limited even when it is not flagged
                // pro; with a rule that fails to parse, credit stays 0 and only isPro decides.
                if (credit > 0 || business.isPro()) {
                    hasProFeature = true;
                }
            }
        }
        return LimitCondition.obtain(hasProFeature, credit);
    }
}
