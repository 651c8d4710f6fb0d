/*
 * Binds the views of the activity_custom_swap_home layout to typed final fields so callers reach
 * them without repeated lookups. Both inflate methods end in bind, and a root that is already
 * inflated can be passed to bind directly. bind looks up each id in a fixed order and constructs
 * the binding only when all seventeen child views are found, so every public field is non-null
 * once an instance exists. If a lookup fails, nothing is constructed and a NullPointerException
 * naming the missing resource is thrown instead.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityCustomSwapHomeBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so btn_back in the layout must be an ImageView or a subclass, or the
   * generic lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * Declared as plain View, so any widget class in the layout satisfies the lookup, and callers
   * must cast to use type-specific methods.
   */
  @NonNull
  public final View btnDelete;

  @NonNull
  public final View btnDone;

  @NonNull
  public final View btnEdit;

  @NonNull
  public final View btnGallery;

  @NonNull
  public final View btnPro;

  @NonNull
  public final View btnUpload;

  @NonNull
  public final View btnUploadEmpty;

  @NonNull
  public final View layoutBottom;

  @NonNull
  public final View layoutContent;

  @NonNull
  public final View layoutEmpty;

  /**
   * Found by its own id under the root, so it is a different field from rootView even though both
   * are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View layoutTitleBar;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvGalleryBadge;

  @NonNull
  public final CreditView viewCredits;

  @NonNull
  public final ExoPlayerVideoView viewIntro;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActivityCustomSwapHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull View btnDelete, @NonNull View btnDone, @NonNull View btnEdit, @NonNull View btnGallery, @NonNull View btnPro, @NonNull View btnUpload, @NonNull View btnUploadEmpty, @NonNull View layoutBottom, @NonNull View layoutContent, @NonNull View layoutEmpty, @NonNull ConstraintLayout layoutRoot, @NonNull View layoutTitleBar, @NonNull RecyclerView rvTemplates, @NonNull TextView tvGalleryBadge, @NonNull CreditView viewCredits, @NonNull ExoPlayerVideoView viewIntro) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnEdit = btnEdit;
    this.btnGallery = btnGallery;
    this.btnPro = btnPro;
    this.btnUpload = btnUpload;
    this.btnUploadEmpty = btnUploadEmpty;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutRoot = layoutRoot;
    this.layoutTitleBar = layoutTitleBar;
    this.rvTemplates = rvTemplates;
    this.tvGalleryBadge = tvGalleryBadge;
    this.viewCredits = viewCredits;
    this.viewIntro = viewIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityCustomSwapHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root rather than the parent,
    // while the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_custom_swap_home, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so attaching
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the id that failed. The checks run in this order, so if btn_edit and layout_empty
    // were both absent, only btn_edit would be reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      View btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_done;
      View btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      View btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      View btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_pro;
      View btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      View btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btn_upload_empty;
      View btnUploadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadEmpty == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_templates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.tv_gallery_badge;
      TextView tvGalleryBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryBadge == null) {
        break missingId;
      }

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      id = R.id.view_intro;
      ExoPlayerVideoView viewIntro = ViewBindings.findChildViewById(rootView, id);
      if (viewIntro == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ActivityCustomSwapHomeBinding((ConstraintLayout) rootView, btnBack, btnDelete, btnDone, btnEdit, btnGallery, btnPro, btnUpload, btnUploadEmpty, layoutBottom, layoutContent, layoutEmpty, layoutRoot, layoutTitleBar, rvTemplates, tvGalleryBadge, viewCredits, viewIntro);
    }
    // Turns the numeric id into its full resource name so the exception message can name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
