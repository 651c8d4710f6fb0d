/*
 * Binds the guide screen. inflate builds R.layout.activity_guide, and bind collects three
 * CustomTextView buttons, two LinearLayouts and a ViewPager from under the root. The root
 * ConstraintLayout is stored twice: privately as root for getRoot, and publicly as rootView. Both
 * hold the same object. A missing id ends in a NullPointerException naming the first one not
 * found.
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
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Private counterpart of rootView: getRoot returns this field, and it is the same instance as
   * the public rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CustomTextView btnAction;

  @NonNull
  public final CustomTextView btnNext;

  @NonNull
  public final CustomTextView btnSkip;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyTop;

  /**
   * Filled by casting the view passed to bind, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An androidx ViewPager that shows nothing until the caller gives it a PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityGuideBinding(@NonNull ConstraintLayout root, @NonNull CustomTextView btnAction, @NonNull CustomTextView btnNext, @NonNull CustomTextView btnSkip, @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyTop, @NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager) {
    this.root = root;
    this.btnAction = btnAction;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.lyBottom = lyBottom;
    this.lyTop = lyTop;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. parent only supplies LayoutParams,
    // and the branch below attaches the view when asked.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the code after the block can name the failed view. The order
    // is btn_action, btn_next, btn_skip, ly_bottom, ly_top, view_pager.
    missingId: {
      id = R.id.btn_action;
      CustomTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CustomTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      CustomTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      // This cast runs before view_pager is looked up. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even when view_pager is also missing.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the private field, so root and rootView end up holding one
      // reference.
      return new ActivityGuideBinding((ConstraintLayout) rootView, btnAction, btnNext, btnSkip, lyBottom, lyTop, rootView1, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing id's resource name, for example one ending ":id/ly_top", to the decrypt
    // result.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
