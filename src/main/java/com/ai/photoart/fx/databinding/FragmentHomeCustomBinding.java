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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

/**
 * A view Binding object class for the layout file {@link com.photo.ai.art.agecam.fx.R.layout#fragment_home_custom}.
 *
 */
public final class FragmentHomeCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with {@code @+id/btn_close_menu} as a {@link com.ai.photoart.fx.widget.CustomTextView}.
   *
   */
  @NonNull
  public final CustomTextView btnCloseMenu;

  /**
   * The view with {@code @+id/btn_delete} as a LinearLayout.
   *
   */
  @NonNull
  public final LinearLayout btnDelete;

  /**
   * The view with {@code @+id/btn_empty_upload} as a LinearLayout.
   *
   */
  @NonNull
  public final LinearLayout btnEmptyUpload;

  /**
   * The view with {@code @+id/btn_open_menu} as a ImageView.
   *
   */
  @NonNull
  public final ImageView btnOpenMenu;

  /**
   * The view with {@code @+id/btn_upload} as a LinearLayout.
   *
   */
  @NonNull
  public final LinearLayout btnUpload;

  /**
   * The view with {@code @+id/ly_empty} as a {@link androidx.constraintlayout.widget.ConstraintLayout}.
   *
   */
  @NonNull
  public final ConstraintLayout lyEmpty;

  /**
   * The view with {@code @+id/ly_empty_bottom} as a LinearLayout.
   *
   */
  @NonNull
  public final LinearLayout lyEmptyBottom;

  /**
   * The view with {@code @+id/ly_empty_top} as a {@link androidx.constraintlayout.widget.ConstraintLayout}.
   *
   */
  @NonNull
  public final ConstraintLayout lyEmptyTop;

  /**
   * The view with {@code @+id/ly_header} as a LinearLayout.
   *
   */
  @NonNull
  public final LinearLayout lyHeader;

  /**
   * The view with {@code @+id/ly_list} as a {@link androidx.constraintlayout.widget.ConstraintLayout}.
   *
   */
  @NonNull
  public final ConstraintLayout lyList;

  /**
   * The view with {@code @+id/ly_title} as a FrameLayout.
   *
   */
  @NonNull
  public final FrameLayout lyTitle;

  /**
   * The view with {@code @+id/recycler_view} as a {@link androidx.recyclerview.widget.RecyclerView}.
   *
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root view as a {@link androidx.constraintlayout.widget.ConstraintLayout}.
   *
   */
  @NonNull
  public final ConstraintLayout rootView_;

  /**
   * The view with {@code @+id/video_container} as a androidx.cardview.widget.CardView.
   *
   */
  @NonNull
  public final CardView videoContainer;

  /**
   * The view with {@code @+id/video_view} as a {@link com.ai.photoart.fx.widget.ExoPlayerVideoView}.
   *
   */
  @NonNull
  public final ExoPlayerVideoView videoView;

  private FragmentHomeCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnCloseMenu, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnEmptyUpload, @NonNull ImageView btnOpenMenu,
      @NonNull LinearLayout btnUpload, @NonNull ConstraintLayout lyEmpty,
      @NonNull LinearLayout lyEmptyBottom, @NonNull ConstraintLayout lyEmptyTop,
      @NonNull LinearLayout lyHeader, @NonNull ConstraintLayout lyList,
      @NonNull FrameLayout lyTitle, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView_, @NonNull CardView videoContainer,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnCloseMenu = btnCloseMenu;
    this.btnDelete = btnDelete;
    this.btnEmptyUpload = btnEmptyUpload;
    this.btnOpenMenu = btnOpenMenu;
    this.btnUpload = btnUpload;
    this.lyEmpty = lyEmpty;
    this.lyEmptyBottom = lyEmptyBottom;
    this.lyEmptyTop = lyEmptyTop;
    this.lyHeader = lyHeader;
    this.lyList = lyList;
    this.lyTitle = lyTitle;
    this.recyclerView = recyclerView;
    this.rootView_ = rootView_;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCustomBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_close_menu;
      CustomTextView btnCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseMenu == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_empty_upload;
      LinearLayout btnEmptyUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyUpload == null) {
        break missingId;
      }

      id = R.id.btn_open_menu;
      ImageView btnOpenMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMenu == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      LinearLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      ConstraintLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.ly_empty_bottom;
      LinearLayout lyEmptyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyBottom == null) {
        break missingId;
      }

      id = R.id.ly_empty_top;
      ConstraintLayout lyEmptyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyTop == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.ly_list;
      ConstraintLayout lyList = ViewBindings.findChildViewById(rootView, id);
      if (lyList == null) {
        break missingId;
      }

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentHomeCustomBinding((ConstraintLayout) rootView, btnCloseMenu, btnDelete,
          btnEmptyUpload, btnOpenMenu, btnUpload, lyEmpty, lyEmptyBottom, lyEmptyTop, lyHeader,
          lyList, lyTitle, recyclerView, rootView_, videoContainer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
