/*
 * Spaces grid cells evenly without outer margins. The lookup gives each cell's span index and row
 * (span group). getItemOffsets splits the cross-axis gap between neighbouring cells so that every
 * cell gives up the same total width, and it adds the main-axis gap before every row except the
 * first.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: {@code xSpace} between columns, {@code ySpace} between rows
 * (swapped for a horizontal grid), none on the outer edges.
 */
public class GridGapItemDecoration extends RecyclerView.ItemDecoration {

    public interface SpanLookup {
        int getSpanIndex(int position);

        int getSpanGroupIndex(int position);
    }

    private final int spanCount;
    private final int orientation;
    private final int xSpace;
    private final int ySpace;
    private final SpanLookup spanLookup;

    public GridGapItemDecoration(int spanCount, int orientation, int xSpace, int ySpace, SpanLookup spanLookup) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.xSpace = xSpace;
        this.ySpace = ySpace;
        this.spanLookup = spanLookup;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanIndex = spanLookup.getSpanIndex(position);
        boolean firstGroup = spanLookup.getSpanGroupIndex(position) == 0;
        if (orientation == RecyclerView.VERTICAL) {
            // Each cell gives up xSpace * (spanCount - 1) / spanCount in total. With 3 spans and
            // xSpace 30, span 0 gets left 0 and right 20, span 1 gets 10 and 10, and span 2 gets
            // 20 and 0, so each gap between cells is 30.
            outRect.left = spanIndex * xSpace / spanCount;
            outRect.right = xSpace - (spanIndex + 1) * xSpace / spanCount;
            outRect.top = firstGroup ? 0 : ySpace;
        } else {
            outRect.top = spanIndex * ySpace / spanCount;
            outRect.bottom = ySpace - (spanIndex + 1) * ySpace / spanCount;
            outRect.left = firstGroup ? 0 : xSpace;
        }
    }
}
