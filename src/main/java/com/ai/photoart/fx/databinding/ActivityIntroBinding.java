/*
 * Binds the activity_intro layout, a ConstraintLayout root holding ad slots, buttons, a pointer
 * image, a gradient view and a ViewPager, to public typed fields. The inflate overloads create the
 * tree and hand it to bind, and bind may also be called directly with a tree inflated elsewhere.
 * bind resolves ten children one after another and stops at the first one absent, throwing with
 * that view's resource name. So any binding that exists has every field filled. The same root
 * object backs both getRoot and the rootView field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.view.NativeView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CustomTextView btnContinue;

  @NonNull
  public final CustomTextView btnNext;

  @NonNull
  public final ImageView guideFinger;

  @NonNull
  public final RelativeLayout lyAdContainer;

  @NonNull
  public final FrameLayout lyBottom;

  @NonNull
  public final FrameLayout lyTop;

  @NonNull
  public final NativeView nativeView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View viewGradient;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private constructor; instances come only from bind, after all ten child lookups have
   * succeeded.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adContainer,
      @NonNull CustomTextView btnContinue, @NonNull CustomTextView btnNext,
      @NonNull ImageView guideFinger, @NonNull RelativeLayout lyAdContainer,
      @NonNull FrameLayout lyBottom, @NonNull FrameLayout lyTop, @NonNull NativeView nativeView,
      @NonNull ConstraintLayout rootView, @NonNull View viewGradient,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.adContainer = adContainer;
    this.btnContinue = btnContinue;
    this.btnNext = btnNext;
    this.guideFinger = guideFinger;
    this.lyAdContainer = lyAdContainer;
    this.lyBottom = lyBottom;
    this.lyTop = lyTop;
    this.nativeView = nativeView;
    this.rootView = rootView;
    this.viewGradient = viewGradient;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree not yet attached anywhere; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from that parent. addView then attaches it only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still set to the view that was missing.
    missingId: {
      id = R.id.ad_container;
      // The search covers the views below rootView. A view found under this id but of another
      // class throws ClassCastException at this assignment.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guide_finger;
      ImageView guideFinger = ViewBindings.findChildViewById(rootView, id);
      if (guideFinger == null) {
        break missingId;
      }

      id = R.id.ly_ad_container;
      RelativeLayout lyAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyAdContainer == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_top;
      FrameLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.native_view;
      // NativeView is a library widget type; like the others it must be present with this id or
      // bind fails.
      NativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      // Cast placed among the lookups; it fails with ClassCastException if the root of the tree is
      // not a ConstraintLayout, before the remaining ids are checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The same rootView is cast again as the private root, so root and rootView are one object.
      return new ActivityIntroBinding((ConstraintLayout) rootView, adContainer, btnContinue,
          btnNext, guideFinger, lyAdContainer, lyBottom, lyTop, nativeView, rootView1, viewGradient,
          viewPager);
    }
    // getResourceName gives the id in package:type/entry form, such as one ending in id/view_pager
    // when only the last lookup failed. The decrypt result is put in front of it in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
