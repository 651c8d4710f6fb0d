/*
 * Binds the dialog_select_baby_gender layout, a LinearLayout root, to three child references: a
 * button and two LinearLayout items. The inflate overloads build the view tree and pass its root
 * to bind. bind resolves the children by id in a fixed order and constructs the binding only when
 * all three are present.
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

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogSelectBabyGenderBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only way out, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnContinue;

  /**
   * Bound as a LinearLayout container; any views placed inside it have no field of their own here.
   */
  @NonNull
  public final LinearLayout itemGenderFemale;

  @NonNull
  public final LinearLayout itemGenderMale;

  /**
   * Both item arguments share the type LinearLayout, so swapping them at the call would compile
   * and silently bind female to male.
   */
  private DialogSelectBabyGenderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull LinearLayout itemGenderFemale,
      @NonNull LinearLayout itemGenderMale) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.itemGenderFemale = itemGenderFemale;
    this.itemGenderMale = itemGenderMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBabyGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBabyGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_select_baby_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBabyGenderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      // Lookups run in the order btn_continue, item_gender_female, item_gender_male, and the first
      // null stops the search.
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.item_gender_female;
      LinearLayout itemGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderFemale == null) {
        break missingId;
      }

      id = R.id.item_gender_male;
      LinearLayout itemGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderMale == null) {
        break missingId;
      }

      // Also requires the root itself to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new DialogSelectBabyGenderBinding((LinearLayout) rootView, btnContinue,
          itemGenderFemale, itemGenderMale);
    }
    // The reported name comes from the last id assigned before the break, which is the one that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
