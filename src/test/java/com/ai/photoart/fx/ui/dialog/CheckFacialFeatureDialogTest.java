/*
 * Robolectric test that shows the facial-feature dialog from a plain fragment activity with a
 * gender and a skin tone, presses continue, and checks that the callback gets back the same two
 * values and that no fragment is left afterwards.
 */
package com.ai.photoart.fx.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CheckFacialFeatureDialogTest {

    /**
     * Written by the callback lambda, so the values can be checked after the click.
     */
    private String gender;
    private String skinTone;

    @Test
    public void continueHandsBackTheFeatureAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckFacialFeatureDialog.open(host.getSupportFragmentManager(), "female", "olive", (g, s) -> {
            gender = g;
            skinTone = s;
        });
        // Idling commits the posted show transaction; without it getFragments() would still be
        // empty.
        ShadowLooper.idleMainLooper();
        CheckFacialFeatureDialog dialog = (CheckFacialFeatureDialog) host.getSupportFragmentManager().getFragments().get(0);

        dialog.requireView().findViewById(R.id.btn_continue).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("female", gender);
        assertEquals("olive", skinTone);
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }
}
