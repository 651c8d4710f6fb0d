/*
 * An AppCompatEditText that picks its typeface at construction from an integer attribute, falling
 * back to TypefaceLoader's display typeface when the attribute maps to none or no attributes were
 * given.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.photo.ai.art.agecam.fx.R;
import com.ai.photoart.fx.common.utils.TypefaceLoader;

public class CustomEditView extends AppCompatEditText {
    public CustomEditView(Context context) {
        // Delegates with null attrs, so only the fallback typeface applies.
        this(context, null);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // In the layout editor no typeface is set, leaving the widget's default.
        if (isInEditMode()) {
            return;
        }

        Typeface tf = null;
        if (attrs != null) {
            TypedArray ta =
                    context.obtainStyledAttributes(attrs, R.styleable.CustomEditView);
            // Index 0 of the styleable holds the type, which defaults to 0 when unset.
            int tfType = ta.getInt(0, 0);
            tf = TypefaceLoader.getTypefaceByType(tfType);
            ta.recycle();
        }
        if (tf == null) {
            tf = TypefaceLoader.getDisplayTypeface();
        }
        setTypeface(tf);
    }
}
