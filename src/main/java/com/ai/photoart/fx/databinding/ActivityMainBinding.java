/*
 * Maps the activity_main layout, whose root is a DraggableConstraintLayout, onto sixteen public
 * typed child fields plus the root. The two inflate overloads build the tree and defer to bind,
 * which can also wrap a tree created elsewhere. bind resolves every child by id in a fixed
 * sequence. The first one not found ends the search with a NullPointerException naming that id, so
 * no partly filled binding is ever returned. The private root and the public rootView are the same
 * object, and getRoot returns it typed as DraggableConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.DraggableConstraintLayout;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DraggableConstraintLayout root;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final FrameLayout btnBilling;

  @NonNull
  public final ImageView btnFloatingClose;

  @NonNull
  public final FrameLayout btnFloatingCountdown;

  @NonNull
  public final ImageView btnUserProfile;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ImageView ivFloatingCountdown;

  @NonNull
  public final LinearLayout lyBilling;

  @NonNull
  public final LinearLayout lyCountdown;

  @NonNull
  public final FrameLayout lyFloatingCountdown;

  @NonNull
  public final FrameLayout lyTitle;

  /**
   * Public alias of root. Callers can use either one, since both come from the same cast in bind.
   */
  @NonNull
  public final DraggableConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvCountdown;

  @NonNull
  public final CustomTextView tvFloatingCountdown;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUnreadCount;

  /**
   * Callers cannot construct this directly; bind supplies all eighteen arguments only once every
   * lookup has returned a view.
   */
  private ActivityMainBinding(@NonNull DraggableConstraintLayout root,
      @NonNull LinearLayout bottomContainer, @NonNull FrameLayout btnBilling,
      @NonNull ImageView btnFloatingClose, @NonNull FrameLayout btnFloatingCountdown,
      @NonNull ImageView btnUserProfile, @NonNull FrameLayout container,
      @NonNull CreditView creditView, @NonNull ImageView ivFloatingCountdown,
      @NonNull LinearLayout lyBilling, @NonNull LinearLayout lyCountdown,
      @NonNull FrameLayout lyFloatingCountdown, @NonNull FrameLayout lyTitle,
      @NonNull DraggableConstraintLayout rootView, @NonNull CustomTextView tvCountdown,
      @NonNull CustomTextView tvFloatingCountdown, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUnreadCount) {
    this.root = root;
    this.bottomContainer = bottomContainer;
    this.btnBilling = btnBilling;
    this.btnFloatingClose = btnFloatingClose;
    this.btnFloatingCountdown = btnFloatingCountdown;
    this.btnUserProfile = btnUserProfile;
    this.container = container;
    this.creditView = creditView;
    this.ivFloatingCountdown = ivFloatingCountdown;
    this.lyBilling = lyBilling;
    this.lyCountdown = lyCountdown;
    this.lyFloatingCountdown = lyFloatingCountdown;
    this.lyTitle = lyTitle;
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
    this.tvFloatingCountdown = tvFloatingCountdown;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public DraggableConstraintLayout getRoot() {
    // Returns the subclass type rather than View, so callers need no cast to use
    // DraggableConstraintLayout members.
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and not attaching. The root's layout_* attributes are
    // then not resolved, and the caller adds the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent serves only to create suitable layout
    // params. Attaching, when requested, happens just below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every search, so at a break it names the missing view. For example,
    // if container is absent, the search stops there and the eleven lookups after it are never
    // run.
    missingId: {
      id = R.id.bottom_container;
      // findChildViewById returns null when no view below rootView has this id. If a view has the
      // id but not the declared class, this assignment throws ClassCastException instead.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_billing;
      FrameLayout btnBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnBilling == null) {
        break missingId;
      }

      id = R.id.btn_floating_close;
      ImageView btnFloatingClose = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatingClose == null) {
        break missingId;
      }

      id = R.id.btn_floating_countdown;
      FrameLayout btnFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.btn_user_profile;
      ImageView btnUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUserProfile == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.credit_view;
      // CreditView is an app widget class and is matched by id like any other child; its own
      // behaviour is outside this binding.
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.iv_floating_countdown;
      ImageView ivFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.ly_billing;
      LinearLayout lyBilling = ViewBindings.findChildViewById(rootView, id);
      if (lyBilling == null) {
        break missingId;
      }

      id = R.id.ly_countdown;
      LinearLayout lyCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lyCountdown == null) {
        break missingId;
      }

      id = R.id.ly_floating_countdown;
      FrameLayout lyFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lyFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the passed-in root is a DraggableConstraintLayout.
      // This check comes after the first twelve lookups and before the last four.
      DraggableConstraintLayout rootView1 = (DraggableConstraintLayout) rootView;

      id = R.id.tv_countdown;
      CustomTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_floating_countdown;
      CustomTextView tvFloatingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      CustomTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // The root is cast a second time here for the private field, giving root and rootView the
      // same reference.
      return new ActivityMainBinding((DraggableConstraintLayout) rootView, bottomContainer,
          btnBilling, btnFloatingClose, btnFloatingCountdown, btnUserProfile, container,
          creditView, ivFloatingCountdown, lyBilling, lyCountdown, lyFloatingCountdown, lyTitle,
          rootView1, tvCountdown, tvFloatingCountdown, tvTitle, tvUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
