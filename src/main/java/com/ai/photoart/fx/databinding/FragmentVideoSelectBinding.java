/*
 * Holds typed references to the views of the fragment_video_select layout so callers reach them
 * without repeated lookups. The inflate overloads build the view tree and hand its root to bind.
 * bind finds each required child by id, wraps the permission_content child in its own
 * ViewPermissionAccessBinding, and passes everything to the private constructor. Any absent child
 * stops binding with a NullPointerException naming that id, so a binding is returned only when
 * every field can be filled. The root must be a ConstraintLayout, because bind casts it without
 * checking.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentVideoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout albumButton;

  @NonNull
  public final ConstraintLayout albumListLayout;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout camTipsLayout;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final TextView partialAccessButton;

  /**
   * A nested binding rather than a plain View, so callers reach the included permission views
   * through permissionContent's own fields.
   */
  @NonNull
  public final ViewPermissionAccessBinding permissionContent;

  @NonNull
  public final FrameLayout permissionLayout;

  @NonNull
  public final ImageView tipsButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, after every child view has been found.
   */
  private FragmentVideoSelectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout albumButton, @NonNull ConstraintLayout albumListLayout, @NonNull RecyclerView albumRecyclerView, @NonNull ImageView arrowImage, @NonNull LinearLayout camTipsLayout, @NonNull RecyclerView mediaRecyclerView, @NonNull TextView partialAccessButton, @NonNull ViewPermissionAccessBinding permissionContent, @NonNull FrameLayout permissionLayout, @NonNull ImageView tipsButton, @NonNull LinearLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.albumButton = albumButton;
    this.albumListLayout = albumListLayout;
    this.albumRecyclerView = albumRecyclerView;
    this.arrowImage = arrowImage;
    this.camTipsLayout = camTipsLayout;
    this.mediaRecyclerView = mediaRecyclerView;
    this.partialAccessButton = partialAccessButton;
    this.permissionContent = permissionContent;
    this.permissionLayout = permissionLayout;
    this.tipsButton = tipsButton;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null, or the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup stores its id before searching, so a failed check exits with that id in hand.
    // For example, if tips_button is absent, the nine lookups before it succeed and id is
    // R.id.tips_button when the block is left.
    missingId: {
      id = R.id.album_button;
      LinearLayout albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.album_list_layout;
      ConstraintLayout albumListLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumListLayout == null) {
        break missingId;
      }

      id = R.id.album_recycler_view;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.cam_tips_layout;
      LinearLayout camTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (camTipsLayout == null) {
        break missingId;
      }

      id = R.id.media_recycler_view;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.partial_access_button;
      TextView partialAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (partialAccessButton == null) {
        break missingId;
      }

      id = R.id.permission_content;
      View permissionContentView = ViewBindings.findChildViewById(rootView, id);
      if (permissionContentView == null) {
        break missingId;
      }
      // The child is wrapped only after it is known to exist, so ViewPermissionAccessBinding.bind
      // never receives null from this path.
      ViewPermissionAccessBinding permissionContent = ViewPermissionAccessBinding.bind(permissionContentView);

      id = R.id.permission_layout;
      FrameLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.tips_button;
      ImageView tipsButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsButton == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentVideoSelectBinding((ConstraintLayout) rootView, albumButton, albumListLayout, albumRecyclerView, arrowImage, camTipsLayout, mediaRecyclerView, partialAccessButton, permissionContent, permissionLayout, tipsButton, titleLayout, titleText);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a prefix string from a helper call, with the resource name appended after it.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
