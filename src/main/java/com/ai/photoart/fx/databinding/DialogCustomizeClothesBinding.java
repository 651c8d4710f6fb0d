/*
 * Binds the dialog_customize_clothes layout, rooted at a LinearLayout, to six typed non-null
 * fields. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * the six children by id in a fixed order and builds the binding only if all are present;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogCustomizeClothesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnCancel;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final ShapeableImageView ivFemale;

  @NonNull
  public final ShapeableImageView ivMale;

  /**
   * Uses the NumberPickerView library class; the view with this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final NumberPickerView npViewFemale;

  @NonNull
  public final NumberPickerView npViewMale;

  /**
   * Private, so each binding is built by bind after all six views were found.
   */
  private DialogCustomizeClothesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnCancel, @NonNull CustomTextView btnOk,
      @NonNull ShapeableImageView ivFemale, @NonNull ShapeableImageView ivMale,
      @NonNull NumberPickerView npViewFemale, @NonNull NumberPickerView npViewMale) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.npViewFemale = npViewFemale;
    this.npViewMale = npViewMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeClothesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeClothesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the add below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_customize_clothes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeClothesBinding bind(@NonNull View rootView) {
    // Keeps the id being searched so the error after a break names the missing view.
    int id;
    missingId: {
      // With only np_view_male missing, the five earlier lookups pass and the sixth breaks, so the
      // message names np_view_male.
      id = R.id.btn_cancel;
      CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ShapeableImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ShapeableImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.np_view_female;
      NumberPickerView npViewFemale = ViewBindings.findChildViewById(rootView, id);
      if (npViewFemale == null) {
        break missingId;
      }

      id = R.id.np_view_male;
      NumberPickerView npViewMale = ViewBindings.findChildViewById(rootView, id);
      if (npViewMale == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup has passed.
      return new DialogCustomizeClothesBinding((LinearLayout) rootView, btnCancel, btnOk, ivFemale,
          ivMale, npViewFemale, npViewMale);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(resourceName));
  }
}
