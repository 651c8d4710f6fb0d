/*
 * Callback surface of the smudge canvas: undo/redo availability after each stroke change, the
 * exported bitmap, and loading show/hide around an export.
 */
package com.ai.photoart.fx.smudge;

import android.graphics.Bitmap;

public interface MosaicOperateDelegate {

    void onUndoRedoStateChanged(boolean hasPreImage, boolean hasNextImage);

    void onMosaicResult(Bitmap resultBitmap);

    void onShowLoading();

    void onHideLoading();
}
