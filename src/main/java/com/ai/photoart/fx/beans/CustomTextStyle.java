/*
 * Holds a pixel text size and a Typeface read from a style resource. obtainCustomTextStyle is the
 * only way to create one, since the constructor is private; the setters can then override either
 * value.
 */
package com.ai.photoart.fx.beans;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import androidx.annotation.StyleRes;

import com.photo.ai.art.agecam.fx.R;
import com.ai.photoart.fx.common.utils.TypefaceLoader;

public class CustomTextStyle {

    private int textSize;

    private Typeface typeface;


    private CustomTextStyle(int textSize, Typeface typeface) {
        this.textSize = textSize;
        this.typeface = typeface;
    }

    public static CustomTextStyle obtainCustomTextStyle(Context context, @StyleRes int resId) {
        // Reads the given style through the CustomTextStyle attribute set. Index 0 becomes a pixel
        // size, and index 1 an int code that TypefaceLoader maps to a Typeface. Both default to 0
        // when the style omits them.
        TypedArray typedArray = context.obtainStyledAttributes(resId, R.styleable.CustomTextStyle);
        int textSize = typedArray.getDimensionPixelSize(0, 0);
        Typeface typeface = TypefaceLoader.getTypefaceByType(typedArray.getInt(1, 0));
        // Gives the TypedArray back to the framework. This must follow both reads, because a
        // recycled array may not be used again.
        typedArray.recycle();

        return new CustomTextStyle(textSize, typeface);
    }

    public int getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
