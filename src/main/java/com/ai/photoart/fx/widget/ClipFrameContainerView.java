/*
 * Lays the frame thumbnails in a horizontal RecyclerView and draws the range overlay above it,
 * with minX and maxX as the handles' limits. setupTimeline must run once the view has its width:
 * it derives the frame width, those limits and the RecyclerView padding. Times always come from
 * handle or marker positions plus the scroll offset, through timeAt, and go to the TrimListener.
 * onInterceptTouchEvent picks a drag target on touch-down and keeps the gesture when one is found;
 * otherwise the RecyclerView scrolls, and each scroll step reports the range again.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.photo.ai.art.agecam.fx.R;

/**
 * The frame strip of the video trim screen: the extracted frames side by side (scrolling when the video is longer
 * than one screen of segments), two handles that pick the clip range and a marker for the play position.
 */
public class ClipFrameContainerView extends FrameLayout {

    /**
     * Passed as the type argument of onRangeChanged to tell which action moved the range.
     */
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_SCROLL = 2;

    /**
     * The drag targets reuse TYPE_LEFT and TYPE_RIGHT, so these two values are picked to differ
     * from all three TYPE constants.
     */
    private static final int DRAG_NONE = -1;
    private static final int DRAG_PROGRESS = 3;

    private RecyclerView recyclerView;
    private View progressView;
    private final FrameAdapter adapter = new FrameAdapter();

    @Nullable
    private TrimListener listener;

    /**
     * One slot per frame; a slot stays null, and its cell blank, until setFrame fills it.
     */
    private Bitmap[] frames = new Bitmap[0];
    private long durationMs;
    private int itemWidth;
    /**
     * Width in pixels of all frames together; 0 until setupTimeline, which turns off drawing,
     * seeking and time lookups.
     */
    private float totalWidth;
    /**
     * The leftmost and rightmost positions the handles may take, in view coordinates.
     */
    private float minX;
    private float maxX;
    /**
     * The handles' inner edges: the left handle is drawn just left of leftHandleX, the right one
     * just right of rightHandleX.
     */
    private float leftHandleX;
    private float rightHandleX;
    /**
     * The play marker's centre, in view coordinates, kept between the two handles.
     */
    private float progressX;
    private float handleWidth;
    private float strokeWidth;
    private float touchSlop;
    private int dragTarget = DRAG_NONE;
    private float lastX;
    /**
     * The range in milliseconds as last worked out by updateRange.
     */
    private long startTime;
    private long endTime;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();

    public ClipFrameContainerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ClipFrameContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClipFrameContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        handleWidth = DeviceUtils.dpToPx(context, 12.0F);
        strokeWidth = DeviceUtils.dpToPx(context, 2.0F);
        touchSlop = DeviceUtils.dpToPx(context, 16.0F);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Frames scrolled into the padding stay drawn, dimmed by the overlay, instead of being cut
        // off.
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // No item animator, so notifyItemChanged as each frame arrives swaps the image without a
        // cross-fade.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Each scroll step reports an unfinished range; the idle state below reports the
                // settled one.
                if (dx != 0) {
                    updateRange(TYPE_SCROLL, false);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateRange(TYPE_SCROLL, true);
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressView = new View(context);
        progressView.setBackgroundColor(context.getColor(R.color.white));
        // The play marker is a strokeWidth-wide bar that moveProgressView shifts by translation.
        addView(progressView, new LayoutParams((int) strokeWidth, LayoutParams.MATCH_PARENT));

        framePaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(context.getColor(R.color.white));
        maskPaint.setStyle(Paint.Style.FILL);
        // Black at 0x99 alpha, about 60% opacity.
        maskPaint.setColor(0x99000000);
    }

    public void setListener(@Nullable TrimListener listener) {
        this.listener = listener;
    }

    /**
     * Makes room for frameCount frames; each comes later through {@link #setFrame(int, Bitmap)}.
     */
    public void prepareFrames(int frameCount) {
        // A negative count gives an empty strip.
        frames = new Bitmap[Math.max(0, frameCount)];
        adapter.notifyDataSetChanged();
    }

    public void setFrame(int position, Bitmap frame) {
        // Out-of-range positions are ignored, e.g. a frame that arrives after prepareFrames was
        // called again with a smaller count.
        if (position < 0 || position >= frames.length) {
            return;
        }
        frames[position] = frame;
        adapter.notifyItemChanged(position);
    }

    /**
     * Lays the strip out once the view has its size: segmentCount frames fill the width, the others scroll.
     */
    public void setupTimeline(long durationMs, int frameCount, int segmentCount) {
        this.durationMs = durationMs;
        int segments = Math.max(1, segmentCount);
        // E.g. width 1080 with no padding and 36 px handles leaves 1008; 10 segments give 100 px
        // frames, and 30 frames give a totalWidth of 3000.
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight() - handleWidth * 2;
        itemWidth = Math.max(1, (int) (contentWidth / segments));
        totalWidth = (float) itemWidth * Math.max(frameCount, 1);

        minX = getPaddingLeft() + handleWidth;
        // With fewer frames than segments the range only spans the frames, e.g. 4 frames put maxX
        // at 36 + 400 = 436.
        maxX = minX + (float) itemWidth * Math.min(segments, Math.max(frameCount, 1));
        // The padding starts the first frame at minX and ends the visible window at maxX.
        recyclerView.setPadding((int) minX, 0, (int) (getWidth() - maxX), 0);

        leftHandleX = minX;
        rightHandleX = maxX;
        progressX = leftHandleX;
        adapter.notifyDataSetChanged();
        // Reports the initial full range once the layout is set.
        updateRange(TYPE_RIGHT, true);
        moveProgressView();
    }

    public void setClipPlayProgressVisibility(int visibility) {
        progressView.setVisibility(visibility);
    }

    public void setProgress(long progress) {
        // Ignored while the user drags the marker, so playback updates don't fight the finger, and
        // before setupTimeline.
        if (dragTarget == DRAG_PROGRESS || totalWidth <= 0 || durationMs <= 0) {
            return;
        }
        // The inverse of timeAt, e.g. 15000 ms of 30000 with totalWidth 3000, minX 36 and scroll
        // 1000 gives 36 + 1500 - 1000 = 536; moveProgressView then clamps it to the handles.
        progressX = minX + (float) (progress * (double) totalWidth / durationMs) - getScrollXDistance();
        moveProgressView();
    }

    private int getScrollXDistance() {
        return recyclerView.computeHorizontalScrollOffset();
    }

    private long timeAt(float x) {
        if (totalWidth <= 0) {
            return 0;
        }
        // Adds the scroll offset so positions map to the whole video, e.g. scroll 1000, x 536,
        // minX 36, totalWidth 3000 and 30000 ms give 15000 ms; results are clamped to
        // 0..durationMs.
        long time = (long) ((getScrollXDistance() + x - minX) / (double) totalWidth * durationMs);
        return Math.max(0, Math.min(durationMs, time));
    }

    private void updateRange(int type, boolean finished) {
        startTime = timeAt(leftHandleX);
        endTime = timeAt(rightHandleX);
        if (listener != null) {
            listener.onRangeChanged(type, startTime, endTime, finished);
        }
        // The marker is only moved when the new range leaves it outside, which pulls it to the
        // nearest handle.
        if (progressX < leftHandleX || progressX > rightHandleX) {
            moveProgressView();
        }
        invalidate();
    }

    private void moveProgressView() {
        if (progressX < leftHandleX) {
            progressX = leftHandleX;
        }
        if (progressX > rightHandleX) {
            progressX = rightHandleX;
        }
        // Shifting by half the stroke centres the bar on progressX.
        progressView.setTranslationX(progressX - strokeWidth / 2f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragTarget = findDragTarget(ev.getX());
            lastX = ev.getX();
        }
        // Intercepting keeps a handle or marker drag away from the RecyclerView; with no target,
        // the default lets the frames scroll.
        return dragTarget != DRAG_NONE || super.onInterceptTouchEvent(ev);
    }

    private int findDragTarget(float x) {
        // Each handle's hit zone is centred on the drawn handle; the left one is tested first, so
        // it wins where both zones overlap.
        if (Math.abs(x - (leftHandleX - handleWidth / 2f)) <= touchSlop) {
            return TYPE_LEFT;
        }
        if (Math.abs(x - (rightHandleX + handleWidth / 2f)) <= touchSlop) {
            return TYPE_RIGHT;
        }
        if (progressView.getVisibility() == VISIBLE && Math.abs(x - progressX) <= touchSlop) {
            return DRAG_PROGRESS;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The target chosen on touch-down persists until up or cancel clears it.
        if (dragTarget == DRAG_NONE) {
            return super.onTouchEvent(event);
        }
        // The down event falls to default yet returns true, which is needed to receive the later
        // moves.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float delta = event.getX() - lastX;
                lastX = event.getX();
                if (delta != 0) {
                    dragBy(delta, false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A zero-delta finishing call reports the final range or seek with finished set to
                // true.
                dragBy(0, true);
                dragTarget = DRAG_NONE;
                break;
            default:
                break;
        }
        return true;
    }

    private void dragBy(float delta, boolean finished) {
        if (dragTarget == TYPE_LEFT) {
            // Handles stay at least one handle width apart, e.g. with 36 px handles and the right
            // one at 500, the left one stops at 464.
            leftHandleX = Math.max(minX, Math.min(leftHandleX + delta, rightHandleX - handleWidth));
            updateRange(TYPE_LEFT, finished);
        } else if (dragTarget == TYPE_RIGHT) {
            rightHandleX = Math.min(maxX, Math.max(rightHandleX + delta, leftHandleX + handleWidth));
            updateRange(TYPE_RIGHT, finished);
        } else if (dragTarget == DRAG_PROGRESS) {
            // The marker moves freely, is clamped to the handles, and the clamped position is what
            // gets reported.
            progressX += delta;
            moveProgressView();
            if (listener != null) {
                listener.onSeekProgress(timeAt(progressX), finished);
            }
        }
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn over the frames until setupTimeline has set a width.
        if (totalWidth <= 0) {
            return;
        }
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // dim the frames outside the range
        canvas.drawRect(0, top, leftHandleX, bottom, maskPaint);
        canvas.drawRect(rightHandleX, top, getWidth(), bottom, maskPaint);
        // handles and the outline of the range
        canvas.drawRect(leftHandleX - handleWidth, top, leftHandleX, bottom, framePaint);
        canvas.drawRect(rightHandleX, top, rightHandleX + handleWidth, bottom, framePaint);
        canvas.drawRect(leftHandleX, top, rightHandleX, top + strokeWidth, framePaint);
        canvas.drawRect(leftHandleX, bottom - strokeWidth, rightHandleX, bottom, framePaint);
    }

    private class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {
        @NonNull
        @Override
        public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cells read itemWidth when created and again on bind, since setupTimeline can change
            // it after cells already exist.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new FrameViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.thumbnail.getLayoutParams();
            layoutParams.width = itemWidth;
            holder.thumbnail.setLayoutParams(layoutParams);
            // A slot not yet filled binds null, leaving the cell empty.
            holder.thumbnail.setImageBitmap(frames[position]);
        }

        @Override
        public int getItemCount() {
            return frames.length;
        }
    }

    private static class FrameViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        FrameViewHolder(ImageView itemView) {
            super(itemView);
            thumbnail = itemView;
        }
    }

    public interface TrimListener {
        /**
         * The last argument receives the finished flag: true when a drag ends or a scroll settles,
         * false for steps in between; onSeekProgress's second argument works the same way.
         */
        void onRangeChanged(int type, long start, long end, boolean isSeek);

        void onSeekProgress(long progress, boolean state);
    }
}
