/*
 * Binds the intro page item layout to typed fields: a title and description text, a top video view
 * and the content container. inflate creates the layout unattached and then calls bind, which
 * checks each child id in turn and throws, naming the first one not found. The root must be a
 * ConstraintLayout and is exposed both through getRoot and as rootContainer.
 */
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

public final class FragmentIntroItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lyContent;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoTop;

  private FragmentIntroItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lyContent, @NonNull ConstraintLayout rootContainer,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle,
      @NonNull ExoPlayerVideoView videoTop) {
    this.rootView = rootView;
    this.lyContent = lyContent;
    this.rootContainer = rootContainer;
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
  public static FragmentIntroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout params from the parent; attaching
    // happens separately below, so bind always receives the item's own root.
    View root = inflater.inflate(R.layout.fragment_intro_item, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout fails here with a ClassCastException, after
      // lyContent has been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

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

      return new FragmentIntroItemBinding((ConstraintLayout) rootView, lyContent, rootContainer,
          tvDesc, tvTitle, videoTop);
    }
    // id still holds the lookup that failed; for example, a missing video view makes the message
    // end with a name ending in id/video_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
