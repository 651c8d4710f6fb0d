/*
 * Declares the typed fields for the fragment_photo_select layout on top of the data binding base
 * class ViewDataBinding, rather than the plain ViewBinding used elsewhere. Every factory method
 * here routes into ViewDataBinding, through inflateInternal or the base bind, using the same
 * layout id. So view lookup and null handling happen in the library rather than in this class. The
 * protected constructor receives already resolved views from a concrete subclass and hands the
 * component, root and local field count to super.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Abstract: the data binding library builds the concrete instance. That is why this class has no
 * lookup code and no getRoot of its own; getRoot is inherited from ViewDataBinding.
 */
public abstract class FragmentPhotoSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAlbum;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnManageAccess;

  @NonNull
  public final ImageView btnTips;

  @NonNull
  public final ImageView ivAlbumArrow;

  @NonNull
  public final ImageView ivPortraitSwitch;

  @NonNull
  public final ConstraintLayout layoutAlbums;

  @NonNull
  public final LinearLayout layoutLimitedAccess;

  @NonNull
  public final FrameLayout layoutNoPermission;

  /**
   * A nested binding object rather than a view. It covers the views of an included layout, which
   * are reached through this field's own fields.
   */
  @NonNull
  public final ViewPermissionAccessBinding layoutPermission;

  @NonNull
  public final FrameLayout layoutPortraitSwitch;

  @NonNull
  public final LinearLayout layoutRecent;

  @NonNull
  public final LinearLayout layoutTips;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvExamples;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvFolderName;

  /**
   * The first three arguments belong to ViewDataBinding. The field values follow in the same order
   * as the field declarations.
   */
  protected FragmentPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnAlbum, ImageView btnBack, TextView btnManageAccess, ImageView btnTips, ImageView ivAlbumArrow, ImageView ivPortraitSwitch, ConstraintLayout layoutAlbums, LinearLayout layoutLimitedAccess, FrameLayout layoutNoPermission, ViewPermissionAccessBinding layoutPermission, FrameLayout layoutPortraitSwitch, LinearLayout layoutRecent, LinearLayout layoutTips, RecyclerView rvAlbums, RecyclerView rvExamples, RecyclerView rvMedia, RecyclerView rvRecent, TextView tvAlbumTitle, TextView tvFolderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlbum = btnAlbum;
    this.btnBack = btnBack;
    this.btnManageAccess = btnManageAccess;
    this.btnTips = btnTips;
    this.ivAlbumArrow = ivAlbumArrow;
    this.ivPortraitSwitch = ivPortraitSwitch;
    this.layoutAlbums = layoutAlbums;
    this.layoutLimitedAccess = layoutLimitedAccess;
    this.layoutNoPermission = layoutNoPermission;
    this.layoutPermission = layoutPermission;
    this.layoutPortraitSwitch = layoutPortraitSwitch;
    this.layoutRecent = layoutRecent;
    this.layoutTips = layoutTips;
    this.rvAlbums = rvAlbums;
    this.rvExamples = rvExamples;
    this.rvMedia = rvMedia;
    this.rvRecent = rvRecent;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvFolderName = tvFolderName;
  }

  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil with no parent, through the component
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers of the non-deprecated form never pass one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fragment_photo_select layout and produces its binding. The
    // generic argument fixes the static return type to this class.
    return ViewDataBinding.<FragmentPhotoSelectBinding>inflateInternal(inflater, R.layout.fragment_photo_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and no attachment, so the root is returned
    // detached.
    return ViewDataBinding.<FragmentPhotoSelectBinding>inflateInternal(inflater, R.layout.fragment_photo_select, null, false, component);
  }

  public static FragmentPhotoSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id, then casts the result to
    // this class.
    return (FragmentPhotoSelectBinding)bind(component, view, R.layout.fragment_photo_select);
  }
}
