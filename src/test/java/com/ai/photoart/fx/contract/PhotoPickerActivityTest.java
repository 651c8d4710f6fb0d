/*
 * Starts the camera entry of the photo picker with each navigation type, hands it a picked photo
 * and reads which activity it starts next. Types 0, 3 and 4 are checked right after the pick.
 * Types 1 and 2 first start a photo action, whose result is fed back through the shadow activity
 * before the follow-up screen is read. A cancelled action must start nothing.
 */
package com.ai.photoart.fx.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.custom.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoGenerateListActivity;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Where the picker goes after a pick, by its navigation type (the camera entry is the picker that starts here). */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /**
     * The path is only passed to navigateAfterPick and compared with the intent extras, so no file
     * needs to exist there.
     */
    private static final String PHOTO = "/data/photo.jpg";

    private static PhotoPickerActivity pickerFor(int navigationType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleCameraActivity.class)
                .putExtra(PhotoPickerActivity.NAVIGATION_TYPE_KEY, navigationType);
        PhotoPickerActivity picker = Robolectric.buildActivity(SimpleCameraActivity.class, intent).setup().get();
        // Starting the camera entry queues its own camera request first; taking it off here leaves
        // only what the pick starts.
        shadowOf(picker).getNextStartedActivity(); // the camera request
        // The pick is handed in directly instead of through a camera result.
        picker.navigateAfterPick(PHOTO, Uri.fromFile(new File(PHOTO)));
        return picker;
    }

    /** Navigations 1 and 2 first run the photo action for its result, then open their screen with it. */
    private static String afterActionResult(int navigationType, int resultCode) {
        PhotoPickerActivity picker = pickerFor(navigationType);
        Intent action = shadowOf(picker).getNextStartedActivity();
        assertNotNull(action);
        // The result carries the photo path under RESULT_KEY and goes to the launcher that started
        // the action intent.
        shadowOf(picker).receiveResult(action, resultCode,
                new Intent().putExtra(PhotoActionContract.RESULT_KEY, PHOTO));
        // Idling runs whatever the result handling posted to the main looper before the next start
        // is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(picker).getNextStartedActivity();
        // Returns null when nothing was started, which is what the cancelled case expects.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void pickOpensTheScreenOfItsNavigationType() {
        // Type 0 starts nothing after a pick.
        assertNull(shadowOf(pickerFor(0)).getNextStartedActivity());
        assertEquals(PhotoGenerateListActivity.class.getName(), afterActionResult(1, Activity.RESULT_OK));
        assertEquals(CustomSwapUploadActivity.class.getName(), afterActionResult(2, Activity.RESULT_OK));

        // Types 3 and 4 open the editor directly with no action in between, and type 3's intent
        // carries the picked path.
        Intent editor = shadowOf(pickerFor(3)).getNextStartedActivity();
        assertEquals(PhotoResultEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(PHOTO, editor.getStringExtra(PhotoResultEditorActivity.EXTRA_IMAGE_PATH));
        Intent tool = shadowOf(pickerFor(4)).getNextStartedActivity();
        assertEquals(PhotoResultEditorActivity.class.getName(), tool.getComponent().getClassName());
    }

    @Test
    public void cancelledPhotoActionOpensNothing() {
        assertNull(afterActionResult(1, Activity.RESULT_CANCELED));
    }
}
