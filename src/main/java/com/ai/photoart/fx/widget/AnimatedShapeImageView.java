/*
 * An ImageView that can start its drawable's animation on demand.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimatedShapeImageView extends AppCompatImageView {

    public AnimatedShapeImageView(Context context) {
        super(context);
    }

    public AnimatedShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playAnimation() {
        Drawable drawable = getDrawable();
        // A null or non-animatable drawable makes this a no-op.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
