/*
 * Calls PhotoStyleDispatcher.dispatchStyleClick from a plain AppCompatActivity and reads which
 * screen it started from the activity's Robolectric shadow. Single styles are routed by category
 * id to upload screens. Categories 6 and 7 first show StylePreviewDialogFragment, whose continue
 * button opens the photo picker. Groups with children open the portrait screen for some
 * categories. getNextStartedActivity removes each intent as it reads it, so every check sees only
 * what was started since the previous read.
 */
package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.OriginStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.ui.baby.BabyPredictionUploadActivity;
import com.ai.photoart.fx.ui.couple.AiCoupleUploadActivity;
import com.ai.photoart.fx.ui.dialog.StylePreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.AiPortraitUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.SwapFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo2video.PhotoToVideoUploadActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Job 16: a click on a style, a group or a recommendation opens the screen of its category. */
@RunWith(RobolectricTestRunner.class)
public class PhotoStyleDispatcherTest {

    private AppCompatActivity host;
    private FragmentManager fm;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fm = host.getSupportFragmentManager();
    }

    /**
     * The style id "s" plus the category makes each style distinct, so the id found in the started
     * intent shows which style was passed on.
     */
    private static PhotoStyle style(int category) {
        PhotoStyle style = new PhotoStyle();
        style.setStyleId("s" + category);
        style.setBusinessType("bt");
        style.setCategoryId(category);
        return style;
    }

    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, int category) {
        PhotoStyle style = style(category);
        PhotoStyleDispatcher.dispatchStyleClick(host, fm, style, "tab");
        Intent intent = next();
        assertEquals("category " + category, screen.getName(), intent.getComponent().getClassName());
        // Takes the first key in the extras' iteration order and expects a PhotoStyle under it,
        // whatever that key is named.
        assertEquals(style.getStyleId(),
                ((PhotoStyle) intent.getParcelableExtra(intent.getExtras().keySet().iterator().next())).getStyleId());
    }

    @Test
    public void eachStyleCategoryOpensItsScreen() {
        // Categories 1, 5, 8, 10 and 14 all share the swap-face screen.
        for (int category : new int[]{1, 5, 8, 10, 14}) {
            assertOpens(SwapFaceUploadActivity.class, category);
        }
        assertOpens(MultiFaceUploadActivity.class, 2);
        assertOpens(PhotoToVideoUploadActivity.class, 15);
        assertOpens(BabyPredictionUploadActivity.class, 16);
        assertOpens(AiCoupleUploadActivity.class, 17);

        // Category 3 starts nothing, so the next read is null.
        PhotoStyleDispatcher.dispatchStyleClick(host, fm, style(3), "tab");
        assertNull("an unknown category opens nothing", next());
    }

    @Test
    public void previewCategoriesAskFirstThenPickAPhoto() {
        for (int category : new int[]{6, 7}) {
            PhotoStyleDispatcher.dispatchStyleClick(host, fm, style(category), "tab");
            // Idling the looper lets the dialog's fragment transaction run, so the dialog can be
            // found by its tag, which is the class's simple name, and has a view.
            ShadowLooper.idleMainLooper();
            assertNull(next());
            DialogFragment preview = (DialogFragment) fm.findFragmentByTag(StylePreviewDialogFragment.class.getSimpleName());
            preview.requireView().findViewById(R.id.btn_continue).performClick();
            ShadowLooper.idleMainLooper();
            Intent picker = next();
            assertEquals(PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
            // The picker is asked for navigation type 1. The default of -1 makes a missing extra
            // fail the check.
            assertEquals(1, picker.getIntExtra(PhotoPickerActivity.NAVIGATION_TYPE_KEY, -1));
            // Removes the dialog at once, so the next round's lookup by the same tag cannot return
            // this one.
            preview.dismissNow();
        }
    }

    @Test
    public void previewClosesWhenTheSystemRecreatesIt() {
        // Uses its own controller because recreate needs the controller, not just the activity.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PhotoStyleDispatcher.dispatchStyleClick(controller.get(), controller.get().getSupportFragmentManager(), style(6), "tab");
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull("a recreated preview has lost its style and listener", controller.get().getSupportFragmentManager()
                .findFragmentByTag(StylePreviewDialogFragment.class.getSimpleName()));
    }

    @Test
    public void portraitGroupsOpenTheirPortraitScreenOnly() {
        // Two children parsed from JSON by their style_id key give the group something to open.
        List<OriginStyle> children = new Gson().fromJson("[{\"style_id\":\"c1\"},{\"style_id\":\"c2\"}]",
                new TypeToken<List<OriginStyle>>() { }.getType());
        for (int category : new int[]{1, 5, 8}) {
            PhotoStyleDispatcher.dispatchStyleClick(host, fm, group(category, children), "tab");
            assertEquals(AiPortraitUploadActivity.class.getName(), next().getComponent().getClassName());
        }
        // A category-2 group and a category-5 group with no children should both start nothing.
        // One null read after both covers both calls, because any intent started by either would
        // be read first.
        PhotoStyleDispatcher.dispatchStyleClick(host, fm, group(2, children), "tab");
        PhotoStyleDispatcher.dispatchStyleClick(host, fm, group(5, null), "tab");
        assertNull(next());
    }

    /**
     * Only the category and the children vary between groups. Every other constructor argument is
     * the same fixed value.
     */
    private static PhotoStyleGroup group(int category, List<OriginStyle> children) {
        return new PhotoStyleGroup(false, false, false, null, null, null, null, "g1", "bt", category, 0, 0,
                "group", null, null, null, null, null, null, 0, 0, children);
    }
}
