/*
 * A ViewPager that installs its own Scroller so page changes can use a quintic ease-out curve and
 * a caller-chosen duration, and that can stop responding to swipes. setCurrentItemWithDuration
 * stores a pending duration, which the scroller uses on the next startScroll and then resets to
 * -1. The overridden setCurrentItem methods clear it, so ordinary page changes keep ViewPager's
 * own duration.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    /**
     * Quintic ease-out f(t) = (t-1)^5 + 1, so f(0)=0, f(1)=1 and f(0.5)=0.96875: fast at first,
     * then slowing down.
     */
    private static final Interpolator scrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * -1 means no duration is pending; any value >= 0, including 0, overrides the next scroll.
     */
    private int pendingDuration = -1;
    private boolean scrollable = true;

    public CustomViewPager(@NonNull Context context) {
        super(context);
        setupScroller(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupScroller(context);
    }

    private void setupScroller(Context context) {
        // Scroller that uses a one-shot custom duration when one is pending
        Scroller scroller = new Scroller(context, scrollInterpolator) {
            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                if (pendingDuration >= 0) {
                    super.startScroll(startX, startY, dx, dy, pendingDuration);
                    pendingDuration = -1;
                } else {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            }
        };

        try {
            Field scrollerField = ViewPager.class.getDeclaredField(ObfuscatedStrings.decrypt("", ""));
            scrollerField.setAccessible(true);
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentItemSmooth(int item) {
        setCurrentItemWithDuration(item, 800);
    }

    public void setCurrentItemWithDuration(int item, int duration) {
        pendingDuration = duration;
        // Calls super directly, because this class's override would clear pendingDuration before
        // the scroll starts.
        super.setCurrentItem(item, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, both intercept and touch return false, so swipes neither start a
        // drag nor get consumed, while setCurrentItem can still change pages.
        if (scrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.scrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        pendingDuration = -1;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        pendingDuration = -1;
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
