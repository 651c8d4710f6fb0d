/*
 * Tests the two full-screen viewers. The picture viewer is started with a shared view and a JPEG
 * path. It names the shared view for the transition, sets FLAG_SECURE on its window, and finishes
 * when its root is tapped. The video viewer finishes during startup when its file does not exist.
 */
package com.ai.photoart.fx.ui.photo.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import com.photo.ai.art.agecam.fx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** The full-screen viewers that the result pages open on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ZoomActivitiesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pictureOpensFullScreenWithoutScreenshotsAndClosesOnTap() throws Exception {
        // A 40x40 JPEG gives the picture viewer a real file to load.
        File picture = folder.newFile("result.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A View that is not attached to any layout is enough to receive the transition name the
        // start method assigns.
        View shared = new View(host);
        PictureZoomActivity.startPictureZoom(host, shared, picture.getAbsolutePath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureZoomActivity.class.getName(), intent.getComponent().getClassName());
        // The start method sets the shared view's transition name to the share_pic_str string, so
        // the host view and the viewer match for the shared-element transition.
        assertEquals(host.getString(R.string.share_pic_str), shared.getTransitionName());

        PictureZoomActivity zoom = Robolectric.buildActivity(PictureZoomActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(zoom.isFinishing());
        // FLAG_SECURE in the window flags keeps the viewer's content out of screenshots.
        assertTrue((zoom.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // A tap on the root finishes the viewer. The idle that follows lets any posted finish run
        // before the check.
        zoom.findViewById(R.id.root).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void videoViewerClosesWhenTheFileIsGone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The shared view is null here, and the path names a file that is never created under the
        // temporary root.
        VideoZoomActivity.startVideoZoom(host, null, new File(folder.getRoot(), "gone.mp4").getAbsolutePath());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoZoomActivity.class.getName(), intent.getComponent().getClassName());

        VideoZoomActivity zoom = Robolectric.buildActivity(VideoZoomActivity.class, intent).setup().get();
        // setup() alone is enough, because the missing file makes the viewer finish during
        // startup.
        assertTrue(zoom.isFinishing());
    }
}
