package com.ai.photoart.fx.common.utils;

import android.content.Context;

public class ScreenResolver {

    /**
     * The name of the screen a context belongs to, for reports.
     */
    public static String resolve(Context context) {
        return context == null ? null : context.getClass().getSimpleName();
    }
}
