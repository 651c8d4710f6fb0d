/*
 * Drives the face-analysis screen under Robolectric with a blank JPEG written to a temporary
 * folder, and checks its two endings: a tip that cancels the screen when no face is found, and a
 * confirm button that crops the photo and hands its path back through the photo-action contract.
 * Each test builds the screen with open, which passes the image path as an extra, after photo has
 * written the image. The main looper is advanced by hand so that delayed work runs only when a
 * test asks for it.
 */
package com.ai.photoart.fx.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnalysisFaceActivityTest {

    /**
     * TemporaryFolder creates a fresh directory for each test and deletes it afterwards, so the
     * fixed name face.jpg in photo never collides between tests. A second call to photo within one
     * test would fail, because newFile refuses a name that already exists.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AnalysisFaceActivity open(String imagePath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisFaceActivity.class)
                .putExtra(AnalysisFaceActivity.EXTRA_IMAGE_PATH, imagePath);
        // setup() runs create, start, postCreate, resume and visible, so the activity has read the
        // image-path extra and laid out its views before the test touches it.
        return Robolectric.buildActivity(AnalysisFaceActivity.class, intent).setup().get();
    }

    private String photo(int width, int height) throws Exception {
        File file = folder.newFile("face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A freshly created ARGB_8888 bitmap holds no drawn content, so the saved photo has
            // the requested size and nothing a detector could take for a face.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void photoWithoutAFaceEndsOnTheNoFaceTip() throws Exception {
        AnalysisFaceActivity activity = open(photo(400, 300));

        // face detection runs a second after the photo shows; the ML Kit stand-in finds no face
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tip dialog is expected to be the screen's only fragment, so index 0 is read.
        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(tip instanceof CommonDialogFragment);
        assertEquals(activity.getString(R.string.face_oops_tip_no_face),
                ((TextView) tip.requireView().findViewById(R.id.tv_desc)).getText().toString());

        // Pressing the tip's OK button must close the screen with RESULT_CANCELED, so the caller
        // receives no photo.
        tip.requireView().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmCropsTheFrameOfThreeByFourAndReturnsItToTheCaller() throws Exception {
        AnalysisFaceActivity activity = open(photo(400, 300));

        // The looper is not advanced here, so confirm is clicked before the one-second detection
        // has had a chance to run.
        activity.findViewById(R.id.btn_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // the caller's contract reads the cropped photo's path from the result
        String cropped = PhotoActionContract.createForAction(PhotoAction.ANALYSIS_FACE)
                .parseResult(shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped, bounds);
        // A 3:4 frame on a 400x300 photo keeps the full height of 300 and takes a width of 300 * 3
        // / 4 = 225. inJustDecodeBounds reads these sizes without decoding any pixels.
        assertEquals(225, bounds.outWidth);
        assertEquals(300, bounds.outHeight);
    }
}
