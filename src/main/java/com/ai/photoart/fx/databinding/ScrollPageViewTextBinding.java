/*
 * Holds direct references to the ten child views of the scroll_page_view_text layout: three
 * RecyclerViews, six ImageView buttons and a title, all under a LinearLayout root. inflate creates
 * the layout and hands the root to bind. bind finds every view by id in a fixed order and only
 * then calls the private constructor. The first id that is not found ends the process with a
 * NullPointerException naming that resource, so a holder is never built with a null field. getRoot
 * returns the root that bind received, and callers attach that view and then read the public
 * fields.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ScrollPageViewTextBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed through getRoot and fixed once the holder exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView with id bg_recycler_view, one of three lists held separately from
   * colorRecyclerView and fontRecyclerView.
   */
  @NonNull
  public final RecyclerView bgRecyclerView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnLibrary;

  @NonNull
  public final ImageView btnTextBg;

  @NonNull
  public final ImageView btnTextColor;

  @NonNull
  public final ImageView btnTextFont;

  @NonNull
  public final ImageView btnTextKeyboard;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final RecyclerView fontRecyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Every argument is already checked as non-null by bind, so each field is set exactly once with
   * a real view.
   */
  private ScrollPageViewTextBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bgRecyclerView, @NonNull ImageView btnDone,
      @NonNull ImageView btnLibrary, @NonNull ImageView btnTextBg, @NonNull ImageView btnTextColor,
      @NonNull ImageView btnTextFont, @NonNull ImageView btnTextKeyboard,
      @NonNull RecyclerView colorRecyclerView, @NonNull RecyclerView fontRecyclerView,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.bgRecyclerView = bgRecyclerView;
    this.btnDone = btnDone;
    this.btnLibrary = btnLibrary;
    this.btnTextBg = btnTextBg;
    this.btnTextColor = btnTextColor;
    this.btnTextFont = btnTextFont;
    this.btnTextKeyboard = btnTextKeyboard;
    this.colorRecyclerView = colorRecyclerView;
    this.fontRecyclerView = fontRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when parent is given, so inflate returns the layout root;
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.scroll_page_view_text, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewTextBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each search keeps it pointing at the view that was not found when the
    // block is left early; searches look below rootView, not at rootView itself.
    missingId: {
      id = R.id.bg_recycler_view;
      RecyclerView bgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bgRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_library;
      ImageView btnLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnLibrary == null) {
        break missingId;
      }

      id = R.id.btn_text_bg;
      ImageView btnTextBg = ViewBindings.findChildViewById(rootView, id);
      if (btnTextBg == null) {
        break missingId;
      }

      id = R.id.btn_text_color;
      ImageView btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.btn_text_font;
      ImageView btnTextFont = ViewBindings.findChildViewById(rootView, id);
      if (btnTextFont == null) {
        break missingId;
      }

      id = R.id.btn_text_keyboard;
      ImageView btnTextKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnTextKeyboard == null) {
        break missingId;
      }

      id = R.id.color_recycler_view;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.font_recycler_view;
      RecyclerView fontRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ScrollPageViewTextBinding((LinearLayout) rootView, bgRecyclerView, btnDone,
          btnLibrary, btnTextBg, btnTextColor, btnTextFont, btnTextKeyboard, colorRecyclerView,
          fontRecyclerView, tvTitle);
    }
    // If btn_text_font is absent, id still holds R.id.btn_text_font, and getResourceName gives the
    // package:id/btn_text_font name used at the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
