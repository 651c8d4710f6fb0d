package com.ai.photoart.fx.beans;

import android.os.Parcelable;

/**
 * 图片工具的参数（高清放大、格式转换压缩、AI 修复等）
 */
public interface ToolConfig extends Parcelable {
}
