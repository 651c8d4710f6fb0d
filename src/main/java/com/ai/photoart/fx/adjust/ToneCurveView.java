/*
 * Draws and edits a tone curve whose key points are kept in unit coordinates, with y pointing up
 * and the points sorted by x, over a padded 4x4 grid. A touch-down selects the point near the
 * finger or inserts a new one, and each move drags the selected point within limits and reports
 * the live list to the listener. Dots are drawn from a cache that updateScreenPoints rebuilds, so
 * call it after setKeyPoints or a resize.
 */
package com.ai.photoart.fx.adjust;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.quametix.common.utils.Logger2;

import java.util.ArrayList;

public class ToneCurveView extends View {

    private static final String placeholder = ObfuscatedStrings.decrypt("", "");

    public static final int gridBackgroundColor = Color.argb(77,255, 255, 255);
    public static final int gridLineColor = Color.argb(77,255, 255, 255);

    public static final int darkColor = Color.rgb(38, 39, 42);
    public static final int lightColor = Color.rgb(243, 243, 243);
    public static final int redColor = Color.rgb(255, 50, 41);
    public static final int greenColor = Color.rgb(12, 227, 40);
    public static final int blueColor = Color.rgb(44, 152, 255);

    /**
     * Touch tolerance in pixels; twice this value is both the hit-box half-width and the minimum
     * gap kept between a dragged point and its neighbours.
     */
    private final int touchRadius = DeviceUtils.dpToPx(getContext(), 10.0f);
    private Paint curvePaint;
    private Paint gridPaint;
    private Paint pointPaint;
    private ArrayList<PointF> keyPoints = new ArrayList<>();
    /**
     * Any value at or above keyPoints.size(), such as Integer.MAX_VALUE, means no point is
     * selected.
     */
    private int selectedIndex = 2;

    /**
     * 0 selects lightColor, 1 red, 2 green and any other value blue.
     */
    private int colorMode = 0;
    private int padding;
    private int strokeWidth;
    private ArrayList<PointF> screenPoints = new ArrayList<>();
    /**
     * Starts at 1 so the divisions in findPointIndex and toCurvePoint cannot divide by zero before
     * the first measure.
     */
    private int contentWidth = 1;
    private int contentHeight = 1;
    private CurveUpdateListener curveUpdateListener;

    private Path curvePath = new Path();

    public ToneCurveView(Context context) {
        super(context);
        initPaints();
    }

    public ToneCurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ToneCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private int findPointIndex(PointF position) {
        // Tolerance in unit coordinates, e.g. touchRadius 30 px over a 600 px content width gives
        // 0.1; the same value is used for y.
        float resp =touchRadius * 2.0f  / contentWidth;
        // The first point whose x band contains the touch decides: its index if y is also close,
        // otherwise Integer.MAX_VALUE, which selects nothing and blocks an insert.
        for (int i = 0; i < keyPoints.size() - 1; i++) {
            PointF pointF = keyPoints.get(i);
            PointF pointF2 = keyPoints.get(i + 1);
            if (position.x > pointF.x - resp && position.x < pointF.x + resp) {
                if (position.y > pointF.y - resp && position.y < pointF.y + resp) {
                    return i;
                }
                return Integer.MAX_VALUE;
            } else if (position.x > pointF2.x - resp && position.x < pointF2.x + resp) {
                if (position.y > pointF2.y - resp && position.y < pointF2.y + resp) {
                    return i + 1;
                }
                return Integer.MAX_VALUE;
            }
        }
        // No x band matched, so size() tells the caller to insert a point; a list of one point
        // always lands here.
        return keyPoints.size();
    }

    private void initPaints() {
        strokeWidth = DeviceUtils.dpToPx(getContext(), 2.0f);
        padding = DeviceUtils.dpToPx(getContext(), 13.0f);
        curvePaint = new Paint();
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(strokeWidth);
        curvePaint.setFilterBitmap(true);
        curvePaint.setDither(true);
        curvePaint.setColor(lightColor);
        curvePaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setStrokeWidth(strokeWidth);
        gridPaint.setFilterBitmap(true);
        gridPaint.setDither(true);
        gridPaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
    }

    /**
     * Maps unit coordinates to pixels, flipping y; e.g. (0.5, 0.25) in a 600x400 area with 39 px
     * padding gives (339, 339).
     */
    private PointF toScreen(PointF pointF) {
        return new PointF((pointF.x) * contentWidth + padding,
                (1.0f - pointF.y) * contentHeight + padding);
    }

    /**
     * Inserts before the first point with a larger x, keeping the list sorted; a point with an x
     * equal to an existing one goes after it. Returns the new index.
     */
    private int insertKeyPoint(PointF pointF) {
        for (int i = 0; i < keyPoints.size(); i++) {
            if (keyPoints.get(i).x > pointF.x) {
                keyPoints.add(i, pointF);
                return i;
            }
        }
        keyPoints.add(pointF);
        return keyPoints.size() - 1;
    }

    /**
     * Inverse of toScreen; touches inside the padding map below 0 or above 1.
     */
    private PointF toCurvePoint(PointF pointF) {
        return new PointF((pointF.x - padding) / contentWidth,
                1.0f - (pointF.y - padding) / contentHeight);
    }

    /**
     * selectedIndex is left as is, so it then refers to the following point or to none; the
     * listener is not called.
     */
    public void removeSelectedPoint() {
        if (keyPoints.size() > selectedIndex) {
            keyPoints.remove(selectedIndex);
            updateScreenPoints();
        }
    }

    /**
     * Same mapping as toScreen; onDraw draws the dots from this cache, so call it after any change
     * to keyPoints or the content size.
     */
    public void updateScreenPoints() {
        screenPoints.clear();
        for (PointF pointF : keyPoints) {
            PointF screenPoint = new PointF();
            screenPoint.x = pointF.x * contentWidth + padding;
            screenPoint.y = contentHeight - (pointF.y * contentHeight) + padding;
            screenPoints.add(screenPoint);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        gridPaint.setColor(gridBackgroundColor);
        canvas.drawRect(padding, padding, contentWidth + padding, contentHeight + padding, gridPaint);

        gridPaint.setColor(gridLineColor);
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(padding, padding + (contentHeight / 4.0f * i), contentWidth + padding,
                    padding + (contentHeight / 4.0f * i), gridPaint);
        }
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(padding + (contentWidth / 4.0f * i), padding,
                    padding + (contentWidth / 4.0f * i), padding + contentHeight, gridPaint);
        }

        curvePaint.setColor(colorMode == 0 ? lightColor : colorMode == 1 ? redColor : colorMode == 2 ? greenColor : blueColor);
        curvePath.reset();

        PointF pointF = toScreen(keyPoints.get(0));
        curvePath.moveTo(pointF.x, pointF.y);
        // Throws on an empty list; with two points the curve is a straight line, and with one the
        // loop below never runs.
        if (keyPoints.size() == 2) {
            PointF pointF1 = toScreen(keyPoints.get(1));
            curvePath.lineTo(pointF1.x, pointF1.y);
        } else {
            // Catmull-Rom spline through the key points, clamped to the drawing area
            for (int i = 2; i <= keyPoints.size(); i++) {
                PointF b;
                // The first segment has no earlier point, so the first point stands in as its
                // control point; the last segment reuses the last point the same way.
                if (i - 3 < 0) {
                    b = toScreen(keyPoints.get(0));
                } else {
                    b = toScreen(keyPoints.get(i - 3));
                }
                PointF c = toScreen(keyPoints.get(i - 2));
                PointF d = toScreen(keyPoints.get(i - 1));
                PointF a;
                if (i >= keyPoints.size()) {
                    a = toScreen(keyPoints.get(keyPoints.size() - 1));
                } else {
                    a = toScreen(keyPoints.get(i));
                }

                // Each segment is sampled at t = 0.02 to 0.98 (49 steps), and the lineTo to d
                // after the loop lands exactly on the key point.
                float precision = 1.0f / 50;
                for (int j = 1; j < 50; j++) {
                    float t = j * precision;
                    float tt = t * t;
                    float ttt = tt * t;
                    // With b, c, d, a as four consecutive points, t = 0 yields c and t = 1 yields
                    // d, so each segment runs from keyPoints[i-2] to keyPoints[i-1].
                    float x = (2 * c.x + (d.x - b.x) * t + (2 * b.x - 5 * c.x + 4 * d.x - a.x) * tt + (3 * c.x - b.x - 3 * d.x + a.x) * ttt) * 0.5f;
                    float y = (2 * c.y + (d.y - b.y) * t + (2 * b.y - 5 * c.y + 4 * d.y - a.y) * tt + (3 * c.y - b.y - 3 * d.y + a.y) * ttt) * 0.5f;
                    // The spline can overshoot between points, so the path is clamped to the grid.
                    x = Math.max(padding, Math.min(1.0f * contentWidth + padding, x));
                    y = Math.max(padding, Math.min(1.0f * contentHeight + padding, y));
                    curvePath.lineTo(x, y);
                }
                curvePath.lineTo(d.x, d.y);
            }
        }
        canvas.drawPath(curvePath, curvePaint);

        // Each dot is a filled circle of radius padding/2; the selected one gets a dark inner
        // circle strokeWidth smaller, so it reads as a ring.
        for (int i = 0; i < screenPoints.size(); i++) {
            PointF point = screenPoints.get(i);
            pointPaint.setColor(colorMode == 0 ? lightColor : colorMode == 1 ? redColor : colorMode == 2 ? greenColor : blueColor);
            canvas.drawCircle(point.x, point.y, padding / 2.0f, pointPaint);
            if (i == selectedIndex) {
                pointPaint.setColor(darkColor);
                canvas.drawCircle(point.x, point.y, padding / 2.0f - strokeWidth, pointPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Content size comes from the spec sizes, minus padding on both sides, before
        // super.onMeasure runs.
        contentWidth = widthSize - padding * 2;
        contentHeight = heightSize - padding * 2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Logger2.verbose(ObfuscatedStrings.decrypt("", "") + widthSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        PointF touchPoint = new PointF(event.getX(), event.getY());
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // A result equal to size() means empty space, so a point is added there;
            // Integer.MAX_VALUE leaves nothing selected and later moves are ignored.
            selectedIndex = findPointIndex(toCurvePoint(touchPoint));
            if (selectedIndex == keyPoints.size()) {
                selectedIndex = insertKeyPoint(toCurvePoint(touchPoint));
            }
            updateScreenPoints();
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (selectedIndex >= keyPoints.size()) {
                return true;
            }
            PointF current = new PointF(event.getX(), event.getY());
            // The first and last points move only vertically: their x stays on the left or right
            // edge.
            if (selectedIndex == 0) {
                current.x = padding;
            } else if (selectedIndex == keyPoints.size() - 1) {
                current.x = contentWidth + padding;
            } else {
                // Interior points stay 2*touchRadius px from each neighbour, e.g. neighbours at
                // 100 and 300 px with touchRadius 30 allow 160..240; if the gap is smaller, min is
                // applied last and x ends at maxX.
                float minX = toScreen(keyPoints.get(selectedIndex - 1)).x + touchRadius * 2;
                float maxX = toScreen(keyPoints.get(selectedIndex + 1)).x - touchRadius * 2;
                current.x = Math.max(current.x, minX);
                current.x = Math.min(current.x, maxX);
            }
            current.y = Math.max(current.y, padding);
            current.y = Math.min(current.y, contentHeight + padding);
            keyPoints.set(selectedIndex, toCurvePoint(current));
            updateScreenPoints();

            // The listener receives the view's own list, not a copy, on every move.
            if (curveUpdateListener != null) {
                curveUpdateListener.onCurveChanged(keyPoints);
            }
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            keyPoints.size();
        } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
            keyPoints.size();
        }
        return true;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    public void setCurveUpdateListener(CurveUpdateListener curveUpdateListener) {
        this.curveUpdateListener = curveUpdateListener;
    }

    /**
     * Keeps the caller's list itself, so the view's edits change it; screenPoints is not rebuilt
     * here.
     */
    public void setKeyPoints(ArrayList<PointF> keyPoints) {
        this.keyPoints = keyPoints;
    }

    public interface CurveUpdateListener {
        void onCurveChanged(ArrayList<PointF> keyPoints);
    }
}
