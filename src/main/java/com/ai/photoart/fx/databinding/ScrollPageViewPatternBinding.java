/*
 * Declares the data-binding holder for the scroll_page_view_pattern layout: nine view references
 * plus one bindable PatternInfo variable. Every static inflate and bind overload funnels into
 * ViewDataBinding, using either the default binding component or the one given. The result is cast
 * to this type. The concrete subclass supplies setPatternInfo and the binding logic, while this
 * class only keeps the fields and the getter. All view fields are set once in the constructor, so
 * a holder always refers to the views of the one layout it was built from.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.model.PatternInfo;

public abstract class ScrollPageViewPatternBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnExtend;

  @NonNull
  public final ImageView btnNone;

  @NonNull
  public final LinearLayout lySeekBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the constructor parameter sbBoder, which is the SeekBar with id sb_boder in the
   * layout.
   */
  @NonNull
  public final SeekBar sbBorder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Last value handed to setPatternInfo; it is null until a value is set, and getPatternInfo reads
   * it back unchanged.
   */
  @Bindable
  protected PatternInfo mPatternInfo;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the view
   * arguments arrive already cast by the subclass and are stored as given.
   */
  protected ScrollPageViewPatternBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnDone, ImageView btnExtend, ImageView btnNone,
      LinearLayout lySeekBar, RecyclerView recyclerView, SeekBar sbBoder, TabLayout tabLayout,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnExtend = btnExtend;
    this.btnNone = btnNone;
    this.lySeekBar = lySeekBar;
    this.recyclerView = recyclerView;
    this.sbBorder = sbBoder;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  public abstract void setPatternInfo(@Nullable PatternInfo patternInfo);

  @Nullable
  public PatternInfo getPatternInfo() {
    return mPatternInfo;
  }

  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the pattern layout and binds it in one call, attaching it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ScrollPageViewPatternBinding>inflateInternal(inflater, R.layout.scroll_page_view_pattern, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScrollPageViewPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means the view is inflated without a parent and left detached.
    return ViewDataBinding.<ScrollPageViewPatternBinding>inflateInternal(inflater, R.layout.scroll_page_view_pattern, null, false, component);
  }

  public static ScrollPageViewPatternBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollPageViewPatternBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which holder to build; the base returns a plain
    // ViewDataBinding, so the result is cast to this type.
    return (ScrollPageViewPatternBinding)bind(component, view, R.layout.scroll_page_view_pattern);
  }
}
