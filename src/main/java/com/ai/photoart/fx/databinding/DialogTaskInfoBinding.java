/*
 * Binds the dialog_task_info layout by inflating it or taking an existing root, then finding eight
 * child views by id and keeping them in final fields next to the LinearLayout root. Both inflate
 * overloads end in bind, so every instance comes from bind and holds a non-null reference to each
 * of the eight views. If any id is not found, bind throws rather than returning a partial binding.
 * Callers can therefore read the public fields without null checks once they hold an instance.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogTaskInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnGotIt;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final CustomTextView tvConsumeCredits;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvGenerationTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Private, so bind is the only way to build an instance, and it passes arguments only after
   * every lookup has succeeded.
   */
  private DialogTaskInfoBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnGotIt,
      @NonNull ImageView imageView, @NonNull CardView lyResult,
      @NonNull CustomTextView tvConsumeCredits, @NonNull CustomTextView tvDuration,
      @NonNull CustomTextView tvGenerationTime, @NonNull CustomTextView tvTitle,
      @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.imageView = imageView;
    this.lyResult = lyResult;
    this.tvConsumeCredits = tvConsumeCredits;
    this.tvDuration = tvDuration;
    this.tvGenerationTime = tvGenerationTime;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False always goes to the inflater, and the view is added by hand afterwards. A parent that
    // is given still supplies the root's layout params. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so if the block is left early, id holds the
      // view that was missing. Lookups stop at the first failure: if tv_duration is absent,
      // tv_generation_time, tv_title and video_view are never searched, and the error reports
      // tv_duration.
      id = R.id.btn_got_it;
      CustomTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.tv_consume_credits;
      CustomTextView tvConsumeCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCredits == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      CustomTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_generation_time;
      CustomTextView tvGenerationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerationTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new DialogTaskInfoBinding((LinearLayout) rootView, btnGotIt, imageView, lyResult,
          tvConsumeCredits, tvDuration, tvGenerationTime, tvTitle, videoView);
    }
    // getResourceName turns the numeric id into its full package:type/name form, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
