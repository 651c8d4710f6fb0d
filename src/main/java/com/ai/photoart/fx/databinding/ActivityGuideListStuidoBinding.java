/*
 * Gives typed access to the views of the activity_guide_list_stuido layout, either by inflating
 * that layout or by binding a view tree that is already inflated. Both inflate overloads end in
 * bind, which looks up each required child by id in a fixed order and passes them all to the
 * private constructor. A binding therefore either has every field set or is never created. The
 * root ConstraintLayout is held twice, privately as the object getRoot returns and publicly as
 * rootView.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityGuideListStuidoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout btnContinue;

  @NonNull
  public final CustomTextView btnSkip;

  @NonNull
  public final CardView lyAged;

  @NonNull
  public final View lyAgedBg;

  @NonNull
  public final CardView lyKidFace;

  @NonNull
  public final View lyKidFaceBg;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it runs only after every lookup has
   * succeeded.
   */
  private ActivityGuideListStuidoBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout btnContinue, @NonNull CustomTextView btnSkip, @NonNull CardView lyAged,
      @NonNull View lyAgedBg, @NonNull CardView lyKidFace, @NonNull View lyKidFaceBg,
      @NonNull ConstraintLayout rootView, @NonNull CustomTextView tvTitle) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
    this.lyAged = lyAged;
    this.lyAgedBg = lyAgedBg;
    this.lyKidFace = lyKidFace;
    this.lyKidFaceBg = lyKidFaceBg;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGuideListStuidoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root element's layout_* attributes against a
    // container, so the caller must set layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideListStuidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, while attaching is
    // done by hand below; when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_guide_list_stuido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideListStuidoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the first id that was not
    // found, and the code after the block reports it.
    missingId: {
      id = R.id.btn_continue;
      // The generic result is cast to FrameLayout at this assignment, so a view with this id but
      // another class throws ClassCastException rather than yielding null.
      FrameLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      CustomTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ly_aged;
      CardView lyAged = ViewBindings.findChildViewById(rootView, id);
      if (lyAged == null) {
        break missingId;
      }

      id = R.id.ly_aged_bg;
      View lyAgedBg = ViewBindings.findChildViewById(rootView, id);
      if (lyAgedBg == null) {
        break missingId;
      }

      id = R.id.ly_kid_face;
      CardView lyKidFace = ViewBindings.findChildViewById(rootView, id);
      if (lyKidFace == null) {
        break missingId;
      }

      id = R.id.ly_kid_face_bg;
      View lyKidFaceBg = ViewBindings.findChildViewById(rootView, id);
      if (lyKidFaceBg == null) {
        break missingId;
      }

      // The root itself is the bound ConstraintLayout, not a child of it; a root of any other
      // class fails here with ClassCastException.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGuideListStuidoBinding((ConstraintLayout) rootView, btnContinue, btnSkip,
          lyAged, lyAgedBg, lyKidFace, lyKidFaceBg, rootView1, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into the
    // package:type/entry form, for example ending in id/ly_kid_face if that was the first view
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
