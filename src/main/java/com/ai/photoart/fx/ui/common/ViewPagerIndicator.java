/*
 * A centered horizontal row of dots, one per page of a ViewPager's adapter, with the current
 * page's dot in the selected state. When the adapter implements PageIconProvider each dot uses the
 * drawable it supplies; otherwise a round white/gray dot is drawn. A page-change listener keeps
 * the selection in step with the pager.
 */
package com.ai.photoart.fx.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerIndicator extends LinearLayout {

    public interface PageIconProvider {
        @DrawableRes
        int getIndicatorRes(int position);
    }

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // 6dp converted to pixels: at density 3 this is 18px. It is the dot diameter, and the
        // half-size margins on both sides leave one full size between dots.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // The page count is read once here; the dots do not follow later adapter changes until
        // this method runs again.
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            // Drawables from the provider change with the selected state only if they are state
            // lists.
            if (adapter instanceof PageIconProvider) {
                dot.setImageResource(((PageIconProvider) adapter).getIndicatorRes(i));
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                // A ColorStateList takes the first matching entry: selected gives white, and the
                // empty state set matches everything else, giving gray, so this order is required.
                drawable.setColor(new ColorStateList(
                        new int[][]{{android.R.attr.state_selected}, {}},
                        new int[]{Color.WHITE, Color.GRAY}));
                drawable.setSize(size, size);
                dot.setImageDrawable(drawable);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Marks the pager's current page before any page change arrives.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // At most one dot is selected; a position outside the dots leaves none selected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
