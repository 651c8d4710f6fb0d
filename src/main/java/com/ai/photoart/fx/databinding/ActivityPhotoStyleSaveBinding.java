/*
 * Binds the activity_photo_style_save layout: a ConstraintLayout root plus eleven child views.
 * These are four LinearLayouts, four ImageViews, one CardView, one RecyclerView and one TextView.
 * Creation always goes from inflate to bind. bind resolves the children by id in a fixed order and
 * builds the holder only after every lookup succeeds. Otherwise it throws a NullPointerException
 * carrying the resource name of the first child not found. All fields are final and set once, so a
 * holder stays tied to the single view tree it was bound to.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityPhotoStyleSaveBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAiRepair;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnRemoveWatermark;

  @NonNull
  public final LinearLayout btnShareFile;

  @NonNull
  public final ImageView ivAiRepair;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final CardView previewContainer;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvAiRepair;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private ActivityPhotoStyleSaveBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAiRepair, @NonNull ImageView btnBack, @NonNull LinearLayout btnEdit, @NonNull ImageView btnHome, @NonNull LinearLayout btnRemoveWatermark, @NonNull LinearLayout btnShareFile, @NonNull ImageView ivAiRepair, @NonNull ImageView ivPreview, @NonNull CardView previewContainer, @NonNull RecyclerView rvShare, @NonNull TextView tvAiRepair) {
    this.rootView = rootView;
    this.btnAiRepair = btnAiRepair;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnHome = btnHome;
    this.btnRemoveWatermark = btnRemoveWatermark;
    this.btnShareFile = btnShareFile;
    this.ivAiRepair = ivAiRepair;
    this.ivPreview = ivPreview;
    this.previewContainer = previewContainer;
    this.rvShare = rvShare;
    this.tvAiRepair = tvAiRepair;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoStyleSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoStyleSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root rather than parent,
    // which bind relies on when it casts that view.
    View root = inflater.inflate(R.layout.activity_photo_style_save, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoStyleSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ai_repair;
      // Each lookup searches the root's children and their descendants. If a view with this id has
      // a different class, the generic result fails this assignment with ClassCastException.
      LinearLayout btnAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRepair == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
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

      id = R.id.btn_share_file;
      LinearLayout btnShareFile = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFile == null) {
        break missingId;
      }

      id = R.id.iv_ai_repair;
      ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRepair == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      // The declared type at this id must be a CardView or a subclass of it for the assignment to
      // succeed.
      CardView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_ai_repair;
      TextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRepair == null) {
        break missingId;
      }

      // Succeeds only if the root element of the layout is a ConstraintLayout.
      return new ActivityPhotoStyleSaveBinding((ConstraintLayout) rootView, btnAiRepair, btnBack, btnEdit, btnHome, btnRemoveWatermark, btnShareFile, ivAiRepair, ivPreview, previewContainer, rvShare, tvAiRepair);
    }
    // id is the value set just before the failed lookup, so the resource name points at the
    // missing child and is appended to a prefix string in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
