/*
 * Holds the child views of the video style item layout together with the PhotoStyle item it shows.
 * The constructor stores seven views, three of them under field names that differ from their
 * parameter names. The only inflate overload builds an instance through
 * ViewDataBinding.inflateInternal with the default component. setItem is abstract, while getItem
 * reads the protected mItem field that subclasses can write.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView proBadge;

  /** The loading layout that the video view shows until it is ready (ly_loading). */
  @NonNull
  public final ConstraintLayout holderView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @Bindable
  protected PhotoStyle mItem;

  /**
   * Parameter names follow the layout ids: ivPro is stored as proBadge, lyLoading as holderView
   * and videoContainer as cardContainer.
   */
  protected ItemVideoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFlag, ImageView ivPro, ConstraintLayout lyLoading, ProgressBar pbLoading, CustomTextView tvLoading, CardView videoContainer, ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag = ivFlag;
    this.proBadge = ivPro;
    this.holderView = lyLoading;
    this.pbLoading = pbLoading;
    this.tvLoading = tvLoading;
    this.cardContainer = videoContainer;
    this.videoView = videoView;
  }

  /**
   * A subclass decides how the item is stored and what is refreshed when it is set.
   */
  public abstract void setItem(@Nullable PhotoStyle item);

  @Nullable
  public PhotoStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_video_style with the default binding component; attachToRoot decides whether
    // the inflater adds the view to root.
    return ViewDataBinding.<ItemVideoStyleBinding>inflateInternal(inflater, R.layout.item_video_style, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
