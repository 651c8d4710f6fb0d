/*
 * Gives typed access to the adjust panel layout: three image buttons, a RecyclerView and a SeekBar
 * under a LinearLayout root. The inflate overloads create the layout without a parent, attach it
 * only on request, and pass the root to bind. bind checks the ids one after another and creates
 * the binding only if all five views exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ScrollPageViewAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final RecyclerView rvAdjust;

  @NonNull
  public final SeekBar seekBar;

  private ScrollPageViewAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnReset,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivConfirm,
      @NonNull RecyclerView rvAdjust,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.rvAdjust = rvAdjust;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a standalone view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself; attaching
    // happens on the next line. Passing a null parent with attachToParent set to true fails at
    // addView.
    View root = inflater.inflate(R.layout.scroll_page_view_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewAdjustBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the throw below can name the id that was missing.
    int id;
    // Breaking out of this block skips the return and goes to the failure path.
    missingId: {
      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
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

      id = R.id.rv_adjust;
      RecyclerView rvAdjust = ViewBindings.findChildViewById(rootView, id);
      if (rvAdjust == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type fails here with
      // ClassCastException.
      return new ScrollPageViewAdjustBinding((LinearLayout) rootView, btnReset, ivClose, ivConfirm, rvAdjust, seekBar);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
