/*
 * Covers the task screens and task polling. It checks that the progress screen finishes during
 * startup, and that TaskManager's polling survives a failed poll without reaching RxJava's global
 * error handler. It checks that the progress dialog is still shown after its host is recreated,
 * with the repository's DAO replaced by a subclass that reports one task. Finally, it checks that
 * the result screen fails while its view model is being made. Tests that touch singletons restore
 * them in finally blocks.
 */
package com.ai.photoart.fx.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ai.photoart.fx.db.AiPhotoTaskDao;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.ai.photoart.fx.task.TaskManager;
import com.ai.photoart.fx.ui.dialog.TaskProcessDialogFragment;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Takes the next intent launched through the application, since the static start methods
     * launch their screens from the context passed in.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void progressClosesAtOnceBecauseItsTaskIdIsOverwritten() {
        TaskProcessActivity.start(context, "task-1");
        // the task id and the from-history flag share one empty (hidden) key: the flag, put last, is all that is left
        TaskProcessActivity activity = Robolectric.buildActivity(TaskProcessActivity.class, next()).setup().get();
        // The screen finishes during its own setup, before any task is looked up.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedPollIsHandledAndPollingGoesOn() {
        List<Throwable> unhandled = new ArrayList<>();
        // Global handlers hold for the test's duration: errors that escape subscribers go to a
        // list, computation timing follows a TestScheduler, and io work runs in place on the
        // calling thread.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            // triggerActions runs only work due at the TestScheduler's current time without
            // advancing it, so just the polls scheduled for now run.
            TaskManager.getInstance().startPolling(null, 0, 1, TimeUnit.SECONDS);
            clock.triggerActions(); // the task table can't be read: the database's name is hidden (empty)
            // The private disposable field is read by reflection. Finding it not disposed shows
            // the failed poll did not end the stream.
            assertFalse(((Disposable) ReflectionHelpers.getField(TaskManager.getInstance(), "disposable")).isDisposed());
            TaskManager.getInstance().cancelPolling();
        } finally {
            // reset() in finally restores the default schedulers and error handler even when an
            // assertion fails, so later tests don't inherit the test clock.
            RxJavaPlugins.reset();
        }
        // This is checked after reset: an empty list shows the failure was handled inside the
        // polling chain.
        assertTrue(unhandled.isEmpty());
    }

    /** The task table, which can't open (its database's name is hidden), holds one task still processing. */
    static class ProcessingTaskDao extends AiPhotoTaskDao {
        ProcessingTaskDao() {
            super(null); // never run: made without its constructor
        }

        @Override
        public Optional<AiPhotoTask> findById(String taskId) {
            // Returns a task parsed from JSON with only its taskId set, leaving every other field
            // unset by the JSON.
            return Optional.of(new Gson().fromJson("{\"taskId\":\"" + taskId + "\"}", AiPhotoTask.class));
        }
    }

    @Test
    public void progressDialogKeepsItsTaskWhenTheScreenIsRecreated() throws Exception {
        // Unsafe.allocateInstance creates the DAO subclass without running any constructor, so
        // super(null) never executes. The instance is then written into the repository singleton's
        // private taskDao field.
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        ReflectionHelpers.setField(AiPhotoTaskRepository.getInstance(), "taskDao",
                ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(ProcessingTaskDao.class));
        try {
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
            TaskProcessDialogFragment.showForTask(host.get().getSupportFragmentManager(), "task-1");
            ShadowLooper.idleMainLooper();
            // recreate() destroys and rebuilds the host, and the fragment manager restores the
            // dialog into the new instance.
            host.recreate();
            ShadowLooper.idleMainLooper();
            List<Fragment> shown = host.get().getSupportFragmentManager().getFragments();
            // Exactly one fragment, with its dialog showing, shows the dialog was restored once
            // and not added a second time.
            assertEquals(1, shown.size());
            assertTrue(((DialogFragment) shown.get(0)).getDialog().isShowing());
        } finally {
            // Both the DAO field and polling live in singletons shared with other tests, so they
            // are reset even if the test fails.
            ReflectionHelpers.setField(AiPhotoTaskRepository.getInstance(), "taskDao", null);
            TaskManager.getInstance().cancelPolling();
        }
    }

    @Test
    public void resultStopsAtItsViewModel() {
        TaskResultActivity.start(context, "task-1");
        try {
            // create() is expected to throw, and fail() marks the case where it doesn't.
            Robolectric.buildActivity(TaskResultActivity.class, next()).create();
            fail();
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable expected) { // the view model's constructor fails inside its factory
            Throwable cause = expected;
            // The failure arrives wrapped by the lifecycle and factory layers, so the loop walks
            // down to the innermost cause before checking its type.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            // VideoCoupleUploadViewModel -> TaskAskRepository: the task client has an empty (hidden) base URL
            assertEquals(IllegalArgumentException.class, cause.getClass());
        }
    }
}
