/*
 * Detects the soft keyboard showing or hiding by watching how much of the window stays visible.
 * attach builds an instance whose global layout listener runs notifyHeightChanged on every layout
 * pass. That method reports to the listener given to setListener only when the visible height
 * differs from the last one seen. A change during a layout before setListener still updates
 * previousHeight, so that change is never reported later.
 */
package com.ai.photoart.fx.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ai.photoart.fx.ObfuscatedStrings;

public class KeyboardHeightObserver {

    private static final String LOG_TAG = "";

    private OnKeyboardHeightListener listener;

    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always notifies.
     */
    private int previousHeight;

    private View contentView;

    private KeyboardHeightObserver(Activity activity) {
        // setContentView must already have run, because this takes the first child of the content
        // frame.
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                notifyHeightChanged();
            }
        });
    }

    /**
     * Visible height is the bottom minus the top of the window's visible display frame, which
     * shrinks when the keyboard covers part of the window.
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(r.bottom)
                .append(ObfuscatedStrings.decrypt("", "")).append(r.top);
        return r.bottom - r.top;
    }

    public static KeyboardHeightObserver attach(Activity activity) {
        return new KeyboardHeightObserver(activity);
    }

    private void notifyHeightChanged() {
        int currentHeight = getVisibleHeight();
        if (currentHeight != previousHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int measureHeight = rootViewHeight - currentHeight;
            // The keyboard counts as shown when the hidden part exceeds a quarter of the root
            // height. With root 2000 and visible 1200, 800 > 500 means shown; with visible 1900,
            // 100 means hidden.
            if (measureHeight > rootViewHeight / 4) {
                if (listener != null)
                    listener.onKeyboardShown();
            } else {
                if (listener != null)
                    listener.onKeyboardHidden();
            }
            previousHeight = currentHeight;
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(currentHeight)
                    .append(ObfuscatedStrings.decrypt("", "")).append(rootViewHeight)
                    .append(ObfuscatedStrings.decrypt("", "")).append(measureHeight);
        }
    }


    public void setListener(OnKeyboardHeightListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardHeightListener {

        void onKeyboardShown();

        void onKeyboardHidden();
    }

}
