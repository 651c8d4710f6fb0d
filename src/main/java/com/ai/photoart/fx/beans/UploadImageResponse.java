/*
 * Maps the photo-upload reply: the image id and the gender and skin tone read back for the photo.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 上传照片的返回：图片 id 与识别出的性别、肤色
 */
public class UploadImageResponse {

    /**
     * The field names repeat the JSON keys, snake case included, and the getters keep those names.
     */
    @SerializedName("image_id")
    private String image_id;

    @SerializedName("gender")
    private String gender;

    @SerializedName("skin_tone")
    private String skin_tone;

    public String getImage_id() {
        return image_id;
    }

    public String getGender() {
        return gender;
    }

    public String getSkin_tone() {
        return skin_tone;
    }
}
