/*
 * Gson target for a face analysis reply: the image's width and height plus a list of faces.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 人脸分析的返回：图片尺寸与人脸列表
 */
public class FaceAnalysisResponse {

    /**
     * Null when the reply has no face_list key.
     */
    @SerializedName("face_list")
    private List<FaceBean> face_list;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public List<FaceBean> getFace_list() {
        return face_list;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
