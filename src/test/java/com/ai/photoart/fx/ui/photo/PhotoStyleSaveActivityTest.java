package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ai.photoart.fx.beans.PhotoStyleParamsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Saving a result (job 22) and removing its watermark by an ad (job 68): both save screens list their share targets
 * in data-bound rows (`item_share`), and the data binding mapper's hidden layout tags refuse them (README, hidden
 * strings), so each screen stops as it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoStyleSaveActivityTest {

    @Test
    public void saveScreensStopAtTheShareRowsTagCheck() {
        Intent styleSave = new Intent(RuntimeEnvironment.getApplication(), PhotoStyleSaveActivity.class)
                .putExtra(PhotoStyleSaveActivity.EXTRA_PARAMS, new PhotoStyleParamsResult(
                        StyleUploadActivitiesTest.style("s", false), "result.png", null, null));
        assertEquals("layout/item_share_0", assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(PhotoStyleSaveActivity.class, styleSave).setup()).getMessage());

        SimplePhotoSaveActivity.start(RuntimeEnvironment.getApplication(), "result.jpg", true);
        Intent simpleSave = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("layout/item_share_0", assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(SimplePhotoSaveActivity.class, simpleSave).setup()).getMessage());
    }
}
