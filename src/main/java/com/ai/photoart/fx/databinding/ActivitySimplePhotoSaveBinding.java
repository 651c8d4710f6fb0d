/*
 * Binds the activity_simple_photo_save layout to typed fields. Both inflate overloads pass the
 * inflated root to bind. bind resolves 12 child views in a fixed order, reuses the root as
 * layoutRoot, and throws a NullPointerException naming the first id it cannot find.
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

/**
 * Once built, every public field holds a non-null view from the tree under rootView, and
 * layoutRoot holds the root itself.
 */
public final class ActivitySimplePhotoSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout btnUnlock;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final CardView layoutPreview;

  /**
   * The same object as rootView; bind assigns it by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Found by id among the root's descendants, so it is a nested ConstraintLayout, separate from
   * layoutRoot.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvSave;

  /**
   * Private and called only from bind. Several parameters share the ImageView and LinearLayout
   * types, so the argument order must follow this list.
   */
  private ActivitySimplePhotoSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull ImageView btnMore, @NonNull LinearLayout btnSave, @NonNull LinearLayout btnUnlock, @NonNull ImageView ivPreview, @NonNull ImageView ivSave, @NonNull LinearLayout layoutBottom, @NonNull CardView layoutPreview, @NonNull ConstraintLayout layoutRoot, @NonNull ConstraintLayout layoutTop, @NonNull RecyclerView rvShare, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnMore = btnMore;
    this.btnSave = btnSave;
    this.btnUnlock = btnUnlock;
    this.ivPreview = ivPreview;
    this.ivSave = ivSave;
    this.layoutBottom = layoutBottom;
    this.layoutPreview = layoutPreview;
    this.layoutRoot = layoutRoot;
    this.layoutTop = layoutTop;
    this.rvShare = rvShare;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePhotoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so layout_ attributes on the root element are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePhotoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters. Attachment happens separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_photo_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view with a matching id but a different class throws ClassCastException at its assignment
   * instead of reaching the missing-id path.
   */
  @NonNull
  public static ActivitySimplePhotoSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Any break skips the constructor call and goes to the exception after this block.
    missingId: {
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

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      LinearLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      CardView layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      // This cast sits between lookups, so a non-ConstraintLayout root fails here before
      // layout_top, rv_share and tv_save are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivitySimplePhotoSaveBinding((ConstraintLayout) rootView, btnBack, btnHome, btnMore, btnSave, btnUnlock, ivPreview, ivSave, layoutBottom, layoutPreview, layoutRoot, layoutTop, rvShare, tvSave);
    }
    // Yields the package:id/entry name, so a missing btn_unlock is reported with a name ending in
    // id/btn_unlock.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypt call's result followed by that resource name.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
