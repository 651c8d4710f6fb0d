/*
 * Binds the views of the recommend preview page layout to typed fields. inflate builds the tree
 * from R.layout.fragment_recommend_preview_page and hands its root to bind, which looks up twelve
 * views below the root by id and passes them, with the root, to the private constructor. Callers
 * then reach the views through the public final fields, and getRoot returns the top LinearLayout.
 * If any id is not found, bind throws instead of returning a partly filled binding.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.airbnb.lottie.LottieAnimationView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class FragmentRecommendPreviewPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnExtend;

  @NonNull
  public final CustomTextView btnTryIt;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final LinearLayout promptLayout;

  @NonNull
  public final RecyclerView originPicList;

  @NonNull
  public final CustomTextView businessText;

  @NonNull
  public final CustomTextView promptText;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private FragmentRecommendPreviewPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnExtend, @NonNull CustomTextView btnTryIt,
      @NonNull FrameLayout contentFrame, @NonNull ImageView imageView,
      @NonNull LottieAnimationView loadingView, @NonNull LinearLayout promptLayout,
      @NonNull RecyclerView originPicList, @NonNull CustomTextView businessText,
      @NonNull CustomTextView promptText, @NonNull CustomTextView titleText,
      @NonNull VideoControlView videoControlView, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnExtend = btnExtend;
    this.btnTryIt = btnTryIt;
    this.contentFrame = contentFrame;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.promptLayout = promptLayout;
    this.originPicList = originPicList;
    this.businessText = businessText;
    this.promptText = promptText;
    this.titleText = titleText;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes until a container adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Passing true here would
    // make inflate return the parent rather than the layout root, and bind would then search the
    // wrong tree. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_recommend_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendPreviewPageBinding bind(@NonNull View rootView) {
    // id is always set to the id about to be looked up, so a break out of the missingId block
    // leaves it naming the view that was absent.
    int id;
    missingId: {
      id = R.id.btn_extend;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when nothing matches.
      ImageView btnExtend = ViewBindings.findChildViewById(rootView, id);
      if (btnExtend == null) {
        break missingId;
      }

      id = R.id.btn_try_it;
      CustomTextView btnTryIt = ViewBindings.findChildViewById(rootView, id);
      if (btnTryIt == null) {
        break missingId;
      }

      // This lookup uses the content id constant from com.appsflyer.R, so the frame in the layout
      // must carry the id that constant resolves to.
      id = com.appsflyer.R.id.content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ly_prompt;
      LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.rv_origin_pic;
      RecyclerView originPicList = ViewBindings.findChildViewById(rootView, id);
      if (originPicList == null) {
        break missingId;
      }

      id = R.id.tv_business;
      CustomTextView businessText = ViewBindings.findChildViewById(rootView, id);
      if (businessText == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      CustomTextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException even after all twelve lookups succeed.
      return new FragmentRecommendPreviewPageBinding((LinearLayout) rootView, btnExtend, btnTryIt,
          contentFrame, imageView, loadingView, promptLayout, originPicList, businessText,
          promptText, titleText, videoControlView, videoView);
    }
    // Reached only through a break. For example, if btn_extend is found but btn_try_it is not, id
    // still holds R.id.btn_try_it, and the message ends with a name of the form
    // package:id/btn_try_it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
