/*
 * Binds the dialog_common_saved layout, rooted at a LinearLayout, to typed non-null fields. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up seven children by
 * id in a fixed order and builds the binding only if every one is found; the first miss throws a
 * NullPointerException ending with that id's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogCommonSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView lyResult;

  /**
   * This binding only holds the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Holds the app's ExoPlayerVideoView; the view with id video_view must be that type or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ExoPlayerVideoView videoView;

  private DialogCommonSavedBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView imageView, @NonNull CardView lyResult,
      @NonNull RecyclerView shareRecyclerView, @NonNull CustomTextView tvDuration,
      @NonNull CustomTextView tvTitle, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageView = imageView;
    this.lyResult = lyResult;
    this.shareRecyclerView = shareRecyclerView;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root is returned unattached and without parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used for layout params only; the add is done below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSavedBinding bind(@NonNull View rootView) {
    // The current lookup's id, kept so the throw after a break can name the missing view.
    int id;
    // Any missing view breaks out of this block, so the return is skipped and control reaches the
    // throw.
    missingId: {
      // Order matters for reporting: if btn_close and video_view were both missing, only btn_close
      // would appear in the message.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      CustomTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed.
      return new DialogCommonSavedBinding((LinearLayout) rootView, btnClose, imageView, lyResult,
          shareRecyclerView, tvDuration, tvTitle, videoView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(resourceName));
  }
}
