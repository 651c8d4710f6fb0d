/*
 * Binds the views of the fragment_home_seedance layout to typed public fields so a fragment can
 * reach them without repeated lookups. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind finds twelve child views by id in a fixed order and hands them,
 * with the root, to the private constructor. If any child is missing, binding stops with a
 * NullPointerException naming that id, so a returned binding has no null fields. After
 * construction the object only holds references.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomViewPager;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeSeedanceBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; bind casts the view it is given
   * to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by R.id.appBarLayout. Like every public field here, it is set once in the
   * constructor and is never null afterwards, because bind will not build an instance with a gap.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final LinearLayout btnViewAll;

  @NonNull
  public final LinearLayout lyInspirationTitle;

  @NonNull
  public final FrameLayout lyTabLayout;

  @NonNull
  public final LinearLayout lyTips;

  @NonNull
  public final ConstraintLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound from the id video_bg, the one child in this class whose layout id is spelled differently
   * from its field name. Renaming the id in the XML means changing the R.id reference in bind too.
   */
  @NonNull
  public final ExoPlayerVideoView videoBg;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument as given, in the
   * same order bind looked them up.
   */
  private FragmentHomeSeedanceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnGotoTop,
      @NonNull LinearLayout btnViewAll, @NonNull LinearLayout lyInspirationTitle,
      @NonNull FrameLayout lyTabLayout, @NonNull LinearLayout lyTips,
      @NonNull ConstraintLayout lyTitle, @NonNull ConstraintLayout lyTop,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull ExoPlayerVideoView videoBg, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnGotoTop = btnGotoTop;
    this.btnViewAll = btnViewAll;
    this.lyInspirationTitle = lyInspirationTitle;
    this.lyTabLayout = lyTabLayout;
    this.lyTips = lyTips;
    this.lyTitle = lyTitle;
    this.lyTop = lyTop;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.videoBg = videoBg;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same view that was passed to bind, or produced by inflate, typed as the layout's
   * LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, so
   * they are dropped and the caller must attach the root itself.
   */
  @NonNull
  public static FragmentHomeSeedanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
   * parent, then attaches it by hand when asked. parent can still supply layout params when not
   * attaching, and must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentHomeSeedanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_seedance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from fragment_home_seedance. The labeled block lets a failed lookup
   * skip past the return straight to the throw, and id holds the id of whichever lookup failed.
   */
  @NonNull
  public static FragmentHomeSeedanceBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one ends the lookup with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both btnGotoTop
      // and viewPager were missing, the message would name btnGotoTop, since the scan stops at the
      // first null.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnGotoTop;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
        break missingId;
      }

      id = R.id.btnViewAll;
      LinearLayout btnViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.lyInspirationTitle;
      LinearLayout lyInspirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyInspirationTitle == null) {
        break missingId;
      }

      id = R.id.lyTabLayout;
      FrameLayout lyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (lyTabLayout == null) {
        break missingId;
      }

      id = R.id.lyTips;
      LinearLayout lyTips = ViewBindings.findChildViewById(rootView, id);
      if (lyTips == null) {
        break missingId;
      }

      id = R.id.lyTitle;
      ConstraintLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.lyTop;
      ConstraintLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ExoPlayerVideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentHomeSeedanceBinding((LinearLayout) rootView, appBarLayout, btnGotoTop,
          btnViewAll, lyInspirationTitle, lyTabLayout, lyTips, lyTitle, lyTop, recyclerView,
          tabLayout, videoBg, viewPager);
    }
    // The message is the string returned by decrypt followed by getResourceName(id), which gives
    // the full package:type/entry name of the missing id, for example one ending in id/video_bg.
    String missingId = ObfuscatedStrings.decrypt("", "").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
