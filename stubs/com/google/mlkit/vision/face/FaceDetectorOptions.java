// Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit:face-detection), which no registry serves:
// the options the app sets; the stand-in detector keeps them but finds no face.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {

    public static final int CONTOUR_MODE_NONE = 1;
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    public @interface ContourMode {
    }

    private final int performanceMode;
    private final int contourMode;

    private FaceDetectorOptions(int performanceMode, int contourMode) {
        this.performanceMode = performanceMode;
        this.contourMode = contourMode;
    }

    public static class Builder {

        private int performanceMode = PERFORMANCE_MODE_FAST;
        private int contourMode = CONTOUR_MODE_NONE;

        public Builder setPerformanceMode(int performanceMode) {
            this.performanceMode = performanceMode;
            return this;
        }

        public Builder setContourMode(@ContourMode int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(performanceMode, contourMode);
        }
    }
}
