/*
 * Checks the simple camera screen reached through the photo picker. The screen starts the system
 * capture intent at once, then takes one of two paths. After a successful capture it saves the
 * returned thumbnail bitmap to a file and opens the result editor with that path. After a
 * cancelled capture it finishes. openCamera replays the picker's start call and builds the camera
 * from the intent that call produced, so the tests see the same extras a real launch carries.
 */
package com.ai.photoart.fx.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SimpleCameraActivityTest {

    /**
     * The application context records every startActivity call, which is how openCamera reads the
     * picker's launch.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The picker's camera entry (intention 1), opened for the editor (navigation 3). */
    private SimpleCameraActivity openCamera() {
        PhotoPickerActivity.start(app, 1, null, 3);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Fails early if the picker's camera entry stops routing to this screen, before the screen
        // is built.
        assertEquals(SimpleCameraActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(SimpleCameraActivity.class, opened).setup().get();
    }

    @Test
    public void takenPictureIsKeptAndOpensTheEditor() {
        SimpleCameraActivity camera = openCamera();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // With no output file requested, the capture intent returns a small bitmap under the
        // "data" extra. The 64x48 size lets the test tell the saved file apart from a resized one.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, data);
        // Result handling is posted to the main looper, so the looper must be drained before the
        // editor launch becomes visible.
        ShadowLooper.idleMainLooper();

        Intent editor = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoResultEditorActivity.class.getName(), editor.getComponent().getClassName());
        File photo = new File(editor.getStringExtra(PhotoResultEditorActivity.EXTRA_IMAGE_PATH));
        assertTrue(photo.isFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getAbsolutePath(), bounds);
        assertEquals(64, bounds.outWidth);
        assertEquals(48, bounds.outHeight);
    }

    @Test
    public void cancelledCaptureClosesTheCameraWithoutGoingOn() {
        SimpleCameraActivity camera = openCamera();
        Intent capture = shadowOf(camera).getNextStartedActivity();

        shadowOf(camera).receiveResult(capture, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();

        assertTrue(camera.isFinishing());
        // Null means the camera started nothing after the capture intent: neither the editor nor
        // another capture.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }
}
