package com.ai.photoart.fx.common.utils;

public class VideoUtils {

    public static long getDuration(String videoPath) {
        return MediaUtils.getVideoDuration(videoPath);
    }

    public static float getAspectRatio(String videoPath) {
        return MediaUtils.getVideoAspectRatioFromPath(videoPath);
    }
}
