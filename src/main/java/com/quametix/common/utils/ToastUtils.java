/*
 * Shows toasts through one shared Toast kept in a static field, so a new message replaces the text
 * of the toast already on screen instead of stacking another. Every overload resolves its text
 * first, by resource lookup or String.format. Each then calls the CharSequence form of
 * showToastWithDuration, the only method that touches the field. If that method throws, a separate
 * toast is posted to the main looper instead.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ai.photoart.fx.ObfuscatedStrings;

/**
 * Toast工具类，复用同一个Toast对象
 */
public class ToastUtils {

    /**
     * Created on the first call and reused after that. It keeps the context and duration of that
     * first call.
     */
    static Toast toast;

    private ToastUtils() {
        throw new UnsupportedOperationException(ObfuscatedStrings.decrypt("", ""));
    }

    public static void showToast(Context context, int resId) {
        CharSequence text = context.getResources().getText(resId);
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, int resId, int duration) {
        CharSequence text = context.getResources().getText(resId);
        showToastWithDuration(context, text, duration);
    }

    public static void showFormattedToastWithDuration(Context context, int resId, int duration, Object... args) {
        // The resource string serves as a String.format pattern, e.g. "%d items" with 3 gives "3
        // items".
        CharSequence text = String.format(context.getResources().getString(resId), args);
        showToastWithDuration(context, text, duration);
    }

    public static void showFormattedToast(Context context, int resId, Object... args) {
        CharSequence text = String.format(context.getResources().getString(resId), args);
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        try {
            if (toast != null) {
                // Reuse changes only the text. The duration argument takes effect only when the
                // toast is first made.
                toast.setText(text);
            } else {
                toast = Toast.makeText(context, text, duration);
            }
            toast.show();
        } catch (Exception e) {
            // This fallback toast is created fresh each time and is not stored in the field.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
        }
    }

    public static void showFormattedToastWithDuration(Context context, String format, int duration, Object... args) {
        CharSequence text = String.format(format, args);
        showToastWithDuration(context, text, duration);
    }

    public static void showFormattedToast(Context context, String format, Object... args) {
        CharSequence text = String.format(format, args);
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }
}
