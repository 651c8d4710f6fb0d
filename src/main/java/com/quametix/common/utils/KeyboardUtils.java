/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager system service; the
 * class holds no state and cannot be instantiated.
 */
package com.quametix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ai.photoart.fx.ObfuscatedStrings;

/**
 * Keyboard弹出/隐藏工具
 *
 */

public class KeyboardUtils {

    private KeyboardUtils() {
        throw new UnsupportedOperationException(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * 隐藏Keyboard
     */
    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
        // Flag 0 hides the keyboard no matter how it was shown.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * show the keyboard forcibly
     */
    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
        // Asks to show input for this view, then toggles with SHOW_FORCED as well; a forced
        // keyboard stays up until it is hidden explicitly.
        manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    //切换键盘显示状态
    public static void toggleKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(ObfuscatedStrings.decrypt("", ""));
        // HIDE_NOT_ALWAYS lets the toggle hide the keyboard unless it was opened with SHOW_FORCED.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
