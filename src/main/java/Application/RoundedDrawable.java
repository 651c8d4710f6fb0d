/*
 * Builds a GradientDrawable with an opaque tint and a zero-width stroke. getDrawable then
 * recolours it, rounds its corners, tints it with the same colour and returns the same instance.
 */
package Application;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class RoundedDrawable extends GradientDrawable {

    public RoundedDrawable() {
        // A tint of -1 is opaque white until getDrawable replaces it.
        useTint(-1);

        setSupportRTL(false);
    }

    private void setSupportRTL(boolean tintMode) {
        setAutoMirrored(tintMode);

        setStroke(0, Color.argb(100, 125, 127, 95));
    }

    private void useTint(int tintColor) {
        setTint(tintColor);

        setAlpha(255);
    }

    /**
     * Mutates and returns this object rather than a copy, so each caller needs its own instance.
     * cornerRadius is in pixels.
     */
    public RoundedDrawable getDrawable(int color, int cornerRadius) {
        setColor(color);

        setCornerRadius(cornerRadius);

        useTint(color);

        setSupportRTL(true);

        return this;
    }

}
