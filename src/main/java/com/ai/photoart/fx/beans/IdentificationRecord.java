package com.ai.photoart.fx.beans;

import java.util.List;

/**
 * 一次识别（人脸、身材、魅力值）的记录
 */
public class IdentificationRecord {

    private String id;

    private String language;

    private String requestId;

    private String summary;

    private List<String> steps;

    private String result;

    private List<String> pics;

    private long dateModified;

    private String businessType;

    public IdentificationRecord() {
    }

    public IdentificationRecord(String id, String language, String requestId, String summary,
                                List<String> steps, String result, List<String> pics, long dateModified) {
        this.id = id;
        this.language = language;
        this.requestId = requestId;
        this.summary = summary;
        this.steps = steps;
        this.result = result;
        this.pics = pics;
        this.dateModified = dateModified;
    }

    public String getBusinessType() {
        return businessType;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }
}
