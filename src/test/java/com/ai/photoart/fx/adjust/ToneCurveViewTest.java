package com.ai.photoart.fx.adjust;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ai.photoart.fx.common.utils.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The editor's tone curve (job 38, adjust): touches add and move key points in curve units (0-1, y up). */
@RunWith(RobolectricTestRunner.class)
public class ToneCurveViewTest {

    private ToneCurveView view;
    private int pad;
    private List<PointF> curve;

    @Before
    public void setUp() {
        pad = DeviceUtils.dpToPx(RuntimeEnvironment.getApplication(), 13f);
        view = new ToneCurveView(RuntimeEnvironment.getApplication());
        ArrayList<PointF> points = new ArrayList<>();
        points.add(new PointF(0, 0));
        points.add(new PointF(1, 1));
        view.setKeyPoints(points);
        view.setCurveUpdateListener(keyPoints -> curve = new ArrayList<>(keyPoints));
        int size = 200 + 2 * pad;
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, action, pad + x, pad + y, 0));
    }

    private void assertPoint(float x, float y, PointF point) {
        assertEquals(x, point.x, 0.001f);
        assertEquals(y, point.y, 0.001f);
    }

    @Test
    public void touchInTheMiddleAddsAPointThatFollowsTheFinger() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 50);
        assertEquals(3, curve.size());
        assertPoint(0.5f, 0.75f, curve.get(1));

        // dragged above the grid, it stays on the top edge
        touch(MotionEvent.ACTION_MOVE, 100, -80);
        assertPoint(0.5f, 1f, curve.get(1));
    }

    @Test
    public void endPointsMoveOnlyUpAndDown() {
        touch(MotionEvent.ACTION_DOWN, 0, 200);
        touch(MotionEvent.ACTION_MOVE, 60, 150);
        assertEquals(2, curve.size());
        assertPoint(0f, 0.25f, curve.get(0));
        assertPoint(1f, 1f, curve.get(1));
    }
}
