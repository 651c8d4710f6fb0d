/*
 * A FrameLayout that routes touches itself when it holds two or more direct children that are a
 * ViewPager or NestedScrollView. For each event it collects those children, picks the ones whose
 * on-screen bounds contain the raw touch point, and dispatches to them directly. With fewer than
 * two such children it acts like a plain FrameLayout. The normal dispatch runs only when no child
 * reported handling the event.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CustomFrameLayout extends FrameLayout {
    public CustomFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Compares raw screen coordinates with the view's screen position, so the test holds wherever
     * the view sits inside this layout; touches on the edges count as inside.
     */
    private boolean isTouchInside(MotionEvent ev, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();

        return (x >= location[0])
                && (x <= location[0] + view.getWidth())
                && (y >= location[1])
                && (y <= location[1] + view.getHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handle = false;

        // Rebuilt on every event, so children added or removed later are picked up; only direct
        // children are checked.
        ArrayList<View> scrollViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager || child instanceof NestedScrollView) {
                scrollViews.add(child);
            }
        }

        if (scrollViews.size() >= 2) {
            // A touched scrolling child whose private state flag is set gets the event first
            boolean useScroll = false;
            for (View scrollView : scrollViews) {
                if (!isTouchInside(ev, scrollView)) {
                    continue;
                }
                try {
                    Field stateField = null;
                    if (scrollView instanceof ViewPager) {
                        stateField =
                                ViewPager.class.getDeclaredField(ObfuscatedStrings.decrypt("", ""));
                        stateField.setAccessible(true);
                    } else if (scrollView instanceof NestedScrollView) {
                        stateField =
                                NestedScrollView.class.getDeclaredField(ObfuscatedStrings.decrypt("", ""));
                        stateField.setAccessible(true);
                    }

                    if (stateField == null) {
                        continue;
                    }

                    if (stateField.getBoolean(scrollView)) {
                        useScroll = true;
                        handle = scrollView.dispatchTouchEvent(ev);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Fallback: every touched scrolling child receives the event, and handle keeps only
            // the last child's result, so overlapping children each get the same event.
            if (!useScroll) {
                for (View scrollView : scrollViews) {
                    if (isTouchInside(ev, scrollView)) {
                        handle = scrollView.dispatchTouchEvent(ev);
                    }
                }
            }
        }

        return handle || super.dispatchTouchEvent(ev);
    }
}
