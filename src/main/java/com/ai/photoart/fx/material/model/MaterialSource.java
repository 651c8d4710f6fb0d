package com.ai.photoart.fx.material.model;

/**
 * 选图页的入口来源
 */
public final class MaterialSource {

    public static final int CUSTOM_UPLOAD = 1;

    private MaterialSource() {
    }
}
