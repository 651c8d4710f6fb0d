/*
 * Adds 16 dp of space above each item that the lookup marks as the start of a group.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical grid: extra space above each item that starts a new group.
 */
public class VerticalGridItemDecoration extends RecyclerView.ItemDecoration {

    public interface GroupLookup {
        boolean isGroupStart(int position);
    }

    private final GroupLookup groupLookup;
    private final int groupSpace;

    public VerticalGridItemDecoration(Context context, GroupLookup groupLookup) {
        this.groupLookup = groupLookup;
        // 16 dp in pixels, rounded: at density 3 that is 48 px.
        this.groupSpace = Math.round(16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Unbound or removed views report NO_POSITION and get no extra space.
        if (position != RecyclerView.NO_POSITION && groupLookup.isGroupStart(position)) {
            outRect.top += groupSpace;
        }
    }
}
