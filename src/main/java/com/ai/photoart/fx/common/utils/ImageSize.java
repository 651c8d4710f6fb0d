/*
 * Immutable value holding an image's width, height and rotation. Because the constructor is
 * private, instances come only from the nested Builder. Its setters return the builder for
 * chaining, and any field left unset defaults to 0.
 */
package com.ai.photoart.fx.common.utils;

public class ImageSize {

    private final int width;
    private final int height;

    private final int rotation;

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    private ImageSize(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    /**
     * The builder keeps its values after build, so calling build again yields a new ImageSize with
     * the current settings. The setters do no range checks, so negative sizes pass through
     * unchanged.
     */
    public static class Builder {
        private int width;
        private int height;
        private int rotation;

        public Builder() {
        }

        public ImageSize build() {
            return new ImageSize(this.width, this.height, this.rotation);
        }

        public ImageSize.Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ImageSize.Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public ImageSize.Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
