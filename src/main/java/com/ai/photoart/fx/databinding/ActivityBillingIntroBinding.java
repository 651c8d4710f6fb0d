/*
 * Holds typed references to the views of the activity_billing_intro layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout and hand its root to bind. bind finds
 * each of the eighteen child views by id in a fixed order and builds the instance only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.CustomViewPager;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityBillingIntroBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind stores the same FrameLayout here and in the public rootView
   * field.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout btnContinue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final FrameLayout lyContinue;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final LinearLayout lyPolicy;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvPriceTips;

  @NonNull
  public final CustomTextView tvPrivacy;

  @NonNull
  public final CustomTextView tvSubscriptionBenefits;

  @NonNull
  public final CustomTextView tvTerms;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final View viewRipple;

  @NonNull
  public final ViewPagerIndicator viewpagerIndicator;

  /**
   * The constructor is private, so instances come only from bind, which reaches this call only
   * after every lookup returned a view.
   */
  private ActivityBillingIntroBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout btnContinue, @NonNull ImageView ivClose, @NonNull ImageView ivContinue,
      @NonNull FrameLayout lyContinue, @NonNull FrameLayout lyLoading,
      @NonNull LinearLayout lyPolicy, @NonNull LinearLayout lyTitle,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull CustomTextView tvLoading,
      @NonNull CustomTextView tvPriceTips, @NonNull CustomTextView tvPrivacy,
      @NonNull CustomTextView tvSubscriptionBenefits, @NonNull CustomTextView tvTerms,
      @NonNull CustomViewPager viewPager, @NonNull View viewRipple,
      @NonNull ViewPagerIndicator viewpagerIndicator) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.ivClose = ivClose;
    this.ivContinue = ivContinue;
    this.lyContinue = lyContinue;
    this.lyLoading = lyLoading;
    this.lyPolicy = lyPolicy;
    this.lyTitle = lyTitle;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvLoading = tvLoading;
    this.tvPriceTips = tvPriceTips;
    this.tvPrivacy = tvPrivacy;
    this.tvSubscriptionBenefits = tvSubscriptionBenefits;
    this.tvTerms = tvTerms;
    this.viewPager = viewPager;
    this.viewRipple = viewRipple;
    this.viewpagerIndicator = viewpagerIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBillingIntroBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up. On failure it therefore names the first
    // missing view in the order below. For example, if btn_continue exists but iv_close does not,
    // the message names iv_close.
    int id;
    missingId: {
      id = R.id.btn_continue;
      // findChildViewById searches the descendants of the root's children, not the root itself. It
      // returns null when rootView is not a ViewGroup, so such a root is reported as a missing
      // btn_continue. A view found with the wrong class fails with ClassCastException at this
      // assignment rather than being treated as missing.
      FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.ly_continue;
      FrameLayout lyContinue = ViewBindings.findChildViewById(rootView, id);
      if (lyContinue == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_policy;
      LinearLayout lyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (lyPolicy == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A missing view from btn_continue through
      // recycler_view is reported before the root's type is checked. A root that is not a
      // FrameLayout fails here with ClassCastException only after those eight lookups succeed.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_price_tips;
      CustomTextView tvPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_subscription_benefits;
      CustomTextView tvSubscriptionBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionBenefits == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      CustomTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_ripple;
      // This field is typed as plain View, so any view carrying this id satisfies the lookup.
      View viewRipple = ViewBindings.findChildViewById(rootView, id);
      if (viewRipple == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator;
      ViewPagerIndicator viewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerIndicator == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both the private root and the public rootView.
      return new ActivityBillingIntroBinding(rootView_, btnContinue, ivClose,
          ivContinue, lyContinue, lyLoading, lyPolicy, lyTitle, recyclerView, rootView_, scrollView,
          tvLoading, tvPriceTips, tvPrivacy, tvSubscriptionBenefits, tvTerms, viewPager, viewRipple,
          viewpagerIndicator);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/tv_terms. The message is that name appended to the prefix returned by the decrypt call.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never receive a partly bound instance.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }

  /**
   * With no parent, the inflated root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityBillingIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here. The root is returned detached,
    // and the next step decides whether to add it.
    View root = inflater.inflate(R.layout.activity_billing_intro, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true must come with a non-null parent.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing an expected id throws
    // even after addView has placed the root in the parent.
    return bind(root);
  }
}
