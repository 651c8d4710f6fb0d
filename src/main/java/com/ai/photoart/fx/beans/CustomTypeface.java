package com.ai.photoart.fx.beans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义字体类型：1 tertiary，2 secondary，3 primary，其余 display
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CustomTypeface {
}
