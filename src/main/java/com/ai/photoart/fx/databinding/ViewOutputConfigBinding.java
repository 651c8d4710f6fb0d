/*
 * Binds the view_output_config layout, whose root is a LinearLayout, to ten typed references: the
 * root plus nine children. Those children are three RecyclerViews, three LinearLayouts and three
 * CustomTextViews. inflate creates the hierarchy and delegates to bind. bind checks each id in the
 * order the fields are declared, then builds the binding through the private constructor. Callers
 * either receive a binding with every field non-null or get an exception naming the first id that
 * was not found, so code using the fields needs no null checks of its own.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ViewOutputConfigBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that class; passing a root of any other
   * class gives a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView aspectRatioRecyclerView;

  @NonNull
  public final RecyclerView durationRecyclerView;

  @NonNull
  public final LinearLayout lyAspectRatio;

  @NonNull
  public final LinearLayout lyDuration;

  @NonNull
  public final LinearLayout lyResolution;

  @NonNull
  public final RecyclerView resolutionRecyclerView;

  @NonNull
  public final CustomTextView tvTitleAspectRatio;

  @NonNull
  public final CustomTextView tvTitleDuration;

  @NonNull
  public final CustomTextView tvTitleResolution;

  /**
   * The only constructor, and private; bind calls it once all nine child lookups have succeeded.
   */
  private ViewOutputConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aspectRatioRecyclerView,
      @NonNull RecyclerView durationRecyclerView, @NonNull LinearLayout lyAspectRatio,
      @NonNull LinearLayout lyDuration, @NonNull LinearLayout lyResolution,
      @NonNull RecyclerView resolutionRecyclerView, @NonNull CustomTextView tvTitleAspectRatio,
      @NonNull CustomTextView tvTitleDuration, @NonNull CustomTextView tvTitleResolution) {
    this.rootView = rootView;
    this.aspectRatioRecyclerView = aspectRatioRecyclerView;
    this.durationRecyclerView = durationRecyclerView;
    this.lyAspectRatio = lyAspectRatio;
    this.lyDuration = lyDuration;
    this.lyResolution = lyResolution;
    this.resolutionRecyclerView = resolutionRecyclerView;
    this.tvTitleAspectRatio = tvTitleAspectRatio;
    this.tvTitleDuration = tvTitleDuration;
    this.tvTitleResolution = tvTitleResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOutputConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach step, leaving the root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOutputConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params can be derived for the root, while attachToRoot
    // is fixed at false; attaching happens in the branch below only when it is requested.
    View root = inflater.inflate(R.layout.view_output_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever inflate overload is used, validation of the children is left entirely to bind.
    return bind(root);
  }

  @NonNull
  public static ViewOutputConfigBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out with its id.
    int id;
    // The nine lookups run in declaration order and stop at the first failure, so later views are
    // never looked up once one is missing; for example, if ly_duration is absent, the three title
    // views are not searched and the report names ly_duration.
    missingId: {
      id = R.id.aspect_ratio_recycler_view;
      RecyclerView aspectRatioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioRecyclerView == null) {
        break missingId;
      }

      id = R.id.duration_recycler_view;
      RecyclerView durationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (durationRecyclerView == null) {
        break missingId;
      }

      id = R.id.ly_aspect_ratio;
      LinearLayout lyAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (lyAspectRatio == null) {
        break missingId;
      }

      id = R.id.ly_duration;
      LinearLayout lyDuration = ViewBindings.findChildViewById(rootView, id);
      if (lyDuration == null) {
        break missingId;
      }

      id = R.id.ly_resolution;
      LinearLayout lyResolution = ViewBindings.findChildViewById(rootView, id);
      if (lyResolution == null) {
        break missingId;
      }

      id = R.id.resolution_recycler_view;
      RecyclerView resolutionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resolutionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title_aspect_ratio;
      CustomTextView tvTitleAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAspectRatio == null) {
        break missingId;
      }

      id = R.id.tv_title_duration;
      CustomTextView tvTitleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDuration == null) {
        break missingId;
      }

      id = R.id.tv_title_resolution;
      CustomTextView tvTitleResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResolution == null) {
        break missingId;
      }

      // Reached only with all nine children non-null; the root must be a LinearLayout for the cast
      // to succeed.
      return new ViewOutputConfigBinding((LinearLayout) rootView, aspectRatioRecyclerView,
          durationRecyclerView, lyAspectRatio, lyDuration, lyResolution, resolutionRecyclerView,
          tvTitleAspectRatio, tvTitleDuration, tvTitleResolution);
    }
    // Resolves the id that was current at the break into its resource name so the message can
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the decrypt result plus that resource name and throws it as a
    // NullPointerException.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }
}
