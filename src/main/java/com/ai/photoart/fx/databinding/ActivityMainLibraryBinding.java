/*
 * Binds the activity_main_library layout, a LinearLayout root with a back button, title row,
 * TabLayout and ViewPager, to public typed fields. inflate builds the tree and calls bind, and
 * bind wraps a tree created elsewhere. It looks up each child in order and throws on the first one
 * missing, so a returned binding is always complete. The root LinearLayout is exposed both through
 * getRoot and as rootView.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityMainLibraryBinding implements ViewBinding {
  /**
   * The same LinearLayout as rootView, returned by getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainLibraryBinding(@NonNull LinearLayout root, @NonNull ImageView btnBack,
      @NonNull LinearLayout lyTitle, @NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull CustomTextView tvTitle, @NonNull ViewPager viewPager) {
    this.root = root;
    this.btnBack = btnBack;
    this.lyTitle = lyTitle;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree without a parent, so the root's layout params from the XML are
    // not applied until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; the manual addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_main_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search means a break leaves it holding the first missing id, for
    // example tab_layout when btn_back and ly_title were both found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException before the
      // last three lookups run.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Uses the root for both the private root and the public rootView fields.
      return new ActivityMainLibraryBinding((LinearLayout) rootView, btnBack, lyTitle, rootView1,
          tabLayout, tvTitle, viewPager);
    }
    // Converts the failing numeric id to its package:type/entry name and appends it to the decrypt
    // result in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
