/*
 * Draws a segmented selector: a rounded background split into equal-width cells, each with a
 * centred label, with the selected cell filled and its label drawn in a contrasting colour.
 * Colours, corner radii and text styles are fixed in initPaints from app resources. Items, the
 * starting index and the listener arrive together through setItems. onTouchEvent treats a press as
 * a tap only if the finger stays within TAP_SLOP of the down point, then notifySelection picks the
 * cell from the down x position, redraws and notifies the listener.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ArrayRes;

import com.ai.photoart.fx.beans.CustomTextStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.photo.ai.art.agecam.fx.R;

public class SelectGroupView extends View {

    /**
     * Largest movement in raw pixels, on either axis, that still counts as a tap.
     */
    private static final int TAP_SLOP = 100;

    private int downX;
    private int downY;

    private int moveX;
    private int moveY;

    /**
     * True from ACTION_DOWN until the finger moves past TAP_SLOP, the gesture is cancelled, or it
     * ends.
     */
    private boolean pressed;

    private String[] items;
    /**
     * Not range-checked; an index outside the items highlights no cell.
     */
    private int selectedIndex;
    private OnItemSelectedListener listener;

    private RectF itemRect;

    //item背景
    private Paint backgroundPaint;
    private int backgroundColor;

    //item文字
    private Paint textPaint;
    private int textColor;
    private float textSize;
    private Typeface typeface;

    //选择框背景
    private int selectedColor;

    //选中的item文字
    private int selectedTextColor;
    private float selectedTextSize;
    private Typeface selectedTypeface;

    private int cornerRadius;

    private int selectedCornerRadius;
    /**
     * Gap between the cell edge and the selected highlight; 0dp here, so the highlight fills the
     * whole cell.
     */
    private int selectedInset;

    /**
     * Zero until onSizeChanged runs; drawing and hit-testing both divide this width by the item
     * count.
     */
    private int viewWidth;
    private int viewHeight;

    public SelectGroupView(Context context) {
        this(context, null);
    }

    public SelectGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        itemRect = new RectF();

        cornerRadius = DeviceUtils.dpToPx(context, 22.0F);
        selectedCornerRadius = DeviceUtils.dpToPx(context, 22.0F);
        selectedInset = DeviceUtils.dpToPx(context, 0.0F);

        backgroundColor = getResources().getColor(R.color.color_black_800);

        textColor = getResources().getColor(R.color.color_yellow);
        // Both selected and unselected text use the same title_14 style, so only the colour
        // differs between them.
        CustomTextStyle customTextStyle = CustomTextStyle.obtainCustomTextStyle(context, R.style.title_14);
        textSize = customTextStyle.getTextSize();
        typeface = customTextStyle.getTypeface();

        selectedColor = getResources().getColor(R.color.color_yellow);

        selectedTextColor = getResources().getColor(R.color.color_black);
        selectedTextSize = customTextStyle.getTextSize();
        selectedTypeface = customTextStyle.getTypeface();
    }

    public void setItemsFromResource(@ArrayRes int itemsRes, int initialIndex,
                                     OnItemSelectedListener listener) {
        String[] items = getResources().getStringArray(itemsRes);
        setItems(items, initialIndex, listener);
    }

    /**
     * Stores the array as given and redraws; the listener is not called for initialIndex.
     */
    public void setItems(String[] items, int initialIndex, OnItemSelectedListener listener) {
        this.items = items;
        this.selectedIndex = initialIndex;
        this.listener = listener;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null) {
            return;
        }

        backgroundPaint.setColor(backgroundColor);
        itemRect.set(0, 0, viewWidth, viewHeight);
        // The full-width rounded rectangle is drawn first so the selected highlight covers its own
        // cell.
        canvas.drawRoundRect(itemRect, cornerRadius, cornerRadius, backgroundPaint);

        // Each cell gets an equal share of the width: 300px with three items gives 100px cells.
        final float itemWidth = 1f * viewWidth / items.length;

        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            if (i == selectedIndex) {
                backgroundPaint.setColor(selectedColor);
                itemRect.set(itemWidth * i + selectedInset, selectedInset, itemWidth * (i + 1) - selectedInset, viewHeight - selectedInset);
                canvas.drawRoundRect(itemRect, selectedCornerRadius, selectedCornerRadius, backgroundPaint);
            }

            textPaint.setColor(i == selectedIndex ? selectedTextColor : textColor);
            textPaint.setTextSize(i == selectedIndex ? selectedTextSize : textSize);
            textPaint.setTypeface(i == selectedIndex ? selectedTypeface : typeface);
            // Centres the label in its cell: a 40px-wide label in the second 100px cell starts at
            // 100 + (100 - 40) / 2 = 130.
            float textX = itemWidth * i + (itemWidth - textPaint.measureText(item)) / 2;
            // Puts the baseline so the text sits vertically centred; ascent is negative, so with
            // height 88, ascent -26 and descent 7 the baseline is (88 + 26 - 7) / 2 = 53.5.
            float textY = (viewHeight - textPaint.ascent() - textPaint.descent()) / 2;
            canvas.drawText(item, textX, textY, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                pressed = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                // Once the finger has moved too far, the gesture can no longer select, even if it
                // comes back.
                if (Math.abs(moveX - downX) > TAP_SLOP || Math.abs(moveY - downY) > TAP_SLOP) {
                    this.pressed = false;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                this.pressed = false;
                break;

            case MotionEvent.ACTION_UP: {
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                // The up position is checked too, since a fast swipe may bring no move event
                // beyond the slop.
                if (Math.abs(moveX - downX) > TAP_SLOP || Math.abs(moveY - downY) > TAP_SLOP) {
                    this.pressed = false;
                    break;
                }

                if (pressed) {
                    notifySelection();
                }

                this.pressed = false;
                break;
            }
        }
        // Every event is consumed so the view receives the full gesture, including the up event
        // that makes the selection.
        return true;
    }

    /**
     * Uses the down position rather than the up position; the first cell whose right edge lies
     * past downX wins, so with 100px cells downX 150 selects index 1. Tapping the already selected
     * cell still calls the listener again.
     */
    private void notifySelection() {
        if (listener == null || items == null) {
            return;
        }

        final float itemWidth = 1f * viewWidth / items.length;
        for (int i = 0; i < items.length; i++) {
            if (downX < itemWidth * (i + 1)) {
                selectedIndex = i;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(i);
                }
                break;
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

}
