/*
 * Drives the settings area. The settings screen's language and rate buttons are checked first. The
 * five-star dialog must record the rating, start an outside activity and close. The feedback form
 * must color the email by validity and keep submit disabled. The redemption dialog must pass each
 * entered code to its callback and close only when the callback accepts one. Dialog views are laid
 * out by hand where a click alone cannot reach the code under test.
 */
package com.ai.photoart.fx.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.dialog.RedemptionCodeDialogFragment;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.photo.ai.art.agecam.fx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sends only an ACTION_DOWN at x, with y fixed at 1. The test relies on the star row reacting
     * to the down event, so no move or up event follows.
     */
    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1f, 0));
    }

    /**
     * Measures at a fixed 1080 px width and up to 1920 px height, then lays out at the measured
     * height, so children get real left and right bounds. Without this, getLeft and getRight would
     * both be 0.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void settingsOpenLanguageAndTheRateDialogThatLeadsToTheStore() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_language).performClick();
        assertEquals(LanguageSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.btn_rate).performClick();
        ShadowLooper.idleMainLooper();
        // The idle lets the dialog's fragment transaction commit, so the fragment can be found
        // under the tag the settings screen shows it with.
        Fragment rate = settings.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(rate instanceof FiveRateTipDialogFragment);
        View root = rate.getView();
        // The dialog's decor view is laid out by hand, so the fifth star has real bounds to aim
        // at.
        layOut(((FiveRateTipDialogFragment) rate).getDialog().getWindow().getDecorView());
        View fifth = root.findViewById(R.id.iv_star5);
        // Touching the star row at the fifth star's horizontal center selects five stars, which
        // reveals the submit button labeled with rate_us.
        touch(root.findViewById(R.id.layout_stars), (fifth.getLeft() + fifth.getRight()) / 2f);
        TextView submit = root.findViewById(R.id.btn_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals(settings.getString(R.string.rate_us), submit.getText().toString());

        // Submitting a five-star rating records it in preferences and dismisses the dialog. It
        // also starts an outside activity, which is checked only for being non-null.
        submit.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPreferences.ChanceCounter.hasRated(context));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(settings.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void feedbackFormChecksTheEmailAndWaitsForAnIssueType() {
        // start() launches through the application, so the form's intent is read from the
        // application's shadow.
        FeedbackActivity.start(context);
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View submit = form.findViewById(R.id.submit_button);
        EditText email = form.findViewById(R.id.email_input);
        ((EditText) form.findViewById(R.id.content_input)).setText("The result came out blank");

        // The email field recolors as its text changes: red for an invalid address, and the
        // first-level color for a valid one.
        email.setText("not-an-email");
        assertEquals(form.getColor(R.color.color_red), email.getCurrentTextColor());
        email.setText("me@example.com");
        assertEquals(form.getColor(R.color.text_first_level_color), email.getCurrentTextColor());
        // No issue type is chosen yet (its rows are data-bound and can't be made here), so nothing can be sent.
        assertFalse(submit.isEnabled());
    }

    @Test
    public void redeemDialogReturnsTheCodeAndClosesOnlyWhenItIsAccepted() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> codes = new ArrayList<>();
        // The callback records every code it is asked to validate and accepts only GIFT-2024.
        // onCancel adds a marker that must not appear in the final list.
        RedemptionCodeDialogFragment.newInstance(host.getSupportFragmentManager(),
                new RedemptionCodeDialogFragment.RedemptionCodeCallback() {
                    @Override
                    public boolean validateCode(String code) {
                        codes.add(code);
                        return code.equals("GIFT-2024");
                    }

                    @Override
                    public void onCancel() {
                        codes.add("cancel");
                    }
                });
        // The main looper is not run: 150 ms after it opens, the dialog asks for the input method service under a
        // hidden (empty) name and gets null.
        host.getSupportFragmentManager().executePendingTransactions();
        View root = host.getSupportFragmentManager().findFragmentByTag("").getView();
        EditText input = root.findViewById(R.id.et_input);

        // This first press with an empty field never reaches the callback, because the recorded
        // codes start with WRONG.
        root.findViewById(R.id.btn_ok).performClick();
        input.setText("WRONG");
        root.findViewById(R.id.btn_ok).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        // A rejected code leaves the dialog in place.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(""));

        input.setText("GIFT-2024");
        root.findViewById(R.id.btn_ok).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(List.of("WRONG", "GIFT-2024"), codes);
        // The accepted code closes the dialog, and the list has no cancel marker, so onCancel
        // never ran.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(""));
    }
}
