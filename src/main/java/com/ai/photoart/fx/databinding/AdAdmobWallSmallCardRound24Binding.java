/*
 * Gives typed references to the parts of the ad_admob_wall_small_card_round24 layout, a native ad
 * card whose root is a Google Mobile Ads NativeAdView. inflate builds the layout and passes it to
 * bind, which finds three text views, the MediaView and two containers by id, then calls the
 * private constructor. Any missing id stops bind with a NullPointerException naming it, and the
 * root must be a NativeAdView because bind casts it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Holds one final reference per looked-up view; none is null once the binding exists, because bind
 * constructs it only after every lookup succeeds.
 */
public final class AdAdmobWallSmallCardRound24Binding implements ViewBinding {
  @NonNull
  private final NativeAdView root;

  @NonNull
  public final CustomTextView adBody;

  @NonNull
  public final CustomTextView adCallToAction;

  @NonNull
  public final CustomTextView adHeadline;

  /**
   * MediaView is the Google Mobile Ads view that shows an ad's image or video; a NativeAdView can
   * be given it, along with the headline, body and call-to-action views, as its asset views.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RelativeLayout lyContent;

  @NonNull
  public final ConstraintLayout lyMedia;

  private AdAdmobWallSmallCardRound24Binding(@NonNull NativeAdView rootView,
      @NonNull CustomTextView adBody, @NonNull CustomTextView adCallToAction,
      @NonNull CustomTextView adHeadline, @NonNull MediaView adMedia,
      @NonNull RelativeLayout lyContent, @NonNull ConstraintLayout lyMedia) {
    this.root = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.lyContent = lyContent;
    this.lyMedia = lyMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return root;
  }

  @NonNull
  public static AdAdmobWallSmallCardRound24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAdmobWallSmallCardRound24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so bind receives the NativeAdView itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.ad_admob_wall_small_card_round24, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAdmobWallSmallCardRound24Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break leaves id set to the failing lookup. For example, if ad_media is missing, bind stops
    // there and ly_content and ly_media are never searched.
    missingId: {
      id = R.id.ad_body;
      CustomTextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      CustomTextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      CustomTextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ly_content;
      RelativeLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_media;
      ConstraintLayout lyMedia = ViewBindings.findChildViewById(rootView, id);
      if (lyMedia == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException when the
      // root is not a NativeAdView.
      return new AdAdmobWallSmallCardRound24Binding((NativeAdView) rootView, adBody,
          adCallToAction, adHeadline, adMedia, lyContent, lyMedia);
    }
    // The resource name of the failing id is appended to the message so the error identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
