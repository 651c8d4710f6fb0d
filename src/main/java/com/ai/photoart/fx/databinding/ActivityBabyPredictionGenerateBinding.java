/*
 * Binds the baby prediction generate layout, whose top view is a LinearLayout, to typed references
 * for twelve child views looked up by id plus the top view itself. inflate creates the tree from
 * the layout resource and hands its top view to bind. bind checks each child in a fixed order,
 * casts the top view for the root field partway through, and returns a holder whose fields never
 * change. A missing child stops binding with a NullPointerException whose message names that
 * child's resource.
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

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Each public field is final and set once by the private constructor, so an instance exists only
 * after bind has found every required view.
 */
public final class ActivityBabyPredictionGenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView itemGenderFemale;

  @NonNull
  public final ImageView itemGenderMale;

  @NonNull
  public final ShapeableImageView ivFatherFace;

  @NonNull
  public final ShapeableImageView ivMotherFace;

  @NonNull
  public final ShapeableImageView ivResult;

  @NonNull
  public final LinearLayout lyLoading;

  @NonNull
  public final LinearLayout lySwitchGender;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * Same object as the private rootView, since bind obtains it by casting the top view, not by an
   * id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so the only way in is bind, which passes nothing until every lookup has returned a
   * view.
   */
  private ActivityBabyPredictionGenerateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnSave, @NonNull ImageView itemGenderFemale,
      @NonNull ImageView itemGenderMale, @NonNull ShapeableImageView ivFatherFace,
      @NonNull ShapeableImageView ivMotherFace, @NonNull ShapeableImageView ivResult,
      @NonNull LinearLayout lyLoading, @NonNull LinearLayout lySwitchGender,
      @NonNull LinearLayout lyTitle, @NonNull LinearLayout root, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.itemGenderFemale = itemGenderFemale;
    this.itemGenderMale = itemGenderMale;
    this.ivFatherFace = ivFatherFace;
    this.ivMotherFace = ivMotherFace;
    this.ivResult = ivResult;
    this.lyLoading = lyLoading;
    this.lySwitchGender = lySwitchGender;
    this.lyTitle = lyTitle;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictionGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictionGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that inflate returns the layout's top view rather than the
    // parent, while the parent still determines the layout params.
    View root = inflater.inflate(R.layout.activity_baby_prediction_generate, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictionGenerateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the failing id. For
      // example, if tv_desc is the only missing child, the eleven earlier lookups succeed, id is
      // R.id.tv_desc at the break, and tv_title is never looked up.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.item_gender_female;
      // findChildViewById is generic, so a view with this id but of another type fails with
      // ClassCastException on assignment rather than reaching the null check.
      ImageView itemGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderFemale == null) {
        break missingId;
      }

      id = R.id.item_gender_male;
      ImageView itemGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (itemGenderMale == null) {
        break missingId;
      }

      id = R.id.iv_father_face;
      ShapeableImageView ivFatherFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherFace == null) {
        break missingId;
      }

      id = R.id.iv_mother_face;
      ShapeableImageView ivMotherFace = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherFace == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ShapeableImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      LinearLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_switch_gender;
      LinearLayout lySwitchGender = ViewBindings.findChildViewById(rootView, id);
      if (lySwitchGender == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // Casts the top view, throwing ClassCastException if it is not a LinearLayout; this happens
      // between lookups, so it precedes any failure for tv_desc or tv_title.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same top view is passed both as rootView and
      // as root.
      return new ActivityBabyPredictionGenerateBinding((LinearLayout) rootView, btnBack, btnSave,
          itemGenderFemale, itemGenderMale, ivFatherFace, ivMotherFace, ivResult, lyLoading,
          lySwitchGender, lyTitle, root, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name and throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Appending the resource name means a layout missing a required id fails when bind runs, not
    // later through a null field.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
