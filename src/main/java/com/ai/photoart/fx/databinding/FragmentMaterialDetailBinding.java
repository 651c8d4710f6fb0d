/*
 * Binds the material detail layout: a list, plus a download button group holding a progress bar
 * and a label. inflate creates the layout unattached and calls bind. bind looks up the four
 * children in order and either returns a binding or throws, naming the first id it could not find.
 * The root must be a RelativeLayout, because bind casts it for getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentMaterialDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnDownloadGroup;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final CustomTextView tvDownload;

  /**
   * Private, so every instance comes from bind with views already checked as non-null.
   */
  private FragmentMaterialDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnDownloadGroup, @NonNull ProgressBar pbDownload,
      @NonNull RecyclerView recycleView, @NonNull CustomTextView tvDownload) {
    this.rootView = rootView;
    this.btnDownloadGroup = btnDownloadGroup;
    this.pbDownload = pbDownload;
    this.recycleView = recycleView;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false sets the root's layout params; the
    // addView below attaches it, so bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_material_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.btn_download_group;
      FrameLayout btnDownloadGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadGroup == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_download;
      CustomTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // This is the only point where the root is cast, so a root that is not a RelativeLayout
      // fails here, after all four lookups have passed.
      return new FragmentMaterialDetailBinding((RelativeLayout) rootView, btnDownloadGroup,
          pbDownload, recycleView, tvDownload);
    }
    // If, for example, the progress bar is absent, id is R.id.pb_download and the message ends
    // with a name ending in id/pb_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
