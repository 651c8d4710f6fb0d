/*
 * Binds the twenty-eight child views of the activity_custom_swap_save layout to typed final
 * fields, giving callers direct, checked access to each one. inflate creates the layout and hands
 * its root to bind, which can also be called on a root that was inflated elsewhere. bind walks the
 * ids in a fixed order and builds the binding only after every lookup has returned a view, so no
 * public field is ever null on a constructed instance. If a lookup fails, bind throws a
 * NullPointerException whose message ends with the resource name of the first missing id.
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
import com.ai.photoart.fx.widget.VideoControlView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityCustomSwapSaveBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, already cast to ConstraintLayout, and is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class here, and callers cast if they need
   * container methods.
   */
  @NonNull
  public final View bottomContainer;

  @NonNull
  public final View bottomSheet;

  /**
   * Declared as ImageView, so a btn_back of another class in this layout would make bind throw
   * ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final View btnDiscard;

  @NonNull
  public final View btnGenerate;

  @NonNull
  public final View btnHome;

  @NonNull
  public final View btnOpenSwapPanel;

  @NonNull
  public final View btnPickPhoto;

  @NonNull
  public final View btnSave;

  @NonNull
  public final View faceBubbleTip;

  @NonNull
  public final ImageView ivCreditTag;

  /**
   * The layout must declare a ShapeableImageView or a subclass for iv_face1, because the typed
   * lookup in bind casts to that class. The same rule holds for the other two face fields.
   */
  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ShapeableImageView ivFace3;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSaveState;

  @NonNull
  public final ImageView ivSelectedFace;

  /**
   * Looked up by id like the other children, so it is a separate field from rootView even though
   * both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View previewContainer;

  /**
   * bind sets no adapter on this RecyclerView, so it shows no items until the caller attaches one.
   */
  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final View sheetMask;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvGenerateHint;

  @NonNull
  public final TextView tvSaveState;

  /**
   * Custom widget types are checked the same way as platform ones: the view at video_controller
   * must be a VideoControlView or a subclass.
   */
  @NonNull
  public final VideoControlView videoController;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final CreditView viewCredits;

  /**
   * Private, so the only way to get an instance is bind, which calls this after all twenty-eight
   * lookups have returned non-null views.
   */
  private ActivityCustomSwapSaveBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomContainer, @NonNull View bottomSheet, @NonNull ImageView btnBack, @NonNull View btnDiscard, @NonNull View btnGenerate, @NonNull View btnHome, @NonNull View btnOpenSwapPanel, @NonNull View btnPickPhoto, @NonNull View btnSave, @NonNull View faceBubbleTip, @NonNull ImageView ivCreditTag, @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivFace3, @NonNull ImageView ivPreview, @NonNull ImageView ivSaveState, @NonNull ImageView ivSelectedFace, @NonNull ConstraintLayout layoutRoot, @NonNull View previewContainer, @NonNull RecyclerView rvShare, @NonNull View sheetMask, @NonNull View topBar, @NonNull TextView tvGenerate, @NonNull TextView tvGenerateHint, @NonNull TextView tvSaveState, @NonNull VideoControlView videoController, @NonNull ExoPlayerVideoView videoView, @NonNull CreditView viewCredits) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnDiscard = btnDiscard;
    this.btnGenerate = btnGenerate;
    this.btnHome = btnHome;
    this.btnOpenSwapPanel = btnOpenSwapPanel;
    this.btnPickPhoto = btnPickPhoto;
    this.btnSave = btnSave;
    this.faceBubbleTip = faceBubbleTip;
    this.ivCreditTag = ivCreditTag;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivFace3 = ivFace3;
    this.ivPreview = ivPreview;
    this.ivSaveState = ivSaveState;
    this.ivSelectedFace = ivSelectedFace;
    this.layoutRoot = layoutRoot;
    this.previewContainer = previewContainer;
    this.rvShare = rvShare;
    this.sheetMask = sheetMask;
    this.topBar = topBar;
    this.tvGenerate = tvGenerate;
    this.tvGenerateHint = tvGenerateHint;
    this.tvSaveState = tvSaveState;
    this.videoController = videoController;
    this.videoView = videoView;
    this.viewCredits = viewCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityCustomSwapSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false as the attach flag so inflate returns the layout root itself and not the
    // parent. Attaching is done by hand just below when asked.
    View root = inflater.inflate(R.layout.activity_custom_swap_save, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapSaveBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and leaves id holding the id that failed,
    // so the code after the block knows what to report. Only the first failure in this order is
    // named: with both btn_home and rv_share absent, the message names btn_home.
    missingId: {
      id = R.id.bottom_container;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_discard;
      View btnDiscard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscard == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      View btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_home;
      View btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_open_swap_panel;
      View btnOpenSwapPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSwapPanel == null) {
        break missingId;
      }

      id = R.id.btn_pick_photo;
      View btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      id = R.id.btn_save;
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.face_bubble_tip;
      View faceBubbleTip = ViewBindings.findChildViewById(rootView, id);
      if (faceBubbleTip == null) {
        break missingId;
      }

      id = R.id.iv_credit_tag;
      ImageView ivCreditTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditTag == null) {
        break missingId;
      }

      // The three face slots are looked up one at a time, so a layout missing iv_face2 fails here
      // even when iv_face1 was found. No partial binding is ever returned.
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

      id = R.id.iv_face3;
      ShapeableImageView ivFace3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace3 == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_save_state;
      ImageView ivSaveState = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveState == null) {
        break missingId;
      }

      id = R.id.iv_selected_face;
      ImageView ivSelectedFace = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFace == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.preview_container;
      View previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.sheet_mask;
      View sheetMask = ViewBindings.findChildViewById(rootView, id);
      if (sheetMask == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_generate_hint;
      TextView tvGenerateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateHint == null) {
        break missingId;
      }

      id = R.id.tv_save_state;
      TextView tvSaveState = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveState == null) {
        break missingId;
      }

      id = R.id.video_controller;
      VideoControlView videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      // Reached only after every check passed. The cast requires the inflated root to be a
      // ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityCustomSwapSaveBinding((ConstraintLayout) rootView, bottomContainer, bottomSheet, btnBack, btnDiscard, btnGenerate, btnHome, btnOpenSwapPanel, btnPickPhoto, btnSave, faceBubbleTip, ivCreditTag, ivFace1, ivFace2, ivFace3, ivPreview, ivSaveState, ivSelectedFace, layoutRoot, previewContainer, rvShare, sheetMask, topBar, tvGenerate, tvGenerateHint, tvSaveState, videoController, videoView, viewCredits);
    }
    // Resolves the id left by the failed check into its full resource name, which is appended to
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
