/*
 * Binds the editor's save screen layout to typed fields for the result image, save and share
 * controls, title bar, banner and native ad views. inflate builds the tree from
 * R.layout.activity_photo_editor_save and passes its root to bind. bind finds each of the thirteen
 * required children in a fixed order and passes them to the private constructor. If any child is
 * missing, bind throws instead of returning a binding, so every public field of a returned binding
 * is non-null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.manager.AdBannerView;
import com.vellaria.ad.view.NativeView;
import com.photo.ai.art.agecam.fx.R;

/**
 * The fields are final and are set only by the constructor, so a binding reflects exactly one
 * inflated tree.
 */
public final class ActivityPhotoEditorSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two separate FrameLayout containers are kept, ad_container and ad_container_top, each with its
   * own id.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainerTop;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final FrameLayout btnWatermark;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final NativeView nativeView;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * This constructor is reachable only through bind, which has already rejected any null view.
   */
  private ActivityPhotoEditorSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerTop,
      @NonNull AdBannerView bannerView, @NonNull ImageView btnBack, @NonNull ImageView btnHome,
      @NonNull LinearLayout btnSave, @NonNull FrameLayout btnWatermark,
      @NonNull ImageView ivResultImg, @NonNull CardView lyResult, @NonNull LinearLayout lyTitle,
      @NonNull NativeView nativeView, @NonNull RecyclerView shareRecyclerView,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerTop = adContainerTop;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnSave = btnSave;
    this.btnWatermark = btnWatermark;
    this.ivResultImg = ivResultImg;
    this.lyResult = lyResult;
    this.lyTitle = lyTitle;
    this.nativeView = nativeView;
    this.shareRecyclerView = shareRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoEditorSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditorSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root itself, then
    // attaches by hand. An attachToParent value of true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_editor_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoEditorSaveBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id left at the failing id. The lookups run in
    // the order written, so when several views are missing only the first is named.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_top;
      FrameLayout adContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (adContainerTop == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_watermark;
      FrameLayout btnWatermark = ViewBindings.findChildViewById(rootView, id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.native_view;
      // NativeView is looked up like any other child; a missing native_view fails the whole bind.
      NativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityPhotoEditorSaveBinding((ConstraintLayout) rootView, adContainer,
          adContainerTop, bannerView, btnBack, btnHome, btnSave, btnWatermark, ivResultImg,
          lyResult, lyTitle, nativeView, shareRecyclerView, tvTitle);
    }
    // For example, a missing share_recycler_view leaves id at R.id.share_recycler_view, and its
    // full resource name, in the form package:id/share_recycler_view, becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
