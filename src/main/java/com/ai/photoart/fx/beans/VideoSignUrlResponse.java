/*
 * Maps the reply that signs a video upload: a body template id and the signed URL, each null when
 * its key is missing.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 视频上传签名的返回
 */
public class VideoSignUrlResponse {

    @SerializedName("body_template_id")
    private String body_template_id;

    @SerializedName("sign_url")
    private String sign_url;

    public String getBody_template_id() {
        return body_template_id;
    }

    public String getSign_url() {
        return sign_url;
    }
}
