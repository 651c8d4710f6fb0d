/*
 * Gives typed access to the dialog_recommend_pop_ups layout: an ad container, a close button, a
 * NativeView, a RecycleBanner and two text views under a FrameLayout root. inflate builds the tree
 * and passes it to bind, which resolves all six ids in order. bind either returns a holder with
 * non-null final fields or throws a NullPointerException naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.view.NativeView;
import com.photo.ai.art.agecam.fx.R;
import com.youth.banner.RecycleBanner;

public final class DialogRecommendPopUpsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final NativeView nativeView;

  /**
   * A RecycleBanner from com.youth.banner. The view under R.id.recycle_banner must be that class
   * or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecycleBanner recycleBanner;

  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  private DialogRecommendPopUpsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnClose,
      @NonNull NativeView nativeView, @NonNull RecycleBanner recycleBanner,
      @NonNull CustomTextView tvButton, @NonNull CustomTextView tvIntro) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.nativeView = nativeView;
    this.recycleBanner = recycleBanner;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params. attachToParent true then needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_recommend_pop_ups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendPopUpsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves the block and skips the return, so bind never creates
    // a half-built binding.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.native_view;
      NativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.recycle_banner;
      RecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanner == null) {
        break missingId;
      }

      id = R.id.tv_button;
      CustomTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      CustomTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to FrameLayout, which throws
      // ClassCastException if the layout root is another class.
      return new DialogRecommendPopUpsBinding((FrameLayout) rootView, adContainer, btnClose,
          nativeView, recycleBanner, tvButton, tvIntro);
    }
    // If R.id.tv_intro is the only missing view, the first five lookups pass and id equals
    // R.id.tv_intro. Its resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
                .concat(missingId));
  }
}
