package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;
import com.ai.photoart.fx.common.utils.TypefaceLoader;

import java.util.Locale;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        boolean adjustV = false;
        if (!isInEditMode()) {
            Typeface tf = null;
            if (attrs != null) {
                TypedArray ta =
                        context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
                // Index 1 holds the typeface type and index 0 the width-adjust flag. In the layout
                // editor neither is read, so no width adjustment happens there.
                int tfType = ta.getInt(1, 0);
                tf = TypefaceLoader.getTypefaceByType(tfType);
                adjustV = ta.getBoolean(0, false);
                ta.recycle();
            }
            if (tf == null) {
                tf = TypefaceLoader.getDisplayTypeface();
            }
            this.setTypeface(tf);
        }
        if (adjustV) {
            String language = Locale.getDefault().getLanguage().toLowerCase();
            boolean excludedLanguage =
                    (language.contains(ObfuscatedStrings.decrypt("", "")) || language.contains(ObfuscatedStrings.decrypt("", "")));
            if (!excludedLanguage) {
                // Posted rather than called directly because getLayout returns null until the view
                // has been measured and laid out.
                post(this::adjustWidth);
            }
        }
    }

    private void adjustWidth() {
        Layout layout = getLayout();

        // Only single-line text is adjusted; a missing layout or wrapped text leaves the width
        // unchanged.
        if (layout == null || layout.getLineCount() != 1) {
            return;
        }
        float lineWidth = layout.getLineWidth(0);
        ViewGroup.LayoutParams params = getLayoutParams();
        // The width becomes 80% of the drawn line, so a 200px line gives 160px, narrower than the
        // text itself. This runs once per construction.
        params.width = (int) (lineWidth * 0.8f);
        setLayoutParams(params);
    }
}
