package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

/**
 * A view Binding object class for the layout file {@link com.photo.ai.art.agecam.fx.R.layout#fragment_guide_item}.
 *
 */
public final class FragmentGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with {@code @+id/btn_next} as a {@link com.ai.photoart.fx.widget.CustomTextView}.
   *
   */
  @NonNull
  public final CustomTextView btnNext;

  /**
   * The view with {@code @+id/btn_try_now} as a {@link com.ai.photoart.fx.widget.CustomTextView}.
   *
   */
  @NonNull
  public final CustomTextView btnTryNow;

  /**
   * The view with {@code @+id/ly_bottom} as a LinearLayout.
   *
   */
  @NonNull
  public final LinearLayout lyBottom;

  /**
   * The view with {@code @+id/ly_content} as a LinearLayout.
   *
   */
  @NonNull
  public final LinearLayout lyContent;

  /**
   * The root view as a ConstraintLayout.
   *
   */
  @NonNull
  public final ConstraintLayout rootView_;

  /**
   * The view with {@code @+id/tv_desc} as a {@link com.ai.photoart.fx.widget.CustomTextView}.
   *
   */
  @NonNull
  public final CustomTextView tvDesc;

  /**
   * The view with {@code @+id/tv_title} as a {@link com.ai.photoart.fx.widget.CustomTextView}.
   *
   */
  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The view with {@code @+id/video_top} as a {@link com.ai.photoart.fx.widget.ExoPlayerVideoView}.
   *
   */
  @NonNull
  public final ExoPlayerVideoView videoTop;

  private FragmentGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnNext,
      @NonNull CustomTextView btnTryNow, @NonNull LinearLayout lyBottom,
      @NonNull LinearLayout lyContent, @NonNull ConstraintLayout rootView_,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle,
      @NonNull ExoPlayerVideoView videoTop) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnTryNow = btnTryNow;
    this.lyBottom = lyBottom;
    this.lyContent = lyContent;
    this.rootView_ = rootView_;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.videoTop = videoTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_try_now;
      CustomTextView btnTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_top;
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      return new FragmentGuideItemBinding((ConstraintLayout) rootView,
          btnNext, btnTryNow, lyBottom, lyContent, rootView_, tvDesc, tvTitle, videoTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
