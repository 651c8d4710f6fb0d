/*
 * Lets the user drag one chosen child of a ConstraintLayout inside the layout's bounds and, on
 * release, animates it to the nearest side edge. The child is picked by a resource id from the
 * layout's XML attributes, and a ViewDragHelper gets the touch stream through
 * onInterceptTouchEvent and onTouchEvent. Its callback limits the child's position and adds each
 * move to offsetX and offsetY. onLayout adds that total back after the normal constraint layout,
 * so the dragged position survives a re-layout. computeScroll moves the release animation forward
 * one frame at a time.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.customview.widget.ViewDragHelper;

import com.photo.ai.art.agecam.fx.R;

public class DraggableConstraintLayout extends ConstraintLayout {

    /**
     * Created in init; each constructor calls init, so this is never null once construction ends.
     */
    private ViewDragHelper dragHelper;

    /**
     * Id of the only child that may be dragged, read from index 0 of the DraggableConstraintLayout
     * styleable; View.NO_ID when the attribute is absent.
     */
    private int childId;
    /**
     * Total horizontal distance the child has moved from its constraint position, including the
     * release animation; onLayout adds it back after each pass.
     */
    private int offsetX;
    private int offsetY;

    public DraggableConstraintLayout(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public DraggableConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public DraggableConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, 0);
    }

    /**
     * Keeps value within [min, max], with min checked first: with parent 1080 and child 200 wide,
     * the range is 0..880, so -30 gives 0 and 900 gives 880.
     */
    private int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        } else {
            return Math.min(value, max);
        }
    }

    public DraggableConstraintLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(attrs, defStyle, defStyleRes);
    }

    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        // Only the styleable is read; defStyle and defStyleRes are passed in but not used for this
        // lookup.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DraggableConstraintLayout);
        childId = typedArray.getResourceId(0, View.NO_ID);
        typedArray.recycle();

        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the child whose id matches childId can be captured; touches on any other
                // child start no drag.
                return childId == child.getId();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the child's left edge between the parent's left side and the point where
                // its right edge meets the parent's right side.
                return clamp(left, 0, getWidth() - child.getWidth());
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return clamp(top, 0, getHeight() - child.getHeight());
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A positive range tells ViewDragHelper that horizontal drags are allowed for this
                // child.
                return getWidth() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight() - child.getHeight();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // dx and dy are the pixels just applied, so adding them up gives the total offset
                // that onLayout adds back.
                if (childId == changedView.getId()) {
                    offsetX += dx;
                    offsetY += dy;
                }
            }

            // 处理回弹逻辑
            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                int finalLeft;
                int finalTop;

                // 判断最终位置（左或右）
                int centerX = (getWidth() - releasedChild.getWidth()) / 2;
                if (releasedChild.getLeft() > centerX) {
                    finalLeft = getWidth() - releasedChild.getWidth(); // 靠右
                } else {
                    finalLeft = 0; // 靠左
                }
                // The vertical position is kept as it is at release; only the horizontal side
                // snaps.
                finalTop = releasedChild.getTop();

                // 回弹到目标位置
                dragHelper.settleCapturedViewAt(finalLeft, finalTop);
                // Starts the redraw loop; computeScroll then moves the animation forward one frame
                // at a time.
                invalidate();
            }
        });

    }

    @Override
    public void computeScroll() {
        // continueSettling moves the child one step and returns true while the animation is still
        // running; invalidate asks for the next frame until it ends.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returns true for every event so the helper gets the rest of the gesture, including
        // touches outside the draggable child.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The base layout puts the child back at its constraint position, which would undo the
        // drag without the offsets added below.
        super.onLayout(changed, left, top, right, bottom);

        final View childView = findViewById(childId);
        if (null != childView) {
            childView.offsetLeftAndRight(offsetX);
            childView.offsetTopAndBottom(offsetY);
        }
    }

}
