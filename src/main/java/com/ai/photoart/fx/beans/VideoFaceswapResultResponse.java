/*
 * Maps the video face-swap reply, which holds only the result URL; the URL is null when the key is
 * missing.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 视频换脸结果
 */
public class VideoFaceswapResultResponse {

    @SerializedName("result_url")
    private String result_url;

    public String getResult_url() {
        return result_url;
    }
}
