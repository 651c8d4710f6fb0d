/*
 * Binds the activity_bussiness_result layout, a ConstraintLayout root with back and home buttons,
 * six content containers and a credits view, into final fields. The inflate overloads build the
 * tree and pass its root to bind, which looks up each child in a fixed order and constructs the
 * binding only when all nine are present; otherwise it throws an exception with the missing id's
 * resource name.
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
import com.ai.photoart.fx.widget.CreditView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityBussinessResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  /**
   * The six containers are exposed as layout types rather than View, so callers can add or remove
   * child views through them directly.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutIntroduction;

  @NonNull
  public final LinearLayout layoutList;

  /**
   * layoutOther is the only FrameLayout container; the others are LinearLayouts, so child views
   * added to it need FrameLayout layout params.
   */
  @NonNull
  public final FrameLayout layoutOther;

  @NonNull
  public final LinearLayout layoutSpecial;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final CreditView viewCredits;

  /**
   * Reached only from bind, which has already matched every argument by id and type.
   */
  private ActivityBussinessResultBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutIntroduction, @NonNull LinearLayout layoutList, @NonNull FrameLayout layoutOther, @NonNull LinearLayout layoutSpecial, @NonNull LinearLayout layoutText, @NonNull CreditView viewCredits) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.layoutContent = layoutContent;
    this.layoutIntroduction = layoutIntroduction;
    this.layoutList = layoutList;
    this.layoutOther = layoutOther;
    this.layoutSpecial = layoutSpecial;
    this.layoutText = layoutText;
    this.viewCredits = viewCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBussinessResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBussinessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate receives false so that it returns the layout root; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_bussiness_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBussinessResultBinding bind(@NonNull View rootView) {
    // The labelled block below is exited at the first absent view, with id still holding that
    // view's id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_introduction;
      LinearLayout layoutIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntroduction == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layout_other;
      FrameLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layout_special;
      LinearLayout layoutSpecial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecial == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.view_credits;
      // view_credits is the last lookup, so it is checked only when the eight before it all exist.
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      // The root cast requires the inflated top element to be a ConstraintLayout.
      return new ActivityBussinessResultBinding((ConstraintLayout) rootView, btnBack, btnHome, layoutContent, layoutIntroduction, layoutList, layoutOther, layoutSpecial, layoutText, viewCredits);
    }
    // For a missing layout_special, this yields a name ending in id/layout_special, which becomes
    // the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
