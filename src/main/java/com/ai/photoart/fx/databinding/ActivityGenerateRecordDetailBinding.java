/*
 * Binds the record detail screen. inflate builds R.layout.activity_generate_record_detail, and
 * bind finds the back, delete and save ImageViews and a ViewPager under its root, then passes them
 * to the private constructor. A missing id ends in a NullPointerException naming it, so a returned
 * binding always holds all four views.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityGenerateRecordDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnSave;

  /**
   * An androidx ViewPager; it shows no pages until the caller sets a PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityGenerateRecordDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull ImageView btnSave, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.viewPager = viewPager;
  }

  /**
   * Returns the ConstraintLayout root, narrowing the View return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the result is the layout root. parent only supplies
    // LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_generate_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateRecordDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks run btn_back, btn_delete, btn_save, then view_pager, and the first null ends the
    // search. With btn_save and view_pager both missing, the error names btn_save.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, and getRoot later returns this same object.
      return new ActivityGenerateRecordDetailBinding((ConstraintLayout) rootView, btnBack, btnDelete, btnSave, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing view's resource name, for example one ending ":id/view_pager", to the
    // decrypt result; no binding is returned on this path.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
