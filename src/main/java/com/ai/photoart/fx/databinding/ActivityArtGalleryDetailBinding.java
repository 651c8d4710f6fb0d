/*
 * Binds the art gallery detail layout, whose top view is a LinearLayout, to typed references for
 * its child views. inflate builds the view tree from the layout resource and hands the top view to
 * bind, and bind can also be called directly on a tree that is already inflated. bind looks up
 * each required child by id in a fixed order and either returns a holder whose fields never change
 * or throws an exception that names the first id it could not find. Past construction the holder
 * keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Holds one final reference per required view, plus the top view. Every field is set once by the
 * private constructor, so a fully populated instance can only come from bind.
 */
public final class ActivityArtGalleryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ConstraintLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final ImageView photoView;

  /**
   * Same object as rootView, because bind fills it by casting the top view rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final VideoControlView videoControlView;

  /**
   * Same type as videoControlView but resolved from a different id, so the two fields are separate
   * views in the layout.
   */
  @NonNull
  public final VideoControlView videoController;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private ActivityArtGalleryDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull ImageView btnSave, @NonNull ImageView ivResult,
      @NonNull ConstraintLayout lyBottom, @NonNull ConstraintLayout lyContainer,
      @NonNull CardView lyResult, @NonNull LinearLayout lyTitle, @NonNull FrameLayout mediaContainer,
      @NonNull ImageView photoView, @NonNull LinearLayout root,
      @NonNull VideoControlView videoControlView, @NonNull VideoControlView videoController,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.ivResult = ivResult;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.lyTitle = lyTitle;
    this.mediaContainer = mediaContainer;
    this.photoView = photoView;
    this.root = root;
    this.videoControlView = videoControlView;
    this.videoController = videoController;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtGalleryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated top view gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtGalleryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, because inflate would then
    // return the parent and bind would receive the wrong view; parent is still passed so the top
    // view gets matching layout params.
    View root = inflater.inflate(R.layout.activity_art_gallery_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtGalleryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so it already holds the failing id when a break happens.
      // For example, if btn_back and btn_delete exist but btn_save does not, the third check
      // breaks with id equal to R.id.btn_save, and no later id is looked up.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      ConstraintLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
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

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the view passed in is not a LinearLayout, before
      // the three video lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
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

      // Reached only when all thirteen lookups succeeded; the same top view goes in both as the
      // private rootView and as the public root.
      return new ActivityArtGalleryDetailBinding((LinearLayout) rootView, btnBack, btnDelete,
          btnSave, ivResult, lyBottom, lyContainer, lyResult, lyTitle, mediaContainer, photoView,
          root, videoControlView, videoController, videoView);
    }
    // Converts the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so a layout lacking any required id fails here
    // at bind time instead of leaving a field null.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
