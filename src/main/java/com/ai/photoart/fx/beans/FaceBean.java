/*
 * One detected face held as an Android Rect, plus a nested immutable Bounds type that stores a
 * face's four edges as floats.
 */
package com.ai.photoart.fx.beans;

import android.graphics.Rect;

/**
 * 检测到的一张人脸
 */
public class FaceBean {

    /**
     * Null until setFaceRect is called.
     */
    private Rect faceRect;

    public Rect getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(Rect faceRect) {
        this.faceRect = faceRect;
    }

    /**
     * 人脸在图片中的范围
     */
    public static class Bounds {

        private final float left;

        private final float top;

        private final float right;

        private final float bottom;

        /**
         * Stores the edges exactly as given, with no check that left is at most right or that top
         * is at most bottom.
         */
        public Bounds(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public float getRight() {
            return right;
        }

        public float getBottom() {
            return bottom;
        }
    }
}
