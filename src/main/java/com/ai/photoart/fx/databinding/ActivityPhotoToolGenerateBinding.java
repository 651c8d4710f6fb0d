/*
 * Binds the activity_photo_tool_generate layout. bind finds nineteen child views by id. The root
 * is exposed twice, as the private rootView returned by getRoot and as the public rootLayout
 * field, and both are filled from one cast of the view given to bind. The children include
 * ProgressBar, NativeViewMulti, LinearLayout, ConstraintLayout, FrameLayout, ImageView and
 * TextView instances. The flow matches the other bindings: inflate unattached, optionally add the
 * root to the parent, then bind. bind builds the holder only after every lookup succeeds, and
 * otherwise throws a NullPointerException that names the first missing child.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.vellaria.ad.view.NativeViewMulti;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityPhotoToolGenerateBinding implements ViewBinding {
  /**
   * The same instance as rootLayout, since bind passes one cast of the root view for both
   * parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final TextView btnWatchAd;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final NativeViewMulti nativeAdView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final LinearLayout retryTipsLayout;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvLoadingTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are positional and must stay in the order used by bind; rootView and rootLayout
   * receive the same view.
   */
  private ActivityPhotoToolGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomLayout, @NonNull ImageView btnClose, @NonNull TextView btnSkip, @NonNull TextView btnUnlock, @NonNull TextView btnWatchAd, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout imageContainer, @NonNull ImageView ivBackground, @NonNull ImageView ivPreview, @NonNull NativeViewMulti nativeAdView, @NonNull LinearLayout loadingLayout, @NonNull ProgressBar progressBar, @NonNull LinearLayout retryLayout, @NonNull LinearLayout retryTipsLayout, @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout tipsLayout, @NonNull ConstraintLayout titleBar, @NonNull TextView tvCountdown, @NonNull TextView tvLoadingTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnClose = btnClose;
    this.btnSkip = btnSkip;
    this.btnUnlock = btnUnlock;
    this.btnWatchAd = btnWatchAd;
    this.contentLayout = contentLayout;
    this.imageContainer = imageContainer;
    this.ivBackground = ivBackground;
    this.ivPreview = ivPreview;
    this.nativeAdView = nativeAdView;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.retryLayout = retryLayout;
    this.retryTipsLayout = retryTipsLayout;
    this.rootLayout = rootLayout;
    this.tipsLayout = tipsLayout;
    this.titleBar = titleBar;
    this.tvCountdown = tvCountdown;
    this.tvLoadingTips = tvLoadingTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoToolGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoToolGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root rather than parent, which bind
    // casts for both root fields.
    View root = inflater.inflate(R.layout.activity_photo_tool_generate, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoToolGenerateBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById looks in the root's children and their descendants but never at the root
      // itself.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      TextView btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // Resolved like any other child. The layout must declare NativeViewMulti, or a subclass of
      // it, at this id, or the assignment throws ClassCastException.
      NativeViewMulti nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.retry_tips_layout;
      LinearLayout retryTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryTipsLayout == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, because findChildViewById only searches
      // below the root. id is left unchanged since no lookup happens in this step.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast and passed twice, once for rootView and once alongside the children as
      // the value already held in rootLayout.
      return new ActivityPhotoToolGenerateBinding((ConstraintLayout) rootView, bottomLayout, btnClose, btnSkip, btnUnlock, btnWatchAd, contentLayout, imageContainer, ivBackground, ivPreview, nativeAdView, loadingLayout, progressBar, retryLayout, retryTipsLayout, rootLayout, tipsLayout, titleBar, tvCountdown, tvLoadingTips, tvTitle);
    }
    // id is the last id set before the failed lookup, so its resource name, appended to a prefix
    // string, identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
