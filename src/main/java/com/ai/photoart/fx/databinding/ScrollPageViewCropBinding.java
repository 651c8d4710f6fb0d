/*
 * Gives typed access to the seven child views of the crop panel layout under a LinearLayout root:
 * flip, rotate, close and confirm images, a reset text button, a crop RecyclerView and a SeekBar.
 * Both inflate overloads produce a detached view, attach it only if asked, and delegate to bind.
 * bind checks the ids one by one and throws a NullPointerException naming the first missing id;
 * otherwise it builds the binding with all seven views.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ScrollPageViewCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFlip;

  /**
   * Unlike btnFlip and btnRotate, this reset control is a TextView, so findChildViewById returns
   * it under that type.
   */
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ImageView btnRotate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final RecyclerView rvCrop;

  @NonNull
  public final SeekBar seekBar;

  private ScrollPageViewCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFlip, @NonNull TextView btnReset, @NonNull ImageView btnRotate, @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull RecyclerView rvCrop, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.btnFlip = btnFlip;
    this.btnReset = btnReset;
    this.btnRotate = btnRotate;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.rvCrop = rvCrop;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewCropBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view passed to bind is the panel's root. When
    // attachToParent is true, the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.scroll_page_view_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewCropBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block, carrying the current id to the throw.
    missingId: {
      // Each check assigns id first, so the throw after the block names the view whose lookup
      // failed.
      id = R.id.btn_flip;
      ImageView btnFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnFlip == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ImageView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.rv_crop;
      RecyclerView rvCrop = ViewBindings.findChildViewById(rootView, id);
      if (rvCrop == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root has another type.
      return new ScrollPageViewCropBinding((LinearLayout) rootView, btnFlip, btnReset, btnRotate, ivClose, ivConfirm, rvCrop, seekBar);
    }
    // getResourceName turns the id into a readable name that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
