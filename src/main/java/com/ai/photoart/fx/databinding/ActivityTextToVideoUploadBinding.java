/*
 * Binds the views of the activity_text_to_video_upload layout to typed public final fields, so
 * callers reach each view without their own lookups. Both inflate methods build the view tree from
 * that layout, optionally add it to a parent, then hand its root to bind. bind looks up each
 * required id under the root in a fixed order and calls the private constructor only when every
 * lookup has returned a view; the constructor stores each reference once. The first absent id
 * stops the lookups and is reported as a NullPointerException carrying that id's resource name.
 * getRoot returns the layout's top ConstraintLayout, which is also exposed as rootView_.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomEditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Every field is final and set once, so a binding stays tied to the view tree it was built from;
 * each call to inflate or bind produces a separate instance.
 */
public final class ActivityTextToVideoUploadBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClearImage;

  @NonNull
  public final ImageView btnClearPrompt;

  @NonNull
  public final CustomButtonView btnContinue;

  /**
   * Bound from ids btn_duration_5s and btn_duration_8s; both are CustomTextView, like most of the
   * fields below.
   */
  @NonNull
  public final CustomTextView btnDuration5s;

  @NonNull
  public final CustomTextView btnDuration8s;

  @NonNull
  public final FrameLayout btnEmptyTemplate;

  @NonNull
  public final ImageView btnMoreTemplate;

  /**
   * The five btnRatio fields map, in order, to btn_ratio_1_1, btn_ratio_16_9, btn_ratio_3_4,
   * btn_ratio_4_3 and btn_ratio_9_16; each field name keeps the id's digits and drops the
   * underscores.
   */
  @NonNull
  public final CustomTextView btnRatio11;

  @NonNull
  public final CustomTextView btnRatio169;

  @NonNull
  public final CustomTextView btnRatio34;

  @NonNull
  public final CustomTextView btnRatio43;

  @NonNull
  public final CustomTextView btnRatio916;

  /**
   * The three btnResolution fields map to btn_resolution_1080p, btn_resolution_540p and
   * btn_resolution_720p, declared here in that order rather than by the number.
   */
  @NonNull
  public final CustomTextView btnResolution1080p;

  @NonNull
  public final CustomTextView btnResolution540p;

  @NonNull
  public final CustomTextView btnResolution720p;

  @NonNull
  public final CustomTextView btnSurpriseMe;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final CustomEditView etPrompt;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapeableImageView ivImageBlur;

  @NonNull
  public final ConstraintLayout lyAspectRatio;

  @NonNull
  public final FrameLayout lyBottom;

  @NonNull
  public final LinearLayout lyDuration;

  @NonNull
  public final FrameLayout lyImage;

  @NonNull
  public final LinearLayout lyPrompt;

  @NonNull
  public final LinearLayout lyResolution;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * Typed as plain View, so only base View methods are available on the two mask fields without a
   * cast.
   */
  @NonNull
  public final View maskBottomGradient;

  @NonNull
  public final View maskBottomSolid;

  /**
   * Same object as rootView: bind passes the one root view into both parameters, so this public
   * field gives outside code the root without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final CustomTextView tvCountPrompt;

  @NonNull
  public final CustomTextView tvDescImageToVideo;

  @NonNull
  public final CustomTextView tvOptionalTemplate;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTitleAspectRatio;

  @NonNull
  public final CustomTextView tvTitleDuration;

  @NonNull
  public final CustomTextView tvTitleImage;

  @NonNull
  public final CustomTextView tvTitleImageToVideo;

  @NonNull
  public final CustomTextView tvTitlePrompt;

  @NonNull
  public final CustomTextView tvTitleResolution;

  @NonNull
  public final CustomTextView tvTitleTemplate;

  /**
   * Bound from the last of the 44 id lookups in bind, so it exists only if all the others were
   * found first.
   */
  @NonNull
  public final ExoPlayerVideoView videoTop;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it is
   * non-null. The parameter order must match the argument order at the call in bind; since many
   * neighbouring parameters share the CustomTextView type, a swapped pair would still compile but
   * bind views to the wrong fields.
   */
  private ActivityTextToVideoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClearImage, @NonNull ImageView btnClearPrompt,
      @NonNull CustomButtonView btnContinue, @NonNull CustomTextView btnDuration5s,
      @NonNull CustomTextView btnDuration8s, @NonNull FrameLayout btnEmptyTemplate,
      @NonNull ImageView btnMoreTemplate, @NonNull CustomTextView btnRatio11,
      @NonNull CustomTextView btnRatio169, @NonNull CustomTextView btnRatio34,
      @NonNull CustomTextView btnRatio43, @NonNull CustomTextView btnRatio916,
      @NonNull CustomTextView btnResolution1080p, @NonNull CustomTextView btnResolution540p,
      @NonNull CustomTextView btnResolution720p, @NonNull CustomTextView btnSurpriseMe,
      @NonNull CreditView creditView, @NonNull CustomEditView etPrompt, @NonNull ImageView ivImage,
      @NonNull ShapeableImageView ivImageBlur, @NonNull ConstraintLayout lyAspectRatio,
      @NonNull FrameLayout lyBottom, @NonNull LinearLayout lyDuration, @NonNull FrameLayout lyImage,
      @NonNull LinearLayout lyPrompt, @NonNull LinearLayout lyResolution, @NonNull LinearLayout lyTitle,
      @NonNull View maskBottomGradient, @NonNull View maskBottomSolid,
      @NonNull ConstraintLayout rootView_, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView styleRecyclerView, @NonNull CustomTextView tvCountPrompt,
      @NonNull CustomTextView tvDescImageToVideo, @NonNull CustomTextView tvOptionalTemplate,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTitleAspectRatio,
      @NonNull CustomTextView tvTitleDuration, @NonNull CustomTextView tvTitleImage,
      @NonNull CustomTextView tvTitleImageToVideo, @NonNull CustomTextView tvTitlePrompt,
      @NonNull CustomTextView tvTitleResolution, @NonNull CustomTextView tvTitleTemplate,
      @NonNull ExoPlayerVideoView videoTop) {
    // Plain assignment of all 46 references; no lookups, listeners or view changes happen here.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearImage = btnClearImage;
    this.btnClearPrompt = btnClearPrompt;
    this.btnContinue = btnContinue;
    this.btnDuration5s = btnDuration5s;
    this.btnDuration8s = btnDuration8s;
    this.btnEmptyTemplate = btnEmptyTemplate;
    this.btnMoreTemplate = btnMoreTemplate;
    this.btnRatio11 = btnRatio11;
    this.btnRatio169 = btnRatio169;
    this.btnRatio34 = btnRatio34;
    this.btnRatio43 = btnRatio43;
    this.btnRatio916 = btnRatio916;
    this.btnResolution1080p = btnResolution1080p;
    this.btnResolution540p = btnResolution540p;
    this.btnResolution720p = btnResolution720p;
    this.btnSurpriseMe = btnSurpriseMe;
    this.creditView = creditView;
    this.etPrompt = etPrompt;
    this.ivImage = ivImage;
    this.ivImageBlur = ivImageBlur;
    this.lyAspectRatio = lyAspectRatio;
    this.lyBottom = lyBottom;
    this.lyDuration = lyDuration;
    this.lyImage = lyImage;
    this.lyPrompt = lyPrompt;
    this.lyResolution = lyResolution;
    this.lyTitle = lyTitle;
    this.maskBottomGradient = maskBottomGradient;
    this.maskBottomSolid = maskBottomSolid;
    this.rootView_ = rootView_;
    this.scrollView = scrollView;
    this.styleRecyclerView = styleRecyclerView;
    this.tvCountPrompt = tvCountPrompt;
    this.tvDescImageToVideo = tvDescImageToVideo;
    this.tvOptionalTemplate = tvOptionalTemplate;
    this.tvTitle = tvTitle;
    this.tvTitleAspectRatio = tvTitleAspectRatio;
    this.tvTitleDuration = tvTitleDuration;
    this.tvTitleImage = tvTitleImage;
    this.tvTitleImageToVideo = tvTitleImageToVideo;
    this.tvTitlePrompt = tvTitlePrompt;
    this.tvTitleResolution = tvTitleResolution;
    this.tvTitleTemplate = tvTitleTemplate;
    this.videoTop = videoTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that was passed to bind and that rootView_ also holds.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with no parent, the layout
   * attributes on the root element are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityTextToVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With attachToParent false, the null parent is never passed to addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextToVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because with true
    // LayoutInflater returns the parent instead of the new layout's root, and bind would then
    // search for the ids under the wrong view. Passing parent still lets the root's layout
    // attributes become LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.activity_text_to_video_upload, parent, false);
    // When attachToParent is true, parent must be non-null; addView appends the root after any
    // children the parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    // The ids are checked only after any attaching, so a missing view throws while the new root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Resolves references in a view tree that was already built from this layout; it creates no
   * views, and each of the 44 ids costs one search of the tree.
   */
  @NonNull
  public static ActivityTextToVideoUploadBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id kept for the error message.
    int id;
    // The block's last statement returns, so control reaches the code after the block only through
    // a break.
    missingId: {
      // id is set before each search so that, at a break, it names the view that was not found.
      // Example: if btn_continue is absent, the first three lookups succeed, id holds
      // R.id.btn_continue at the break, and the exception message ends with that resource's name.
      id = R.id.btn_back;
      // The result type is inferred from the local variable, so a view of another class under this
      // id fails here with a ClassCastException rather than a null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_image;
      ImageView btnClearImage = ViewBindings.findChildViewById(rootView, id);
      if (btnClearImage == null) {
        break missingId;
      }

      id = R.id.btn_clear_prompt;
      ImageView btnClearPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPrompt == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_duration_5s;
      CustomTextView btnDuration5s = ViewBindings.findChildViewById(rootView, id);
      if (btnDuration5s == null) {
        break missingId;
      }

      id = R.id.btn_duration_8s;
      CustomTextView btnDuration8s = ViewBindings.findChildViewById(rootView, id);
      if (btnDuration8s == null) {
        break missingId;
      }

      id = R.id.btn_empty_template;
      FrameLayout btnEmptyTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyTemplate == null) {
        break missingId;
      }

      id = R.id.btn_more_template;
      ImageView btnMoreTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreTemplate == null) {
        break missingId;
      }

      id = R.id.btn_ratio_1_1;
      CustomTextView btnRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio11 == null) {
        break missingId;
      }

      id = R.id.btn_ratio_16_9;
      CustomTextView btnRatio169 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio169 == null) {
        break missingId;
      }

      id = R.id.btn_ratio_3_4;
      CustomTextView btnRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio34 == null) {
        break missingId;
      }

      id = R.id.btn_ratio_4_3;
      CustomTextView btnRatio43 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio43 == null) {
        break missingId;
      }

      id = R.id.btn_ratio_9_16;
      CustomTextView btnRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio916 == null) {
        break missingId;
      }

      id = R.id.btn_resolution_1080p;
      CustomTextView btnResolution1080p = ViewBindings.findChildViewById(rootView, id);
      if (btnResolution1080p == null) {
        break missingId;
      }

      id = R.id.btn_resolution_540p;
      CustomTextView btnResolution540p = ViewBindings.findChildViewById(rootView, id);
      if (btnResolution540p == null) {
        break missingId;
      }

      id = R.id.btn_resolution_720p;
      CustomTextView btnResolution720p = ViewBindings.findChildViewById(rootView, id);
      if (btnResolution720p == null) {
        break missingId;
      }

      id = R.id.btn_surprise_me;
      CustomTextView btnSurpriseMe = ViewBindings.findChildViewById(rootView, id);
      if (btnSurpriseMe == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.et_prompt;
      CustomEditView etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_blur;
      ShapeableImageView ivImageBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBlur == null) {
        break missingId;
      }

      id = R.id.ly_aspect_ratio;
      ConstraintLayout lyAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (lyAspectRatio == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_duration;
      LinearLayout lyDuration = ViewBindings.findChildViewById(rootView, id);
      if (lyDuration == null) {
        break missingId;
      }

      id = R.id.ly_image;
      FrameLayout lyImage = ViewBindings.findChildViewById(rootView, id);
      if (lyImage == null) {
        break missingId;
      }

      id = R.id.ly_prompt;
      LinearLayout lyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (lyPrompt == null) {
        break missingId;
      }

      id = R.id.ly_resolution;
      LinearLayout lyResolution = ViewBindings.findChildViewById(rootView, id);
      if (lyResolution == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.mask_bottom_gradient;
      View maskBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (maskBottomGradient == null) {
        break missingId;
      }

      id = R.id.mask_bottom_solid;
      View maskBottomSolid = ViewBindings.findChildViewById(rootView, id);
      if (maskBottomSolid == null) {
        break missingId;
      }

      // The root is not looked up but cast directly, after the first 30 ids have been found; a
      // root that is not a ConstraintLayout fails here, while a missing earlier id still fails
      // first with the NullPointerException below.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Lookups resume after the cast; the cast does not change id, so a failure from here on
      // still reports its own id.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.style_recycler_view;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count_prompt;
      CustomTextView tvCountPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPrompt == null) {
        break missingId;
      }

      id = R.id.tv_desc_image_to_video;
      CustomTextView tvDescImageToVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescImageToVideo == null) {
        break missingId;
      }

      id = R.id.tv_optional_template;
      CustomTextView tvOptionalTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalTemplate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_aspect_ratio;
      CustomTextView tvTitleAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAspectRatio == null) {
        break missingId;
      }

      id = R.id.tv_title_duration;
      CustomTextView tvTitleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDuration == null) {
        break missingId;
      }

      id = R.id.tv_title_image;
      CustomTextView tvTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_title_image_to_video;
      CustomTextView tvTitleImageToVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleImageToVideo == null) {
        break missingId;
      }

      id = R.id.tv_title_prompt;
      CustomTextView tvTitlePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrompt == null) {
        break missingId;
      }

      id = R.id.tv_title_resolution;
      CustomTextView tvTitleResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResolution == null) {
        break missingId;
      }

      id = R.id.tv_title_template;
      CustomTextView tvTitleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTemplate == null) {
        break missingId;
      }

      // The last lookup; the binding is built only after it succeeds.
      id = R.id.video_top;
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      // The root goes in twice, cast again as rootView and as the already cast rootView_, so both
      // fields hold the same object.
      return new ActivityTextToVideoUploadBinding((ConstraintLayout) rootView, btnBack,
          btnClearImage, btnClearPrompt, btnContinue, btnDuration5s, btnDuration8s,
          btnEmptyTemplate, btnMoreTemplate, btnRatio11, btnRatio169, btnRatio34, btnRatio43,
          btnRatio916, btnResolution1080p, btnResolution540p, btnResolution720p, btnSurpriseMe,
          creditView, etPrompt, ivImage, ivImageBlur, lyAspectRatio, lyBottom, lyDuration, lyImage,
          lyPrompt, lyResolution, lyTitle, maskBottomGradient, maskBottomSolid, rootView_,
          scrollView, styleRecyclerView, tvCountPrompt, tvDescImageToVideo, tvOptionalTemplate,
          tvTitle, tvTitleAspectRatio, tvTitleDuration, tvTitleImage, tvTitleImageToVideo,
          tvTitlePrompt, tvTitleResolution, tvTitleTemplate, videoTop);
    }
    // Reached only by a break, with id holding the first absent view; getResourceName turns it
    // into the package:type/entry form and throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed message prefix; NullPointerException is unchecked,
    // so bind and both inflate methods declare no exceptions.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
