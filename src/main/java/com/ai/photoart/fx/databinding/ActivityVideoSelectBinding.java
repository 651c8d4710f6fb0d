/*
 * Declares the data-binding holder for activity_video_select, with the album picker, media and
 * album lists, the permission views and the top controls. The class is abstract; instances come
 * from ViewDataBinding's inflate and bind helpers, which pick the concrete class registered for
 * the layout id. Each view is a public final field set once through the protected constructor. The
 * permission area is held as its own nested binding rather than a plain view.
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

public abstract class ActivityVideoSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAlbums;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnLimitedAccess;

  @NonNull
  public final ImageView btnTips;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout layoutAlbums;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout layoutNoPermission;

  /**
   * Binding for an included layout rather than a single view, so its children are reached through
   * this object's own fields.
   */
  @NonNull
  public final ViewPermissionAccessBinding permissionLayout;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed to the base class as the number of observable fields the binding
   * tracks; the subclass passes zero.
   */
  protected ActivityVideoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnAlbums, ImageView btnBack, TextView btnLimitedAccess, ImageView btnTips, ImageView ivArrow, ConstraintLayout layoutAlbums, ConstraintLayout layoutContent, FrameLayout layoutNoPermission, ViewPermissionAccessBinding permissionLayout, RecyclerView rvAlbums, RecyclerView rvMedia, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlbums = btnAlbums;
    this.btnBack = btnBack;
    this.btnLimitedAccess = btnLimitedAccess;
    this.btnTips = btnTips;
    this.ivArrow = ivArrow;
    this.layoutAlbums = layoutAlbums;
    this.layoutContent = layoutContent;
    this.layoutNoPermission = layoutNoPermission;
    this.permissionLayout = permissionLayout;
    this.rvAlbums = rvAlbums;
    this.rvMedia = rvMedia;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, so any custom adapter component set
    // through DataBindingUtil applies here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_video_select and returns the binding created for
    // it, cast to this abstract type.
    return ViewDataBinding.<ActivityVideoSelectBinding>inflateInternal(inflater, R.layout.activity_video_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoSelectBinding>inflateInternal(inflater, R.layout.activity_video_select, null, false, component);
  }

  public static ActivityVideoSelectBinding bind(@NonNull View view) {
    // Binds an already inflated tree using the default component; the view should be the root of
    // activity_video_select.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by layout id, and the result is cast to this type.
    return (ActivityVideoSelectBinding)bind(component, view, R.layout.activity_video_select);
  }
}
