/*
 * Checked exception base that passes its message and optional cause unchanged to Exception.
 */
package com.ai.photoart.fx.exception;

import androidx.annotation.Nullable;

public class BaseAppException extends Exception {

    public BaseAppException(@Nullable String message) {
        super(message);
    }

    public BaseAppException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
