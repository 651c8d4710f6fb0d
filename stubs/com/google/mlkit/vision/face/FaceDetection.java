// Stand-in for ML Kit's FaceDetection (com.google.mlkit:face-detection), which no registry serves: hands out the stand-in detector.
package com.google.mlkit.vision.face;

public class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
