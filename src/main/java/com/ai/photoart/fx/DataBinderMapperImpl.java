/*
 * Turns Android layout resource ids into generated ViewDataBinding objects, and turns tag strings
 * back into layout ids, for the data binding library. getDataBinder looks up a layout id in
 * layoutCodes to get a local key from 1 to 57. It requires the root view to carry a tag, then uses
 * (key - 1) / 50 to pick one of two switch methods. Each of those checks the tag against an
 * expected string and constructs the matching BindingImpl class. getLayoutId answers the reverse
 * question through LayoutIdMap, and convertBrIdToString reads variable names from BrIdNames. All
 * tables are static, filled once at class initialization and shared by every instance, so a new
 * layout needs an entry in layoutCodes, a switch case and a LayoutIdMap entry together.
 */
package com.ai.photoart.fx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.databinding.ActivityPhotoSelectBindingImpl;
import com.ai.photoart.fx.databinding.ActivityVideoSelectBindingImpl;
import com.ai.photoart.fx.databinding.FragmentLanguageSettingBindingImpl;
import com.ai.photoart.fx.databinding.ItemAdjustBindingImpl;
import com.ai.photoart.fx.databinding.ItemAiCoupleStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemAlbumBindingImpl;
import com.ai.photoart.fx.databinding.ItemAllStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemBillingInappBindingImpl;
import com.ai.photoart.fx.databinding.ItemBillingSubsBindingImpl;
import com.ai.photoart.fx.databinding.ItemBrushBindingImpl;
import com.ai.photoart.fx.databinding.ItemColorBindingImpl;
import com.ai.photoart.fx.databinding.ItemCreditHistoryBindingImpl;
import com.ai.photoart.fx.databinding.ItemCropBindingImpl;
import com.ai.photoart.fx.databinding.ItemEffectLibGridBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterFolderBindingImpl;
import com.ai.photoart.fx.databinding.ItemFontBindingImpl;
import com.ai.photoart.fx.databinding.ItemGalleryStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemGalleryStyleVideoBindingImpl;
import com.ai.photoart.fx.databinding.ItemGenerateTaskRecordBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeStyleVideoBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeStylesGridBindingImpl;
import com.ai.photoart.fx.databinding.ItemLanguageBindingImpl;
import com.ai.photoart.fx.databinding.ItemMediaBindingImpl;
import com.ai.photoart.fx.databinding.ItemMediaCameraBindingImpl;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBindingImpl;
import com.ai.photoart.fx.databinding.ItemPatternBindingImpl;
import com.ai.photoart.fx.databinding.ItemPhotoEditorToolBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerCardBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoSmallBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendEmptyBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendPhotoToolListBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendPopUpsBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendPortraitBannerBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendToolBindingImpl;
import com.ai.photoart.fx.databinding.ItemResImageBindingImpl;
import com.ai.photoart.fx.databinding.ItemResultStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemShareBindingImpl;
import com.ai.photoart.fx.databinding.ItemStickerBindingImpl;
import com.ai.photoart.fx.databinding.ItemTemplateRecordBindingImpl;
import com.ai.photoart.fx.databinding.ItemToolboxBannerPhotoBindingImpl;
import com.ai.photoart.fx.databinding.ItemToolboxBannerVideoBindingImpl;
import com.ai.photoart.fx.databinding.ItemVideoStyleBindingImpl;
import com.ai.photoart.fx.databinding.LayoutCropRatioBindingImpl;
import com.ai.photoart.fx.databinding.ScrollPageViewPatternBindingImpl;
import com.ai.photoart.fx.databinding.TabStickerCategoryBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleCategoriesBusinessBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleHistoryBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleHomeBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleLibraryBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleResultBusinessBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleViewBindingImpl;
import com.ai.photoart.fx.databinding.ViewBtnSeeAllBindingImpl;
import com.ai.photoart.fx.databinding.ViewGroupFilterLandBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts, built on androidx DataBinderMapper. Layouts it does not know
 * resolve to null or 0 here, and collectDependencies supplies a second mapper for those.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_KEY constant is a dense local key standing for one layout resource. Only the
   * values matter, not the order they are declared in: layoutCodes stores them and the switch
   * cases match them. No key is 0, because SparseIntArray.get returns 0 for an absent entry and
   * getDataBinder treats 0 as "not ours".
   */
  private static final int LAYOUT_KEY_27 = 27;

  private static final int LAYOUT_KEY_28 = 28;

  private static final int LAYOUT_KEY_29 = 29;

  private static final int LAYOUT_KEY_30 = 30;

  private static final int LAYOUT_KEY_31 = 31;

  private static final int LAYOUT_KEY_32 = 32;

  private static final int LAYOUT_KEY_33 = 33;

  private static final int LAYOUT_KEY_34 = 34;

  private static final int LAYOUT_KEY_35 = 35;

  private static final int LAYOUT_KEY_36 = 36;

  private static final int LAYOUT_KEY_37 = 37;

  private static final int LAYOUT_KEY_38 = 38;

  private static final int LAYOUT_KEY_39 = 39;

  private static final int LAYOUT_KEY_40 = 40;

  private static final int LAYOUT_KEY_41 = 41;

  private static final int LAYOUT_KEY_42 = 42;

  private static final int LAYOUT_KEY_43 = 43;

  private static final int LAYOUT_KEY_44 = 44;

  private static final int LAYOUT_KEY_45 = 45;

  private static final int LAYOUT_KEY_46 = 46;

  private static final int LAYOUT_KEY_47 = 47;

  private static final int LAYOUT_KEY_48 = 48;

  private static final int LAYOUT_KEY_49 = 49;

  private static final int LAYOUT_KEY_50 = 50;

  private static final int LAYOUT_KEY_51 = 51;

  private static final int LAYOUT_KEY_52 = 52;

  /**
   * Key 1 is the lowest key and is declared among the higher ones. The grouping formula in
   * getDataBinder relies on keys starting at 1: key 1 gives (1 - 1) / 50 = 0, the first group.
   */
  private static final int LAYOUT_KEY_1 = 1;

  private static final int LAYOUT_KEY_53 = 53;

  private static final int LAYOUT_KEY_2 = 2;

  private static final int LAYOUT_KEY_54 = 54;

  private static final int LAYOUT_KEY_3 = 3;

  private static final int LAYOUT_KEY_55 = 55;

  private static final int LAYOUT_KEY_4 = 4;

  /**
   * Key 56 belongs to the second switch method, since (56 - 1) / 50 = 1. The ranges 1 to 50 and 51
   * to 57 must agree with the cases in createFirstGroupBinding and createSecondGroupBinding.
   */
  private static final int LAYOUT_KEY_56 = 56;

  private static final int LAYOUT_KEY_5 = 5;

  private static final int LAYOUT_KEY_57 = 57;

  private static final int LAYOUT_KEY_6 = 6;

  private static final int LAYOUT_KEY_7 = 7;

  private static final int LAYOUT_KEY_8 = 8;

  private static final int LAYOUT_KEY_9 = 9;

  private static final int LAYOUT_KEY_10 = 10;

  private static final int LAYOUT_KEY_11 = 11;

  private static final int LAYOUT_KEY_12 = 12;

  private static final int LAYOUT_KEY_13 = 13;

  private static final int LAYOUT_KEY_14 = 14;

  private static final int LAYOUT_KEY_15 = 15;

  private static final int LAYOUT_KEY_16 = 16;

  private static final int LAYOUT_KEY_17 = 17;

  private static final int LAYOUT_KEY_18 = 18;

  private static final int LAYOUT_KEY_19 = 19;

  private static final int LAYOUT_KEY_20 = 20;

  private static final int LAYOUT_KEY_21 = 21;

  private static final int LAYOUT_KEY_22 = 22;

  private static final int LAYOUT_KEY_23 = 23;

  private static final int LAYOUT_KEY_24 = 24;

  private static final int LAYOUT_KEY_25 = 25;

  private static final int LAYOUT_KEY_26 = 26;

  /**
   * Maps an R.layout resource id to its LAYOUT_KEY value. The initial capacity of 57 equals the
   * number of entries put below, so the array does not need to grow during the static block.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(57);

  static {
    // Runs once when the class is initialized, before any method can read layoutCodes. Every key
    // must be unique. If the same resource id were put twice, the later key would replace the
    // earlier one and that layout's first binding class would become unreachable.
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.activity_photo_select, LAYOUT_KEY_1);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.activity_video_select, LAYOUT_KEY_2);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.fragment_language_setting, LAYOUT_KEY_3);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_adjust, LAYOUT_KEY_4);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_ai_couple_style, LAYOUT_KEY_5);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_album, LAYOUT_KEY_6);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_all_style, LAYOUT_KEY_7);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_billing_inapp, LAYOUT_KEY_8);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_billing_subs, LAYOUT_KEY_9);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_brush, LAYOUT_KEY_10);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_color, LAYOUT_KEY_11);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_credit_history, LAYOUT_KEY_12);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_crop, LAYOUT_KEY_13);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_effect_lib_grid, LAYOUT_KEY_14);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_filter, LAYOUT_KEY_15);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_filter_folder, LAYOUT_KEY_16);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_font, LAYOUT_KEY_17);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_gallery_style, LAYOUT_KEY_18);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_gallery_style_video, LAYOUT_KEY_19);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_generate_task_record, LAYOUT_KEY_20);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_home_style, LAYOUT_KEY_21);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_home_style_video, LAYOUT_KEY_22);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_home_styles_grid, LAYOUT_KEY_23);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_language, LAYOUT_KEY_24);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_media, LAYOUT_KEY_25);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_media_camera, LAYOUT_KEY_26);
    // Keys continue in sequence here. If the numbering has a gap, nothing breaks, but a key above
    // 100 would compute group 2 in getDataBinder, which has no case, so the lookup would return
    // null.
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_media_loading, LAYOUT_KEY_27);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_pattern, LAYOUT_KEY_28);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_photo_editor_tool, LAYOUT_KEY_29);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_recommend_banner, LAYOUT_KEY_30);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_recommend_banner_card, LAYOUT_KEY_31);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_recommend_banner_left_info, LAYOUT_KEY_32);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_recommend_banner_left_info_small, LAYOUT_KEY_33);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_recommend_empty, LAYOUT_KEY_34);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_recommend_photo_tool_list, LAYOUT_KEY_35);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_recommend_pop_ups, LAYOUT_KEY_36);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_recommend_portrait_banner, LAYOUT_KEY_37);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_recommend_tool, LAYOUT_KEY_38);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_res_image, LAYOUT_KEY_39);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_result_style, LAYOUT_KEY_40);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_share, LAYOUT_KEY_41);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_sticker, LAYOUT_KEY_42);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_template_record, LAYOUT_KEY_43);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_toolbox_banner_photo, LAYOUT_KEY_44);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_toolbox_banner_video, LAYOUT_KEY_45);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.item_video_style, LAYOUT_KEY_46);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.layout_crop_ratio, LAYOUT_KEY_47);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.scroll_page_view_pattern, LAYOUT_KEY_48);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.tab_sticker_category, LAYOUT_KEY_49);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.tab_title_categories_business, LAYOUT_KEY_50);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.tab_title_history, LAYOUT_KEY_51);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.tab_title_home, LAYOUT_KEY_52);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.tab_title_library, LAYOUT_KEY_53);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.tab_title_result_business, LAYOUT_KEY_54);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.tab_title_view, LAYOUT_KEY_55);
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.view_btn_see_all, LAYOUT_KEY_56);
    // The last entry, key 57, is the highest key in use and falls in the second group: (57 - 1) /
    // 50 = 1.
    layoutCodes.put(com.photo.ai.art.agecam.fx.R.layout.view_group_filter_land, LAYOUT_KEY_57);
  }

  /**
   * Builds the binding for local keys 1 to 50. The caller has already checked that the tag is
   * non-null, so each case only has to check that the tag equals the expected string, and then
   * constructs the matching BindingImpl from the shared component and the root view.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case LAYOUT_KEY_1: {
        // The expected string is the receiver of equals, so a tag of any other type, for example
        // an Integer, just compares false instead of failing a cast. A mismatch throws
        // IllegalArgumentException whose message is a prefix string followed by the tag's
        // toString.
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        // Reached only after the tag check passes. The new binding receives the same
        // DataBindingComponent the caller passed in, which may be null when the library is not
        // given one.
        return new ActivityPhotoSelectBindingImpl(component, view);
      }
      case  LAYOUT_KEY_2: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ActivityVideoSelectBindingImpl(component, view);
      }
      case  LAYOUT_KEY_3: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new FragmentLanguageSettingBindingImpl(component, view);
      }
      case  LAYOUT_KEY_4: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemAdjustBindingImpl(component, view);
      }
      case  LAYOUT_KEY_5: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemAiCoupleStyleBindingImpl(component, view);
      }
      case  LAYOUT_KEY_6: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemAlbumBindingImpl(component, view);
      }
      case  LAYOUT_KEY_7: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemAllStyleBindingImpl(component, view);
      }
      case  LAYOUT_KEY_8: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        // The two billing layouts, keys 8 and 9, follow the same check-then-construct pattern as
        // every other case, so a change to the tag rule has to be repeated in each case block.
        return new ItemBillingInappBindingImpl(component, view);
      }
      case  LAYOUT_KEY_9: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemBillingSubsBindingImpl(component, view);
      }
      case  LAYOUT_KEY_10: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemBrushBindingImpl(component, view);
      }
      case  LAYOUT_KEY_11: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemColorBindingImpl(component, view);
      }
      case  LAYOUT_KEY_12: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemCreditHistoryBindingImpl(component, view);
      }
      case  LAYOUT_KEY_13: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemCropBindingImpl(component, view);
      }
      case  LAYOUT_KEY_14: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemEffectLibGridBindingImpl(component, view);
      }
      case  LAYOUT_KEY_15: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemFilterBindingImpl(component, view);
      }
      case  LAYOUT_KEY_16: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemFilterFolderBindingImpl(component, view);
      }
      case  LAYOUT_KEY_17: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemFontBindingImpl(component, view);
      }
      case  LAYOUT_KEY_18: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemGalleryStyleBindingImpl(component, view);
      }
      case  LAYOUT_KEY_19: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemGalleryStyleVideoBindingImpl(component, view);
      }
      case  LAYOUT_KEY_20: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemGenerateTaskRecordBindingImpl(component, view);
      }
      case  LAYOUT_KEY_21: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemHomeStyleBindingImpl(component, view);
      }
      case  LAYOUT_KEY_22: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemHomeStyleVideoBindingImpl(component, view);
      }
      case  LAYOUT_KEY_23: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemHomeStylesGridBindingImpl(component, view);
      }
      case  LAYOUT_KEY_24: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemLanguageBindingImpl(component, view);
      }
      // Keys 25 to 27 are three separate layouts with three binding classes. A RecyclerView-style
      // adapter that inflates each of them gets a distinct binding type back from this mapper.
      case  LAYOUT_KEY_25: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemMediaBindingImpl(component, view);
      }
      case  LAYOUT_KEY_26: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemMediaCameraBindingImpl(component, view);
      }
      case  LAYOUT_KEY_27: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemMediaLoadingBindingImpl(component, view);
      }
      case  LAYOUT_KEY_28: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemPatternBindingImpl(component, view);
      }
      case  LAYOUT_KEY_29: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemPhotoEditorToolBindingImpl(component, view);
      }
      case  LAYOUT_KEY_30: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemRecommendBannerBindingImpl(component, view);
      }
      case  LAYOUT_KEY_31: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemRecommendBannerCardBindingImpl(component, view);
      }
      case  LAYOUT_KEY_32: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemRecommendBannerLeftInfoBindingImpl(component, view);
      }
      case  LAYOUT_KEY_33: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemRecommendBannerLeftInfoSmallBindingImpl(component, view);
      }
      case  LAYOUT_KEY_34: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemRecommendEmptyBindingImpl(component, view);
      }
      case  LAYOUT_KEY_35: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemRecommendPhotoToolListBindingImpl(component, view);
      }
      case  LAYOUT_KEY_36: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemRecommendPopUpsBindingImpl(component, view);
      }
      case  LAYOUT_KEY_37: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemRecommendPortraitBannerBindingImpl(component, view);
      }
      case  LAYOUT_KEY_38: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemRecommendToolBindingImpl(component, view);
      }
      case  LAYOUT_KEY_39: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemResImageBindingImpl(component, view);
      }
      case  LAYOUT_KEY_40: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemResultStyleBindingImpl(component, view);
      }
      case  LAYOUT_KEY_41: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemShareBindingImpl(component, view);
      }
      case  LAYOUT_KEY_42: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemStickerBindingImpl(component, view);
      }
      case  LAYOUT_KEY_43: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemTemplateRecordBindingImpl(component, view);
      }
      case  LAYOUT_KEY_44: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemToolboxBannerPhotoBindingImpl(component, view);
      }
      case  LAYOUT_KEY_45: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemToolboxBannerVideoBindingImpl(component, view);
      }
      case  LAYOUT_KEY_46: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ItemVideoStyleBindingImpl(component, view);
      }
      case  LAYOUT_KEY_47: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new LayoutCropRatioBindingImpl(component, view);
      }
      case  LAYOUT_KEY_48: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ScrollPageViewPatternBindingImpl(component, view);
      }
      case  LAYOUT_KEY_49: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new TabStickerCategoryBindingImpl(component, view);
      }
      case  LAYOUT_KEY_50: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        // Key 50 is the last key of this group: (50 - 1) / 50 = 0. A layout added as key 50 must
        // be handled here, not in createSecondGroupBinding.
        return new TabTitleCategoriesBusinessBindingImpl(component, view);
      }
    }
    // getDataBinder only sends keys 1 to 50 here and each has a case above, so this null is
    // reached only if the method is called with some other key.
    return null;
  }

  /**
   * Builds the binding for local keys 51 to 57, using the same tag check and construction pattern
   * as createFirstGroupBinding. getDataBinder routes a key here when (key - 1) / 50 equals 1, so
   * keys up to 100 would also arrive here.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Key 51 is the first key of this group: (51 - 1) / 50 = 1. This case is the boundary that
      // the group arithmetic depends on.
      case  LAYOUT_KEY_51: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new TabTitleHistoryBindingImpl(component, view);
      }
      case  LAYOUT_KEY_52: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new TabTitleHomeBindingImpl(component, view);
      }
      case  LAYOUT_KEY_53: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new TabTitleLibraryBindingImpl(component, view);
      }
      case  LAYOUT_KEY_54: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new TabTitleResultBusinessBindingImpl(component, view);
      }
      case  LAYOUT_KEY_55: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new TabTitleViewBindingImpl(component, view);
      }
      case  LAYOUT_KEY_56: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ViewBtnSeeAllBindingImpl(component, view);
      }
      // Key 57 is the highest key registered in layoutCodes, so it is the last case that
      // getDataBinder can route anywhere.
      case  LAYOUT_KEY_57: {
        if (!(ObfuscatedStrings.decrypt("", "").equals(tag))) {
          throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", "") + tag);
        }
        return new ViewGroupFilterLandBindingImpl(component, view);
      }
    }
    // Keys 58 to 100 would reach this null, because the group arithmetic sends them here but no
    // case handles them.
    return null;
  }

  /**
   * Lists other mappers to consult for layouts or BR ids this one cannot resolve. The list has
   * capacity 1 and holds the base adapters mapper that comes with the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on every call. Nothing here caches the list, so any reuse
    // is up to the caller.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Translates a BR variable id into its name through the BrIdNames table. An id that is not in
   * the table yields null, since SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = null;
    // The first access to BrIdNames here triggers its static initializer, so the name table is
    // built only when a BR id is first converted.
    tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Creates the binding for a single root view inflated from layoutId. An id missing from
   * layoutCodes gives key 0 and the method returns null. A known layout with an untagged root
   * throws RuntimeException. Otherwise the tag and key go to the switch method for the key's
   * group.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource id that was never put, and every real key is at
    // least 1, so 0 marks a layout outside this mapper.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed on, so the null check below and the equality check inside
      // the group method both see the same object.
      final Object tag = view.getTag();
      // Checking for null here means neither group method has to handle a null tag. A layout
      // inflated without its binding tag fails at this point instead of producing an
      // IllegalArgumentException with "null" in its message.
      if(tag == null) {
        throw new RuntimeException(ObfuscatedStrings.decrypt("", ""));
      }
      // Splits the keys into blocks of 50. Key 1 gives 0 / 50 = 0, key 50 gives 49 / 50 = 0, key
      // 51 gives 50 / 50 = 1 and key 57 gives 56 / 50 = 1, so there are two groups and each maps
      // to one switch method.
      switch((localizedLayoutId - 1) / 50) {
        case 0:  {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1:  {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unknown layouts and for any group number with no case. Callers must treat null
    // as "this mapper cannot bind it".
    return null;
  }

  /**
   * Resolves a layout tag string to its R.layout id through LayoutIdMap. A null tag returns 0
   * without a lookup, and so does a tag that is not in the map, so 0 always means "not known
   * here".
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early keeps a null tag away from the map lookup and from initializing LayoutIdMap.
    if (tag == null) {
      return 0;
    }
    // The result is an Integer that may be null. The ternary checks for null before unboxing,
    // which avoids a NullPointerException when the tag is unknown.
    Integer tmpCode = LayoutIdMap.layoutIdsByTag.get(tag);
    return tmpCode == null ? 0 : tmpCode;
  }

  /**
   * Multi-root overload of getDataBinder. A null or empty array returns null. A layout that is not
   * in layoutCodes returns null. A known layout throws RuntimeException if the first view has no
   * tag and otherwise returns null, so no path here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come first so that views[0] below is never read from a null or
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-absent rule as the single-view overload. Only layouts registered in
    // layoutCodes get the tag check.
    if(layoutCodes.get(layoutId) > 0) {
      // Only the first view's tag is inspected. The other views in the array are not read.
      if(views[0].getTag() == null) {
        throw new RuntimeException(ObfuscatedStrings.decrypt("", ""));
      }
      return null;
    }
    return null;
  }

  /**
   * Lazy holder for the BR id names. As a nested static class it is initialized only the first
   * time convertBrIdToString touches brIdNames. The table holds two entries, ids 0 and 1, and the
   * initial capacity of 2 matches.
   */
  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      // Each put stores one name string under a BR id. Ids other than 0 and 1 stay absent, and
      // convertBrIdToString returns null for them.
      brIdNames.put(0, ObfuscatedStrings.decrypt("", ""));
      brIdNames.put(1, ObfuscatedStrings.decrypt("", ""));
    }
  }

  /**
   * Lazy holder for tag-to-layout lookups. It is initialized on the first non-null getLayoutId
   * call, and it holds one entry per layout registered in layoutCodes, which is 57 entries to
   * match the initial capacity.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(57);

    static {
      // Each entry is keyed by a tag string from decrypt and maps to an R.layout id. HashMap.put
      // replaces an existing key, so two entries with the same tag string would keep only the
      // later layout id.
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.activity_photo_select);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.activity_video_select);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.fragment_language_setting);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_adjust);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_ai_couple_style);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_album);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_all_style);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_billing_inapp);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_billing_subs);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_brush);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_color);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_credit_history);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_crop);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_effect_lib_grid);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_filter);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_filter_folder);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_font);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_gallery_style);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_gallery_style_video);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_generate_task_record);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_home_style);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_home_style_video);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_home_styles_grid);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_language);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_media);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_media_camera);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_media_loading);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_pattern);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_photo_editor_tool);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_recommend_banner);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_recommend_banner_card);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_recommend_banner_left_info);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_recommend_banner_left_info_small);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_recommend_empty);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_recommend_photo_tool_list);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_recommend_pop_ups);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_recommend_portrait_banner);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_recommend_tool);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_res_image);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_result_style);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_share);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_sticker);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_template_record);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_toolbox_banner_photo);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_toolbox_banner_video);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.item_video_style);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.layout_crop_ratio);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.scroll_page_view_pattern);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.tab_sticker_category);
      // Together with the five entries that follow, these six entries cover tab title layouts.
      // Each value is the same resource id that layoutCodes maps to a local key, which lets a tag
      // resolved here be passed straight to getDataBinder.
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.tab_title_categories_business);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.tab_title_history);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.tab_title_home);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.tab_title_library);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.tab_title_result_business);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.tab_title_view);
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.view_btn_see_all);
      // This is the last of the 57 entries. A layout added to layoutCodes without an entry here
      // would still bind through getDataBinder, but getLayoutId would return 0 for its tag.
      layoutIdsByTag.put(ObfuscatedStrings.decrypt("", ""), com.photo.ai.art.agecam.fx.R.layout.view_group_filter_land);
    }
  }
}
