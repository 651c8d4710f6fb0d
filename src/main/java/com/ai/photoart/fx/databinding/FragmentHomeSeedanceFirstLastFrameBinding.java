/*
 * Binds the views of the fragment_home_seedance_first_last_frame layout, whose root is a
 * FrameLayout, to twenty typed public fields. inflate builds the tree from the layout and passes
 * its root to bind. bind finds each child by id in a fixed sequence and hands the results to the
 * private constructor in that same order. If any lookup returns null, binding stops with a
 * NullPointerException naming that id's resource, so a returned binding never has a null field.
 * After construction the object only holds references.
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

public final class FragmentHomeSeedanceFirstLastFrameBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts its argument to FrameLayout, so the layout's top
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.btn_clear_all. Many ids in this layout are snake_case (btn_clear_*,
   * btn_switch, iv_image_*, ly_empty_*, ly_first, ly_image_*, ly_last) while the rest match their
   * camelCase field names. Check the R.id name in bind before renaming either side.
   */
  @NonNull
  public final LinearLayout btnClearAll;

  @NonNull
  public final FrameLayout btnClearFirst;

  @NonNull
  public final FrameLayout btnClearLast;

  @NonNull
  public final CustomTextView btnDuration;

  @NonNull
  public final ImageView btnGenerate;

  @NonNull
  public final CustomTextView btnRatio;

  @NonNull
  public final CustomTextView btnResolution;

  @NonNull
  public final ImageView btnSwitch;

  /**
   * ivImageFirst and ivImageLast share one type and differ only by id (iv_image_first,
   * iv_image_last). Swapping the two ids in bind would exchange them silently, with no error at
   * bind time.
   */
  @NonNull
  public final ShapeableImageView ivImageFirst;

  @NonNull
  public final ShapeableImageView ivImageLast;

  /**
   * A Lottie animation view. bind requires it to be present in the layout whatever its visibility,
   * since id lookup finds hidden views as well.
   */
  @NonNull
  public final LottieAnimationView loadingCredit;

  @NonNull
  public final LinearLayout lyCredit;

  @NonNull
  public final LinearLayout lyEmptyFirst;

  @NonNull
  public final LinearLayout lyEmptyLast;

  @NonNull
  public final FrameLayout lyFirst;

  @NonNull
  public final ConstraintLayout lyImageFirst;

  @NonNull
  public final ConstraintLayout lyImageLast;

  @NonNull
  public final FrameLayout lyLast;

  /**
   * App view type PromptInputAtView. The generic lookup in bind is typed only by the assignment,
   * so if the element under this id were a different class, bind would fail with a
   * ClassCastException at that assignment rather than with the missing-id exception.
   */
  @NonNull
  public final PromptInputAtView promptInputView;

  @NonNull
  public final CustomTextView tvCredit;

  /**
   * Private, so instances come only from bind. The arguments arrive in the same order bind found
   * them and are stored unchanged.
   */
  private FragmentHomeSeedanceFirstLastFrameBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnClearAll, @NonNull FrameLayout btnClearFirst,
      @NonNull FrameLayout btnClearLast, @NonNull CustomTextView btnDuration,
      @NonNull ImageView btnGenerate, @NonNull CustomTextView btnRatio,
      @NonNull CustomTextView btnResolution, @NonNull ImageView btnSwitch,
      @NonNull ShapeableImageView ivImageFirst, @NonNull ShapeableImageView ivImageLast,
      @NonNull LottieAnimationView loadingCredit, @NonNull LinearLayout lyCredit,
      @NonNull LinearLayout lyEmptyFirst, @NonNull LinearLayout lyEmptyLast,
      @NonNull FrameLayout lyFirst, @NonNull ConstraintLayout lyImageFirst,
      @NonNull ConstraintLayout lyImageLast, @NonNull FrameLayout lyLast,
      @NonNull PromptInputAtView promptInputView, @NonNull CustomTextView tvCredit) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.btnClearFirst = btnClearFirst;
    this.btnClearLast = btnClearLast;
    this.btnDuration = btnDuration;
    this.btnGenerate = btnGenerate;
    this.btnRatio = btnRatio;
    this.btnResolution = btnResolution;
    this.btnSwitch = btnSwitch;
    this.ivImageFirst = ivImageFirst;
    this.ivImageLast = ivImageLast;
    this.loadingCredit = loadingCredit;
    this.lyCredit = lyCredit;
    this.lyEmptyFirst = lyEmptyFirst;
    this.lyEmptyLast = lyEmptyLast;
    this.lyFirst = lyFirst;
    this.lyImageFirst = lyImageFirst;
    this.lyImageLast = lyImageLast;
    this.lyLast = lyLast;
    this.promptInputView = promptInputView;
    this.tvCredit = tvCredit;
  }

  /**
   * Returns the view bind received, typed as the layout's FrameLayout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes cannot be resolved and are dropped. The caller
   * attaches the returned root wherever it is needed.
   */
  @NonNull
  public static FragmentHomeSeedanceFirstLastFrameBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the layout's own root instead of
   * parent, which bind needs. The root is then added by hand only when attachToParent is true, and
   * that case requires a non-null parent.
   */
  @NonNull
  public static FragmentHomeSeedanceFirstLastFrameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_seedance_first_last_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view inflated from this layout. A failed lookup breaks out of the labeled block past
   * the return, leaving id set to the id that failed, which the throw below reports.
   */
  @NonNull
  public static FragmentHomeSeedanceFirstLastFrameBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one ends the lookup with its id.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if btn_switch and
      // tvCredit were both absent, only btn_switch would appear in the exception.
      id = R.id.btn_clear_all;
      LinearLayout btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btn_clear_first;
      FrameLayout btnClearFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFirst == null) {
        break missingId;
      }

      id = R.id.btn_clear_last;
      FrameLayout btnClearLast = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLast == null) {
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

      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_image_first;
      ShapeableImageView ivImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFirst == null) {
        break missingId;
      }

      id = R.id.iv_image_last;
      ShapeableImageView ivImageLast = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLast == null) {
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

      id = R.id.ly_empty_first;
      LinearLayout lyEmptyFirst = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyFirst == null) {
        break missingId;
      }

      id = R.id.ly_empty_last;
      LinearLayout lyEmptyLast = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyLast == null) {
        break missingId;
      }

      id = R.id.ly_first;
      FrameLayout lyFirst = ViewBindings.findChildViewById(rootView, id);
      if (lyFirst == null) {
        break missingId;
      }

      id = R.id.ly_image_first;
      ConstraintLayout lyImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (lyImageFirst == null) {
        break missingId;
      }

      id = R.id.ly_image_last;
      ConstraintLayout lyImageLast = ViewBindings.findChildViewById(rootView, id);
      if (lyImageLast == null) {
        break missingId;
      }

      id = R.id.ly_last;
      FrameLayout lyLast = ViewBindings.findChildViewById(rootView, id);
      if (lyLast == null) {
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

      // Reached only after all twenty lookups succeed. The cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentHomeSeedanceFirstLastFrameBinding((FrameLayout) rootView, btnClearAll,
          btnClearFirst, btnClearLast, btnDuration, btnGenerate, btnRatio, btnResolution, btnSwitch,
          ivImageFirst, ivImageLast, loadingCredit, lyCredit, lyEmptyFirst, lyEmptyLast, lyFirst,
          lyImageFirst, lyImageLast, lyLast, promptInputView, tvCredit);
    }
    // Concatenates the decrypt result with getResourceName(id), the full package:type/entry name
    // of the missing id, for example one ending in id/ly_image_last.
    String missingId = ObfuscatedStrings.decrypt("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
