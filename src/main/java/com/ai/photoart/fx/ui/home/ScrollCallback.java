/*
 * Receives a home tab's scroll change, or -1 after return to top.
 */
package com.ai.photoart.fx.ui.home;

public interface ScrollCallback {

    void onScrollOffsetChanged(int offset);
}
