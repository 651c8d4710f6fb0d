/*
 * Tests CustomizeClothesDialog.show: it seeds the male and female clothes lists in
 * StyleConfigCache, opens the dialog with preselected ids on a themed activity, then drags the
 * male wheel with synthetic touch events. OK must hand both wheels' current ids to the callback,
 * and cancel must hand back nothing. tearDown empties both lists so the singleton does not carry
 * them into other tests.
 */
package com.ai.photoart.fx.ui.kisseverywhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.photo.ai.art.agecam.fx.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import business.BusinessTypes;
import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/** Job 42, kiss everywhere: the clothes dialog hands the chosen clothes of both faces to the upload screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeClothesDialogTest {

    /**
     * Each style's title equals its id, so the callback's value can be matched against the test's
     * own strings.
     */
    private static ArrayList<DisplayableStyle> styles(String... ids) {
        ArrayList<DisplayableStyle> list = new ArrayList<>();
        for (String id : ids) {
            PhotoStyle style = new PhotoStyle();
            style.setStyleId(id);
            style.setTitleText(id);
            list.add(style);
        }
        return list;
    }

    @After
    public void tearDown() {
        StyleConfigCache.getInstance().putStyles(BusinessTypes.MALE_CLOTHES, new ArrayList<>());
        StyleConfigCache.getInstance().putStyles(BusinessTypes.FEMALE_CLOTHES, new ArrayList<>());
    }

    @Test
    public void chosenClothesAreHandedBackOnOkAndNothingOnCancel() {
        StyleConfigCache.getInstance().putStyles(BusinessTypes.MALE_CLOTHES, styles("suit", "tux"));
        StyleConfigCache.getInstance().putStyles(BusinessTypes.FEMALE_CLOTHES, styles("dress"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is applied before the dialog is shown, so its layout inflates under the app
        // theme.
        host.setTheme(R.style.AppTheme);
        // A one-element-per-face array lets the lambda write results the test can read afterwards.
        String[] chosen = {null, null};

        CustomizeClothesDialog.show(host.getSupportFragmentManager(), "male.jpg", "female.jpg", "tux", "dress",
                (male, female) -> {
                    chosen[0] = male;
                    chosen[1] = female;
                });
        // The dialog is added through a fragment transaction, so the looper is drained before its
        // view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View view = host.getSupportFragmentManager().findFragmentByTag("").requireView();
        NumberPickerView malePicker = view.findViewById(R.id.np_view_male);
        // "original" is added first, so "tux" is the third of three, shown from the middle of the wheel
        assertEquals(150 + 2, malePicker.getValue());

        // Two rows on: past "original" to "suit".
        long t = SystemClock.uptimeMillis();
        // Three rows are visible, so a row is a third of the picker's height; Math.max keeps it at
        // least 1 when the height is 0. With a height of 300, the drag runs from 400 to 200,
        // exactly two rows.
        float row = Math.max(1, malePicker.getHeight() / 3f);
        malePicker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 4 * row, 0));
        malePicker.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, 5, 2 * row, 0));
        malePicker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 2 * row, 0));
        // OK reads both wheels: the male one moved, the female one still on its preselected
        // "dress".
        view.findViewById(R.id.btn_ok).performClick();
        assertEquals("suit", chosen[0]);
        assertEquals("dress", chosen[1]);

        // The leftover "suit" is cleared so the cancel assertion cannot pass on it.
        chosen[0] = null;
        CustomizeClothesDialog.show(host.getSupportFragmentManager(), "male.jpg", "female.jpg", null, null,
                (male, female) -> chosen[0] = male);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must close the dialog without calling the callback, so chosen[0] stays null.
        host.getSupportFragmentManager().findFragmentByTag("").requireView().findViewById(R.id.btn_cancel).performClick();
        assertNull(chosen[0]);
    }
}
