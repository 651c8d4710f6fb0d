/*
 * Shows a credit count as the view's text, written in plain decimal form; the constructors only
 * hand their arguments to the text view.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CreditView extends AppCompatTextView {

    public CreditView(Context context) {
        super(context);
    }

    public CreditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Negative values keep their sign, e.g. -5 shows as "-5".
     */
    public void setCreditNum(int creditNum) {
        setText(String.valueOf(creditNum));
    }
}
