/*
 * Keeps committed strokes in a list, undone strokes in a redo stack, and the stroke still under
 * the finger. Touch events build that stroke and commit it on release, while undo, redo and clear
 * move strokes between the lists. Every draw replays an optional base bitmap and then each stroke
 * into an offscreen layer in one color. As a result onDraw and getBitmap produce the same shape
 * and differ only in color. Each change to the lists goes through onStrokesChanged, which redraws
 * and notifies the listener.
 */
package com.ai.photoart.fx.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * A view to paint a mask with the finger: brush strokes add to the mask, eraser strokes remove from it, with undo and
 * redo. On screen the mask shows in the tint color; {@link #getBitmap()} gives it in the real color on a transparent
 * bitmap of the view's size.
 */
public class BrushDoodleView extends View {

    /**
     * Stored in each Stroke as its type; drawStroke treats BRUSH_ERASE as erasing and any other
     * value as painting.
     */
    public static final int BRUSH_DRAW = 0;
    public static final int BRUSH_ERASE = -1;

    @IntDef({BRUSH_DRAW, BRUSH_ERASE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BrushType {
    }

    public interface OnStrokeChangedListener {
        void onStrokeChanged();
    }

    /**
     * Width and type are fixed at ACTION_DOWN, so later setBrushStrokeWidth or setBrushType calls
     * affect only new strokes.
     */
    private static final class Stroke {
        final Path path = new Path();
        final float width;
        final int type;

        Stroke(float width, int type) {
            this.width = width;
            this.type = type;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Redo stack: undo pushes here, redo pops, and committing a new stroke empties it.
     */
    private final List<Stroke> undone = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Drawn under all strokes; undo leaves it alone, and only clear or setBitmap replaces it.
     */
    private Bitmap baseBitmap;
    private Stroke current;
    private int realColor = 0xFF000000;
    private int tintColor = 0x99FFFFFF;
    private float strokeWidth = 20f;
    private int brushType = BRUSH_DRAW;
    private boolean enableTouch = true;
    private OnStrokeChangedListener listener;

    public BrushDoodleView(Context context) {
        this(context, null);
    }

    public BrushDoodleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushDoodleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Software rendering for this view; drawMask depends on the PorterDuff transfer modes set
        // in drawStroke.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        baseBitmap = bitmap;
        invalidate();
    }

    public void setRealColor(int realColor) {
        // No invalidate, since only getBitmap uses the real color.
        this.realColor = realColor;
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        invalidate();
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public void setListener(OnStrokeChangedListener listener) {
        this.listener = listener;
    }

    public void setBrushStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setBrushType(@BrushType int brushType) {
        this.brushType = brushType;
    }

    public boolean hasStrokes() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            onStrokesChanged();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            onStrokesChanged();
        }
    }

    /**
     * Also drops the base bitmap, and notifies the listener even when nothing was drawn.
     */
    public void clear() {
        strokes.clear();
        undone.clear();
        baseBitmap = null;
        onStrokesChanged();
    }

    /**
     * The mask in the real color on a transparent bitmap of the view's size.
     */
    public Bitmap getBitmap() {
        // createBitmap rejects a zero size, so a view not yet laid out yields a 1 by 1 bitmap
        // instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        drawMask(new Canvas(bitmap), realColor);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas, tintColor);
    }

    private void drawMask(Canvas canvas, int color) {
        // The offscreen layer confines CLEAR to the mask, so erasing keeps what the canvas held
        // beforehand, such as the view background, when the layer is merged back.
        int layer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        if (baseBitmap != null) {
            Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // SRC_IN recolors the base bitmap: each pixel takes the given color with alpha equal
            // to the color's alpha times the pixel's, so only the bitmap's shape counts.
            bitmapPaint.setColorFilter(new android.graphics.PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(baseBitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), bitmapPaint);
        }
        // Order matters: each stroke acts on what lies beneath it, so an eraser removes earlier
        // paint and base pixels, while later brush strokes cover erased areas again.
        for (Stroke stroke : strokes) {
            drawStroke(canvas, stroke, color);
        }
        if (current != null) {
            drawStroke(canvas, current, color);
        }
        canvas.restoreToCount(layer);
    }

    private void drawStroke(Canvas canvas, Stroke stroke, int color) {
        paint.setStrokeWidth(stroke.width);
        // CLEAR zeroes the pixels under the path and ignores the color; SRC writes the color with
        // its own alpha instead of blending, so overlapping strokes in the 0x99 tint do not build
        // up more opaque.
        if (stroke.type == BRUSH_ERASE) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setColor(color);
        }
        canvas.drawPath(stroke.path, paint);
        // The paint is shared by all strokes, so its mode is reset after each one.
        paint.setXfermode(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(strokeWidth, brushType);
                current.path.moveTo(event.getX(), event.getY());
                // A zero-length segment at the touch point lets a single tap leave a round dot.
                current.path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel commits the stroke like a release; committing clears the redo stack, and
            // onStrokesChanged does the redraw, so this branch returns before invalidate.
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    strokes.add(current);
                    undone.clear();
                    current = null;
                    onStrokesChanged();
                }
                return true;
            // Other actions, such as extra pointers, add nothing but still redraw; only the first
            // pointer's coordinates are used.
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void onStrokesChanged() {
        invalidate();
        if (listener != null) {
            listener.onStrokeChanged();
        }
    }
}
