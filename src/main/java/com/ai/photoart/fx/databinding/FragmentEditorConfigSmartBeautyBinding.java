/*
 * Maps the eighteen views of the fragment_editor_config_smart_beauty layout onto final typed
 * fields. A caller reaches bind either directly with an inflated root or through one of the
 * inflate methods. bind fetches each child by id and stops at the first null, and the private
 * constructor runs only after all children are found. No state is shared between instances, and
 * each binding stays tied to the root it was built from.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentEditorConfigSmartBeautyBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnConfirm;

  /**
   * Unlike the ImageView buttons around it, this control is typed as a TextView, so code using it
   * gets text methods rather than image ones.
   */
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ImageView ivPreview;

  /**
   * A LinearLayout found under id layout_bottom_panel. If the layout declares a different class
   * for that id, bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutBottomPanel;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final SeekBar sbEyeEnlarging;

  @NonNull
  public final SeekBar sbFaceLifting;

  @NonNull
  public final SeekBar sbSmoothing;

  @NonNull
  public final SeekBar sbWhitening;

  @NonNull
  public final TextView tvEyeEnlargingLabel;

  @NonNull
  public final TextView tvEyeEnlargingValue;

  @NonNull
  public final TextView tvFaceLiftingLabel;

  @NonNull
  public final TextView tvFaceLiftingValue;

  @NonNull
  public final TextView tvSmoothingLabel;

  @NonNull
  public final TextView tvSmoothingValue;

  @NonNull
  public final TextView tvWhiteningLabel;

  @NonNull
  public final TextView tvWhiteningValue;

  private FragmentEditorConfigSmartBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnConfirm, @NonNull TextView btnReset, @NonNull ImageView ivPreview, @NonNull LinearLayout layoutBottomPanel, @NonNull FrameLayout layoutPreview, @NonNull SeekBar sbEyeEnlarging, @NonNull SeekBar sbFaceLifting, @NonNull SeekBar sbSmoothing, @NonNull SeekBar sbWhitening, @NonNull TextView tvEyeEnlargingLabel, @NonNull TextView tvEyeEnlargingValue, @NonNull TextView tvFaceLiftingLabel, @NonNull TextView tvFaceLiftingValue, @NonNull TextView tvSmoothingLabel, @NonNull TextView tvSmoothingValue, @NonNull TextView tvWhiteningLabel, @NonNull TextView tvWhiteningValue) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivPreview = ivPreview;
    this.layoutBottomPanel = layoutBottomPanel;
    this.layoutPreview = layoutPreview;
    this.sbEyeEnlarging = sbEyeEnlarging;
    this.sbFaceLifting = sbFaceLifting;
    this.sbSmoothing = sbSmoothing;
    this.sbWhitening = sbWhitening;
    this.tvEyeEnlargingLabel = tvEyeEnlargingLabel;
    this.tvEyeEnlargingValue = tvEyeEnlargingValue;
    this.tvFaceLiftingLabel = tvFaceLiftingLabel;
    this.tvFaceLiftingValue = tvFaceLiftingValue;
    this.tvSmoothingLabel = tvSmoothingLabel;
    this.tvSmoothingValue = tvSmoothingValue;
    this.tvWhiteningLabel = tvWhiteningLabel;
    this.tvWhiteningValue = tvWhiteningValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Implements ViewBinding. It returns the stored root, never a new or re-inflated view.
    return rootView;
  }

  @NonNull
  public static FragmentEditorConfigSmartBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The returned root is therefore detached, and
    // its layout_ attributes are not yet applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorConfigSmartBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, because attachment is fixed at false here.
    // The real attach, if requested, is the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_editor_config_smart_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms finish here, so a freshly inflated layout goes through the same id checks
    // as one handed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentEditorConfigSmartBeautyBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // A null result for any id breaks out of this block to the throw below. Only a run in which
    // all eighteen lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      // findChildViewById casts the result to the variable's type. So btn_reset must be a
      // TextView, or a subclass of it, in the layout.
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_bottom_panel;
      LinearLayout layoutBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomPanel == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.sb_eye_enlarging;
      SeekBar sbEyeEnlarging = ViewBindings.findChildViewById(rootView, id);
      if (sbEyeEnlarging == null) {
        break missingId;
      }

      id = R.id.sb_face_lifting;
      SeekBar sbFaceLifting = ViewBindings.findChildViewById(rootView, id);
      if (sbFaceLifting == null) {
        break missingId;
      }

      id = R.id.sb_smoothing;
      SeekBar sbSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (sbSmoothing == null) {
        break missingId;
      }

      id = R.id.sb_whitening;
      SeekBar sbWhitening = ViewBindings.findChildViewById(rootView, id);
      if (sbWhitening == null) {
        break missingId;
      }

      // The label/value pairs are checked in order, eye enlarging first. If tv_eye_enlarging_label
      // and tv_whitening_value are both absent, only the first gets named.
      id = R.id.tv_eye_enlarging_label;
      TextView tvEyeEnlargingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeEnlargingLabel == null) {
        break missingId;
      }

      id = R.id.tv_eye_enlarging_value;
      TextView tvEyeEnlargingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeEnlargingValue == null) {
        break missingId;
      }

      id = R.id.tv_face_lifting_label;
      TextView tvFaceLiftingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceLiftingLabel == null) {
        break missingId;
      }

      id = R.id.tv_face_lifting_value;
      TextView tvFaceLiftingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceLiftingValue == null) {
        break missingId;
      }

      id = R.id.tv_smoothing_label;
      TextView tvSmoothingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothingLabel == null) {
        break missingId;
      }

      id = R.id.tv_smoothing_value;
      TextView tvSmoothingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothingValue == null) {
        break missingId;
      }

      id = R.id.tv_whitening_label;
      TextView tvWhiteningLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteningLabel == null) {
        break missingId;
      }

      id = R.id.tv_whitening_value;
      TextView tvWhiteningValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteningValue == null) {
        break missingId;
      }

      // Requires the top view to be a ConstraintLayout; any other root class throws
      // ClassCastException at this cast.
      return new FragmentEditorConfigSmartBeautyBinding((ConstraintLayout) rootView, btnClose, btnConfirm, btnReset, ivPreview, layoutBottomPanel, layoutPreview, sbEyeEnlarging, sbFaceLifting, sbSmoothing, sbWhitening, tvEyeEnlargingLabel, tvEyeEnlargingValue, tvFaceLiftingLabel, tvFaceLiftingValue, tvSmoothingLabel, tvSmoothingValue, tvWhiteningLabel, tvWhiteningValue);
    }
    // id still holds the last value assigned before the break. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
