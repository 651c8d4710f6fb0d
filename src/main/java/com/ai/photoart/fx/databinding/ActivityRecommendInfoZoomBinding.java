/*
 * Wraps the activity_recommend_info_zoom layout, whose root FrameLayout holds a ViewPager, so
 * callers get typed view references instead of repeated findViewById calls. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up the pager and either returns
 * a binding or throws an exception that names the missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityRecommendInfoZoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Public handle on the root view: bind passes the same cast view for this field and for the
   * private root field, so both always refer to one object.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRecommendInfoZoomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrame, @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.rootFrame = rootFrame;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRecommendInfoZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendInfoZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets that parent's layout params, but the view is never
    // attached here. Attaching is done below, only when asked, and a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_recommend_info_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendInfoZoomBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before a missing pager could be reported.
    FrameLayout rootFrame = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRecommendInfoZoomBinding((FrameLayout) rootView, rootFrame, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
