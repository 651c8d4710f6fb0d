/*
 * Drives the upload screens that take a style and face photos. In the face swap test, the upload
 * button opens a picker, and the picker's result is fed back with a generated JPEG. The next
 * launch must then be the generate list, carrying the style id and the photo path. The portrait
 * and multi-face screens are shown to throw at setup with a layout-tag message. The style helper
 * is also used by PhotoStyleSaveActivityTest.
 */
package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.google.gson.Gson;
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
import java.util.Arrays;

/**
 * The entries that pick faces for a style (face swap, AI portrait, multi-face) and open the generate screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StyleUploadActivitiesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a PhotoStyle through its long positional constructor. The id goes into two positions
     * and is read back through getStyleId() below. pro is the only flag varied. An empty faces
     * array becomes null rather than an empty list.
     */
    static PhotoStyle style(String id, boolean pro, String... faces) {
        return new PhotoStyle(false, false, pro, null, null, null, null, id, null, null, "bt", 1, 0, 0,
                id, null, null, null, null, null, null, 3, 4, 0, faces.length == 0 ? null : Arrays.asList(faces));
    }

    /**
     * Writes a 30x40 JPEG into a new file in the given temporary folder and returns its absolute
     * path, giving screens a real, decodable photo.
     */
    public static String photo(TemporaryFolder folder) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * setup() runs create, start and resume. Idling the main looper afterwards lets work posted
     * during startup finish before the test touches views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Answers the photo picker that the screen opened last with the given photo. */
    private static void pick(Activity activity, String path) {
        // The picker's intent is needed to address the reply. The plain started-activity queue
        // also holds the picker launch, so it is drained here and generateStarted then reads the
        // generate screen's intent.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        // The reply carries the path under PhotoActionContract.RESULT_KEY. The following idle lets
        // the screen handle the result and start the next screen.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoActionContract.RESULT_KEY, path));
        ShadowLooper.idleMainLooper();
    }

    private static PhotoStyleParamsOrigin generateStarted(Activity activity) {
        // Asserts that the next launch targets the generate list screen, then returns the
        // parcelable extra that holds the style and photo list.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoGenerateListActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("");
    }

    @Test
    public void pickedFaceIsGeneratedWithTheStyle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwapFaceUploadActivity.class)
                .putExtra(SwapFaceUploadActivity.EXTRA_PHOTO_STYLE, style("s1", false));
        SwapFaceUploadActivity activity = open(SwapFaceUploadActivity.class, intent);
        String face = photo(folder);

        // The upload button opens the photo picker for a result, which pick() answers.
        activity.findViewById(R.id.btn_upload).performClick();
        pick(activity, face);

        PhotoStyleParamsOrigin origin = generateStarted(activity);
        assertEquals("s1", origin.getPhotoStyle().getStyleId());
        // The first photo bean holds the picked path exactly, so the face reaches the generate
        // screen unchanged.
        assertEquals(face, origin.getPhotoBeanList().get(0).getPhotoPath());
    }

    /**
     * AI portrait and multi-face upload (README, hidden strings) show their styles in data-bound pages
     * (`item_gallery_style`), which the data binding mapper's hidden layout tags refuse: each screen stops as it starts.
     */
    @Test
    public void portraitAndMultiFaceStopAtTheStylePagesTagCheck() {
        // A group of two child styles is parsed from JSON to serve as the portrait screen's extra.
        PhotoStyleGroup group = new Gson().fromJson("{\"business_type\":\"bt\",\"childList\":["
                + "{\"style_id\":\"a\",\"business_type\":\"bt\"},{\"style_id\":\"b\",\"business_type\":\"bt\"}]}",
                PhotoStyleGroup.class);
        Intent portrait = new Intent(RuntimeEnvironment.getApplication(), AiPortraitUploadActivity.class)
                .putExtra(AiPortraitUploadActivity.EXTRA_STYLE_GROUP, group);
        // The exception comes out of open() during setup, so the assertion compares its message
        // with the layout tag.
        assertEquals("layout/item_gallery_style_0", assertThrows(IllegalArgumentException.class,
                () -> open(AiPortraitUploadActivity.class, portrait)).getMessage());

        Intent multiFace = new Intent(RuntimeEnvironment.getApplication(), MultiFaceUploadActivity.class)
                .putExtra(MultiFaceUploadActivity.EXTRA_PHOTO_STYLE, style("m", false, "f0", "f1"));
        // The multi-face style is given two faces, so its face list is non-null when the screen
        // starts.
        assertEquals("layout/item_gallery_style_0", assertThrows(IllegalArgumentException.class,
                () -> open(MultiFaceUploadActivity.class, multiFace)).getMessage());
    }
}
