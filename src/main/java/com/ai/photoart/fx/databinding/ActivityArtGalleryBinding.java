/*
 * Binds the activity_art_gallery layout into typed fields, three of which are nested bindings for
 * section containers. bind walks the children in a fixed order. For each section id, it first
 * checks that the container exists and then wraps it with LayoutArtGallerySectionBinding.bind, so
 * those fields hold a section binding rather than a raw View. If any id is absent, the labelled
 * block is left and an exception names that id; the inflate overloads only create the tree and
 * delegate to bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityArtGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSetting;

  /**
   * btnUnlock, btnUpgrade and lyEmpty are held as plain View, so only base View members such as
   * visibility and click listeners are reachable without a cast.
   */
  @NonNull
  public final View btnUnlock;

  @NonNull
  public final View btnUpgrade;

  /**
   * The three section fields share one binding type, so code that fills a section can be written
   * once and applied to any of them.
   */
  @NonNull
  public final LayoutArtGallerySectionBinding layoutCommonAi;

  @NonNull
  public final LayoutArtGallerySectionBinding layoutCustomSwap;

  @NonNull
  public final LayoutArtGallerySectionBinding layoutFaceSwap;

  @NonNull
  public final View lyEmpty;

  @NonNull
  public final TextView tvCreditNum;

  @NonNull
  public final TextView tvProCredits;

  @NonNull
  public final TextView tvProUnlimited;

  /**
   * Receives the section bindings already built by bind, not the container views they were created
   * from.
   */
  private ActivityArtGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnSetting, @NonNull View btnUnlock, @NonNull View btnUpgrade, @NonNull LayoutArtGallerySectionBinding layoutCommonAi, @NonNull LayoutArtGallerySectionBinding layoutCustomSwap, @NonNull LayoutArtGallerySectionBinding layoutFaceSwap, @NonNull View lyEmpty, @NonNull TextView tvCreditNum, @NonNull TextView tvProCredits, @NonNull TextView tvProUnlimited) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.btnUnlock = btnUnlock;
    this.btnUpgrade = btnUpgrade;
    this.layoutCommonAi = layoutCommonAi;
    this.layoutCustomSwap = layoutCustomSwap;
    this.layoutFaceSwap = layoutFaceSwap;
    this.lyEmpty = lyEmpty;
    this.tvCreditNum = tvCreditNum;
    this.tvProCredits = tvProCredits;
    this.tvProUnlimited = tvProUnlimited;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the layout root as the return value even when a parent is
    // given; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_art_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtGalleryBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so an early exit from the labelled block leaves the
    // missing id behind for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      View btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      View btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_common_ai;
      View layoutCommonAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonAi == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a real container
      // view.
      LayoutArtGallerySectionBinding binding_layoutCommonAi = LayoutArtGallerySectionBinding.bind(layoutCommonAi);

      id = R.id.layout_custom_swap;
      View layoutCustomSwap = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomSwap == null) {
        break missingId;
      }
      LayoutArtGallerySectionBinding binding_layoutCustomSwap = LayoutArtGallerySectionBinding.bind(layoutCustomSwap);

      id = R.id.layout_face_swap;
      View layoutFaceSwap = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaceSwap == null) {
        break missingId;
      }
      // The face-swap section is handled like the other two: a missing container goes to the error
      // path, and a found one is wrapped before the next lookup.
      LayoutArtGallerySectionBinding binding_layoutFaceSwap = LayoutArtGallerySectionBinding.bind(layoutFaceSwap);

      id = R.id.ly_empty;
      View lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.tv_credit_num;
      TextView tvCreditNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditNum == null) {
        break missingId;
      }

      id = R.id.tv_pro_credits;
      TextView tvProCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvProCredits == null) {
        break missingId;
      }

      id = R.id.tv_pro_unlimited;
      TextView tvProUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvProUnlimited == null) {
        break missingId;
      }

      // The nested bindings, not the raw section views, are stored, so callers reach section
      // content through those wrappers.
      return new ActivityArtGalleryBinding((ConstraintLayout) rootView, btnBack, btnSetting, btnUnlock, btnUpgrade, binding_layoutCommonAi, binding_layoutCustomSwap, binding_layoutFaceSwap, lyEmpty, tvCreditNum, tvProCredits, tvProUnlimited);
    }
    // getResourceName turns the leftover id into a readable name, such as one ending in
    // id/ly_empty when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
