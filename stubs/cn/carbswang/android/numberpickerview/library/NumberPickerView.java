/*
 * Every setter clamps value into [minValue, maxValue], and the value is shown as
 * displayedValues[value - minValue], so entry 0 belongs to minValue. A drag keeps whatever is left
 * over after whole-row steps for the next move. The listener hears only changes made by dragging,
 * not by setValue.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for NumberPickerView (cn.carbswang.android:NumberPickerView, not served by any registry): a vertical
 * picker of the displayed values between the min and max value. It draws the value above, the current value and the
 * value below; a vertical drag moves one value per row height and tells the listener. No fling or friction physics.
 */
public class NumberPickerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private float friction;
    private float lastY;
    private float dragged;
    private OnValueChangeListener onValueChangeListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setFriction(float friction) {
        this.friction = friction;
    }

    public void setContentTextTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    private float rowHeight() {
        return Math.max(1, getHeight() / 3f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                int steps = (int) (dragged / rowHeight());
                if (steps != 0) {
                    dragged -= steps * rowHeight();
                    int oldValue = value;
                    setValue(value + steps);
                    if (oldValue != value && onValueChangeListener != null) {
                        onValueChangeListener.onValueChange(this, oldValue, value);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (displayedValues == null) {
            return;
        }
        float row = rowHeight();
        for (int i = -1; i <= 1; i++) {
            int index = value - minValue + i;
            if (index < 0 || index >= displayedValues.length) {
                continue;
            }
            paint.setAlpha(i == 0 ? 255 : 120);
            canvas.drawText(displayedValues[index], getWidth() / 2f, row * (i + 1) + row / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
