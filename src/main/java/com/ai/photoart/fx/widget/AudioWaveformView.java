/*
 * Shows an audio waveform in a horizontally scrolling view, with a selection window set by two
 * draggable handles and a playhead kept inside that window. Pixel positions are turned into
 * milliseconds using the scroll offset, the content width and the maximum selectable duration. The
 * range and playhead time are reported through WaveformCallback, with a flag saying whether the
 * gesture has finished. initWaveform must run after layout, because it reads the scroll view's
 * size, and it sets the bounds and scale that every later calculation uses. dispatchDraw frames
 * the selected region with a border.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.common.utils.DateFormatter;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ViewAudioWaveformBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

/**
 * 音频波形图View
 */
public class AudioWaveformView extends FrameLayout {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private ViewAudioWaveformBinding binding;
    // 边界
    private int leftBound;
    private int rightBound;
    private int topBound;
    private int bottomBound;
    //第一个截取点
    private float startX;
    //第二个截取点
    private float endX;
    //是否拖拽
    private boolean dragging;
    // 开始截取时间
    private long startMs;
    // 结束截取时间
    private long endMs;
    // 最小截取间隔
    private float minSelectionWidth;

    // 播放和截取进度
    private float progressX;

    // 音频时长
    private long durationMs;

    // 最大时长
    private long maxDurationMs;

    // 每个分段点的音量
    private float[] amplitudes;

    // 绘制框的Paint
    private Paint paint;
    // 边框的路径
    private Path path;
    // 矩形
    private RectF rect;
    // 边框的宽度
    private float borderWidth;

    private WaveformCallback callback;

    // 单个音柱宽度
    private int itemWidth;
    // 时间轴总共的宽度
    private int contentWidth;

    // 整段音频波形的总宽度（像素）
    private float pixelsPerMs;

    /**
     * completed is false during a drag and true when the gesture ends or the scroll position
     * changes.
     */
    public interface WaveformCallback {

        void onRangeChanged(long startMs, long endMs, boolean completed);

        void onProgressChanged(long progressMs, boolean completed);

    }

    public AudioWaveformView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public AudioWaveformView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public AudioWaveformView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * All three constructors end here, so the bindings, listeners and drawing objects exist before
     * any public method runs.
     */
    private void setupViews(Context context) {
        binding = ViewAudioWaveformBinding.inflate(LayoutInflater.from(context), this, true);

        binding.scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        binding.btnClipLeft.setOnTouchListener(startHandleTouchListener);
        binding.btnClipRight.setOnTouchListener(endHandleTouchListener);
        binding.btnPlayProgress.setOnTouchListener(progressTouchListener);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getContext().getColor(R.color.white));

        path = new Path();
        rect = new RectF();
        borderWidth = DeviceUtils.dpToPx(getContext(), 2.0F);
    }

    /**
     * Scrolling changes which part of the audio lies under the fixed handles, so the range is
     * recomputed and reported as completed.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollX != oldScrollX) {
            //scroll变化处理
            finishSelection();
        }
    }

    public int getScrollXDistance() {
        return binding.scrollView.getScrollX();
    }

    /**
     * Null or empty arrays are ignored and the old data is kept. Before initWaveform sets
     * pixelsPerMs, the array is only stored, and initWaveform later passes it to stripView.
     */
    public void setAmplitudes(float[] amplitudes) {
        if (amplitudes == null || amplitudes.length == 0) {
            return;
        }

        this.amplitudes = amplitudes;
        if (pixelsPerMs <= 0) {
            return;
        }

        binding.stripView.setData(amplitudes, (int) pixelsPerMs);
    }

    /**
     * 初始化波形图
     *
     * @param amplitudes       可以为null 后续通过setAmplitudes设置
     * @param itemCountInFrame 预览区域总共分多少份
     */
    public void initWaveform(float[] amplitudes, long durationMs, int itemCountInFrame, long minSelection, long maxSelection) {
        // 根据音频文件数据，刷新时间轴的具体信息
        // 单个item的宽度
        itemWidth = (binding.scrollView.getWidth() - binding.scrollView.getPaddingLeft() - binding.scrollView.getPaddingRight()) / itemCountInFrame;
        // item数量为itemCountInFrame,所以宽度=itemWidth * itemCountInFrame
        contentWidth = itemWidth * itemCountInFrame;
        // 给ScrollView加padding,使起始位置和结束位置在中间
        int contentPadding = (binding.scrollView.getWidth() - contentWidth) / 2;
        // The padding splits the remainder of the integer division, so contentWidth fits between
        // the paddings. itemCountInFrame is a divisor above and must be positive. Example: a width
        // of 1085 with no padding and 10 items gives itemWidth 108, contentWidth 1080 and padding
        // 2 on each side.
        binding.scrollView.setPadding(contentPadding, binding.scrollView.getPaddingTop(),
                contentPadding, binding.scrollView.getPaddingBottom());

        leftBound = binding.scrollView.getLeft() + binding.scrollView.getPaddingLeft();
        rightBound = binding.scrollView.getRight() - binding.scrollView.getPaddingRight();
        topBound = binding.scrollView.getTop() + binding.scrollView.getPaddingTop();
        bottomBound = binding.scrollView.getBottom() - binding.scrollView.getPaddingBottom();
        // The selection starts as the whole visible content.
        startX = leftBound;
        endX = rightBound;

        if (amplitudes != null && amplitudes.length > 0) {
            this.amplitudes = amplitudes;
        }

        this.durationMs = durationMs;

        maxDurationMs = Math.min(maxSelection, this.durationMs);

        // Example: a 60000 ms clip with maxSelection 15000 gives maxDurationMs 15000. With
        // contentWidth 1000 the total width is 4000 px, and minSelection 3000 gives
        // minSelectionWidth 4000 × 3000 / 60000 = 200 px. maxDurationMs is a divisor, so both
        // durations must be positive.
        pixelsPerMs = (float) contentWidth * this.durationMs / maxDurationMs;

        // 加载音量柱数据
        binding.stripView.setData(this.amplitudes, (int) pixelsPerMs);

        // 计算最小截取间隔
        minSelectionWidth = pixelsPerMs * minSelection / this.durationMs;

        // 刷新界面
        updateSelection(true);
    }

    /**
     * Converts the handle positions to times and reports them, then moves the mask hole, the
     * handles and the labels; the labels show only while dragging. Time = (scroll + x - leftBound)
     * / contentWidth × maxDurationMs, so scroll 500, startX at leftBound, contentWidth 1000 and
     * maxDurationMs 15000 give startMs 7500. A playhead left outside the new range is pulled to
     * the nearer edge and its time is reported.
     */
    private void updateSelection(boolean completed) {
        dragging = !completed;

        invalidate();

        float offset = getScrollXDistance();
        startMs = (long) ((double) (offset + startX - leftBound) / contentWidth * maxDurationMs);
        endMs = (long) ((double) (offset + endX - leftBound) / contentWidth * maxDurationMs);

        if (callback != null) {
            callback.onRangeChanged(startMs, endMs, completed);
        }

        binding.maskView.setOuter(new RectF(0, topBound, getWidth(), bottomBound), 0);
        binding.maskView.setHole(new RectF(startX, topBound, endX, bottomBound), 0);

        // The right handle starts at endX and the left handle is shifted left by its own width, so
        // both sit outside the hole; the labels follow the same rule.
        binding.btnClipRight.setTranslationX(endX);

        binding.btnClipLeft.setTranslationX(startX - binding.btnClipLeft.getWidth());

        binding.tvClipLeft.setText(DateFormatter.formatTime(startMs));
        binding.tvClipLeft.setTranslationX(startX - binding.tvClipLeft.getWidth());
        binding.tvClipLeft.setVisibility(completed ? View.INVISIBLE : View.VISIBLE);

        binding.tvClipRight.setText(DateFormatter.formatTime(endMs));
        binding.tvClipRight.setTranslationX(endX);
        binding.tvClipRight.setVisibility(completed ? View.INVISIBLE : View.VISIBLE);

        // 进度超出截取范围时拉回并刷新进度
        boolean progressClamped = false;
        if (progressX < startX) {
            progressX = startX;
            progressClamped = true;
        }

        if (progressX > endX) {
            progressX = endX;
            progressClamped = true;
        }

        if (progressClamped) {
            updateProgress(completed);
        }
    }

    private void finishSelection() {
        updateSelection(true);
    }

    /**
     * Uses the same pixel-to-time mapping as updateSelection and centres the playhead button on
     * progressX.
     */
    private void updateProgress(boolean completed) {
        float offset = getScrollXDistance();
        long progressMs = (long) ((double) (offset + progressX - leftBound) / contentWidth * maxDurationMs);
        if (callback != null) {
            callback.onProgressChanged(progressMs, completed);
        }

        binding.btnPlayProgress.setTranslationX(progressX - (float) binding.btnPlayProgress.getWidth() / 2);
    }

    // 第1个截取点拖动工具
    private final OnTouchListener startHandleTouchListener = new OnTouchListener() {
        private float lastX = 0f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // lastX is taken only on DOWN. The handle itself is translated as it moves, so
                    // event.getX() stays relative to it and each difference is the step since the
                    // last move.
                    lastX = event.getX();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getX() - lastX;
                    if (deltaX != 0) {
                        startX += deltaX;

                        if (startX < leftBound) {
                            startX = leftBound;
                        }

                        // Applied after the left-bound clamp, so the minimum width wins when both
                        // apply.
                        if (startX > endX - minSelectionWidth) {
                            startX = endX - minSelectionWidth;
                        }
                        updateSelection(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    updateSelection(true);
                    break;
            }

            return true;
        }
    };

    // 第2个截取点拖动工具
    private final OnTouchListener endHandleTouchListener = new OnTouchListener() {
        private float lastX = 0f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getX() - lastX;
                    if (deltaX != 0) {
                        endX += deltaX;

                        if (endX > rightBound) {
                            endX = rightBound;
                        }

                        if (endX < startX + minSelectionWidth) {
                            endX = startX + minSelectionWidth;
                        }

                        updateSelection(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    updateSelection(true);
                    break;
            }

            return true;
        }
    };

    private final OnTouchListener progressTouchListener = new OnTouchListener() {
        private float lastX = 0f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float deltaX = event.getX() - lastX;
                    if (deltaX != 0) {
                        progressX += deltaX;

                        if (progressX < startX) {
                            progressX = startX;
                        }

                        if (progressX > endX) {
                            progressX = endX;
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

    public void setCallback(WaveformCallback callback) {
        this.callback = callback;
    }

    /**
     * 根据播放进度刷新进度条位置
     */
    public void setProgress(long currentPosition) {
        // Maps a playback position into the window linearly: startMs 2000, endMs 12000, startX 100
        // and endX 600 with position 7000 give 100 + 500 × 5000 / 10000 = 350. Positions outside
        // the range are clamped to its edges, and an empty or inverted range leaves the playhead
        // unchanged. No callback is made here.
        long rangeMs = endMs - startMs;
        if (rangeMs <= 0) {
            return;
        }

        float offset = currentPosition - startMs;
        if (offset < 0) {
            offset = 0;
        } else if (offset > rangeMs) {
            offset = rangeMs;
        }

        progressX = (endX - startX) * offset / rangeMs + startX;

        if (progressX < startX) {
            progressX = startX;
        }

        if (progressX > endX) {
            progressX = endX;
        }

        binding.btnPlayProgress.setTranslationX(progressX - (float) binding.btnPlayProgress.getWidth() / 2);
    }

    public void setProgressVisibility(boolean visibility) {
        binding.btnPlayProgress.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);

        // 绘制截取周围边框
        rect.set(startX, topBound, endX, bottomBound);

        // The outer rectangle and the inset rectangle, filled with EVEN_ODD, leave only a ring
        // borderWidth thick, so the waveform inside stays visible.
        path.reset();

        path.addRoundRect(rect, 0, 0, Path.Direction.CW);
        rect.inset(borderWidth, borderWidth);
        path.addRoundRect(rect, 0, 0, Path.Direction.CW);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, paint);
    }
}
