/*
 * Binds the activity_material_detail layout, a RelativeLayout root with a back button, a top bar,
 * a text view and a RelativeLayout container, to typed fields. The inflate overloads create the
 * tree and pass it to bind, which checks the four children in order. The first missing one aborts
 * with a NullPointerException naming it. Unlike the other bindings here, the root is held only in
 * the private field and reached through getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityMaterialDetailBinding implements ViewBinding {
  /**
   * The only reference to the root; bind casts the given view to RelativeLayout, which throws
   * ClassCastException for any other root class.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final FrameLayout topNav;

  @NonNull
  public final CustomTextView tvLib;

  private ActivityMaterialDetailBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout btnBack, @NonNull RelativeLayout fragmentContainer,
      @NonNull FrameLayout topNav, @NonNull CustomTextView tvLib) {
    this.root = root;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.topNav = topNav;
    this.tvLib = tvLib;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, and the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under this method's control. parent is
    // used for layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any step carries id out of the block as the view that was missing. For example,
    // if top_nav is absent, tv_lib is never searched for.
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_nav;
      FrameLayout topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_lib;
      CustomTextView tvLib = ViewBindings.findChildViewById(rootView, id);
      if (tvLib == null) {
        break missingId;
      }

      // The root cast happens here, after all four children have been found.
      return new ActivityMaterialDetailBinding((RelativeLayout) rootView, btnBack,
          fragmentContainer, topNav, tvLib);
    }
    // getResourceName supplies a readable name such as one ending in id/fragment_container, which
    // is appended to the decrypt result to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
