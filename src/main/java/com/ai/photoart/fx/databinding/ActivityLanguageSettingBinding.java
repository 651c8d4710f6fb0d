/*
 * Binds the views of the activity_language_setting layout, whose root is a LinearLayout, to typed
 * fields. An inflate overload builds the tree and hands its root to bind. bind resolves each
 * required child by id in order and constructs the binding only when all are present; otherwise it
 * throws a NullPointerException naming the first absent id. Fields are final and set once in the
 * private constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.view.NativeViewMulti;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityLanguageSettingBinding implements ViewBinding {
  /**
   * Same object as rootLayout; both come from the root view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnSave;

  @NonNull
  public final RelativeLayout lyAdContainer;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final NativeViewMulti nativeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View viewGradient;

  /**
   * Private; bind is the only caller, so every argument has already been checked non-null.
   */
  private ActivityLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnBack, @NonNull CustomTextView btnSave,
      @NonNull RelativeLayout lyAdContainer, @NonNull LinearLayout lyTitle,
      @NonNull NativeViewMulti nativeView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootLayout, @NonNull CustomTextView tvTitle,
      @NonNull View viewGradient) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.lyAdContainer = lyAdContainer;
    this.lyTitle = lyTitle;
    this.nativeView = nativeView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so inflate returns this layout's root instead of parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      // findChildViewById returns a generic type, so a view with this id but another class fails
      // with ClassCastException at this assignment, while a missing one yields null.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CustomTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ly_ad_container;
      RelativeLayout lyAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyAdContainer == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.native_view;
      NativeViewMulti nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view is the rootLayout itself, so it is cast rather than searched for; a root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      return new ActivityLanguageSettingBinding((LinearLayout) rootView, adContainer, btnBack,
          btnSave, lyAdContainer, lyTitle, nativeView, recyclerView, rootLayout, tvTitle,
          viewGradient);
    }
    // Reached only via break; for example, a layout without recycler_view leaves id at
    // R.id.recycler_view, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
