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
import com.ai.photoart.fx.widget.CustomButtonView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogSelectBabyGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBoy;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final LinearLayout btnGirl;

  private DialogSelectBabyGenderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBoy, @NonNull ImageView btnClose, @NonNull CustomButtonView btnGenerate, @NonNull LinearLayout btnGirl) {
    this.rootView = rootView;
    this.btnBoy = btnBoy;
    this.btnClose = btnClose;
    this.btnGenerate = btnGenerate;
    this.btnGirl = btnGirl;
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
    View root = inflater.inflate(R.layout.dialog_select_baby_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBabyGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_boy;
      LinearLayout btnBoy = ViewBindings.findChildViewById(rootView, id);
      if (btnBoy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_girl;
      LinearLayout btnGirl = ViewBindings.findChildViewById(rootView, id);
      if (btnGirl == null) {
        break missingId;
      }

      return new DialogSelectBabyGenderBinding((LinearLayout) rootView, btnBoy, btnClose, btnGenerate, btnGirl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
