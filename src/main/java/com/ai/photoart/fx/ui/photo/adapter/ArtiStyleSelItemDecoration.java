/*
 * Separates groups in a horizontal list. The lookup decides after which adapter positions a group
 * ends. getItemOffsets widens those items on the right by a 12 dp gap, and onDraw draws a grey
 * vertical line centred in that gap. Both methods ask the lookup the same question, so the line
 * always falls in space reserved for it.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal style list: after each item where the list's groups part, a gap with a short divider line.
 */
public class ArtiStyleSelItemDecoration extends RecyclerView.ItemDecoration {

    public interface DividerLookup {
        boolean hasDividerAfter(int position);
    }

    private final DividerLookup dividerLookup;
    private final int gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArtiStyleSelItemDecoration(Context context, DividerLookup dividerLookup) {
        this.dividerLookup = dividerLookup;
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp in pixels: at density 2.75 that is round(33.0) = 33 px.
        this.gap = Math.round(12 * density);
        paint.setColor(Color.GRAY);
        // At least one pixel wide, so the line stays visible where density is below 1.
        paint.setStrokeWidth(Math.max(1f, density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound report NO_POSITION and get no gap.
        if (position != RecyclerView.NO_POSITION && dividerLookup.hasDividerAfter(position)) {
            outRect.right = gap;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && dividerLookup.hasDividerAfter(position)) {
                // Centre of the gap: a child ending at x 300 with a 33 px gap puts the line at
                // 316.5.
                float x = child.getRight() + gap / 2f;
                // The line spans the middle half of the child's height, so a 100 px tall child
                // gets a line from top + 25 to bottom - 25.
                float inset = child.getHeight() / 4f;
                c.drawLine(x, child.getTop() + inset, x, child.getBottom() - inset, paint);
            }
        }
    }
}
