/*
 * Wraps the activity_splash layout so its Lottie animation, progress bar and progress text can be
 * reached as typed fields. inflate creates the tree and passes it to bind, which requires all
 * three children and otherwise throws, naming the missing id. getRoot returns the ConstraintLayout
 * root that was bound.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView progressText;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ProgressBar progressBar, @NonNull CustomTextView progressText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each lookup, so after a break it names the failed view; for example, if
    // animation_view is found but progress_bar is not, progress_text is never searched and
    // progress_bar is reported.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      CustomTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException even when all three children are present.
      return new ActivitySplashBinding((ConstraintLayout) rootView, animationView, progressBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the missing id's full package:type/entry name, which ends the
    // NullPointerException message.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
