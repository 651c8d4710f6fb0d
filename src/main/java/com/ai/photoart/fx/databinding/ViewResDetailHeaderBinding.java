/*
 * Binds the view_res_detail_header layout, whose FrameLayout root holds seven children: a download
 * container with its text, a RoundImageView, two flag images and two custom text views. Callers
 * either inflate the layout, which forwards the new tree to bind, or call bind on an existing
 * root. bind looks up the children in a fixed order and either returns a binding with every field
 * set or throws for the first id it cannot find. Fields are final and non-null once construction
 * succeeds.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.view.RoundImageView;

public final class ViewResDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnDownload;

  @NonNull
  public final RoundImageView ivMainView;

  @NonNull
  public final ImageView ivNewFlag;

  @NonNull
  public final ImageView ivRateFlag;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final CustomTextView tvName;

  private ViewResDetailHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnDownload, @NonNull RoundImageView ivMainView,
      @NonNull ImageView ivNewFlag, @NonNull ImageView ivRateFlag,
      @NonNull CustomTextView tvCount, @NonNull TextView tvDownload,
      @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivMainView = ivMainView;
    this.ivNewFlag = ivNewFlag;
    this.ivRateFlag = ivRateFlag;
    this.tvCount = tvCount;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; adding the view to it is left to
    // the check below.
    View root = inflater.inflate(R.layout.view_res_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResDetailHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The order of these seven lookups decides which id is reported when several are missing,
      // because the first absent one in this sequence triggers the break.
      id = R.id.btn_download;
      // btnDownload is typed as a FrameLayout, so a different view type under btn_download would
      // not match this field's type.
      FrameLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_main_view;
      RoundImageView ivMainView = ViewBindings.findChildViewById(rootView, id);
      if (ivMainView == null) {
        break missingId;
      }

      id = R.id.iv_new_flag;
      ImageView ivNewFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFlag == null) {
        break missingId;
      }

      id = R.id.iv_rate_flag;
      ImageView ivRateFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRateFlag == null) {
        break missingId;
      }

      id = R.id.tv_count;
      CustomTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; the null checks above cover only the
      // children, not the root's type.
      return new ViewResDetailHeaderBinding((FrameLayout) rootView, btnDownload, ivMainView,
          ivNewFlag, ivRateFlag, tvCount, tvDownload, tvName);
    }
    // If every child except tv_name is present, id equals R.id.tv_name here, and getResourceName
    // returns it in the package:type/entry form appended to the decrypted prefix.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingResourceName));
  }
}
