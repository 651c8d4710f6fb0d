/*
 * Wraps the inflated activity_ai_couple_save layout, whose root is a ConstraintLayout, and holds a
 * typed final reference to each of its nineteen id-bearing child views for the couple result
 * screen. Callers use either inflate overload, which builds the tree and hands its root to bind,
 * or call bind directly on a view that is already inflated. bind looks up every child by id in a
 * fixed order and constructs the object only when all are found; otherwise it throws an exception
 * that names the first missing id. All fields are set once in the private constructor, so a
 * binding always refers to the single view tree it was made from.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityAiCoupleSaveBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final CardView cardResult;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final AiCoupleUploadView uploadView;

  @NonNull
  public final CreditView viewCredit;

  @NonNull
  public final View viewShareMask;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against the tree; the constructor itself checks nothing.
   */
  private ActivityAiCoupleSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull ImageView btnReport, @NonNull LinearLayout btnSave, @NonNull ImageView btnShare, @NonNull CardView cardResult, @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull ImageView ivResult, @NonNull ImageView ivSave, @NonNull LinearLayout layoutBottom, @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutShare, @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView rvShare, @NonNull TextView tvSave, @NonNull AiCoupleUploadView uploadView, @NonNull CreditView viewCredit, @NonNull View viewShareMask) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnReport = btnReport;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.cardResult = cardResult;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivResult = ivResult;
    this.ivSave = ivSave;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.rvShare = rvShare;
    this.tvSave = tvSave;
    this.uploadView = uploadView;
    this.viewCredit = viewCredit;
    this.viewShareMask = viewShareMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant ConstraintLayout return type spares callers a cast when they pass the root to
    // setContentView or a container.
    return rootView;
  }

  @NonNull
  public static ActivityAiCoupleSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, which suits setContentView
    // because it supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoupleSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // rather than the layout root that bind needs; the parent still supplies layout params, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_ai_couple_save, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is used here without a
      // check.
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so a missing child throws after the
    // tree is attached.
    return bind(root);
  }

  /**
   * Children are checked in the order written, so if both btn_home and iv_save are absent, only
   * btn_home is reported. Each result is assigned to a typed local, so a view with the right id
   * but the wrong class fails with ClassCastException rather than taking the missing-id path.
   */
  @NonNull
  public static ActivityAiCoupleSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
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

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // btn_save is typed LinearLayout, unlike the ImageView btn_ ids, so changing its tag in the
      // layout needs the matching field type here.
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.card_result;
      CardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.upload_view;
      // upload_view must be declared as AiCoupleUploadView or a subclass, or the assignment's cast
      // fails.
      AiCoupleUploadView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      id = R.id.view_credit;
      CreditView viewCredit = ViewBindings.findChildViewById(rootView, id);
      if (viewCredit == null) {
        break missingId;
      }

      id = R.id.view_share_mask;
      View viewShareMask = ViewBindings.findChildViewById(rootView, id);
      if (viewShareMask == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ActivityAiCoupleSaveBinding((ConstraintLayout) rootView, btnBack, btnHome, btnReport, btnSave, btnShare, cardResult, ivFemale, ivMale, ivResult, ivSave, layoutBottom, layoutContent, layoutShare, layoutTitle, rvShare, tvSave, uploadView, viewCredit, viewShareMask);
    }
    // id still holds the value assigned just before the break. For btn_home this gives a name in
    // package:type/entry form that ends in id/btn_home.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the decrypted prefix, so a crash log names the missing view
    // directly.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
