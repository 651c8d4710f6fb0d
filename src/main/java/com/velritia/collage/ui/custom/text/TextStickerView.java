/*
 * Text labels of the compose view: text and style live in layoutInfo and a few fields, and refresh
 * turns them into pixels. refresh measures the text box, rebuilds the matrix that flips, scales,
 * rotates and places that box, then maps its four corners into view coordinates for the selection
 * frame. Most setters only store a value, so a refresh is needed before the change shows. Gestures
 * call saveState once, then setImageScale, setImageRotate and translate. onDraw and drawTo both
 * draw the same content through the same matrix.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.FontManager;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

/**
 * One text label on the compose view. Its text box is placed by a matrix: centred on the box, flipped,
 * scaled by imageScale, rotated by imageRotate degrees (clockwise), then moved to the centre point.
 * setImageScale and setImageRotate act relative to the values kept by the last saveState.
 */
public class TextStickerView extends View {
    /**
     * The text size is this value plus layoutInfo.fontSize, so a fontSize of 30 gives 150 px.
     */
    private static final float BASE_TEXT_SIZE = 120f;
    /**
     * Gap between the box edge and the text on every side, in unscaled pixels.
     */
    private static final float PADDING = 24f;

    public interface OnStickerListener {
        void onStickerChanged(TextStickerView view);
    }

    /**
     * Current scale and rotation read by updateMatrix; assigning them directly has no visible
     * effect until the matrix is rebuilt.
     */
    public float imageScale = 1.0f;
    public float imageRotate = 0.0f;
    /**
     * Baseline for the relative gesture setters, captured by saveState or setNewScale.
     */
    private float savedScale = 1.0f;
    private float savedRotate = 0.0f;

    private final TextStickerLayoutInfo layoutInfo = new TextStickerLayoutInfo();
    private final PointF center = new PointF();
    private final Matrix matrix = new Matrix();
    /**
     * Text box in the label's own unscaled space, with its top left at 0,0; it stays empty until
     * the first refresh measures it.
     */
    private final RectF box = new RectF();
    /**
     * Box corners mapped through the matrix into view pixels; after rotation "lt" is the mapped
     * top left of the box, not the topmost point.
     */
    private final PointF ltPt = new PointF();
    private final PointF rtPt = new PointF();
    private final PointF rbPt = new PointF();
    private final PointF lbPt = new PointF();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String text = "";
    private TextFontInfo fontInfo;
    private boolean flip;
    private int strokeColor = 0xff000000;
    private int strokeSize = 0;
    private OnStickerListener listener;

    public TextStickerView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A new label shows the hint text.
        text = layoutInfo.hintText;
    }

    public void setListener(OnStickerListener listener) {
        this.listener = listener;
    }

    /**
     * The size on top of the base text size, in pixels before scaling.
     */
    public void setFontLabelSize(int size) {
        layoutInfo.fontSize = size;
    }

    /**
     * Sets the saved scale too, so later setImageScale factors multiply this value.
     */
    public void setNewScale(float scale) {
        imageScale = scale;
        savedScale = scale;
    }

    /**
     * Unlike translate, this rebuilds the matrix and corners at once, but does not re-measure the
     * box.
     */
    public void setCenter(int x, int y) {
        center.set(x, y);
        updateMatrix();
        updateCorners();
    }

    /**
     * Returns a copy, so callers cannot move the label through it.
     */
    public PointF getCenter() {
        return new PointF(center.x, center.y);
    }

    public void setLabelTextStr(String str) {
        // Null becomes an empty string, so measuring and drawing never split a null.
        text = str == null ? "" : str;
    }

    public String getText() {
        return text;
    }

    public void restoreHint() {
        text = layoutInfo.hintText;
    }

    public void startEdit() {
        layoutInfo.editable = true;
    }

    public void setTextColor(int color) {
        layoutInfo.textColor = color;
    }

    /**
     * This alpha scales the text colour's own alpha at draw time instead of replacing it.
     */
    public void setTextAlpha(int alpha) {
        layoutInfo.textAlpha = alpha;
        invalidate();
    }

    public void setBgAlpha(int alpha) {
        layoutInfo.bgAlpha = alpha;
        invalidate();
    }

    public void setBGTexture(PatternInfo pattern) {
        layoutInfo.setBgTexture(pattern);
    }

    public void setFontLabelFontInfo(TextFontInfo info) {
        fontInfo = info;
        layoutInfo.fontName = info == null ? null : info.fontName;
    }

    public TextFontInfo getFontLabelFontInfo() {
        return fontInfo;
    }

    /**
     * The field drives the matrix, while layoutInfo.flipped is what getStickerLayoutInfo reports.
     */
    public void setFlip(boolean flip) {
        this.flip = flip;
        layoutInfo.flipped = flip;
    }

    public boolean isFlip() {
        return flip;
    }

    public void setLabelStrokeColor(int color) {
        strokeColor = color;
    }

    public void setLabelStrokeSize(int size) {
        strokeSize = size;
    }

    public void setShadowLabelColor(int color) {
        layoutInfo.shadowColor = color;
    }

    /**
     * One value sets both shadow offset and blur radius; 0 or less turns the shadow off in
     * drawContent.
     */
    public void setShadowLabelVal(int offset) {
        layoutInfo.shadowOffset = offset;
        layoutInfo.shadowRadius = offset;
    }

    /**
     * Call at the start of a gesture so the following relative setters measure from here.
     */
    public void saveState() {
        savedScale = imageScale;
        savedRotate = imageRotate;
    }

    /**
     * The factor is relative to the saved scale, not the current one: with savedScale 1.5, a
     * factor of 2 gives 3.0 no matter how often it is called.
     */
    public void setImageScale(float scale) {
        imageScale = savedScale * scale;
    }

    /**
     * The gesture angle is subtracted from the saved angle: with savedRotate 10, an angle of 30
     * gives -20.
     */
    public void setImageRotate(float degrees) {
        imageRotate = savedRotate - degrees;
    }

    /**
     * Only the centre moves; the matrix and corners follow at the next refresh or updateMatrix,
     * and repeated calls add up.
     */
    public void translate(int dx, int dy) {
        center.offset(dx, dy);
    }

    /**
     * Order matters: the matrix centres on the box, so the box must be measured first; the corners
     * are mapped through the matrix; the listener runs last so it sees the new corners.
     */
    public void refresh() {
        measureBox();
        updateMatrix();
        updateCorners();
        invalidate();
        if (listener != null) {
            listener.onStickerChanged(this);
        }
    }

    /**
     * The box centre is moved to the origin first, so the flip, scale and rotation pivot on the
     * label's own centre. Example: a 200×100 box, scale 2, no rotation, centre (500,400): box
     * point (0,0) goes to (-100,-50), then to (-200,-100), then to (300,300).
     */
    public void updateMatrix() {
        matrix.reset();
        matrix.postTranslate(-box.centerX(), -box.centerY());
        if (flip) {
            matrix.postScale(-1f, 1f);
        }
        matrix.postScale(imageScale, imageScale);
        matrix.postRotate(imageRotate);
        matrix.postTranslate(center.x, center.y);
        invalidate();
    }

    /**
     * Corners go in the order lt, rt, rb, lb, matching the four PointF fields.
     */
    public void updateCorners() {
        float[] pts = {box.left, box.top, box.right, box.top, box.right, box.bottom, box.left, box.bottom};
        matrix.mapPoints(pts);
        ltPt.set(pts[0], pts[1]);
        rtPt.set(pts[2], pts[3]);
        rbPt.set(pts[4], pts[5]);
        lbPt.set(pts[6], pts[7]);
    }

    /**
     * These getters return the live fields, which change at the next updateCorners.
     */
    public PointF getLTpt() {
        return ltPt;
    }

    public PointF getRTpt() {
        return rtPt;
    }

    public PointF getRBpt() {
        return rbPt;
    }

    public PointF getLBpt() {
        return lbPt;
    }

    /**
     * The touch is mapped back into box space, so a rotated, scaled or flipped label is hit
     * exactly on its box.
     */
    public boolean contains(int x, int y) {
        Matrix inverse = new Matrix();
        // A scale of 0 leaves no inverse, and then nothing counts as inside.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return box.contains(pt[0], pt[1]);
    }

    /**
     * rect is the upright bounds of the four mapped corners, cut to int. Example: a 100×100 box
     * turned 45° about (200,200) spans ±70.7 and gives (129,129,270,270).
     */
    public TextStickerLayoutInfo getStickerLayoutInfo() {
        layoutInfo.rotation = imageRotate;
        layoutInfo.rect = new Rect(
                (int) Math.min(Math.min(ltPt.x, rtPt.x), Math.min(rbPt.x, lbPt.x)),
                (int) Math.min(Math.min(ltPt.y, rtPt.y), Math.min(rbPt.y, lbPt.y)),
                (int) Math.max(Math.max(ltPt.x, rtPt.x), Math.max(rbPt.x, lbPt.x)),
                (int) Math.max(Math.max(ltPt.y, rtPt.y), Math.max(rbPt.y, lbPt.y)));
        return layoutInfo;
    }

    /**
     * Draws the label onto an output canvas whose pixels are scale times this view's.
     */
    public void drawTo(Canvas canvas, float scale, Paint paint) {
        canvas.save();
        // The output scale is applied outside the view matrix, so view positions grow with it:
        // with scale 2, a point the matrix puts at (300,300) lands at (600,600).
        canvas.scale(scale, scale);
        canvas.concat(matrix);
        drawContent(canvas, paint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // With a null paint, a bitmap background falls back to bgPaint.
        canvas.concat(matrix);
        drawContent(canvas, null);
        canvas.restore();
    }

    private void setupTextPaint() {
        // setupTextPaint is shared by measuring and drawing, so both use the same size, typeface
        // and spacing.
        textPaint.setTextSize(BASE_TEXT_SIZE + layoutInfo.fontSize);
        textPaint.setTypeface(FontManager.getTypeface(getContext(), fontInfo));
        textPaint.setUnderlineText(layoutInfo.underline);
        textPaint.setTextSkewX(layoutInfo.italic ? -0.25f : 0f);
        textPaint.setLetterSpacing(layoutInfo.letterSpacing);
    }

    private void measureBox() {
        setupTextPaint();
        // A limit of -1 keeps trailing empty lines, so "a\n" counts as two lines and the box
        // includes the blank one.
        String[] lines = text.split("\n", -1);
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height is one line height per line; for two lines of 140 px plus padding on both
        // sides, the box is 328 px tall.
        float height = (fm.descent - fm.ascent) * lines.length;
        box.set(0, 0, width + PADDING * 2, height + PADDING * 2);
    }

    /**
     * The background kind is chosen in order: plain colour, then gradient, then bitmap; an empty
     * pattern draws no background.
     */
    private void drawContent(Canvas canvas, Paint paint) {
        PatternInfo bg = layoutInfo.bgTexture;
        if (bg != null) {
            if (bg.isColor()) {
                bgPaint.setColor(bg.getBgColor());
                // setColor also sets alpha, so alpha is set after it: a colour alpha of 255 with a
                // bgAlpha of 128 gives 128.
                bgPaint.setAlpha(mulAlpha(bg.getBgColor() >>> 24, layoutInfo.bgAlpha));
                canvas.drawRect(box, bgPaint);
            } else if (bg.isGradient() && bg.getGradientInfo() != null) {
                GradientDrawable drawable = bg.getGradientInfo().getDrawable(0);
                drawable.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
                drawable.setAlpha(layoutInfo.bgAlpha);
                drawable.draw(canvas);
            } else if (!bg.isEmpty()) {
                Bitmap bitmap = layoutInfo.getBgBitmap();
                if (bitmap != null) {
                    // In drawTo the caller's paint draws the bitmap, and its alpha is set to
                    // bgAlpha.
                    Paint bitmapPaint = paint != null ? paint : bgPaint;
                    bitmapPaint.setAlpha(layoutInfo.bgAlpha);
                    canvas.drawBitmap(bitmap, null, box, bitmapPaint);
                }
            }
        }
        // The paint is set up again because the previous draw left its style, colour and shadow
        // changed.
        setupTextPaint();
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        for (int i = 0; i < lines.length; i++) {
            // The ascent is negative, so the first baseline sits one ascent below the padding:
            // with an ascent of -110 and a line height of 140, the baselines are 134, 274 and so
            // on.
            float y = PADDING - fm.ascent + i * lineHeight;
            // The stroke pass draws first, so the fill covers the stroke's inner half; its shadow
            // is cleared so only the fill casts one.
            if (strokeSize > 0) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(strokeSize);
                textPaint.setColor(strokeColor);
                textPaint.clearShadowLayer();
                canvas.drawText(lines[i], PADDING, y, textPaint);
            }
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(layoutInfo.textColor);
            // Colour and alpha are reset on every line because the stroke pass changed the colour.
            textPaint.setAlpha(mulAlpha(layoutInfo.textColor >>> 24, layoutInfo.textAlpha));
            if (layoutInfo.shadowOffset > 0) {
                textPaint.setShadowLayer(layoutInfo.shadowRadius, layoutInfo.shadowOffset,
                        layoutInfo.shadowOffset, layoutInfo.shadowColor);
            } else {
                textPaint.clearShadowLayer();
            }
            canvas.drawText(lines[i], PADDING, y, textPaint);
        }
    }

    /**
     * Integer division rounds down: 255·128/255 is 128, and 128·128/255 is 64.
     */
    private static int mulAlpha(int alpha, int factor) {
        return alpha * factor / 255;
    }
}
