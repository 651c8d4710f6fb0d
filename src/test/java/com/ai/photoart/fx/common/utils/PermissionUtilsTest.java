/*
 * Grants two media-read permissions one at a time on a plain Robolectric activity to check that
 * hasAllPermissions needs every entry. It also calls runIfGranted with an empty result array to
 * check that the action does not run.
 */
package com.ai.photoart.fx.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void savingIsAllowedOnlyWhenEveryPermissionIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

        assertFalse(PermissionUtils.hasAllPermissions(activity, permissions));

        // Granting through the application's shadow makes the permission visible to checks made on
        // the activity.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertTrue(PermissionUtils.isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES, activity));
        // With one of two permissions granted the answer is still false.
        assertFalse(PermissionUtils.hasAllPermissions(activity, permissions));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        assertTrue(PermissionUtils.hasAllPermissions(activity, permissions));
    }

    @Test
    public void anInterruptedRequestWithNoResultsDoesNotRunTheAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ran = {false};

        // One requested permission with an empty grant-result array is how Android reports an
        // interrupted request. With no result saying granted, the action must stay unrun.
        PermissionUtils.runIfGranted(activity, new String[]{Manifest.permission.CAMERA}, new int[0], () -> ran[0] = true);

        assertFalse(ran[0]);
    }
}
