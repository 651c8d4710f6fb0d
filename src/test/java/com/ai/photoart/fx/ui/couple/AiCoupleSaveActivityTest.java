/*
 * Checks the share sheet of the couple result screen: the sheet starts hidden, the share button
 * expands it and shows a mask, and a click on the mask hides it again. The screen is launched
 * through its own start helper, and create is expected to throw partway through. The test then
 * carries on with the partly built activity, whose share views were already set up before the
 * throw.
 */
package com.ai.photoart.fx.ui.couple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AiCoupleSaveActivityTest {

    @Test
    public void shareOpensTheShareSheetAndTheMaskClosesIt() {
        Context context = RuntimeEnvironment.getApplication();
        AiCoupleSaveActivity.start(context, "result.jpg", new PhotoStyle(), "male.jpg", "female.jpg");
        // The start helper's intent is taken from the application's record of started activities,
        // so the screen gets the same extras a real launch gives it.
        ActivityController<AiCoupleSaveActivity> controller = Robolectric.buildActivity(AiCoupleSaveActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the style, result and photo paths share one empty (hidden) extra key: the style is lost, and the
        // upload view refuses a null style after the share sheet is set up
        NullPointerException stop = assertThrows(NullPointerException.class, controller::create);
        // Matching the message pins the throw to the point the test relies on. A throw earlier in
        // create would leave the share views unset, and the lookups below would fail.
        assertTrue(stop.getMessage(), stop.getMessage().contains("PhotoStyle.getBusinessType()"));
        AiCoupleSaveActivity activity = controller.get();
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.layout_share));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());

        activity.findViewById(R.id.btn_share).performClick();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_share_mask).getVisibility());

        // A click on the mask outside the sheet must hide it again.
        activity.findViewById(R.id.view_share_mask).performClick();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
    }
}
