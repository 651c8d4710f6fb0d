/*
 * Puts plain text on the system clipboard under the clip label "text"; copy does exactly what
 * copyText does.
 */
package com.quametix.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板帮助类
 */
public class ClipboardUtils {

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Does nothing when the clipboard service is unavailable.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copy(Context context, String text) {
        copyText(context, text);
    }
}
