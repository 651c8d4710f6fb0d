/*
 * Draws one red colour stroke across a white 100 by 100 image on MosaicGLSurfaceView under
 * Robolectric's native graphics. It then checks the exported bitmap and the undo and redo state.
 * An anonymous MosaicOperateDelegate stores the last exported bitmap and the undo and redo flags
 * the view reports, so the assertions read those fields after each call.
 */
package com.ai.photoart.fx.smudge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicGLSurfaceViewTest {

    /**
     * Last values the view handed to the delegate; the test reads them after each action.
     */
    private Bitmap result;
    private boolean canUndo;
    private boolean canRedo;

    private final MosaicOperateDelegate delegate = new MosaicOperateDelegate() {
        @Override
        public void onUndoRedoStateChanged(boolean hasPreImage, boolean hasNextImage) {
            canUndo = hasPreImage;
            canRedo = hasNextImage;
        }

        @Override
        public void onMosaicResult(Bitmap resultBitmap) {
            result = resultBitmap;
        }

        @Override
        public void onShowLoading() {
        }

        @Override
        public void onHideLoading() {
        }
    };

    /**
     * Sends one synthetic touch at view coordinates straight to onTouchEvent, then recycles the
     * event.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void colourStrokeChangesTheExportAndUndoRedoFollowTheStrokes() {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.WHITE);
        MosaicGLSurfaceView view = new MosaicGLSurfaceView(RuntimeEnvironment.getApplication());
        view.setOperateDelegate(delegate);
        view.setImage(source, true, null);
        // The view is laid out at the bitmap's own size, 100 by 100, before any touch arrives.
        view.layout(0, 0, 100, 100);
        view.setColorMode();
        view.setPenColor(Color.RED);
        view.setBrushSize(20);

        // A horizontal stroke along y = 50, from x = 10 to x = 90.
        touch(view, MotionEvent.ACTION_DOWN, 10, 50);
        touch(view, MotionEvent.ACTION_MOVE, 50, 50);
        touch(view, MotionEvent.ACTION_UP, 90, 50);
        assertTrue(view.hasPaths());
        assertTrue(canUndo);

        view.exportResult(0);
        assertEquals(100, result.getWidth());
        // Pixel (50, 50) lies on the stroke and changes colour, while (50, 5) is 45 pixels away,
        // beyond a brush of size 20, and stays white.
        assertNotEquals(Color.WHITE, result.getPixel(50, 50));
        assertEquals(Color.WHITE, result.getPixel(50, 5));

        // Undoing the only stroke empties the history, so undo turns off and redo turns on;
        // redoing brings the stroke back and clears redo.
        view.undo();
        assertFalse(view.hasPaths());
        assertFalse(canUndo);
        assertTrue(canRedo);
        view.redo();
        assertTrue(view.hasPaths());
        assertFalse(canRedo);
    }
}
