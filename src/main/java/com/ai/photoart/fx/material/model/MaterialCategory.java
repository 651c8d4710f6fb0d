/*
 * Maps numeric category ids to three enum constants. It adds aliases for the generate page tabs
 * and the chat entry, and plain int ids for categories in the style config.
 */
package com.ai.photoart.fx.material.model;

import androidx.annotation.NonNull;

/**
 * 素材分类：图片或视频生成（MAIN 为其余）；另有风格配置中的分类 id
 */
public enum MaterialCategory {

    MAIN(0),
    IMAGE(1),
    VIDEO(2);

    /** 生成页第一栏（图片）与第二栏（视频） */
    public static final MaterialCategory PRIMARY_ID = IMAGE;
    public static final MaterialCategory SECONDARY_ID = VIDEO;

    /** 从结果页进入 Chat to Generate：生成图片，或生成视频 */
    public static final MaterialCategory CHAT_GENERATE = IMAGE;
    public static final MaterialCategory CHAT_GENERATE_ALT = VIDEO;

    /** 风格配置中的分类 id */
    public static final int MAGIC_FILL = 11;
    /**
     * MAGIC_FILL and KISS_SCENE are plain ints, not ids of enum constants, so fromId(11) and
     * fromId(12) both return MAIN.
     */
    public static final int KISS_SCENE = 12;

    private final int id;

    MaterialCategory(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public static MaterialCategory fromId(int id) {
        for (MaterialCategory category : values()) {
            if (category.id == id) {
                return category;
            }
        }
        return MAIN;
    }
}
