/*
 * Wraps the activity_recommend_preview layout: a LinearLayout root holding a back ImageView, a
 * CreditView and a ViewPager2. Either inflate overload builds the tree and hands it to bind. bind
 * must find all three children, or it throws, so a returned binding never holds a null view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityRecommendPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityRecommendPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull CreditView creditView,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootView;
    this.btnBack = btnBack;
    this.creditView = creditView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRecommendPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is attached nowhere, so the caller
    // must add it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recommend_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendPreviewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labelled block is left early it still holds the
    // first id that was not found. For example, if btn_back is present but credit_view is absent,
    // the message names credit_view and view_pager is never searched.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong type that
      // also lacks a child reports the missing child first.
      return new ActivityRecommendPreviewBinding((LinearLayout) rootView, btnBack, creditView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
