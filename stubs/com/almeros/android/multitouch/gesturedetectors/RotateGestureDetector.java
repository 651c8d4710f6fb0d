/*
 * Stand-in for the RotateGestureDetector of Almer Thie's android-gesture-detectors
 * (com.almeros.android.multitouch), which no registry serves. Written from the callers: it follows
 * the line through the first two pointers and reports, per move, how many degrees that line turned
 * since the previous event (counter-clockwise on screen is positive).
 */
package com.almeros.android.multitouch.gesturedetectors;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector {

    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    private final OnRotateGestureListener listener;
    private boolean inProgress;
    private double prevAngle;
    private float deltaDegrees;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_UP) {
            if (inProgress) {
                inProgress = false;
                listener.onRotateEnd(this);
            }
            return true;
        }
        if (event.getPointerCount() < 2) {
            return true;
        }
        double angle = Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
        if (!inProgress) {
            prevAngle = angle;
            deltaDegrees = 0;
            inProgress = listener.onRotateBegin(this);
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            double delta = Math.toDegrees(prevAngle - angle);
            if (delta > 180) {
                delta -= 360;
            } else if (delta < -180) {
                delta += 360;
            }
            deltaDegrees = (float) delta;
            if (listener.onRotate(this)) {
                prevAngle = angle;
            }
        }
        return true;
    }

    public float getRotationDegreesDelta() {
        return deltaDegrees;
    }
}
