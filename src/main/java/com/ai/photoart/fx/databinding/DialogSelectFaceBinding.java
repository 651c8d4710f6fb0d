/*
 * Binds the dialog_select_face layout, a LinearLayout root, to thirteen typed child references:
 * one button, six ShapeableImageViews, three ConstraintLayouts, a HorizontalScrollView, a Flow
 * helper and a text view. Both inflate overloads create the view tree and hand its root to bind.
 * bind resolves every child by id in a fixed order and stops at the first missing one. Only when
 * all thirteen are found does it call the private constructor, so no field of a built binding is
 * null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogSelectFaceBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnContinue;

  /**
   * Bound as a ShapeableImageView even though the field name suggests a button; click handling, if
   * any, is set elsewhere.
   */
  @NonNull
  public final ShapeableImageView btnFaceAdd;

  @NonNull
  public final ShapeableImageView btnFaceNone;

  @NonNull
  public final ConstraintLayout facesContainer;

  @NonNull
  public final HorizontalScrollView facesScrollView;

  /**
   * Flow is a ConstraintLayout virtual helper that draws nothing itself and positions the views it
   * references. It is still found by id like any other child.
   */
  @NonNull
  public final Flow flow;

  /**
   * The three face views are fixed fields rather than a list, so the layout must contain each of
   * the ids iv_face0, iv_face1 and iv_face2.
   */
  @NonNull
  public final ShapeableImageView ivFace0;

  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ShapeableImageView ivPreviewImg;

  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyRecentFaces;

  @NonNull
  public final CustomTextView tvSelectFace;

  /**
   * Fourteen parameters that bind passes in lookup order. Several share a type (six
   * ShapeableImageViews, three ConstraintLayouts), so swapping two of them would compile yet wire
   * the wrong view to a field.
   */
  private DialogSelectFaceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull ShapeableImageView btnFaceAdd,
      @NonNull ShapeableImageView btnFaceNone, @NonNull ConstraintLayout facesContainer,
      @NonNull HorizontalScrollView facesScrollView, @NonNull Flow flow,
      @NonNull ShapeableImageView ivFace0, @NonNull ShapeableImageView ivFace1,
      @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivPreviewImg,
      @NonNull ConstraintLayout lyBottom, @NonNull ConstraintLayout lyRecentFaces,
      @NonNull CustomTextView tvSelectFace) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnFaceAdd = btnFaceAdd;
    this.btnFaceNone = btnFaceNone;
    this.facesContainer = facesContainer;
    this.facesScrollView = facesScrollView;
    this.flow = flow;
    this.ivFace0 = ivFace0;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivPreviewImg = ivPreviewImg;
    this.lyBottom = lyBottom;
    this.lyRecentFaces = lyRecentFaces;
    this.tvSelectFace = tvSelectFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params, for callers that place the view
    // themselves, such as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach disabled so the return value is this layout's root. The optional attach
    // to parent is done just below.
    View root = inflater.inflate(R.layout.dialog_select_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectFaceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      // The thirteen lookups follow field order. Each one overwrites id first, so at any break id
      // names the view that was just searched for.
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_face_add;
      ShapeableImageView btnFaceAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceAdd == null) {
        break missingId;
      }

      id = R.id.btn_face_none;
      ShapeableImageView btnFaceNone = ViewBindings.findChildViewById(rootView, id);
      if (btnFaceNone == null) {
        break missingId;
      }

      id = R.id.faces_container;
      ConstraintLayout facesContainer = ViewBindings.findChildViewById(rootView, id);
      if (facesContainer == null) {
        break missingId;
      }

      id = R.id.faces_scroll_view;
      HorizontalScrollView facesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (facesScrollView == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_face0;
      ShapeableImageView ivFace0 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace0 == null) {
        break missingId;
      }

      // Example: if the layout lacks iv_face1, the lookups for btn_continue through iv_face0
      // succeed. id then becomes R.id.iv_face1, the break fires, and iv_face2 through
      // tv_select_face are never searched.
      id = R.id.iv_face1;
      ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace1 == null) {
        break missingId;
      }

      id = R.id.iv_face2;
      ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace2 == null) {
        break missingId;
      }

      id = R.id.iv_preview_img;
      ShapeableImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_recent_faces;
      ConstraintLayout lyRecentFaces = ViewBindings.findChildViewById(rootView, id);
      if (lyRecentFaces == null) {
        break missingId;
      }

      id = R.id.tv_select_face;
      CustomTextView tvSelectFace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFace == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null. The cast throws
      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogSelectFaceBinding((LinearLayout) rootView, btnContinue, btnFaceAdd,
          btnFaceNone, facesContainer, facesScrollView, flow, ivFace0, ivFace1, ivFace2,
          ivPreviewImg, lyBottom, lyRecentFaces, tvSelectFace);
    }
    // getResourceName turns the failed int id into its package:type/entry name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
