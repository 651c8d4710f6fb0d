package com.ai.photoart.fx.material.model;

/**
 * 生成页的素材分栏，tag 用作付费来源标记
 */
public enum MaterialCategory2 {

    DEFAULT("default"),
    RECOMMEND("recommend"),
    SEEDANCE("seedance");

    private final String tag;

    MaterialCategory2(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
