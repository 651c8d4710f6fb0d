/*
 * Media kinds of a reference; unrelated to okhttp3.MediaType used by the repositories.
 */
package com.ai.photoart.fx.model;

/**
 * 参考素材的媒体类型
 */
public enum MediaType {
    IMAGE,
    VIDEO,
    AUDIO
}
