/*
 * Exercises the editor save screen. The first test writes a 400x300 JPEG, hands its path to the
 * screen, and presses save. It then polls the app directory until a JPEG with the same bounds
 * appears. The second test shows the screen finishes at creation when its intent carries no photo.
 */
package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorSaveActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void saveWritesTheWatermarkedCopyOfTheEditedPhoto() throws Exception {
        // A real 400x300 JPEG on disk gives the save a decodable source whose size can be checked
        // afterwards.
        File edited = folder.newFile("edited.jpg");
        try (FileOutputStream out = new FileOutputStream(edited)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // start() launches through the application, so the intent is taken from the application's
        // shadow with the extras exactly as start() put them.
        PhotoEditorSaveActivity.start(RuntimeEnvironment.getApplication(), edited.getAbsolutePath());
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // created and started only: its resume asks the native ad view for an ad, whose placement is not known here
        PhotoEditorSaveActivity activity = Robolectric.buildActivity(PhotoEditorSaveActivity.class, intent)
                .create().start().get();

        // Pressing save starts the write, which finishes off the main thread and is awaited by the
        // loop below.
        activity.findViewById(R.id.btn_save).performClick();

        // the watermarked copy is what the save hands to the gallery
        File appDir = MediaStorageUtils.getAppDir();
        // inJustDecodeBounds reads only width and height, so each poll checks the output size
        // without allocating the whole bitmap.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        File[] saved = new File[0];
        // Each pass sleeps 50 ms and drains the main looper, for up to 100 passes (about 5 s). The
        // loop stops once the decoded width is 400. A file still being written may decode with
        // other bounds and is read again on the next pass.
        for (int i = 0; i < 100 && bounds.outWidth != 400; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            saved = appDir.listFiles((dir, name) -> name.endsWith(".jpg"));
            if (saved.length > 0) {
                BitmapFactory.decodeFile(saved[0].getAbsolutePath(), bounds);
            }
        }
        // Exactly one JPEG with the source's 400x300 bounds shows that the saved copy kept the
        // edited photo's size.
        assertEquals(1, saved.length);
        assertEquals(400, bounds.outWidth);
        assertEquals(300, bounds.outHeight);
    }

    @Test
    public void withoutAPhotoTheSaveScreenCloses() {
        // The activity is built with no intent at all, so it has no photo path when create runs.
        PhotoEditorSaveActivity activity = Robolectric.buildActivity(PhotoEditorSaveActivity.class).create().get();

        assertTrue(activity.isFinishing());
    }
}
