/*
 * Tests the two magic fill dialogs on a themed activity, with io and main work run inline so any
 * background save finishes before the looper is drained. The prompt test checks the preset text,
 * clearing and typing, and, with the history flag, a saved prompt offered in a list and picked.
 * The mask test checks that continue hands back nothing before a stroke, and two distinct existing
 * files after one.
 */
package com.ai.photoart.fx.ui.magicfill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.settings.AppSettings;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Job 42, magic fill: the mask dialog and the prompt dialog hand their results to the upload screen. */
@RunWith(RobolectricTestRunner.class)
public class MagicFillDialogsTest {

    /**
     * A new host activity is built before each test.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private View dialogView(String tag) {
        // Dialogs are added through a fragment transaction, so the looper is drained before the
        // fragment is found.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    @Test
    public void promptDialogReturnsTheTypedOrTheHistoryPrompt() {
        String[] result = {null};
        // The preset "a cat" must appear in the text box; the false flag means the dialog is not
        // opened from history.
        MagicFillPromptDialog.showDialog(host.getSupportFragmentManager(), "a cat", false, text -> result[0] = text);
        View view = dialogView("");
        EditText prompt = view.findViewById(R.id.et_prompt);
        assertEquals("a cat", prompt.getText().toString());
        // The box is cleared and new text typed, so OK must return the typed text instead of the
        // preset.
        view.findViewById(R.id.btn_clear).performClick();
        prompt.setText("a red hat");
        view.findViewById(R.id.btn_ok).performClick();
        assertEquals("a red hat", result[0]);

        // Opened from the history button: the saved prompts are offered, a tap puts one in the box.
        AppSettings.getInstance().savePrompt(host, "blue sky");
        // The looper is drained after saving, in case the save posts work to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Empty preset with the history flag set, so the saved prompts list is expected to show.
        MagicFillPromptDialog.showDialog(host.getSupportFragmentManager(), "", true, text -> result[0] = text);
        view = dialogView("");
        TextView first = view.findViewById(R.id.tv_prompt0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ly_prompt_list).getVisibility());
        assertEquals("blue sky", first.getText().toString());
        // Tapping a saved prompt puts it in the box, and OK then returns it.
        first.performClick();
        view.findViewById(R.id.btn_ok).performClick();
        assertEquals("blue sky", result[0]);
    }

    @Test
    public void maskDialogSavesTheDrawnMaskOnlyWhenSomethingIsDrawn() throws Exception {
        // A real 40 by 30 PNG is written, so the dialog has an image it can decode.
        File image = new File(host.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String[] saved = {null, null};
        MagicFillMaskDialog.showDialog(host.getSupportFragmentManager(), image.getPath(), null, (inMask, tranMask) -> {
            saved[0] = inMask;
            saved[1] = tranMask;
        });
        View view = dialogView("");
        // The undo button is enabled once a stroke exists, which serves as the check that drawing
        // was registered.
        View undo = view.findViewById(R.id.btn_previous);

        // Continue before any stroke must not call back, so saved[0] stays null.
        view.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(saved[0]);

        View doodle = view.findViewById(R.id.doodle_view);
        long t = SystemClock.uptimeMillis();
        // One stroke from (2, 2) to (12, 9), inside the image's bounds.
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, 12, 9, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 12, 9, 0));
        assertTrue(undo.isEnabled());

        // Continue after a stroke saves the masks; the looper is drained so the callback runs
        // before the asserts.
        view.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(saved[0]).exists());
        assertTrue(new File(saved[1]).exists());
        // The two paths must differ, so two separate files were written.
        assertNotEquals(saved[0], saved[1]);
    }
}
