/*
 * A touch canvas that draws the source bitmap scaled to fit and centred in the view. It records
 * each finger stroke as a Path in bitmap coordinates, with a Paint fixed when the stroke starts.
 * Default mode paints with the source itself; mosaic mode uses a pattern file or a blocky copy of
 * the source; image-brush mode uses a brush bitmap; otherwise, or when that bitmap is missing, it
 * uses the plain pen colour. Finished strokes go on an undo list and undone ones on a redo list,
 * and the delegate hears whether each list is non-empty after every change. exportResult redraws
 * the committed strokes over a full-size copy of the source.
 */
package com.ai.photoart.fx.smudge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Smudge canvas of the brush tools: strokes drawn over the image in one of four modes
 * (restore the original, pixel mosaic or pattern, pen colour, brush image), with undo/redo and export.
 */
public class MosaicGLSurfaceView extends View {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_MOSAIC = 1;
    public static final int MODE_COLOR = 2;
    public static final int MODE_IMAGE_BRUSH = 3;

    /**
     * Number of blocks along the longer side of the pixel mosaic. For example, a 2000-pixel-wide
     * image gets 50-pixel blocks.
     */
    private static final int MOSAIC_BLOCKS = 40;

    /**
     * Committed strokes in drawing order. The undone list keeps removed strokes with the latest
     * removal last, so redo restores them in reverse order of undo.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    /**
     * imageMatrix maps bitmap to view coordinates; inverseMatrix maps touch points back into the
     * bitmap.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();

    private MosaicOperateDelegate operateDelegate;
    private Bitmap sourceBitmap;
    /**
     * Lazily built mosaic of the current source. It is dropped whenever a new image is set,
     * because it was made from the previous one.
     */
    private Bitmap mosaicBitmap;
    private Bitmap patternBitmap;
    private Bitmap brushBitmap;
    private int mode = MODE_DEFAULT;
    /**
     * Used only when a stroke gets no bitmap shader; transparent by default.
     */
    private int penColor = Color.TRANSPARENT;
    private int brushSize = 20;
    private int minPenSize = 1;
    private Stroke currentStroke;

    public MosaicGLSurfaceView(Context context) {
        super(context);
    }

    public void setOperateDelegate(MosaicOperateDelegate operateDelegate) {
        this.operateDelegate = operateDelegate;
    }

    /**
     * Strokes are kept unless clearPaths is true, and they stay in bitmap coordinates. onReady is
     * posted, so it runs from the message queue after this call returns.
     */
    public void setImage(Bitmap bitmap, boolean clearPaths, Runnable onReady) {
        sourceBitmap = bitmap;
        mosaicBitmap = null;
        if (clearPaths) {
            clearPaths();
        }
        updateImageMatrix();
        invalidate();
        if (onReady != null) {
            post(onReady);
        }
    }

    /**
     * Recomputes the fit and reports the current undo/redo state, so a newly attached delegate
     * starts with correct buttons.
     */
    public void prepare() {
        updateImageMatrix();
        notifyUndoRedo();
    }

    public void setDefaultMode() {
        mode = MODE_DEFAULT;
    }

    public void setColorMode() {
        mode = MODE_COLOR;
    }

    public void setImageBrushMode() {
        mode = MODE_IMAGE_BRUSH;
    }

    public void setMosaicMode() {
        mode = MODE_MOSAIC;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public void setBrushSize(int brushSize) {
        // Clamped against the minimum at the time of the call; a later setMinPenSize does not
        // change the current size.
        this.brushSize = Math.max(minPenSize, brushSize);
    }

    public void setMinPenSize(int minPenSize) {
        this.minPenSize = minPenSize;
    }

    public void setMosaicImagePath(String path) {
        // Decodes on the calling thread. An empty path, or a file that fails to decode, leaves the
        // pattern null, so mosaic strokes fall back to the pixel mosaic.
        patternBitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    public void setBrushImagePath(String path) {
        brushBitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    public boolean hasPaths() {
        return !strokes.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // Moves the newest stroke to the redo list rather than discarding it.
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
            notifyUndoRedo();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
            notifyUndoRedo();
        }
    }

    public void clearPaths() {
        strokes.clear();
        undone.clear();
        invalidate();
        notifyUndoRedo();
    }

    public void clear() {
        clearPaths();
    }

    /**
     * Sets the mode for later strokes and wipes both histories.
     */
    public void reset(int mode) {
        this.mode = mode;
        clearPaths();
    }

    public void onPause() {
        // Drops a stroke still in progress, so a gesture cut off by pausing is never committed.
        currentStroke = null;
    }

    public void onResume() {
        invalidate();
    }

    /** Renders the image with its strokes at the image's own size and hands it to the delegate. */
    public void exportResult(int flags) {
        if (sourceBitmap == null) {
            return;
        }
        if (operateDelegate != null) {
            operateDelegate.onShowLoading();
        }
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        for (Stroke stroke : strokes) {
            stroke.draw(canvas);
        }
        if (operateDelegate != null) {
            operateDelegate.onHideLoading();
            operateDelegate.onMosaicResult(result);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size; committed strokes stay aligned because they live in
        // bitmap space.
        updateImageMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null) {
            return;
        }
        canvas.save();
        // One concat places the image and every stroke, in bitmap coordinates, at the fitted
        // position.
        canvas.concat(imageMatrix);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        for (Stroke stroke : strokes) {
            stroke.draw(canvas);
        }
        if (currentStroke != null) {
            currentStroke.draw(canvas);
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sourceBitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // Converts the touch into bitmap coordinates, so paths match the image regardless of view
        // size.
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The paint, and thus the mode, colour and size, is fixed here; later setting
                // changes do not alter a stroke already started.
                currentStroke = newStroke();
                currentStroke.path.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(point[0], point[1]);
                    strokes.add(currentStroke);
                    // A new stroke invalidates the redo history.
                    undone.clear();
                    currentStroke = null;
                    notifyUndoRedo();
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true on ACTION_DOWN is what keeps the move and up events of the gesture coming
        // to this view.
        return true;
    }

    private Stroke newStroke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Dividing by the fit scale keeps the brush size in screen pixels. With a 2000-pixel
        // bitmap fitted into a 1000-pixel view, the scale is 0.5, and a size of 20 becomes a
        // 40-pixel line in the bitmap that shows as 20 on screen.
        float scale = imageMatrix.mapRadius(1f);
        paint.setStrokeWidth(brushSize / (scale > 0 ? scale : 1f));
        Bitmap fill = null;
        if (mode == MODE_DEFAULT) {
            fill = sourceBitmap;
        } else if (mode == MODE_MOSAIC) {
            fill = patternBitmap != null ? patternBitmap : getMosaicBitmap();
        } else if (mode == MODE_IMAGE_BRUSH) {
            fill = brushBitmap;
        }
        if (fill != null) {
            // The source and the mosaic have the source's size, so clamping aligns them pixel for
            // pixel with the image; a stroke in default mode therefore reveals the original
            // pixels. Pattern and brush images are smaller tiles and repeat.
            Shader.TileMode tile = fill == sourceBitmap || fill == mosaicBitmap ? Shader.TileMode.CLAMP : Shader.TileMode.REPEAT;
            paint.setShader(new BitmapShader(fill, tile, tile));
        } else {
            paint.setColor(penColor);
        }
        return new Stroke(paint);
    }

    private Bitmap getMosaicBitmap() {
        if (mosaicBitmap == null) {
            // For a 1200×800 source, block = 1200/40 = 30, the small copy is 40×26, and upscaling
            // without filtering turns each pixel into a visible block. The max(1, …) guards keep
            // tiny images from a zero block or a zero-sized bitmap.
            int block = Math.max(1, Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight()) / MOSAIC_BLOCKS);
            Bitmap small = Bitmap.createScaledBitmap(sourceBitmap,
                    Math.max(1, sourceBitmap.getWidth() / block), Math.max(1, sourceBitmap.getHeight() / block), false);
            mosaicBitmap = Bitmap.createScaledBitmap(small, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
        }
        return mosaicBitmap;
    }

    private void updateImageMatrix() {
        imageMatrix.reset();
        // Without a bitmap or a laid-out size the matrix stays identity, and its inverse is
        // identity too.
        if (sourceBitmap != null && getWidth() > 0 && getHeight() > 0) {
            imageMatrix.setRectToRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        imageMatrix.invert(inverseMatrix);
    }

    private void notifyUndoRedo() {
        if (operateDelegate != null) {
            operateDelegate.onUndoRedoStateChanged(!strokes.isEmpty(), !undone.isEmpty());
        }
    }

    /**
     * One committed or in-progress stroke: its path in bitmap coordinates and the paint chosen
     * when it began.
     */
    private static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }

        void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
