/*
 * Binds the views of the fragment_home_seedance_img2video layout, whose root is a FrameLayout, to
 * thirteen typed public fields. inflate creates the tree from the layout and passes its root to
 * bind. bind looks up each child by id in a fixed order and passes the results to the private
 * constructor. If any lookup fails, bind throws a NullPointerException naming that id's resource
 * instead of returning, so a returned binding has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.view.PromptInputAtView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeSeedanceImg2videoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts its argument to FrameLayout, so the layout must
   * have a FrameLayout at the top.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Has the same FrameLayout type as the root but is a descendant found by R.id.btn_clear. It is
   * looked up separately from btnClearAll, whose id is btn_clear_all.
   */
  @NonNull
  public final FrameLayout btnClear;

  @NonNull
  public final LinearLayout btnClearAll;

  @NonNull
  public final CustomTextView btnDuration;

  @NonNull
  public final ImageView btnGenerate;

  @NonNull
  public final CustomTextView btnRatio;

  @NonNull
  public final CustomTextView btnResolution;

  /**
   * The only image view bound here, found by iv_image. If the XML element under that id were not a
   * ShapeableImageView, bind would fail with a ClassCastException at the assignment, not with the
   * missing-id exception.
   */
  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final LottieAnimationView loadingCredit;

  @NonNull
  public final LinearLayout lyCredit;

  @NonNull
  public final LinearLayout lyEmpty;

  @NonNull
  public final ConstraintLayout lyImage;

  @NonNull
  public final PromptInputAtView promptInputView;

  @NonNull
  public final CustomTextView tvCredit;

  /**
   * Private, so bind is the only source of instances. It stores each argument unchanged, in the
   * order bind found them.
   */
  private FragmentHomeSeedanceImg2videoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnClear, @NonNull LinearLayout btnClearAll,
      @NonNull CustomTextView btnDuration, @NonNull ImageView btnGenerate,
      @NonNull CustomTextView btnRatio, @NonNull CustomTextView btnResolution,
      @NonNull ShapeableImageView ivImage, @NonNull LottieAnimationView loadingCredit,
      @NonNull LinearLayout lyCredit, @NonNull LinearLayout lyEmpty,
      @NonNull ConstraintLayout lyImage, @NonNull PromptInputAtView promptInputView,
      @NonNull CustomTextView tvCredit) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClearAll = btnClearAll;
    this.btnDuration = btnDuration;
    this.btnGenerate = btnGenerate;
    this.btnRatio = btnRatio;
    this.btnResolution = btnResolution;
    this.ivImage = ivImage;
    this.loadingCredit = loadingCredit;
    this.lyCredit = lyCredit;
    this.lyEmpty = lyEmpty;
    this.lyImage = lyImage;
    this.promptInputView = promptInputView;
    this.tvCredit = tvCredit;
  }

  /**
   * Returns the same view that bind received, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not applied. The caller is responsible
   * for attaching the returned root.
   */
  @NonNull
  public static FragmentHomeSeedanceImg2videoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout's root rather than parent, then
   * adds it to parent only when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static FragmentHomeSeedanceImg2videoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_seedance_img2video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout. The labeled block sends any failed lookup past the
   * return to the throw, with id left at the failing id.
   */
  @NonNull
  public static FragmentHomeSeedanceImg2videoBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one ends the lookup with its id.
    int id;
    missingId: {
      // Order matters for error reporting: if btn_clear and tvCredit were both missing, the
      // exception would name btn_clear, because the scan stops at the first null.
      id = R.id.btn_clear;
      FrameLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_clear_all;
      LinearLayout btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btnDuration;
      CustomTextView btnDuration = ViewBindings.findChildViewById(rootView, id);
      if (btnDuration == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      ImageView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnRatio;
      CustomTextView btnRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio == null) {
        break missingId;
      }

      id = R.id.btnResolution;
      CustomTextView btnResolution = ViewBindings.findChildViewById(rootView, id);
      if (btnResolution == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.loadingCredit;
      LottieAnimationView loadingCredit = ViewBindings.findChildViewById(rootView, id);
      if (loadingCredit == null) {
        break missingId;
      }

      id = R.id.lyCredit;
      LinearLayout lyCredit = ViewBindings.findChildViewById(rootView, id);
      if (lyCredit == null) {
        break missingId;
      }

      id = R.id.ly_empty;
      LinearLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.ly_image;
      ConstraintLayout lyImage = ViewBindings.findChildViewById(rootView, id);
      if (lyImage == null) {
        break missingId;
      }

      id = R.id.promptInputView;
      PromptInputAtView promptInputView = ViewBindings.findChildViewById(rootView, id);
      if (promptInputView == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      CustomTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentHomeSeedanceImg2videoBinding((FrameLayout) rootView, btnClear, btnClearAll,
          btnDuration, btnGenerate, btnRatio, btnResolution, ivImage, loadingCredit, lyCredit,
          lyEmpty, lyImage, promptInputView, tvCredit);
    }
    // The message is the decrypt result followed by getResourceName(id), which yields the full
    // package:type/entry name, for example one ending in id/ly_empty.
    String missingId = ObfuscatedStrings.decrypt("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
