/*
 * Binds the dialog_test_inspector layout to typed fields. Either inflate method builds the view
 * tree and passes its root to bind. Bind looks up thirteen child views by resource id and only
 * then creates an instance through the private constructor. Callers reach the layout root through
 * getRoot and the children through the public final fields, which are set once in the constructor.
 * If the layout lacks any of the looked-up ids, bind throws before any binding object exists, so a
 * returned instance never holds a null view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class DialogTestInspectorBinding implements ViewBinding {
  /**
   * Kept for getRoot. Bind casts the view it receives to FrameLayout, so the layout's top-level
   * element must be a FrameLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnCopyDeviceId;

  @NonNull
  public final TextView btnCopyUid;

  @NonNull
  public final Spinner spinnerConfigApiType;

  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final Spinner spinnerStyleApiType;

  @NonNull
  public final Switch switchIntersAd;

  @NonNull
  public final Switch switchRewardAd;

  @NonNull
  public final Switch switchRewardIntersAd;

  @NonNull
  public final Switch switchShowId;

  @NonNull
  public final Switch switchTestAd;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvUid;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument
   * here was found and is non-null.
   */
  private DialogTestInspectorBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnCopyDeviceId, @NonNull TextView btnCopyUid,
      @NonNull Spinner spinnerConfigApiType, @NonNull Spinner spinnerCountryCode,
      @NonNull Spinner spinnerStyleApiType, @NonNull Switch switchIntersAd,
      @NonNull Switch switchRewardAd, @NonNull Switch switchRewardIntersAd,
      @NonNull Switch switchShowId, @NonNull Switch switchTestAd, @NonNull TextView tvDeviceId,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyDeviceId = btnCopyDeviceId;
    this.btnCopyUid = btnCopyUid;
    this.spinnerConfigApiType = spinnerConfigApiType;
    this.spinnerCountryCode = spinnerCountryCode;
    this.spinnerStyleApiType = spinnerStyleApiType;
    this.switchIntersAd = switchIntersAd;
    this.switchRewardAd = switchRewardAd;
    this.switchRewardIntersAd = switchRewardIntersAd;
    this.switchShowId = switchShowId;
    this.switchTestAd = switchTestAd;
    this.tvDeviceId = tvDeviceId;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflated root gets no layout params from a
   * container and stays detached until the caller adds it.
   */
  @NonNull
  public static DialogTestInspectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout's own root rather than parent,
   * while a non-null parent still supplies layout params. When attachToParent is true, parent must
   * be non-null because it receives addView.
   */
  @NonNull
  public static DialogTestInspectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_test_inspector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestInspectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out on the first null leaves id naming
    // the view that was not found, and later lookups are skipped. For example, if btn_close exists
    // but btn_copy_device_id does not, the second check breaks and the message names
    // btn_copy_device_id.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy_device_id;
      TextView btnCopyDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyDeviceId == null) {
        break missingId;
      }

      id = R.id.btn_copy_uid;
      TextView btnCopyUid = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUid == null) {
        break missingId;
      }

      id = R.id.spinner_config_api_type;
      Spinner spinnerConfigApiType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConfigApiType == null) {
        break missingId;
      }

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.spinner_style_api_type;
      Spinner spinnerStyleApiType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStyleApiType == null) {
        break missingId;
      }

      id = R.id.switch_inters_ad;
      Switch switchIntersAd = ViewBindings.findChildViewById(rootView, id);
      if (switchIntersAd == null) {
        break missingId;
      }

      id = R.id.switch_reward_ad;
      Switch switchRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (switchRewardAd == null) {
        break missingId;
      }

      id = R.id.switch_reward_inters_ad;
      Switch switchRewardIntersAd = ViewBindings.findChildViewById(rootView, id);
      if (switchRewardIntersAd == null) {
        break missingId;
      }

      id = R.id.switch_show_id;
      Switch switchShowId = ViewBindings.findChildViewById(rootView, id);
      if (switchShowId == null) {
        break missingId;
      }

      id = R.id.switch_test_ad;
      Switch switchTestAd = ViewBindings.findChildViewById(rootView, id);
      if (switchTestAd == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new DialogTestInspectorBinding((FrameLayout) rootView, btnClose, btnCopyDeviceId,
          btnCopyUid, spinnerConfigApiType, spinnerCountryCode, spinnerStyleApiType,
          switchIntersAd, switchRewardAd, switchRewardIntersAd, switchShowId, switchTestAd,
          tvDeviceId, tvUid);
    }
    // Turns the failing id back into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
