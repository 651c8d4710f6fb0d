/*
 * Declares the data-binding holder for the activity_photo_select layout. It has nineteen public
 * final view references, and one of them is a nested ViewPermissionAccessBinding for an included
 * layout. A concrete subclass hands all of them in once through the protected constructor. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with this layout and a binding
 * component, and DataBindingUtil.getDefaultComponent() is used when the caller gives none. The
 * bind overloads wrap a view that is already inflated. Callers get an instance from these static
 * factories and then read the fields directly.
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

public abstract class ActivityPhotoSelectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout albumPanel;

  @NonNull
  public final LinearLayout btnAlbum;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCamTips;

  @NonNull
  public final TextView btnManageAccess;

  /**
   * Holds the binding object of an included layout rather than a plain view, so the views inside
   * that include are reached through this object's own fields.
   */
  @NonNull
  public final ViewPermissionAccessBinding includePermission;

  @NonNull
  public final ImageView ivAlbumArrow;

  @NonNull
  public final ImageView ivPortraitSwitch;

  @NonNull
  public final LinearLayout layoutBottomTips;

  @NonNull
  public final LinearLayout layoutLimitedAccess;

  @NonNull
  public final FrameLayout layoutNoPermission;

  @NonNull
  public final FrameLayout layoutPortraitSwitch;

  @NonNull
  public final LinearLayout layoutRecent;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvDemo;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Every view arrives as a positional parameter, so the argument order in the subclass's super
   * call must match this list exactly. _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout albumPanel, LinearLayout btnAlbum, ImageView btnBack, ImageView btnCamTips, TextView btnManageAccess, ViewPermissionAccessBinding includePermission, ImageView ivAlbumArrow, ImageView ivPortraitSwitch, LinearLayout layoutBottomTips, LinearLayout layoutLimitedAccess, FrameLayout layoutNoPermission, FrameLayout layoutPortraitSwitch, LinearLayout layoutRecent, RecyclerView rvAlbums, RecyclerView rvDemo, RecyclerView rvMedia, RecyclerView rvRecent, TextView tvAlbumName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumPanel = albumPanel;
    this.btnAlbum = btnAlbum;
    this.btnBack = btnBack;
    this.btnCamTips = btnCamTips;
    this.btnManageAccess = btnManageAccess;
    this.includePermission = includePermission;
    this.ivAlbumArrow = ivAlbumArrow;
    this.ivPortraitSwitch = ivPortraitSwitch;
    this.layoutBottomTips = layoutBottomTips;
    this.layoutLimitedAccess = layoutLimitedAccess;
    this.layoutNoPermission = layoutNoPermission;
    this.layoutPortraitSwitch = layoutPortraitSwitch;
    this.layoutRecent = layoutRecent;
    this.rvAlbums = rvAlbums;
    this.rvDemo = rvDemo;
    this.rvMedia = rvMedia;
    this.rvRecent = rvRecent;
    this.tvAlbumName = tvAlbumName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component with no parent, so the returned root is
    // detached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only supplies the default component; parent handling is left to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_photo_select under root, attaching only when attachToRoot is true, and
    // returns the binding the library creates for the inflated view.
    return ViewDataBinding.<ActivityPhotoSelectBinding>inflateInternal(inflater, R.layout.activity_photo_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must set the detached root as content or add
    // it to a hierarchy.
    return ViewDataBinding.<ActivityPhotoSelectBinding>inflateInternal(inflater, R.layout.activity_photo_select, null, false, component);
  }

  public static ActivityPhotoSelectBinding bind(@NonNull View view) {
    // Binds an existing view using the default component, with no new inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding. The view must be the root
    // of an activity_photo_select hierarchy for the library to produce this type.
    return (ActivityPhotoSelectBinding)bind(component, view, R.layout.activity_photo_select);
  }
}
