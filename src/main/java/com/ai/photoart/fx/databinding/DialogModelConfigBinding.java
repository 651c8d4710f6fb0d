/*
 * Binds the dialog_model_config layout's output config view, tab layout and a frame layout to
 * typed final fields under a LinearLayout root. inflate builds the tree and hands it to bind,
 * which looks up the three ids in order and returns a binding only when all are found, otherwise
 * throwing an error that names the missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class DialogModelConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final OutputConfigView outputConfigView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  private DialogModelConfigBinding(@NonNull LinearLayout rootView,
      @NonNull OutputConfigView outputConfigView, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabLayoutContainer) {
    this.root = rootView;
    this.outputConfigView = outputConfigView;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogModelConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout's own root rather than parent, so bind gets the
    // right view; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_model_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.outputConfigView;
      OutputConfigView outputConfigView = ViewBindings.findChildViewById(rootView, id);
      if (outputConfigView == null) {
        break missingId;
      }

      // tabLayout is found by searching the descendants of rootView, not only tabLayoutContainer,
      // so its nesting in the layout can change without touching this lookup.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutContainer;
      FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout, even after all three
      // lookups succeeded.
      return new DialogModelConfigBinding((LinearLayout) rootView, outputConfigView, tabLayout,
          tabLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
