package com.ai.photoart.fx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView tvTitleNormal;

  @NonNull
  public final TextView tvTitleSelected;

  protected TabTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAd, TextView tvTitleNormal, TextView tvTitleSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.tvTitleNormal = tvTitleNormal;
    this.tvTitleSelected = tvTitleSelected;
  }
}
