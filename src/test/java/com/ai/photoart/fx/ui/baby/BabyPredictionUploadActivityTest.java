/*
 * Runs BabyPredictionUploadActivity through its whole flow and checks which screen it starts last.
 * submit fills both upload slots by clicking each entry and answering the picker with a photo
 * path. It then taps generate, chooses male in the gender dialog, continues, and returns the next
 * started intent. The two tests differ only in whether the style is marked pro.
 */
package com.ai.photoart.fx.ui.baby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.ui.photo.StyleUploadActivitiesTest;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Baby prediction: both parents' photos, then the baby's gender, then the gate: unpaid users of a paid style get the
 * paywall, a free style goes on to the generate screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyPredictionUploadActivityTest {

    /**
     * Holds the temporary photo files made for the two picks.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Clicks an upload entry, takes the picker intent it started for a result, and answers that
     * intent with RESULT_OK and the path under PhotoActionContract.RESULT_KEY.
     */
    private static void pick(Activity activity, int entry, String path) {
        activity.findViewById(entry).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker launch is also removed from the plain queue of started activities, so the
        // intent that submit returns is the one started after generate.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PhotoActionContract.RESULT_KEY, path));
        // Idling the main looper lets the activity handle the result before the next pick.
        ShadowLooper.idleMainLooper();
    }

    private Intent submit(boolean pro) throws Exception {
        // Only the third argument, pro, differs between the two tests.
        PhotoStyle style = new PhotoStyle(false, false, pro, null, null, null, null, "baby", null, null, "bt", 16, 0, 0,
                "baby", null, null, null, null, null, null, 1, 1, 0, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyPredictionUploadActivity.class)
                .putExtra(BabyPredictionUploadActivity.EXTRA_PHOTO_STYLE, style);
        BabyPredictionUploadActivity activity =
                Robolectric.buildActivity(BabyPredictionUploadActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        pick(activity, R.id.layout_first_upload, StyleUploadActivitiesTest.photo(folder));
        pick(activity, R.id.layout_second_upload, StyleUploadActivitiesTest.photo(folder));
        activity.findViewById(R.id.btn_generate).performClick();
        ShadowLooper.idleMainLooper();
        // After generate, the gender dialog is the first fragment in the activity's manager.
        DialogFragment gender = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        gender.requireView().findViewById(R.id.item_gender_male).performClick();
        gender.requireView().findViewById(R.id.btn_continue).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void paidStyleSendsUnpaidUsersToThePaywall() throws Exception {
        assertEquals(BillingActivity.class.getName(), submit(true).getComponent().getClassName());
    }

    @Test
    public void freeStyleGoesOnToTheGenerateScreen() throws Exception {
        assertEquals(BabyPredictionGenerateActivity.class.getName(), submit(false).getComponent().getClassName());
    }
}
