/*
 * Binds the photo result editor screen, whose root is a FrameLayout rather than a
 * ConstraintLayout. bind looks up thirty-five child views by id and passes them, with the root, to
 * the private constructor. These include tool page scroll views and some of their containers,
 * sticker, text and poster compose views, the top and bottom bars, undo, redo, reset and compare
 * buttons, and a touch-scale image view. One further id, text_input_layout, is wrapped in its own
 * LayoutInputContainerBinding. The root is also exposed as the public rootLayout field. A missing
 * id stops bind with a NullPointerException naming it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.photo.editor.view.AdjustPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.BrushPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.CropPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.EffectsPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.FilterPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.PatternPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.TextPageScrollView;
import com.ai.photoart.fx.widget.BrushSizeView;
import com.ai.photoart.fx.widget.CreditView;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.poster.view.PosterComposeView;
import com.velritia.collage.ui.poster.view.PosterPageScrollView;
import com.velritia.collage.view.TouchScaleImageView;

public final class ActivityPhotoResultEditorBinding implements ViewBinding {
  /**
   * The private root returned by getRoot; the same instance is also exposed as rootLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the adjust, brush and crop tools have a separate FrameLayout container bound here. The
   * effects, filter, border, sticker, text and poster pages have only their scroll views.
   */
  @NonNull
  public final FrameLayout adjustContainer;

  @NonNull
  public final AdjustPageScrollView adjustPageView;

  /**
   * Its class is PatternPageScrollView, and it is found under the id border_page_view.
   */
  @NonNull
  public final PatternPageScrollView borderPageView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout brushContainer;

  @NonNull
  public final BrushPageScrollView brushPageView;

  /**
   * A BrushSizeView from the app's widget package, bound separately from brushPageView under its
   * own id.
   */
  @NonNull
  public final BrushSizeView brushSizeView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnResetScale;

  /**
   * Unlike the other buttons, which are ImageViews, this is a TextView, so text can be set on it
   * without a cast.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final LinearLayout compareLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final CreditView creditsView;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final CropPageScrollView cropPageView;

  @NonNull
  public final EffectsPageScrollView effectsPageView;

  @NonNull
  public final FilterPageScrollView filterPageView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Declared as a plain View, so any view class under overlay_view satisfies the lookup.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final PosterComposeView posterComposeView;

  /**
   * Typed PosterPageScrollView and found under the id poster_style_page_view.
   */
  @NonNull
  public final PosterPageScrollView posterStylePageView;

  /**
   * Not looked up by id. It holds the root FrameLayout cast in bind, the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final StickerComposeView stickerComposeView;

  @NonNull
  public final StickerPageScrollView stickerPageView;

  @NonNull
  public final TextStickerComposeView textComposeView;

  /**
   * Holds the binding object built from the view under text_input_layout, not that view itself.
   */
  @NonNull
  public final LayoutInputContainerBinding textInputLayout;

  @NonNull
  public final TextPageScrollView textPageView;

  @NonNull
  public final TextView toolResultHint;

  /**
   * This class sets no adapter or layout manager on the tools list; the caller must set both
   * before tools appear.
   */
  @NonNull
  public final RecyclerView toolsRecyclerView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TouchScaleImageView touchImageView;

  /**
   * Takes the root plus thirty-seven parts in field order. Only bind calls it, after every lookup
   * has succeeded.
   */
  private ActivityPhotoResultEditorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adjustContainer,
      @NonNull AdjustPageScrollView adjustPageView,
      @NonNull PatternPageScrollView borderPageView,
      @NonNull LinearLayout bottomBar,
      @NonNull FrameLayout brushContainer,
      @NonNull BrushPageScrollView brushPageView,
      @NonNull BrushSizeView brushSizeView,
      @NonNull ImageView btnBack,
      @NonNull ImageView btnCompare,
      @NonNull ImageView btnRedo,
      @NonNull ImageView btnReset,
      @NonNull ImageView btnResetScale,
      @NonNull TextView btnSave,
      @NonNull ImageView btnUndo,
      @NonNull LinearLayout compareLayout,
      @NonNull FrameLayout contentLayout,
      @NonNull CreditView creditsView,
      @NonNull FrameLayout cropContainer,
      @NonNull CropPageScrollView cropPageView,
      @NonNull EffectsPageScrollView effectsPageView,
      @NonNull FilterPageScrollView filterPageView,
      @NonNull FrameLayout imageContainer,
      @NonNull FrameLayout imageFrame,
      @NonNull FrameLayout loadingView,
      @NonNull View overlayView,
      @NonNull PosterComposeView posterComposeView,
      @NonNull PosterPageScrollView posterStylePageView,
      @NonNull FrameLayout rootLayout,
      @NonNull StickerComposeView stickerComposeView,
      @NonNull StickerPageScrollView stickerPageView,
      @NonNull TextStickerComposeView textComposeView,
      @NonNull LayoutInputContainerBinding textInputLayout,
      @NonNull TextPageScrollView textPageView,
      @NonNull TextView toolResultHint,
      @NonNull RecyclerView toolsRecyclerView,
      @NonNull LinearLayout topBar,
      @NonNull TouchScaleImageView touchImageView) {
    this.rootView = rootView;
    this.adjustContainer = adjustContainer;
    this.adjustPageView = adjustPageView;
    this.borderPageView = borderPageView;
    this.bottomBar = bottomBar;
    this.brushContainer = brushContainer;
    this.brushPageView = brushPageView;
    this.brushSizeView = brushSizeView;
    this.btnBack = btnBack;
    this.btnCompare = btnCompare;
    this.btnRedo = btnRedo;
    this.btnReset = btnReset;
    this.btnResetScale = btnResetScale;
    this.btnSave = btnSave;
    this.btnUndo = btnUndo;
    this.compareLayout = compareLayout;
    this.contentLayout = contentLayout;
    this.creditsView = creditsView;
    this.cropContainer = cropContainer;
    this.cropPageView = cropPageView;
    this.effectsPageView = effectsPageView;
    this.filterPageView = filterPageView;
    this.imageContainer = imageContainer;
    this.imageFrame = imageFrame;
    this.loadingView = loadingView;
    this.overlayView = overlayView;
    this.posterComposeView = posterComposeView;
    this.posterStylePageView = posterStylePageView;
    this.rootLayout = rootLayout;
    this.stickerComposeView = stickerComposeView;
    this.stickerPageView = stickerPageView;
    this.textComposeView = textComposeView;
    this.textInputLayout = textInputLayout;
    this.textPageView = textPageView;
    this.toolResultHint = toolResultHint;
    this.toolsRecyclerView = toolsRecyclerView;
    this.topBar = topBar;
    this.touchImageView = touchImageView;
  }

  /**
   * Covariant override: ViewBinding declares View, and this returns the FrameLayout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoResultEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoResultEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. parent only
    // provides LayoutParams, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.activity_photo_result_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoResultEditorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the lines after it can read the id whose lookup
    // failed.
    int id;
    // Thirty-six ids are checked in alphabetical order. With both credits_view and top_bar
    // missing, sixteen lookups succeed and only credits_view is reported.
    missingId: {
      id = R.id.adjust_container;
      FrameLayout adjustContainer = ViewBindings.findChildViewById(rootView, id);
      if (adjustContainer == null) {
        break missingId;
      }

      id = R.id.adjust_page_view;
      AdjustPageScrollView adjustPageView = ViewBindings.findChildViewById(rootView, id);
      if (adjustPageView == null) {
        break missingId;
      }

      id = R.id.border_page_view;
      PatternPageScrollView borderPageView = ViewBindings.findChildViewById(rootView, id);
      if (borderPageView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.brush_container;
      FrameLayout brushContainer = ViewBindings.findChildViewById(rootView, id);
      if (brushContainer == null) {
        break missingId;
      }

      id = R.id.brush_page_view;
      BrushPageScrollView brushPageView = ViewBindings.findChildViewById(rootView, id);
      if (brushPageView == null) {
        break missingId;
      }

      id = R.id.brush_size_view;
      BrushSizeView brushSizeView = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_reset_scale;
      ImageView btnResetScale = ViewBindings.findChildViewById(rootView, id);
      if (btnResetScale == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.compare_layout;
      LinearLayout compareLayout = ViewBindings.findChildViewById(rootView, id);
      if (compareLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.credits_view;
      CreditView creditsView = ViewBindings.findChildViewById(rootView, id);
      if (creditsView == null) {
        break missingId;
      }

      id = R.id.crop_container;
      FrameLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.crop_page_view;
      CropPageScrollView cropPageView = ViewBindings.findChildViewById(rootView, id);
      if (cropPageView == null) {
        break missingId;
      }

      id = R.id.effects_page_view;
      EffectsPageScrollView effectsPageView = ViewBindings.findChildViewById(rootView, id);
      if (effectsPageView == null) {
        break missingId;
      }

      id = R.id.filter_page_view;
      FilterPageScrollView filterPageView = ViewBindings.findChildViewById(rootView, id);
      if (filterPageView == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_frame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      // Declared as View, so no cast can fail on this lookup; only absence of the id stops bind
      // here.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.poster_compose_view;
      PosterComposeView posterComposeView = ViewBindings.findChildViewById(rootView, id);
      if (posterComposeView == null) {
        break missingId;
      }

      id = R.id.poster_style_page_view;
      PosterPageScrollView posterStylePageView = ViewBindings.findChildViewById(rootView, id);
      if (posterStylePageView == null) {
        break missingId;
      }

      // The cast sits between poster_style_page_view and sticker_compose_view. A root that is not
      // a FrameLayout throws ClassCastException only after the first twenty-seven lookups succeed.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.sticker_compose_view;
      StickerComposeView stickerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (stickerComposeView == null) {
        break missingId;
      }

      id = R.id.sticker_page_view;
      StickerPageScrollView stickerPageView = ViewBindings.findChildViewById(rootView, id);
      if (stickerPageView == null) {
        break missingId;
      }

      id = R.id.text_compose_view;
      TextStickerComposeView textComposeView = ViewBindings.findChildViewById(rootView, id);
      if (textComposeView == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // Found as a plain View because it is the root of an included layout, which is wrapped on
      // the next step.
      View textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }
      // Runs before text_page_view and the later ids are checked. Whatever this call throws is not
      // caught here and leaves the method directly, not through the missingId path.
      LayoutInputContainerBinding binding_textInputLayout = LayoutInputContainerBinding.bind(textInputLayout);

      id = R.id.text_page_view;
      TextPageScrollView textPageView = ViewBindings.findChildViewById(rootView, id);
      if (textPageView == null) {
        break missingId;
      }

      id = R.id.tool_result_hint;
      TextView toolResultHint = ViewBindings.findChildViewById(rootView, id);
      if (toolResultHint == null) {
        break missingId;
      }

      id = R.id.tools_recycler_view;
      RecyclerView toolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (toolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.touch_image_view;
      TouchScaleImageView touchImageView = ViewBindings.findChildViewById(rootView, id);
      if (touchImageView == null) {
        break missingId;
      }

      // All thirty-six ids were found. The root is cast to FrameLayout once more for the private
      // field, so rootView and rootLayout hold one object.
      return new ActivityPhotoResultEditorBinding((FrameLayout) rootView, adjustContainer, adjustPageView, borderPageView, bottomBar, brushContainer, brushPageView, brushSizeView, btnBack, btnCompare, btnRedo, btnReset, btnResetScale, btnSave, btnUndo, compareLayout, contentLayout, creditsView, cropContainer, cropPageView, effectsPageView, filterPageView, imageContainer, imageFrame, loadingView, overlayView, posterComposeView, posterStylePageView, rootLayout, stickerComposeView, stickerPageView, textComposeView, binding_textInputLayout, textPageView, toolResultHint, toolsRecyclerView, topBar, touchImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the decrypt result followed by the resource name of the first missing id, for
    // example one ending ":id/credits_view".
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
