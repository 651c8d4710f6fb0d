/*
 * Base binding for a layout that exposes no views as fields and has no variables; it only passes
 * its arguments on to ViewDataBinding.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRecommendBannerBinding extends ViewDataBinding {
  protected ItemRecommendBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
