/*
 * An image view with no added behavior; its two constructors cover creation from code and from
 * layout inflation.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class VideoImageView extends AppCompatImageView {

    public VideoImageView(Context context) {
        super(context);
    }

    public VideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
