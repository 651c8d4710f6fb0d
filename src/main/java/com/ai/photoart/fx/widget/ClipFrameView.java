/*
 * Shows a horizontally scrolling strip of video thumbnails with two draggable handles that pick a
 * time range, plus a draggable marker for the playback position. loadVideo must run after layout,
 * because it measures the RecyclerView so that displayItemCount thumbnails exactly fill a frame
 * covering clipDuration. Handle and marker positions are kept as pixels in this view. updateRange
 * and updateProgress add the strip's scroll offset and scale by frameWidth to turn them into
 * milliseconds, which they report through ProgressCallback. Scrolling the strip re-reports the
 * range as finished, and dispatchDraw outlines the selected range on top of the children.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.DateFormatter;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.databinding.ViewClipFrameBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.photo.ai.art.agecam.fx.R;

public class ClipFrameView extends FrameLayout {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private ViewClipFrameBinding binding;

    @Nullable
    private ProgressCallback callback;

    /**
     * videoDuration is the full video length in milliseconds, and clipDuration is the time spanned
     * by one frameWidth of thumbnails, capped at the video length.
     */
    private Uri videoUri;
    private ClipAdapter adapter;
    private long videoDuration;
    private long clipDuration;
    /**
     * minX and maxX bound the visible thumbnail frame horizontally in this view's coordinates, top
     * and bottom vertically; the handles are clamped to minX and maxX.
     */
    private int minX;
    private int maxX;
    private int top;
    private int bottom;
    /**
     * Handle and marker positions in view pixels; handleWidth is the smallest gap allowed between
     * the two handles.
     */
    private float leftHandleX;
    private float rightHandleX;
    private float handleWidth;
    private float progressX;
    private boolean dragging;
    /**
     * Range bounds in milliseconds, recomputed by updateRange; setProgress maps playback time
     * against them.
     */
    private long startTime;
    private long endTime;
    private Paint paint;
    private Path path;
    private RectF rect;
    private float strokeWidth;

    /**
     * itemWidth is the width of each thumbnail except the last, which may be narrower
     * (lastItemWidth); frameWidth is itemWidth times the displayed count; totalWidth is the pixel
     * length of the whole strip.
     */
    private int itemWidth;
    private int lastItemWidth;
    private int frameWidth;
    private float totalWidth;
    private int itemCount;

    public ClipFrameView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ClipFrameView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClipFrameView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attached to this FrameLayout, so the layout's children become children of this view.
        binding = ViewClipFrameBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new ClipAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only horizontal scrolling shifts which part of the video lies under the handles,
                // so only that recomputes and re-reports the range.
                if (dx != 0) {
                    refreshRange();
                }
            }
        });

        // Each listener moves exactly one of leftHandleX, rightHandleX and progressX.
        binding.btnClipLeft.setOnTouchListener(leftHandleListener);
        binding.btnClipRight.setOnTouchListener(rightHandleListener);
        binding.btnPlayProgress.setOnTouchListener(progressListener);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getContext().getColor(R.color.white));
        path = new Path();
        rect = new RectF();
        // Thickness of the outline that dispatchDraw draws around the selected range.
        strokeWidth = DeviceUtils.dpToPx(getContext(), 2.0F);
    }

    private final View.OnTouchListener leftHandleListener = new View.OnTouchListener() {
        // Set only on ACTION_DOWN; getX is relative to the handle, which follows its own
        // translation, so the offset from the down point is the movement since the last update.
        private float lastX = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float delta = event.getX() - lastX;
                    if (delta != 0) {
                        leftHandleX += delta;
                        // Clamped to the frame's left edge, then kept at least handleWidth left of
                        // the right handle; with rightHandleX 500 and handleWidth 100 the left
                        // handle stops at 400.
                        if (leftHandleX < minX) {
                            leftHandleX = minX;
                        }
                        if (leftHandleX > rightHandleX - handleWidth) {
                            leftHandleX = rightHandleX - handleWidth;
                        }
                        // Intermediate update: reports finished=false and shows the time labels;
                        // release or cancel reports finished=true and hides them.
                        updateRange(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    updateRange(true);
                    break;
            }
            return true;
        }
    };
    private final View.OnTouchListener rightHandleListener = new View.OnTouchListener() {
        private float lastX = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float delta = event.getX() - lastX;
                    if (delta != 0) {
                        rightHandleX += delta;
                        // Mirror of the left handle: clamped to maxX, then kept at least
                        // handleWidth right of the left handle.
                        if (rightHandleX > maxX) {
                            rightHandleX = maxX;
                        }
                        if (rightHandleX < leftHandleX + handleWidth) {
                            rightHandleX = leftHandleX + handleWidth;
                        }
                        updateRange(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    updateRange(true);
                    break;
            }
            return true;
        }
    };
    private final View.OnTouchListener progressListener = new View.OnTouchListener() {
        private float lastX = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float delta = event.getX() - lastX;
                    if (delta != 0) {
                        progressX += delta;
                        // The marker can only move between the two handles.
                        if (progressX < leftHandleX) {
                            progressX = leftHandleX;
                        }
                        if (progressX > rightHandleX) {
                            progressX = rightHandleX;
                        }
                        updateProgress(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    updateProgress(true);
                    break;
            }
            return true;
        }
    };

    /**
     * needRefresh true marks a final update (release, scroll or load) and false an ongoing drag.
     */
    private void updateRange(boolean needRefresh) {
        dragging = !needRefresh;
        invalidate();

        int scrollXDistance = getScrollXDistance();
        // Pixel offset from the frame's left edge plus scroll, as a share of frameWidth, times
        // clipDuration; with frameWidth 600, clipDuration 30000, scroll 300 and a handle 60 px
        // from minX this gives 360 / 600 * 30000 = 18000 ms.
        startTime = (long) ((double) (scrollXDistance + leftHandleX - minX) / frameWidth * clipDuration);
        endTime = (long) ((double) (scrollXDistance + rightHandleX - minX) / frameWidth * clipDuration);

        if (callback != null) {
            callback.onRangeChanged(startTime, endTime, needRefresh);
        }

        // The mask shades the strip except the selected range between the handles.
        binding.maskView.setOuter(new RectF(0, top, getWidth(), bottom), 0);
        binding.maskView.setHole(new RectF(leftHandleX, top, rightHandleX, bottom), 0);
        binding.btnClipRight.setTranslationX(rightHandleX);
        // The left button's right edge sits on leftHandleX and the right button's left edge on
        // rightHandleX; the time labels are placed the same way.
        binding.btnClipLeft.setTranslationX(leftHandleX - binding.btnClipLeft.getWidth());

        binding.tvClipLeft.setText(DateFormatter.formatTime(startTime));
        binding.tvClipLeft.setTranslationX(leftHandleX - binding.tvClipLeft.getWidth());
        binding.tvClipLeft.setVisibility(needRefresh ? View.INVISIBLE : View.VISIBLE);
        binding.tvClipRight.setText(DateFormatter.formatTime(endTime));
        binding.tvClipRight.setTranslationX(rightHandleX);
        binding.tvClipRight.setVisibility(needRefresh ? View.INVISIBLE : View.VISIBLE);

        // Keep the progress marker inside the selected range
        boolean isProgressMoved = false;
        if (progressX < leftHandleX) {
            progressX = leftHandleX;
            isProgressMoved = true;
        }
        if (progressX > rightHandleX) {
            progressX = rightHandleX;
            isProgressMoved = true;
        }

        // When the handles pushed the marker, the clamped marker position is reported with the
        // same finished flag.
        if (isProgressMoved) {
            updateProgress(needRefresh);
        }
    }

    private void updateProgress(boolean needNotify) {
        int scrollXDistance = getScrollXDistance();
        // Same pixel-to-time mapping as the range bounds.
        long realProgress = (long) ((double) (scrollXDistance + progressX - minX) / frameWidth * clipDuration);
        if (callback != null) {
            callback.onProgressChanged(realProgress, needNotify);
        }

        // Centers the marker button on progressX.
        binding.btnPlayProgress.setTranslationX(progressX - binding.btnPlayProgress.getWidth() / 2f);
    }

    private void refreshRange() {
        updateRange(true);
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Drawn after the children so the outline stays on top of the thumbnails.
        super.dispatchDraw(canvas);
        // Outline of the selected range drawn as a frame of strokeWidth
        rect.set(leftHandleX, top, rightHandleX, bottom);
        path.reset();
        path.addRoundRect(rect, 0, 0, Path.Direction.CW);
        // With even-odd fill the inset inner rectangle cancels out, leaving only a border
        // strokeWidth thick.
        rect.inset(strokeWidth, strokeWidth);
        path.addRoundRect(rect, 0, 0, Path.Direction.CW);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
    }

    /**
     * Total horizontal scroll in pixels, derived from the first visible item; it relies on every
     * item before it being itemWidth wide, which holds because only the last item differs. With
     * padding 40, item 3 of width 100 whose left is at -20 gives 300 + 20 + 40 = 360. Returns 0
     * when there is no LinearLayoutManager or no visible child.
     */
    public int getScrollXDistance() {
        if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChildView = layoutManager.findViewByPosition(position);
            if (firstVisibleChildView != null) {
                return itemWidth * position - firstVisibleChildView.getLeft() + binding.recyclerView.getPaddingLeft();
            }
        }
        return 0;
    }

    public void setCallback(@Nullable ProgressCallback callback) {
        this.callback = callback;
    }

    /**
     * Maps a playback time in milliseconds linearly between the handles without notifying the
     * callback; with range 10000 to 20000 ms, handles at 100 and 500 px and position 15000, the
     * marker lands at 5000 / 10000 * 400 + 100 = 300.
     */
    public void setProgress(long currentPosition) {
        float result = currentPosition - startTime;
        if (result < 0) {
            result = 0;
        }
        float duration = endTime - startTime;
        if (result > duration) {
            result = duration;
        }
        progressX = (rightHandleX - leftHandleX) * result / duration + leftHandleX;

        if (progressX < leftHandleX) {
            progressX = leftHandleX;
        }
        if (progressX > rightHandleX) {
            progressX = rightHandleX;
        }
        binding.btnPlayProgress.setTranslationX(progressX - binding.btnPlayProgress.getWidth() / 2f);
    }

    public void setProgressVisibility(boolean visible) {
        binding.btnPlayProgress.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Reads the RecyclerView's current size and position, so it needs a finished layout.
     */
    public void loadVideo(Uri videoUri,
                          int displayItemCount,
                          long minClipDuration,
                          long maxClipDuration) {
        // Integer division may leave leftover pixels; with a width of 1000, no padding and 7
        // items, itemWidth is 142, frameWidth 994 and the padding set below is 3 on each side,
        // centering the frame.
        itemWidth = (binding.recyclerView.getWidth() - binding.recyclerView.getPaddingLeft() - binding.recyclerView.getPaddingRight()) / displayItemCount;
        frameWidth = itemWidth * displayItemCount;
        int padding = (binding.recyclerView.getWidth() - frameWidth) / 2;
        binding.recyclerView.setPadding(padding, binding.recyclerView.getPaddingTop(), padding, binding.recyclerView.getPaddingBottom());

        // These bounds use the padding just set, so the handles line up with the centered frame.
        minX = binding.recyclerView.getLeft() + binding.recyclerView.getPaddingLeft();
        maxX = binding.recyclerView.getRight() - binding.recyclerView.getPaddingRight();
        top = binding.recyclerView.getTop() + binding.recyclerView.getPaddingTop();
        bottom = binding.recyclerView.getBottom() - binding.recyclerView.getPaddingBottom();
        leftHandleX = minX;
        rightHandleX = maxX;

        this.videoUri = videoUri;
        videoDuration = MediaUtils.getVideoDuration(videoUri.getPath());
        // A video shorter than maxClipDuration fits entirely in one frame.
        clipDuration = Math.min(maxClipDuration, videoDuration);

        // With a video of 72000 ms, clipDuration 30000 and 6 displayed items: 14.4 rounds up to 15
        // items of 5000 ms each, and the last item covers the remaining 2000 ms, so with itemWidth
        // 160 it is 0.4 * 160 = 64 px wide.
        itemCount = (int) Math.ceil((double) videoDuration / clipDuration * displayItemCount);
        long itemDuration = clipDuration / displayItemCount;
        lastItemWidth = (int) ((videoDuration - (itemCount - 1) * itemDuration) / (double) itemDuration * itemWidth);

        totalWidth = (itemCount - 1) * itemWidth + lastItemWidth;
        // Smallest allowed distance between the handles, matching the minimum clip duration
        handleWidth = totalWidth * minClipDuration / videoDuration;

        adapter.notifyDataSetChanged();
        // Handles start at the frame edges, and the initial range is reported as finished.
        updateRange(true);
    }

    /**
     * One ImageView per item, sized to itemWidth or, for the last item, lastItemWidth, showing the
     * video frame at the time under the item's center.
     */
    private class ClipAdapter extends RecyclerView.Adapter<FrameViewHolder> {
        @NonNull
        @Override
        public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new FrameViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            int width = position * itemWidth;
            int centerX;
            if (position == itemCount - 1) {
                layoutParams.width = lastItemWidth;
                centerX = width + lastItemWidth / 2;
            } else {
                layoutParams.width = itemWidth;
                centerX = width + itemWidth / 2;
            }
            // Center pixel as a share of totalWidth times videoDuration; Glide's frame time is in
            // microseconds, hence the multiplication by 1000.
            long timeMs = (long) ((double) centerX / totalWidth * videoDuration);
            holder.itemView.setLayoutParams(layoutParams);

            Glide.with(getContext())
                    .load(videoUri)
                    .apply(new RequestOptions().set(VideoDecoder.FRAME_OPTION, 2))
                    .frame(timeMs * 1000L)
                    .into(holder.thumbnail);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }

    private static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FrameViewHolder(ImageView itemView) {
            super(itemView);
            thumbnail = itemView;
        }
    }

    /**
     * finished is true for final updates (release, scroll, load) and false while a handle or the
     * marker is being dragged.
     */
    public interface ProgressCallback {
        void onRangeChanged(long startTime, long endTime, boolean finished);

        void onProgressChanged(long progress, boolean finished);
    }
}
