/*
 * Binds the view_custom_button layout: inflating, or passing an existing root, leads to bind. bind
 * looks up six child views by id and hands them, with the FrameLayout root, to the private
 * constructor. A binding therefore exists only when every lookup found its view; otherwise bind
 * throws. The public fields stay fixed after construction.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ViewCustomButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutCredit;

  @NonNull
  public final CustomTextView textButton;

  @NonNull
  public final CustomTextView textCredit;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final ImageView viewMagic;

  @NonNull
  public final ImageView viewVip;

  private ViewCustomButtonBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutCredit, @NonNull CustomTextView textButton, @NonNull CustomTextView textCredit, @NonNull View viewBackground, @NonNull ImageView viewMagic, @NonNull ImageView viewVip) {
    this.rootView = rootView;
    this.layoutCredit = layoutCredit;
    this.textButton = textButton;
    this.textCredit = textCredit;
    this.viewBackground = viewBackground;
    this.viewMagic = viewMagic;
    this.viewVip = viewVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked; the parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.view_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id of the missing view;
      // lookups run in this order and stop at the first miss.
      id = R.id.layout_credit;
      LinearLayout layoutCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredit == null) {
        break missingId;
      }

      id = R.id.text_button;
      CustomTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_credit;
      CustomTextView textCredit = ViewBindings.findChildViewById(rootView, id);
      if (textCredit == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_magic;
      ImageView viewMagic = ViewBindings.findChildViewById(rootView, id);
      if (viewMagic == null) {
        break missingId;
      }

      id = R.id.view_vip;
      ImageView viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws ClassCastException.
      return new ViewCustomButtonBinding((FrameLayout) rootView, layoutCredit, textButton, textCredit, viewBackground, viewMagic, viewVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name in a NullPointerException.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
