/*
 * Checks the custom upload flow across several screens: the upload dialog's choice between the
 * photo and video pickers, the start helpers of the swap and upload screens, keeping a face chosen
 * from the saved list, and hiding the loading view when a swap request fails. Screens are launched
 * through their start helpers and rebuilt from the application's record of started activities,
 * which next() reads. Each screen's create is expected to throw while its view model is being
 * made. assertStopsOnCreate checks that, and the tests then call members on the partly built
 * activity, reaching its non-public handlers through ReflectionHelpers.
 */
package com.ai.photoart.fx.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.custom.basic.VideoSelectActivity;
import com.ai.photoart.fx.ui.dialog.CustomUploadDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomUploadFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest activity start recorded on the application context, which is where start
     * helpers given the application context launch from.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Does the same for starts made from the given activity, returning only the target class name.
     */
    private static String nextName(AppCompatActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void uploadChoiceOpensThePhotoPickerForASwapOrTheVideoPicker() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Showing the dialog commits a fragment transaction. The main looper is drained so the
        // dialog's view exists before the click.
        CustomUploadDialogFragment.showCustomUpload(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        CustomUploadDialogFragment dialog = (CustomUploadDialogFragment) host.getSupportFragmentManager().getFragments().get(0);
        dialog.requireView().findViewById(R.id.btn_upload_photo).performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        // business type, style and navigation share one empty (hidden) key: the navigation type, put last, is kept
        assertEquals(2, picker.getIntExtra("", 0));

        CustomUploadDialogFragment.showCustomUpload(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // The first dialog is expected to have closed on its click, so the new one is again the
        // only fragment, at index 0.
        dialog = (CustomUploadDialogFragment) host.getSupportFragmentManager().getFragments().get(0);
        dialog.requireView().findViewById(R.id.btn_upload_video).performClick();
        assertEquals(VideoSelectActivity.class.getName(), nextName(host));
    }

    @Test
    public void swapAndUploadScreensStopAtTheirViewModels() {
        CustomTemplateRecord template = new CustomTemplateRecord();
        template.setPrimaryKey("t");
        CustomSwapUploadActivity.startWithTemplate(context, template);
        ActivityController<CustomSwapUploadActivity> withTemplate = Robolectric.buildActivity(CustomSwapUploadActivity.class, next());
        assertStopsOnCreate(withTemplate); // CustomSwapUploadViewModel -> TaskAskRepository: empty (hidden) base URL
        // The template reached the activity's field even though create threw, so the extras are
        // read before the view model is made.
        assertEquals("t", withTemplate.get().template.getPrimaryKey());

        UploadTemplateActivity.startWithFilePath(context, "/clip.mp4");
        assertStopsOnCreate(Robolectric.buildActivity(UploadTemplateActivity.class, next())); // UploadTemplateViewModel: same

        // re-upload: the file path and the record share one empty (hidden) key, so the path is lost
        template.setFilePath("/clip.mp4");
        UploadTemplateActivity.startWithRecord(context, template);
        // assertNull records that the path does not arrive along with the record.
        assertNull(next().getStringExtra(UploadTemplateActivity.EXTRA_FILE_PATH));
    }

    @Test
    public void aPickedFaceFromTheSavedListStaysTheSelectedOne() {
        // Two faces are saved so the picked one is not the only entry in the saved list.
        AppPreferences.getInstance().addFacialFeature(context, new FacialFeature("/b.jpg", null, null, false, null));
        AppPreferences.getInstance().addFacialFeature(context, new FacialFeature("/a.jpg", null, null, false, null));
        ActivityController<CustomSwapSaveActivity> save = Robolectric.buildActivity(CustomSwapSaveActivity.class);
        assertStopsOnCreate(save); // CustomSwapUploadViewModel -> TaskAskRepository: empty (hidden) base URL
        // The handler is called by reflection, as the picker's callback would call it.
        ReflectionHelpers.callInstanceMethod(save.get(), "onBodyPicked",
                ReflectionHelpers.ClassParameter.from(String.class, "/b.jpg")); // second in the saved list
        assertEquals("/b.jpg", save.get().selectedFacePath);

        ActivityController<CustomSwapUploadActivity> upload = Robolectric.buildActivity(CustomSwapUploadActivity.class);
        assertStopsOnCreate(upload); // the same view model
        ReflectionHelpers.callInstanceMethod(upload.get(), "onImagePicked",
                ReflectionHelpers.ClassParameter.from(String.class, "/b.jpg"));
        assertEquals("/b.jpg", upload.get().selectedFacePath);
    }

    @Test
    public void aFailedSwapRequestHidesTheLoading() {
        ActivityController<CustomSwapSaveActivity> save = Robolectric.buildActivity(CustomSwapSaveActivity.class);
        assertStopsOnCreate(save); // CustomSwapUploadViewModel -> TaskAskRepository: empty (hidden) base URL
        // Loading is shown first so that the check afterwards proves onUploadError hid it.
        save.get().showLoading();
        ReflectionHelpers.callInstanceMethod(save.get(), "onUploadError",
                ReflectionHelpers.ClassParameter.from(Pair.class, Pair.create(null, null)));
        assertFalse(save.get().isLoadingShowing());

        ActivityController<CustomSwapUploadActivity> upload = Robolectric.buildActivity(CustomSwapUploadActivity.class);
        assertStopsOnCreate(upload); // the same view model
        upload.get().showLoading();
        ReflectionHelpers.callInstanceMethod(upload.get(), "onUploadFailed",
                ReflectionHelpers.ClassParameter.from(Pair.class, Pair.create(null, null)));
        assertFalse(upload.get().isLoadingShowing());
    }

    private static void assertStopsOnCreate(ActivityController<?> controller) {
        try {
            controller.create();
            fail();
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable expected) { // the view model's constructor fails inside its factory
            Throwable cause = expected;
            // The error reaches the test wrapped by the factory and the activity's creation, so
            // the loop walks to the innermost cause. For example, a RuntimeException around an
            // IllegalArgumentException ends at the IllegalArgumentException.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals(IllegalArgumentException.class, cause.getClass());
        }
    }
}
