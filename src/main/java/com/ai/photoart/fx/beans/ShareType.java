package com.ai.photoart.fx.beans;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享渠道，取值为 {@link ShareItemModel#getType()}
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
}
