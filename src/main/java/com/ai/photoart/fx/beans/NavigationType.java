package com.ai.photoart.fx.beans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 选图页打开后的去向
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NavigationType {
}
