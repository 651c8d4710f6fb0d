/*
 * ImageView whose height follows its measured width divided by an aspect ratio, taken from XML or
 * from setAspectRatio.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.photo.ai.art.agecam.fx.R;

public class RatioAdImageView extends AppCompatImageView {

    private static final float DEFAULT_RATIO = 1.91f;

    public RatioAdImageView(Context context) {
        this(context, null);
    }

    public RatioAdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private float aspectRatio = DEFAULT_RATIO;

    public RatioAdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends here, so the attribute always sets the ratio. When the attribute
        // is absent the ratio is 1, replacing the 1.91 field default.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.nli_RatioAdImageView);
        aspectRatio = a.getFloat(R.styleable.nli_RatioAdImageView_aai_ad_aspectRatio, 1f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored and the height is forced to exactly width divided by ratio:
        // 382 px wide at 1.91 gives 200 px tall. With a ratio of 0 the int cast of the infinite
        // quotient yields Integer.MAX_VALUE.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int calculatedHeight = (int) (parentWidth / aspectRatio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // requestLayout makes onMeasure recompute the height with the new ratio.
        requestLayout();
        invalidate();
    }
}
