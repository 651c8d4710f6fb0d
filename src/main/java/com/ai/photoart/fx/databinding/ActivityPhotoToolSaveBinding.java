/*
 * Binds the activity_photo_tool_save layout to typed fields so callers can reach its views without
 * their own lookups. Both inflate overloads inflate the layout and pass the root to bind, and
 * callers can also pass an already inflated root to bind directly. bind looks up 27 child views in
 * a fixed order and builds the binding only when every one is present. The first absent id stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;
import com.vellaria.ad.view.NativeViewMulti;

/**
 * The only way to get an instance is through bind, which refuses to build one while any of the 27
 * views is missing, so every public field is non-null.
 */
public final class ActivityPhotoToolSaveBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * bind looks this up first, so a layout that lacks it fails before any other view is checked.
   */
  @NonNull
  public final NativeViewMulti bannerAdView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnRemoveWatermark;

  @NonNull
  public final LinearLayout btnSave;

  /**
   * Each of the three tool entries is a LinearLayout container plus a separate ImageView and
   * TextView, each under its own id. Removing just an icon or a label from the layout therefore
   * also makes bind fail.
   */
  @NonNull
  public final LinearLayout btnTool1;

  @NonNull
  public final LinearLayout btnTool2;

  @NonNull
  public final LinearLayout btnTool3;

  /**
   * The origin and result sides mirror each other: an image view here, and format, resolution and
   * size text views further down, each under its own id.
   */
  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivTool1;

  @NonNull
  public final ImageView ivTool2;

  @NonNull
  public final ImageView ivTool3;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final LinearLayout layoutImageInfo;

  /**
   * Because this is typed as FrameLayout, the view with this id must be a FrameLayout or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvOriginFormat;

  @NonNull
  public final TextView tvOriginResolution;

  @NonNull
  public final TextView tvOriginSize;

  @NonNull
  public final TextView tvResultFormat;

  @NonNull
  public final TextView tvResultResolution;

  @NonNull
  public final TextView tvResultSize;

  @NonNull
  public final TextView tvTool1;

  @NonNull
  public final TextView tvTool2;

  @NonNull
  public final TextView tvTool3;

  /**
   * Private so that only bind can create instances. Many parameters share a type, so the argument
   * order in bind must match this list exactly: two swapped ImageView arguments would still
   * compile and would wire the wrong views.
   */
  private ActivityPhotoToolSaveBinding(@NonNull ConstraintLayout root, @NonNull NativeViewMulti bannerAdView, @NonNull ImageView btnBack, @NonNull ImageView btnCompare, @NonNull ImageView btnHome, @NonNull LinearLayout btnRemoveWatermark, @NonNull LinearLayout btnSave, @NonNull LinearLayout btnTool1, @NonNull LinearLayout btnTool2, @NonNull LinearLayout btnTool3, @NonNull ImageView ivOrigin, @NonNull ImageView ivResult, @NonNull ImageView ivTool1, @NonNull ImageView ivTool2, @NonNull ImageView ivTool3, @NonNull ImageView ivWatermark, @NonNull LinearLayout layoutImageInfo, @NonNull FrameLayout resultContainer, @NonNull RecyclerView rvShare, @NonNull TextView tvOriginFormat, @NonNull TextView tvOriginResolution, @NonNull TextView tvOriginSize, @NonNull TextView tvResultFormat, @NonNull TextView tvResultResolution, @NonNull TextView tvResultSize, @NonNull TextView tvTool1, @NonNull TextView tvTool2, @NonNull TextView tvTool3) {
    this.root = root;
    this.bannerAdView = bannerAdView;
    this.btnBack = btnBack;
    this.btnCompare = btnCompare;
    this.btnHome = btnHome;
    this.btnRemoveWatermark = btnRemoveWatermark;
    this.btnSave = btnSave;
    this.btnTool1 = btnTool1;
    this.btnTool2 = btnTool2;
    this.btnTool3 = btnTool3;
    this.ivOrigin = ivOrigin;
    this.ivResult = ivResult;
    this.ivTool1 = ivTool1;
    this.ivTool2 = ivTool2;
    this.ivTool3 = ivTool3;
    this.ivWatermark = ivWatermark;
    this.layoutImageInfo = layoutImageInfo;
    this.resultContainer = resultContainer;
    this.rvShare = rvShare;
    this.tvOriginFormat = tvOriginFormat;
    this.tvOriginResolution = tvOriginResolution;
    this.tvOriginSize = tvOriginSize;
    this.tvResultFormat = tvResultFormat;
    this.tvResultResolution = tvResultResolution;
    this.tvResultSize = tvResultSize;
    this.tvTool1 = tvTool1;
    this.tvTool2 = tvTool2;
    this.tvTool3 = tvTool3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not turned into layout
   * parameters.
   */
  @NonNull
  public static ActivityPhotoToolSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoToolSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the root. Attachment, when requested, happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_photo_tool_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout with a missing view fails the same way as
    // a direct bind call.
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView for one id. The generic result is cast to the
   * local variable's type, so a view with the right id but the wrong class throws
   * ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public static ActivityPhotoToolSaveBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any break leaves this labelled block and falls through to the exception below; only a full
    // pass reaches the return inside it.
    missingId: {
      id = R.id.banner_ad_view;
      NativeViewMulti bannerAdView = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so later ids are never checked. If both btn_back and
      // btn_save are absent, only btn_back is reported.
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_remove_watermark;
      LinearLayout btnRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_tool1;
      LinearLayout btnTool1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool1 == null) {
        break missingId;
      }

      id = R.id.btn_tool2;
      LinearLayout btnTool2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool2 == null) {
        break missingId;
      }

      id = R.id.btn_tool3;
      LinearLayout btnTool3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTool3 == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_tool1;
      ImageView ivTool1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTool1 == null) {
        break missingId;
      }

      id = R.id.iv_tool2;
      ImageView ivTool2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTool2 == null) {
        break missingId;
      }

      id = R.id.iv_tool3;
      ImageView ivTool3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTool3 == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.layout_image_info;
      LinearLayout layoutImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageInfo == null) {
        break missingId;
      }

      id = R.id.result_container;
      FrameLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_origin_format;
      TextView tvOriginFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginFormat == null) {
        break missingId;
      }

      id = R.id.tv_origin_resolution;
      TextView tvOriginResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginResolution == null) {
        break missingId;
      }

      id = R.id.tv_origin_size;
      TextView tvOriginSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginSize == null) {
        break missingId;
      }

      id = R.id.tv_result_format;
      TextView tvResultFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvResultFormat == null) {
        break missingId;
      }

      id = R.id.tv_result_resolution;
      TextView tvResultResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResultResolution == null) {
        break missingId;
      }

      id = R.id.tv_result_size;
      TextView tvResultSize = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSize == null) {
        break missingId;
      }

      id = R.id.tv_tool1;
      TextView tvTool1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool1 == null) {
        break missingId;
      }

      id = R.id.tv_tool2;
      TextView tvTool2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool2 == null) {
        break missingId;
      }

      id = R.id.tv_tool3;
      TextView tvTool3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTool3 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all child lookups have passed.
      return new ActivityPhotoToolSaveBinding((ConstraintLayout) rootView, bannerAdView, btnBack, btnCompare, btnHome, btnRemoveWatermark, btnSave, btnTool1, btnTool2, btnTool3, ivOrigin, ivResult, ivTool1, ivTool2, ivTool3, ivWatermark, layoutImageInfo, resultContainer, rvShare, tvOriginFormat, tvOriginResolution, tvOriginSize, tvResultFormat, tvResultResolution, tvResultSize, tvTool1, tvTool2, tvTool3);
    }
    // Turns the numeric id into its full package:id/entry resource name, so a missing btn_save is
    // reported with a name ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the result of the decrypt call followed by that resource name.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
