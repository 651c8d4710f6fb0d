/*
 * Binds the activity_bussiness_process layout, a ConstraintLayout root with a back button, a
 * preview image, a tips container, a progress bar and a status text, to final fields. bind fills
 * the five children in order and throws an exception naming the first one missing; both inflate
 * overloads end in bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityBussinessProcessBinding implements ViewBinding {
  /**
   * Named root rather than rootView; getRoot returns this field, which is the view given to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvStatus;

  private ActivityBussinessProcessBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack, @NonNull ImageView ivPreview, @NonNull LinearLayout lyTips, @NonNull ProgressBar progressBar, @NonNull TextView tvStatus) {
    this.root = root;
    this.btnBack = btnBack;
    this.ivPreview = ivPreview;
    this.lyTips = lyTips;
    this.progressBar = progressBar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBussinessProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBussinessProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is unrelated to the instance field of the same name, because the method is
    // static.
    View root = inflater.inflate(R.layout.activity_bussiness_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBussinessProcessBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the first absent child.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ly_tips;
      LinearLayout lyTips = ViewBindings.findChildViewById(rootView, id);
      if (lyTips == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar must be a ProgressBar or a subclass in the layout for the typed assignment to
      // succeed.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the top element of the layout must be a
      // ConstraintLayout for this cast.
      return new ActivityBussinessProcessBinding((ConstraintLayout) rootView, btnBack, ivPreview, lyTips, progressBar, tvStatus);
    }
    // If tv_status is the only view missing, the four earlier lookups pass, and this name ends in
    // id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
