/*
 * Binds the views of the activity_text_to_video_save layout into one object, with a
 * ConstraintLayout root and a typed final field for each of nineteen child views. The layout root
 * also fills a public rootView field, so that field and getRoot return the same view. Callers
 * either inflate the layout through one of the two inflate methods, both of which funnel into
 * bind, or hand an already inflated view to bind. bind looks up each child id in a fixed order and
 * builds the object only when all are found. The first absent id stops the lookup and is reported
 * by name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityTextToVideoSaveBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as the public rootView field below.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnRedo;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView lyResult;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LinearLayout lyTitlePrompt;

  /**
   * Unlike the other public fields, this is not a child found by id. bind fills it with the layout
   * root itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final CustomTextView tvCredits;

  @NonNull
  public final CustomTextView tvPrompt;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null and passes
   * the same root view for root and rootView.
   */
  private ActivityTextToVideoSaveBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView btnBack, @NonNull ImageView btnCopy, @NonNull ImageView btnHome,
      @NonNull LinearLayout btnRedo, @NonNull ImageView btnReport, @NonNull LinearLayout btnSave,
      @NonNull CreditView creditView, @NonNull ImageView ivSave, @NonNull LinearLayout lyBottom,
      @NonNull ConstraintLayout lyContainer, @NonNull CardView lyResult,
      @NonNull LinearLayout lyTitle, @NonNull LinearLayout lyTitlePrompt,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView shareRecyclerView,
      @NonNull CustomTextView tvCredits, @NonNull CustomTextView tvPrompt,
      @NonNull CustomTextView tvSave, @NonNull VideoControlView videoControlView,
      @NonNull ExoPlayerVideoView videoView) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnHome = btnHome;
    this.btnRedo = btnRedo;
    this.btnReport = btnReport;
    this.btnSave = btnSave;
    this.creditView = creditView;
    this.ivSave = ivSave;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.lyResult = lyResult;
    this.lyTitle = lyTitle;
    this.lyTitlePrompt = lyTitlePrompt;
    this.rootView = rootView;
    this.shareRecyclerView = shareRecyclerView;
    this.tvCredits = tvCredits;
    this.tvPrompt = tvPrompt;
    this.tvSave = tvSave;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, cast to ConstraintLayout, whichever inflate path produced
    // it.
    return root;
  }

  @NonNull
  public static ActivityTextToVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the returned root detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextToVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the layout root itself comes back. A
    // given parent only supplies layout params, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.activity_text_to_video_save, parent, false);
    if (attachToParent) {
      // parent is nullable, so passing true with a null parent throws a NullPointerException at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextToVideoSaveBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after any break, it names the id whose lookup
    // failed.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break always leaves id pointing at the view
      // that was not found. Only the first absent id in this order is reported.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      LinearLayout btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_result;
      CardView lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_title_prompt;
      LinearLayout lyTitlePrompt = ViewBindings.findChildViewById(rootView, id);
      if (lyTitlePrompt == null) {
        break missingId;
      }

      // The root needs no lookup and is just cast here. This cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      CustomTextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      CustomTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      // This is the last lookup, so reaching the return below means all nineteen children were
      // found.
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside rootView1. Both are the same object, so root
      // and rootView end up sharing one view.
      return new ActivityTextToVideoSaveBinding((ConstraintLayout) rootView, btnBack, btnCopy,
          btnHome, btnRedo, btnReport, btnSave, creditView, ivSave, lyBottom, lyContainer, lyResult,
          lyTitle, lyTitlePrompt, rootView1, shareRecyclerView, tvCredits, tvPrompt, tvSave,
          videoControlView, videoView);
    }
    // Reached only through a break. getResourceName converts the failed numeric id into its
    // package:type/entry name, which is appended to the decrypted message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
