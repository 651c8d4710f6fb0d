/*
 * Paints a TextView's text with a horizontal two-colour gradient. The text is measured with the
 * view's own paint, a linear shader as wide as that text is put on the paint, and then the text is
 * set and the view redrawn.
 */
package com.ai.photoart.fx.common.utils;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.widget.TextView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public class GradientTextUtils {

    private static final String gradientTag = ObfuscatedStrings.decrypt("", "");

    public static void setGradientText(TextView textView, String text) {
        Paint paint = textView.getPaint();
        Rect rect = new Rect();
        // Bounds are measured with the view's current paint, so text size and typeface must be set
        // before this call.
        paint.getTextBounds(text, 0, text.length(), rect);
        // The gradient runs from x 0 to the measured text width; CLAMP repeats the end colours
        // past that width, and null positions spread the two colours evenly.
        paint.setShader(new LinearGradient(0, 0, rect.width(), 0,
                new int[]{textView.getContext().getColor(R.color.gradient2_position0), textView.getContext().getColor(R.color.gradient2_position100)},
                null, Shader.TileMode.CLAMP));
        textView.setText(text);
        textView.invalidate();
    }
}
