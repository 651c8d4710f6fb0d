/*
 * Binds the dialog_upload_guidelines layout: a FrameLayout root with a button and six text views.
 * inflate produces the view tree and delegates to bind. bind resolves all seven children in a
 * fixed order and stops at the first id that has no matching view. In that case it throws with the
 * resource name. Otherwise it returns an instance whose fields are all non-null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogUploadGuidelinesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView btnGotIt;

  @NonNull
  public final CustomTextView tvAudioLimit;

  @NonNull
  public final CustomTextView tvImageLimit;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTotalDuration;

  @NonNull
  public final CustomTextView tvVideoLimit;

  @NonNull
  public final CustomTextView tvWarning;

  /**
   * Only bind calls this, always with seven views it has already found, so no field is ever null.
   */
  private DialogUploadGuidelinesBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView btnGotIt, @NonNull CustomTextView tvAudioLimit,
      @NonNull CustomTextView tvImageLimit, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTotalDuration, @NonNull CustomTextView tvVideoLimit,
      @NonNull CustomTextView tvWarning) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tvAudioLimit = tvAudioLimit;
    this.tvImageLimit = tvImageLimit;
    this.tvTitle = tvTitle;
    this.tvTotalDuration = tvTotalDuration;
    this.tvVideoLimit = tvVideoLimit;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The view is added to parent afterwards only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upload_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadGuidelinesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups search the views beneath rootView. Each one records its id first, so a failure
      // at, for example, tv_total_duration leaves that id for the error, and tv_video_limit and
      // tv_warning are skipped.
      id = R.id.btn_got_it;
      CustomTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.tv_audio_limit;
      CustomTextView tvAudioLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioLimit == null) {
        break missingId;
      }

      id = R.id.tv_image_limit;
      CustomTextView tvImageLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvImageLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      CustomTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_limit;
      CustomTextView tvVideoLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLimit == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      CustomTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogUploadGuidelinesBinding((FrameLayout) rootView, btnGotIt, tvAudioLimit,
          tvImageLimit, tvTitle, tvTotalDuration, tvVideoLimit, tvWarning);
    }
    // The numeric id of the missing view is turned into its resource name and placed at the end of
    // the exception message, which helps find the layout entry to correct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
