package com.ai.photoart.fx;

import android.content.Context;

public class AppUtils {

    /**
     * The placement of the home native ad slot.
     */
    public static String getNativeAdPlacement(Context context) {
        return LabelResolver.resolveEighthLabel(context);
    }
}
