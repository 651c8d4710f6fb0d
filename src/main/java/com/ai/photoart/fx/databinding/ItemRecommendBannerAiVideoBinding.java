/*
 * Plain view binding for item_recommend_banner_ai_video that looks up six child views of a
 * ConstraintLayout root by id and keeps them together with the root. inflate always inflates
 * without attaching and attaches by hand only when asked, so bind receives the layout's own top
 * view either way. bind checks the ids in a fixed order and stops at the first one it cannot find,
 * turning that id into the exception message.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ItemRecommendBannerAiVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiTag;

  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final ImageView ivPromote;

  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemRecommendBannerAiVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAiTag, @NonNull ImageView ivNewTag, @NonNull ImageView ivPromote, @NonNull CustomTextView tvButton, @NonNull CustomTextView tvIntro, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivAiTag = ivAiTag;
    this.ivNewTag = ivNewTag;
    this.ivPromote = ivPromote;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBannerAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBannerAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view rather
    // than parent, and that is the view the cast in bind expects.
    View root = inflater.inflate(R.layout.item_recommend_banner_ai_video, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBannerAiVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that was not found,
    // so the code after the block can report it.
    missingId: {
      id = R.id.iv_ai_tag;
      ImageView ivAiTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAiTag == null) {
        break missingId;
      }

      id = R.id.iv_new_tag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.iv_promote;
      ImageView ivPromote = ViewBindings.findChildViewById(rootView, id);
      if (ivPromote == null) {
        break missingId;
      }

      id = R.id.tv_button;
      CustomTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      CustomTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all six views were found. rootView must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new ItemRecommendBannerAiVideoBinding((ConstraintLayout) rootView, ivAiTag, ivNewTag, ivPromote, tvButton, tvIntro, tvTitle);
    }
    // The resource name of the missing view ends the exception message. For example, if only the
    // iv_promote lookup failed, the message ends with the full resource name of iv_promote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
