/*
 * Keeps one userMatrix of zoom and pan that the scale detector and onTouchEvent edit and onDraw
 * applies, while contentRect and photoRect recompute the layout on every draw. drawContent paints
 * background then photo for both the screen and getResultBitmap, which rescales the same layout to
 * the photo's pixels and ignores the zoom. Every matrix change passes through onMatrixChanged,
 * which snaps zoom at or below 1x back to identity, redraws and notifies the listener.
 */
package com.velritia.collage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.velritia.collage.model.PatternInfo;

/**
 * Shows the photo fitted into the view, inset by a border (borderRatio of a quarter of the shorter
 * side) over a background pattern: a colour, a gradient, a picture or a mosaic of the photo itself.
 * With scrolling enabled, two fingers zoom (1x to 4x) and one finger pans the whole view content.
 */
public class TouchScaleImageView extends View {
    private static final float MAX_SCALE = 4.0f;
    /**
     * Mosaic width in pixels; its height follows the photo's aspect ratio.
     */
    private static final int MOSAIC_CELLS = 32;

    public interface OnTouchScaleListener {
        void onScaleChanged();
    }

    private final Matrix userMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Bitmap srcImage;
    private PatternInfo bgInfo;
    private float borderRatio;
    /**
     * Content size centred in the view; 0 or less falls back to the view's own width or height.
     */
    private int viewWidth;
    private int viewHeight;
    private boolean scrollEnabled = true;
    private float lastX;
    private float lastY;
    private OnTouchScaleListener touchListener;

    public TouchScaleImageView(Context context) {
        this(context, null);
    }

    public TouchScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getCurrentScale();
                // Clamps the step so the zoom stays within 1x to 4x: at 3x a pinch factor of 1.5
                // becomes min(4/3, 1.5) = 1.33, landing exactly on 4x.
                float factor = Math.max(1.0f / current, Math.min(MAX_SCALE / current, detector.getScaleFactor()));
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                onMatrixChanged();
                return true;
            }
        });
    }

    public void setTouchListener(OnTouchScaleListener listener) {
        this.touchListener = listener;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setImageBitmap(Bitmap bitmap) {
        srcImage = bitmap;
        // A new photo starts unzoomed; updateImage is the way to keep the zoom.
        resetScale();
    }

    /**
     * Replaces the photo and keeps the current zoom.
     */
    public void updateImage(Bitmap bitmap) {
        srcImage = bitmap;
        invalidate();
    }

    public Bitmap getSrcImage() {
        return srcImage;
    }

    public void setBorderRatio(float ratio) {
        borderRatio = ratio;
        invalidate();
    }

    public void setBGInfo(PatternInfo info) {
        bgInfo = info;
        invalidate();
    }

    public void resetScale() {
        userMatrix.reset();
        onMatrixChanged();
    }

    public boolean isOriginalScale() {
        return userMatrix.isIdentity();
    }

    /**
     * The background and the bordered photo at the photo's own resolution, or null without a photo.
     */
    public Bitmap getResultBitmap() {
        if (srcImage == null) {
            return null;
        }
        RectF content = contentRect();
        RectF photo = photoRect(content);
        // Width or height is zero or negative when the view has no size yet or the border inset
        // exceeds half the shorter side.
        if (photo.width() <= 0 || photo.height() <= 0) {
            return null;
        }
        // Scale from screen to photo pixels: a 4000 px wide photo drawn 1000 px wide gives s = 4,
        // so 1080x1080 content exports as 4320x4320.
        float s = srcImage.getWidth() / photo.width();
        Bitmap result = Bitmap.createBitmap(Math.round(content.width() * s), Math.round(content.height() * s),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(s, s);
        // Applied after the scale, so a point p lands at s * (p - content corner), putting the
        // content's top-left at the bitmap origin.
        canvas.translate(-content.left, -content.top);
        drawContent(canvas, content, photo);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (srcImage == null) {
            return;
        }
        RectF content = contentRect();
        canvas.save();
        canvas.concat(userMatrix);
        drawContent(canvas, content, photoRect(content));
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollEnabled) {
            return false;
        }
        // The detector sees every event first so isInProgress is current for the pan check below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // One finger pans only while zoomed; at 1x any offset would be cleared by
                // onMatrixChanged anyway.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && !isOriginalScale()) {
                    userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    onMatrixChanged();
                }
                // Updated even without a pan so the next pan step does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from a remaining one: index 1 if the
                // lifted finger was index 0, else index 0, so the pan does not jump.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            default:
                break;
        }
        return true;
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // The matrix only receives uniform scales and translations, so the X scale entry is the
        // zoom.
        return values[Matrix.MSCALE_X];
    }

    private void onMatrixChanged() {
        // Snapping to identity at 1x also drops any leftover pan, so an unzoomed view never shows
        // an offset.
        if (getCurrentScale() <= 1.0f) {
            userMatrix.reset();
        }
        invalidate();
        if (touchListener != null) {
            touchListener.onScaleChanged();
        }
    }

    private RectF contentRect() {
        int w = viewWidth > 0 ? viewWidth : getWidth();
        int h = viewHeight > 0 ? viewHeight : getHeight();
        // Centres the content: a 1080x1920 view with 1080x1080 content gives left 0 and top 420.
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    private RectF photoRect(RectF content) {
        // Example: 1080x1080 content with borderRatio 0.2 insets 54 px per side to 972x972; a
        // 4000x3000 photo then fits at scale 0.243 as 972x729, centred in that box.
        float inset = Math.min(content.width(), content.height()) * borderRatio / 4f;
        RectF box = new RectF(content);
        box.inset(inset, inset);
        float scale = Math.min(box.width() / srcImage.getWidth(), box.height() / srcImage.getHeight());
        float w = srcImage.getWidth() * scale;
        float h = srcImage.getHeight() * scale;
        return new RectF(box.centerX() - w / 2, box.centerY() - h / 2, box.centerX() + w / 2, box.centerY() + h / 2);
    }

    private void drawContent(Canvas canvas, RectF content, RectF photo) {
        // Without bgInfo only the photo is drawn; otherwise the first matching kind wins, in the
        // order colour, gradient, mosaic, picture.
        if (bgInfo != null) {
            if (bgInfo.isColor()) {
                Paint bgPaint = new Paint();
                bgPaint.setColor(bgInfo.getBgColor());
                canvas.drawRect(content, bgPaint);
            } else if (bgInfo.isGradient() && bgInfo.getGradientInfo() != null) {
                GradientDrawable drawable = bgInfo.getGradientInfo().getDrawable(0);
                drawable.setBounds(Math.round(content.left), Math.round(content.top),
                        Math.round(content.right), Math.round(content.bottom));
                drawable.draw(canvas);
            } else if (bgInfo.isMosaic()) {
                // Integer maths keeps the aspect, so 4000x3000 gives 32x24; stretching that over
                // the content turns each pixel into a visible cell.
                Bitmap small = Bitmap.createScaledBitmap(srcImage, MOSAIC_CELLS,
                        Math.max(1, MOSAIC_CELLS * srcImage.getHeight() / srcImage.getWidth()), false);
                canvas.drawBitmap(small, null, content, null);
            } else if (!bgInfo.isEmpty()) {
                Bitmap bg = bgInfo.getImageBitmap();
                // A picture background without a bitmap leaves the area around the photo undrawn.
                if (bg != null) {
                    canvas.drawBitmap(bg, null, content, paint);
                }
            }
        }
        canvas.drawBitmap(srcImage, null, photo, paint);
    }
}
