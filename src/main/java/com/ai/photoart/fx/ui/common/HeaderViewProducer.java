/*
 * Contract for an object that creates a header's data binding under a parent and later fills that
 * binding.
 */
package com.ai.photoart.fx.ui.common;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public interface HeaderViewProducer {
    ViewDataBinding createHeaderBinding(ViewGroup parent);

    void bindHeader(ViewDataBinding binding);
}
