/*
 * Keeps typed references to the views of the activity_photo_generate_list layout, so callers can
 * reach them without their own lookups. Callers get an instance from inflate, which builds the
 * layout and passes the new root to bind, or they call bind on a root they already hold. bind
 * finds each child by resource id in a fixed sequence. It then passes all of them to the private
 * constructor, so an instance exists only when every view was found. The binding holds references
 * only; the views stay in their hierarchy, with the root available from getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.TabListView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Implementing ViewBinding lets generic code ask for getRoot(). All fields are final and set once
 * in the constructor, so each reference keeps pointing to the same view object for the life of the
 * binding.
 */
public final class ActivityPhotoGenerateListBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is declared non-null, and bind builds the binding only after every
   * lookup returned a view, so callers need no null checks on these fields.
   */
  @NonNull
  public final LinearLayout btnAiRepair;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBoost;

  @NonNull
  public final FrameLayout btnChangeOrigin;

  @NonNull
  public final LinearLayout btnCustom;

  @NonNull
  public final FrameLayout btnCustomContainer;

  @NonNull
  public final ImageView btnLibrary;

  @NonNull
  public final FrameLayout btnLibraryContainer;

  @NonNull
  public final LinearLayout btnRedraw;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final CustomTextView btnReward;

  @NonNull
  public final ImageView btnRewardIntersCancel;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final LinearLayout btnSkipAd;

  @NonNull
  public final LinearLayout btnUnlockPro;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivAiRepair;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final ShapeableImageView ivLoadingOrigin;

  @NonNull
  public final ShapeableImageView ivLoadingPreview;

  @NonNull
  public final ImageView ivPreviewBlur;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final FrameLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyFace;

  @NonNull
  public final LinearLayout lyLoadingBottom;

  @NonNull
  public final LinearLayout lyLoadingMain;

  @NonNull
  public final CardView lyMain;

  @NonNull
  public final LinearLayout lyResultAction;

  @NonNull
  public final ConstraintLayout lyResultPanel;

  @NonNull
  public final LinearLayout lyRewardInters;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout lyUnlockPro;

  @NonNull
  public final LinearLayout lyWatchAd;

  @NonNull
  public final SeekBar pbLoading;

  /**
   * Refers to the same object as rootView: bind takes it from the root itself rather than from a
   * child lookup, which gives public access to the root.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final TabListView tabList;

  @NonNull
  public final CustomTextView tvAiRepair;

  @NonNull
  public final CustomTextView tvFastChannel;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvRewardInters;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewMask;

  /**
   * Declared last, looked up last in bind and passed as the last constructor argument. Adding a
   * view means extending the field list, the constructor, the lookups and the constructor call
   * together.
   */
  @NonNull
  public final TextView tvRewardCount;

  /**
   * Only bind calls this, passing arguments by position. Many parameters share a type, such as the
   * LinearLayout ones, so swapping two in the call would still compile and would bind views to the
   * wrong fields.
   */
  private ActivityPhotoGenerateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAiRepair, @NonNull ImageView btnBack, @NonNull LinearLayout btnBoost,
      @NonNull FrameLayout btnChangeOrigin, @NonNull LinearLayout btnCustom,
      @NonNull FrameLayout btnCustomContainer, @NonNull ImageView btnLibrary,
      @NonNull FrameLayout btnLibraryContainer, @NonNull LinearLayout btnRedraw,
      @NonNull ImageView btnReport, @NonNull CustomTextView btnReward,
      @NonNull ImageView btnRewardIntersCancel, @NonNull ImageView btnSave,
      @NonNull LinearLayout btnSkipAd, @NonNull LinearLayout btnUnlockPro,
      @NonNull CreditView creditView, @NonNull Flow flow, @NonNull ImageView ivAiRepair,
      @NonNull ImageView ivCompare, @NonNull ShapeableImageView ivLoadingOrigin,
      @NonNull ShapeableImageView ivLoadingPreview, @NonNull ImageView ivPreviewBlur,
      @NonNull ImageView ivResult, @NonNull FrameLayout lyBottom, @NonNull ConstraintLayout lyFace,
      @NonNull LinearLayout lyLoadingBottom, @NonNull LinearLayout lyLoadingMain,
      @NonNull CardView lyMain, @NonNull LinearLayout lyResultAction,
      @NonNull ConstraintLayout lyResultPanel, @NonNull LinearLayout lyRewardInters,
      @NonNull LinearLayout lyTitle, @NonNull LinearLayout lyUnlockPro,
      @NonNull LinearLayout lyWatchAd, @NonNull SeekBar pbLoading,
      @NonNull ConstraintLayout rootView1, @NonNull TabListView tabList,
      @NonNull CustomTextView tvAiRepair, @NonNull CustomTextView tvFastChannel,
      @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvRewardInters,
      @NonNull View viewMask, @NonNull TextView tvRewardCount) {
    // Each line stores one reference and nothing reads them here, so the order of these
    // assignments has no effect.
    this.rootView = rootView;
    this.tvRewardCount = tvRewardCount;
    this.btnAiRepair = btnAiRepair;
    this.btnBack = btnBack;
    this.btnBoost = btnBoost;
    this.btnChangeOrigin = btnChangeOrigin;
    this.btnCustom = btnCustom;
    this.btnCustomContainer = btnCustomContainer;
    this.btnLibrary = btnLibrary;
    this.btnLibraryContainer = btnLibraryContainer;
    this.btnRedraw = btnRedraw;
    this.btnReport = btnReport;
    this.btnReward = btnReward;
    this.btnRewardIntersCancel = btnRewardIntersCancel;
    this.btnSave = btnSave;
    this.btnSkipAd = btnSkipAd;
    this.btnUnlockPro = btnUnlockPro;
    this.creditView = creditView;
    this.flow = flow;
    this.ivAiRepair = ivAiRepair;
    this.ivCompare = ivCompare;
    this.ivLoadingOrigin = ivLoadingOrigin;
    this.ivLoadingPreview = ivLoadingPreview;
    this.ivPreviewBlur = ivPreviewBlur;
    this.ivResult = ivResult;
    this.lyBottom = lyBottom;
    this.lyFace = lyFace;
    this.lyLoadingBottom = lyLoadingBottom;
    this.lyLoadingMain = lyLoadingMain;
    this.lyMain = lyMain;
    this.lyResultAction = lyResultAction;
    this.lyResultPanel = lyResultPanel;
    this.lyRewardInters = lyRewardInters;
    this.lyTitle = lyTitle;
    this.lyUnlockPro = lyUnlockPro;
    this.lyWatchAd = lyWatchAd;
    this.pbLoading = pbLoading;
    this.rootView1 = rootView1;
    this.tabList = tabList;
    this.tvAiRepair = tvAiRepair;
    this.tvFastChannel = tvFastChannel;
    this.tvLoading = tvLoading;
    this.tvRewardInters = tvRewardInters;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the same object as rootView1.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoGenerateListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a parent and is never
    // attached, so the caller must place it in a window or view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoGenerateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The call then returns the layout's own root instead of the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.activity_photo_generate_list, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks an expected id, bind throws here, after the root may already have been
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any hierarchy whose root is a ConstraintLayout holding all the listed ids, not only
   * one produced by inflate.
   */
  @NonNull
  public static ActivityPhotoGenerateListBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an error.
    int id;
    // The labeled block is the single error exit. Each failed lookup breaks out with id still
    // holding the failing id and skips the return, so the code after the block runs only when a
    // view is missing.
    missingId: {
      id = R.id.btn_ai_repair;
      // findChildViewById searches below rootView and returns null when no view has this id. Its
      // generic result is assigned to the declared type, so a view of another class under this id
      // fails with ClassCastException instead of the missing-view error.
      LinearLayout btnAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (btnAiRepair == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Each later lookup repeats the same pattern, so the error always names the first missing id
      // in this order, even if several are absent.
      id = R.id.btn_boost;
      LinearLayout btnBoost = ViewBindings.findChildViewById(rootView, id);
      if (btnBoost == null) {
        break missingId;
      }

      id = R.id.btn_change_origin;
      FrameLayout btnChangeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeOrigin == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_custom_container;
      FrameLayout btnCustomContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomContainer == null) {
        break missingId;
      }

      id = R.id.btn_library;
      ImageView btnLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnLibrary == null) {
        break missingId;
      }

      id = R.id.btn_library_container;
      FrameLayout btnLibraryContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnLibraryContainer == null) {
        break missingId;
      }

      id = R.id.btn_redraw;
      LinearLayout btnRedraw = ViewBindings.findChildViewById(rootView, id);
      if (btnRedraw == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      CustomTextView btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btn_reward_inters_cancel;
      ImageView btnRewardIntersCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardIntersCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_skip_ad;
      LinearLayout btnSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipAd == null) {
        break missingId;
      }

      id = R.id.btn_unlock_pro;
      LinearLayout btnUnlockPro = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockPro == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.iv_ai_repair;
      ImageView ivAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (ivAiRepair == null) {
        break missingId;
      }

      id = R.id.iv_compare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.iv_loading_origin;
      ShapeableImageView ivLoadingOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingOrigin == null) {
        break missingId;
      }

      id = R.id.iv_loading_preview;
      ShapeableImageView ivLoadingPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_blur;
      ImageView ivPreviewBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBlur == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_face;
      ConstraintLayout lyFace = ViewBindings.findChildViewById(rootView, id);
      if (lyFace == null) {
        break missingId;
      }

      id = R.id.ly_loading_bottom;
      LinearLayout lyLoadingBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyLoadingBottom == null) {
        break missingId;
      }

      id = R.id.ly_loading_main;
      LinearLayout lyLoadingMain = ViewBindings.findChildViewById(rootView, id);
      if (lyLoadingMain == null) {
        break missingId;
      }

      id = R.id.ly_main;
      CardView lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_result_action;
      LinearLayout lyResultAction = ViewBindings.findChildViewById(rootView, id);
      if (lyResultAction == null) {
        break missingId;
      }

      id = R.id.ly_result_panel;
      ConstraintLayout lyResultPanel = ViewBindings.findChildViewById(rootView, id);
      if (lyResultPanel == null) {
        break missingId;
      }

      id = R.id.ly_reward_inters;
      LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (lyRewardInters == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_unlock_pro;
      LinearLayout lyUnlockPro = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlockPro == null) {
        break missingId;
      }

      id = R.id.ly_watch_ad;
      LinearLayout lyWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (lyWatchAd == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up by id. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, and it runs before tab_list and
      // the later views are checked. A wrong root type is therefore reported ahead of any of those
      // views that are missing.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tab_list;
      TabListView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tv_ai_repair;
      CustomTextView tvAiRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRepair == null) {
        break missingId;
      }

      id = R.id.tv_fast_channel;
      CustomTextView tvFastChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvFastChannel == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_reward_inters;
      CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInters == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // Assigned as a plain View, so any view class under view_mask is accepted.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }
      // Checked after view_mask, so if both are absent the error names view_mask.
      id = R.id.tv_reward_count;
      TextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The arguments follow the
      // constructor's parameter order exactly, with the root passed both as rootView and as
      // rootView1.
      return new ActivityPhotoGenerateListBinding((ConstraintLayout) rootView, btnAiRepair, btnBack,
          btnBoost, btnChangeOrigin, btnCustom, btnCustomContainer, btnLibrary,
          btnLibraryContainer, btnRedraw, btnReport, btnReward, btnRewardIntersCancel, btnSave,
          btnSkipAd, btnUnlockPro, creditView, flow, ivAiRepair, ivCompare, ivLoadingOrigin,
          ivLoadingPreview, ivPreviewBlur, ivResult, lyBottom, lyFace, lyLoadingBottom,
          lyLoadingMain, lyMain, lyResultAction, lyResultPanel, lyRewardInters, lyTitle,
          lyUnlockPro, lyWatchAd, pbLoading, rootView1, tabList, tvAiRepair, tvFastChannel,
          tvLoading, tvRewardInters, viewMask, tvRewardCount);
    }
    // Example: if btn_back is absent, id still equals R.id.btn_back, and getResourceName returns
    // its full name in the package:id/btn_back form. getResourceName itself throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix string followed by the resource name. The failure is raised as
    // NullPointerException, so callers handling binding errors must catch that type.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
