/*
 * A FrameLayout that stores a layout resource id at construction for subclasses to read; it
 * inflates nothing itself.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

public class BaseAdView2 extends FrameLayout {

    @LayoutRes
    protected final int layoutRes;

    public BaseAdView2(Context context, @LayoutRes int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }
}
