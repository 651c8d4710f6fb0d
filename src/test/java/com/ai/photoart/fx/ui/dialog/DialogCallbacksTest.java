/*
 * Robolectric tests for three dialog fragments hosted by one AppCompatActivity's fragment manager.
 * Each test shows a dialog through its static helper, takes the newest fragment through shown(),
 * presses a button through click(), and compares the callback names recorded in the shared calls
 * list, in order. Both helpers idle the main looper, because showing and dismissing go through
 * posted fragment transactions.
 */
package com.ai.photoart.fx.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.photo.ai.art.agecam.fx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The common, upgrade and exit dialogs hand each button to their caller and close (jobs 6, 63). */
@RunWith(RobolectricTestRunner.class)
public class DialogCallbacksTest {

    private FragmentManager fm;
    /**
     * Shared by every recording callback; tests that reuse it clear it between steps.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void host() {
        fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
    }

    /**
     * Idles first so the pending show is committed, then returns the last fragment in the manager,
     * which is the dialog just shown; with no fragment, get throws.
     */
    private DialogFragment shown() {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) fm.getFragments().get(fm.getFragments().size() - 1);
    }

    /**
     * Idling after the click lets the dismissal land, so isAdded() reflects it.
     */
    private void click(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs each CommonDialogFragment callback by name, so the order of a button's callback and the
     * following dismiss can be checked.
     */
    private final CommonDialogFragment.ActionCallback recorder = new CommonDialogFragment.ActionCallback() {
        @Override
        public void onPrimary() {
            calls.add("primary");
        }

        @Override
        public void onSecondary() {
            calls.add("secondary");
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onDismiss() {
            calls.add("dismiss");
        }
    };

    @Test
    public void commonDialogDeliversEachButton() {
        CommonDialogFragment.showDiscard(fm, recorder);
        DialogFragment dialog = shown();
        // The discard dialog's buttons map as: ok to secondary, cancel to cancel, close to
        // primary, each followed by dismiss.
        click(dialog, R.id.btn_ok);
        assertEquals(List.of("secondary", "dismiss"), calls);
        assertFalse(dialog.isAdded());

        calls.clear();
        CommonDialogFragment.showDiscard(fm, recorder);
        click(shown(), R.id.btn_cancel);
        assertEquals(List.of("cancel", "dismiss"), calls);

        calls.clear();
        CommonDialogFragment.showDiscard(fm, recorder);
        click(shown(), R.id.btn_close);
        assertEquals(List.of("primary", "dismiss"), calls);
    }

    @Test
    public void confirmListenerHearsOnlyTheOkButton() {
        List<Integer> events = new ArrayList<>();
        // This overload takes an integer event listener: cancel sends nothing, and ok sends
        // EVENT_CONFIRM once.
        CommonDialogFragment.show(fm, events::add);
        click(shown(), R.id.btn_cancel);
        assertTrue(events.isEmpty());
        CommonDialogFragment.show(fm, events::add);
        click(shown(), R.id.btn_ok);
        assertEquals(List.of(CommonDialogFragment.EVENT_CONFIRM), events);
    }

    /**
     * Records the upgrade dialog's three outcomes by name; close is never expected in these tests.
     */
    private final AppUpgradeDialogFragment.UpgradeListener upgrade = new AppUpgradeDialogFragment.UpgradeListener() {
        @Override
        public void onUpdate() {
            calls.add("update");
        }

        @Override
        public void onLater() {
            calls.add("later");
        }

        @Override
        public void onClose() {
            calls.add("close");
        }
    };

    @Test
    public void forcedUpgradeStaysOpenOptionalOneCloses() {
        // Forced mode hides the close button. Update leaves the dialog shown, and only later
        // dismisses it.
        AppUpgradeDialogFragment.open(fm, "v1.2.3", true, upgrade);
        DialogFragment forced = shown();
        assertEquals(View.GONE, forced.requireView().findViewById(R.id.btn_close).getVisibility());
        click(forced, R.id.btn_update);
        assertTrue("a forced upgrade cannot be put away by updating", forced.isAdded());
        click(forced, R.id.btn_later);
        assertFalse(forced.isAdded());

        // Optional mode hides the later button, and update closes the dialog. Across both dialogs
        // that gives update, later, update.
        AppUpgradeDialogFragment.open(fm, "v1.2.3", false, upgrade);
        DialogFragment optional = shown();
        assertEquals(View.GONE, optional.requireView().findViewById(R.id.btn_later).getVisibility());
        click(optional, R.id.btn_update);
        assertFalse(optional.isAdded());
        assertEquals(List.of("update", "later", "update"), calls);
    }

    @Test
    public void exitDialogTellsExitFromStay() {
        ExitDialogFragment.ExitCallback exit = new ExitDialogFragment.ExitCallback() {
            @Override
            public void onExit() {
                calls.add("exit");
            }

            @Override
            public void onCancel() {
                calls.add("stay");
            }
        };
        // Cancel reports through onCancel, recorded as stay; the exit button reports onExit.
        ExitDialogFragment.showExit(fm, exit);
        click(shown(), R.id.btn_cancel);
        ExitDialogFragment.showExit(fm, exit);
        click(shown(), R.id.btn_exit);
        assertEquals(List.of("stay", "exit"), calls);
    }
}
