/*
 * Holds the app's shared constants and static factories that build intro cards and share targets.
 * Each factory makes a new list or model on every call and reads titles and descriptions from the
 * given Context's string resources. Only createCoupleIntros reads stored state, through
 * AppPreferences, so its result can change between calls. The constructor is private, so
 * everything is used statically and no instance state exists.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.settings.AppPreferences;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

public class IntroCatalog {

    /**
     * Declared as an annotation type but used only to group three int constants, 0 to 2; nothing
     * shown here applies it to a parameter.
     */
    public @interface ModeDef {
        int MODE_0 = 0;
        int MODE_1 = 1;
        int MODE_2 = 2;
    }

    /**
     * Groups four plain int constants under one name; they carry no behaviour of their own.
     */
    public interface IntValues {
        int VALUE_40 = 40;
        int VALUE_50 = 50;
        int VALUE_60 = 60;
        int VALUE_70 = 70;
    }

    public interface StringConstants {
        String PREF_KEY_A = ObfuscatedStrings.decrypt("", "");
        String PREF_KEY_B = ObfuscatedStrings.decrypt("", "");
        String PREF_KEY_C = ObfuscatedStrings.decrypt("", "");
        String PREF_KEY_D = ObfuscatedStrings.decrypt("", "");
        String PREF_KEY_E = ObfuscatedStrings.decrypt("", "");
        String PREF_KEY_F = ObfuscatedStrings.decrypt("", "");
        String PREF_KEY_G = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Like ModeDef, an annotation type used only as a namespace for string constants set once at
     * initialization.
     */
    public @interface MetaAnnotation {
        String META_E = ObfuscatedStrings.decrypt("", "");
        String META_F = ObfuscatedStrings.decrypt("", "");
        String META_G = ObfuscatedStrings.decrypt("", "");
        String META_H = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * These keys are static finals, so their decrypt calls all run once, when IntroCatalog itself
     * is first initialized, and later reads reuse the results.
     */
    public static final String KEY_ROOT = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_BILLING = ObfuscatedStrings.decrypt("",
            "");
    public static final String KEY_SWAP = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_SECTION = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_LAYOUT = ObfuscatedStrings.decrypt("",
            "");
    public static final String KEY_TEMPLATE = ObfuscatedStrings.decrypt("",
            "");
    public static final String KEY_STYLE = ObfuscatedStrings.decrypt("",
            "");
    public static final String KEY_MODE = ObfuscatedStrings.decrypt("",
            "");
    public static final String KEY_COVER = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_VIDEO = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_AGING = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_SHARE = ObfuscatedStrings.decrypt("",
            "");
    public static final String KEY_BABY = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_COUPLE = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_TATTOO = ObfuscatedStrings.decrypt("", "");
    public static final String KEY_OUTFIT = ObfuscatedStrings.decrypt("", "");

    public static final int PAGE_SIZE = 50;

    /**
     * Ratios are stored as width divided by height, for example 3f / 4f = 0.75. ratioLabel matches
     * them only by exact float equality, so callers should pass these constants rather than
     * recomputed values.
     */
    public static final float RATIO_1_1 = 1f;
    public static final float RATIO_3_4 = 3f / 4f;
    public static final float RATIO_1_3 = 1f / 3f;
    public static final float RATIO_2_3 = 2f / 3f;
    public static final float RATIO_4_3 = 4f / 3f;
    public static final float RATIO_4_5 = 4f / 5f;
    public static final float RATIO_5_4 = 5f / 4f;
    public static final float RATIO_9_16 = 9f / 16f;
    public static final float RATIO_16_9 = 16f / 9f;

    public static final float ZOOM_FACTOR = 1.15f;

    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;

    // Larger size on Android 9 (API 28) and newer
    public static final int MAX_SIZE = DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.P)
            ? 1080
            : 640;

    /**
     * Private so the class cannot be instantiated; all members are static.
     */
    private IntroCatalog() {
    }

    /**
     * Walks the ratios in a fixed order and returns the label of the first exact match. RATIO_1_3,
     * RATIO_2_3 and any other value fall through to the empty string. For example, 0.75f matches
     * RATIO_3_4, while 0.7500001f does not and returns "".
     */
    public static String ratioLabel(float ratio) {
        if (RATIO_1_1 == ratio) {
            return ObfuscatedStrings.decrypt("", "");
        } else if (RATIO_3_4 == ratio) {
            return ObfuscatedStrings.decrypt("", "");
        } else if (RATIO_4_3 == ratio) {
            return ObfuscatedStrings.decrypt("", "");
        } else if (RATIO_4_5 == ratio) {
            return ObfuscatedStrings.decrypt("", "");
        } else if (RATIO_5_4 == ratio) {
            return ObfuscatedStrings.decrypt("", "");
        } else if (RATIO_9_16 == ratio) {
            return ObfuscatedStrings.decrypt("", "");
        } else if (RATIO_16_9 == ratio) {
            return ObfuscatedStrings.decrypt("", "");
        } else {
            return "";
        }
    }

    /**
     * Builds a card with no title or description, only a cover drawable and a decrypted string.
     * The context parameter is not read here.
     */
    @NonNull
    public static IntroItemModel createBillingIntro(Context context) {
        return new IntroItemModel(
                null,
                null,
                R.drawable.img_cover_intro_billing2,
                ObfuscatedStrings.decrypt("",
                        ""),
                null
        );
    }

    @NonNull
    public static ArrayList<IntroItemModel> createBusinessIntros(Context context) {
        // Add order is the order callers receive, nine entries in all. Each entry pairs localized
        // title and description strings with a cover drawable.
        ArrayList<IntroItemModel> data = new ArrayList<>();
        data.add(new IntroItemModel(
                context.getString(R.string.intro_title_custom_swap),
                context.getString(R.string.intro_desc_custom_swap),
                R.drawable.img_cover_business_intro_custom_swap,
                ObfuscatedStrings.decrypt("",
                        ""),
                ObfuscatedStrings.decrypt("", "")
        ));
        // From here on the fourth argument is an R.raw resource id rather than a decrypted string,
        // so a different IntroItemModel constructor overload is used.
        data.add(new IntroItemModel(
                context.getString(R.string.intro_title_baby_prediction),
                context.getString(R.string.intro_desc_baby_prediction),
                R.drawable.img_cover_business_baby_prediction,
                R.raw.video_business_baby_prediction,
                ObfuscatedStrings.decrypt("", "")
        ));
        data.add(new IntroItemModel(
                context.getString(R.string.intro_title_change_expression),
                context.getString(R.string.intro_desc_change_expression),
                R.drawable.img_cover_business_change_expression,
                R.raw.video_business_change_expression,
                ObfuscatedStrings.decrypt("", "")
        ));
        data.add(new IntroItemModel(
                context.getString(R.string.intro_title_video_couple),
                context.getString(R.string.intro_desc_video_couple),
                R.drawable.img_cover_business_video_couple,
                R.raw.video_business_video_couple,
                ObfuscatedStrings.decrypt("", "")
        ));
        data.add(new IntroItemModel(
                context.getString(R.string.intro_title_ai_couple),
                context.getString(R.string.intro_desc_ai_couple),
                R.drawable.img_cover_business_ai_couple,
                R.raw.video_business_ai_couple,
                ObfuscatedStrings.decrypt("",
                        "")
        ));
        // Passes null in the media slot, so this entry has a cover image but no raw video. The
        // stickers entry below does the same.
        data.add(new IntroItemModel(
                context.getString(R.string.intro_title_facial_beauty),
                context.getString(R.string.intro_desc_facial_beauty),
                R.drawable.img_cover_business_facial_beauty,
                null,
                ObfuscatedStrings.decrypt("", "")
        ));
        data.add(new IntroItemModel(
                context.getString(R.string.intro_title_tattoo_design),
                context.getString(R.string.intro_desc_tattoo_design),
                R.drawable.img_cover_business_tattoo_design,
                R.raw.video_business_tattoo_design,
                ObfuscatedStrings.decrypt("", "")
        ));
        data.add(new IntroItemModel(
                context.getString(R.string.intro_title_stickers_for_messengers),
                context.getString(R.string.intro_desc_stickers_for_messengers),
                R.drawable.img_cover_business_stickers_for_messengers,
                null,
                ObfuscatedStrings.decrypt("", "")
        ));
        data.add(new IntroItemModel(
                context.getString(R.string.intro_title_try_on_outfits),
                context.getString(R.string.intro_desc_try_on_outfits),
                R.drawable.img_cover_business_try_on_outfits,
                R.raw.video_business_try_on_outfits,
                ObfuscatedStrings.decrypt("", "")
        ));
        return data;
    }

    /**
     * Builds the same values as the first entry of createBusinessIntros, but as a single new model
     * rather than a list.
     */
    @NonNull
    public static IntroItemModel createSwapIntro(Context context) {
        return new IntroItemModel(
                context.getString(R.string.intro_title_custom_swap),
                context.getString(R.string.intro_desc_custom_swap),
                R.drawable.img_cover_business_intro_custom_swap,
                ObfuscatedStrings.decrypt("",
                        ""),
                ObfuscatedStrings.decrypt("", "")
        );
    }

    /**
     * Like the billing intro, this has no title or description and does not read the context.
     */
    @NonNull
    public static IntroItemModel createDiyLabIntro(Context context) {
        return new IntroItemModel(
                null,
                null,
                R.drawable.img_cover_intro_diylab_white,
                ObfuscatedStrings.decrypt("",
                        ""),
                null
        );
    }

    /**
     * Returns an empty list unless both business checks pass. Because && short-circuits,
     * isBusinessOpen is not called when isBusinessAvailable returns false.
     */
    @NonNull
    public static ArrayList<IntroItemModel> createCoupleIntros(Context context) {
        ArrayList<IntroItemModel> data = new ArrayList<>();
        if (AppPreferences.BusinessFlags.isBusinessAvailable(context,
                ObfuscatedStrings.decrypt("", ""))
                && AppPreferences.BusinessFlags.isBusinessOpen(context,
                ObfuscatedStrings.decrypt("", ""))) {
            // Passes 0 as the cover, which Android never issues as a valid resource id, so this
            // entry relies on its raw video instead of a drawable.
            data.add(new IntroItemModel(
                    context.getString(R.string.intro_title_video_couple),
                    context.getString(R.string.intro_desc_video_couple),
                    0,
                    R.raw.video_business_video_couple,
                    ObfuscatedStrings.decrypt("", "")
            ));
        }
        return data;
    }

    /**
     * Always returns a list with exactly one entry. A list is returned even so, which keeps the
     * same shape as the other list factories.
     */
    @NonNull
    public static ArrayList<IntroItemModel> createAgingIntros(Context context) {
        ArrayList<IntroItemModel> data = new ArrayList<>();

        String title = context.getString(R.string.intro_aging_magic_title);
        String desc = context.getString(R.string.intro_aging_magic_desc);
        data.add(new IntroItemModel(
                title,
                desc,
                R.drawable.img_cover_intro_aging_magic,
                ObfuscatedStrings.decrypt("",
                        ""),
                null
        ));
        return data;
    }

    /**
     * Each entry pairs an int id with a label string and an icon drawable. The list order is the
     * order callers receive, and it differs from id order: 11 comes first and 10 comes last.
     */
    @NonNull
    public static ArrayList<ShareItemModel> createShareItems() {
        ArrayList<ShareItemModel> data = new ArrayList<>();
        data.add(new ShareItemModel(11, R.string.share_instagram, R.drawable.ic_share_instagram));
        data.add(new ShareItemModel(15, R.string.share_tiktok, R.drawable.ic_share_tiktok));
        data.add(new ShareItemModel(12, R.string.share_facebook, R.drawable.ic_share_facebook));
        data.add(new ShareItemModel(13, R.string.share_whatsapp, R.drawable.ic_share_whatsapp));
        data.add(new ShareItemModel(14, R.string.share_twitter, R.drawable.ic_share_twitter));
        data.add(new ShareItemModel(10, R.string.share_others, R.drawable.ic_share_others));
        return data;
    }
}
