package com.ai.photoart.fx.common;

/**
 * A fragment that handles the back press before its activity does.
 */
public interface BackHandler {

    /**
     * @return true when the back press was handled here
     */
    boolean onBackPressed();
}
