/*
 * Binds the six children of the fragment_home_recommend layout, among them a FrameLayout under id
 * btn_vip and the app's CustomTextView under id tv_countdown. Both inflate methods end in bind.
 * bind looks each child up in a fixed order and builds the binding only after all six are found
 * non-null. If any is absent, it throws with that id's resource name instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackTop;

  @NonNull
  public final ImageView btnSetting;

  /**
   * Although named like a button, this is typed as a FrameLayout. Any click listener therefore
   * goes on the container as a whole.
   */
  @NonNull
  public final FrameLayout btnVip;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView rvTools;

  /**
   * Typed as the app's CustomTextView, so the view under tv_countdown must be that class or a
   * subclass of it.
   */
  @NonNull
  public final CustomTextView tvCountdown;

  private FragmentHomeRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBackTop, @NonNull ImageView btnSetting, @NonNull FrameLayout btnVip, @NonNull LinearLayout layoutTop, @NonNull RecyclerView rvTools, @NonNull CustomTextView tvCountdown) {
    this.rootView = rootView;
    this.btnBackTop = btnBackTop;
    this.btnSetting = btnSetting;
    this.btnVip = btnVip;
    this.layoutTop = layoutTop;
    this.rvTools = rvTools;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching LayoutParams. Attachment is left to the
    // addView call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back_top;
      ImageView btnBackTop = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTop == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      FrameLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv_tools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      // Checked last, so tv_countdown is reported only when the five views before it were all
      // found.
      id = R.id.tv_countdown;
      CustomTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the root of the layout; any other root class
      // throws ClassCastException.
      return new FragmentHomeRecommendBinding((ConstraintLayout) rootView, btnBackTop, btnSetting, btnVip, layoutTop, rvTools, tvCountdown);
    }
    // id keeps the value that failed. getResourceName spells it out in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
