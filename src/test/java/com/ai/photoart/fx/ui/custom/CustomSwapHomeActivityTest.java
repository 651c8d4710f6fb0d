/*
 * Covers the custom template home screen in several areas: listing stored templates, deleting
 * selected ones in edit mode, the dialog actions for failed and expired templates, handling a
 * failed table read, the detect-task poller meeting records no longer stored, and how a record's
 * detect status and age map to its state. Before each test, reflection gives the
 * CustomTemplateRepository instance a MemoryTemplateDao, and the test clears it afterwards.
 * RxJava's io scheduler is replaced by a trampoline so repository work runs on the calling thread.
 * Activity creation is expected to stop with IllegalArgumentException, and tests continue with
 * whatever create had already set up.
 */
package com.ai.photoart.fx.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.db.CustomTemplateDao;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.repository.TaskAskRepository;
import com.ai.photoart.fx.repository.TaskRepository;
import com.ai.photoart.fx.ui.custom.basic.TemplateRecordUtils;
import com.ai.photoart.fx.ui.custom.viewmodel.DetectTaskPoller;
import com.ai.photoart.fx.ui.home.HomeCustomFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomSwapHomeActivityTest {

    /** The template table in memory (the app's own database cannot open: its name and SQL are hidden). */
    static class MemoryTemplateDao extends CustomTemplateDao {
        /**
         * rows is the table's content. Every write that changes it calls publish, so subscribers
         * of getAllFlowable see a copy of the new list.
         */
        final List<CustomTemplateRecord> rows = new ArrayList<>();
        /**
         * A BehaviorProcessor replays its latest list to each new subscriber, so a screen that
         * subscribes after the inserts still receives them. Once it has received onError, it only
         * signals that error.
         */
        final BehaviorProcessor<List<CustomTemplateRecord>> table = BehaviorProcessor.create();

        /**
         * A copy is emitted so that later changes to rows cannot alter a list already handed to a
         * subscriber.
         */
        void publish() { table.onNext(new ArrayList<>(rows)); }
        @Override public Flowable<List<CustomTemplateRecord>> getAllFlowable() { return table; }
        @Override public Flowable<CustomTemplateRecord> getFlowableByPrimaryKey(String k) { return Flowable.empty(); }
        /**
         * getByPrimaryKey always returns null, so every record looks deleted to code that looks it
         * up again; the poller test relies on this.
         */
        @Override public CustomTemplateRecord getByPrimaryKey(String k) { return null; }
        @Override public List<CustomTemplateRecord> getByDetectTaskId(String id) { return new ArrayList<>(); }
        /**
         * Every stored row counts as processing whatever its status, so the poller is offered all
         * rows.
         */
        @Override public List<CustomTemplateRecord> getProcessingTasks() { return new ArrayList<>(rows); }
        @Override public void insert(List<CustomTemplateRecord> items) { rows.addAll(items); publish(); }
        @Override public void insert(CustomTemplateRecord... items) { insert(Arrays.asList(items)); }
        /**
         * removeAll matches by equals, and the tests pass the same record objects they inserted.
         */
        @Override public void delete(List<CustomTemplateRecord> items) { rows.removeAll(items); publish(); }
        @Override public void delete(CustomTemplateRecord... items) { delete(Arrays.asList(items)); }
        /**
         * Updates change nothing in rows. The records are shared objects, so publishing again is
         * enough to show edits made to them.
         */
        @Override public void update(List<CustomTemplateRecord> items) { publish(); }
        @Override public void update(CustomTemplateRecord... items) { publish(); }
    }

    /** Answers every status query with a successful reply; made without its constructor (its base URL is hidden). */
    static class AnsweringAsk extends TaskAskRepository {
        /**
         * Every call answers at once, ignoring its arguments, with a reply parsed from JSON that
         * has code 0 and an empty data object.
         */
        @Override public Observable<BaseResponse<TaskAskResponse>> submitTask(String id, String url, String type) {
            return Observable.just(new Gson().fromJson("{\"code\":0,\"data\":{}}", new TypeToken<BaseResponse<TaskAskResponse>>() {}.getType()));
        }
    }

    private final MemoryTemplateDao dao = new MemoryTemplateDao();

    @Before
    public void setUp() throws Exception {
        // A trampoline runs each io task immediately on the subscribing thread, so database work
        // finishes before the calling line returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        setDao(dao);
    }

    @After
    public void tearDown() throws Exception {
        // Otherwise the repository instance would keep this test's dao, with its rows, for later
        // tests.
        setDao(null);
        RxJavaPlugins.reset();
    }

    private static void setDao(CustomTemplateDao value) throws Exception {
        // The field is replaced on the live instance, so the repository's own code paths run
        // against the memory table.
        Field field = CustomTemplateRepository.class.getDeclaredField("dao");
        field.setAccessible(true);
        field.set(CustomTemplateRepository.getInstance(), value);
    }

    private static CustomTemplateRecord record(String key, String status) {
        CustomTemplateRecord record = new CustomTemplateRecord();
        record.setPrimaryKey(key);
        record.setDetectTaskStatus(status);
        // A current timestamp keeps a new record within the seven-day life checked by
        // isRecordExpired.
        record.setTimestamps(System.currentTimeMillis());
        return record;
    }

    @Test
    public void homeListsTheTemplatesAndEditModeDeletesTheSelectedOnes() throws Exception {
        // A real temp file lets the test check that deleting a record also removes its file from
        // disk.
        File file = File.createTempFile("template", ".mp4");
        CustomTemplateRecord ready = record("a", "");
        ready.setFilePath(file.getPath());
        CustomTemplateRecord pending = record("b", null);
        dao.insert(ready, pending);

        ActivityController<CustomSwapHomeActivity> controller = Robolectric.buildActivity(CustomSwapHomeActivity.class);
        try {
            controller.create();
            fail();
        } catch (IllegalArgumentException expected) {
            // observeData stops at GenerateTaskPoller: its task client has an empty (hidden) base URL
        }
        // Draining the main looper delivers the table's replayed list, to which the activity
        // subscribed before create threw.
        shadowOf(Looper.getMainLooper()).idle();
        CustomSwapHomeActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_empty).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_templates);
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.btn_edit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_upload).getVisibility());

        // The listener is built directly with the selected list, and its onSecondary performs the
        // deletion without going through the dialog's views.
        new CustomSwapHomeActivity.SelectedRecordsDeleteListener(activity, new ArrayList<>(Arrays.asList(ready))).onSecondary();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(pending), dao.rows);
        assertFalse(file.exists());
        // Finishing the deletion leaves edit mode, which hides the delete button again.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_delete).getVisibility());
        // The wait is capped at 100 tries of 10 ms, so a list that never updates fails the check
        // below after about a second instead of hanging.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10); // the list diff runs on its own thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void failedTemplateIsDeletedAndExpiredOneIsDeletedOrUploadedAgain() {
        CustomTemplateRecord failed = record("f", "error");
        CustomTemplateRecord expired = record("e", "");
        // Eight days old is past the seven-day life, so this record counts as expired.
        expired.setTimestamps(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        dao.insert(failed, expired);
        // The activity is only instantiated, not created, and the listeners below are called with
        // it directly.
        CustomSwapHomeActivity activity = Robolectric.buildActivity(CustomSwapHomeActivity.class).get();

        new CustomSwapHomeActivity.RecordDeleteListener(activity, failed).onSecondary();
        assertEquals(Arrays.asList(expired), dao.rows);

        // For the expired record, onSecondary opens the upload screen, and onCancel on a second
        // listener removes the record from the table.
        new CustomSwapHomeActivity.RecordActionListener(activity, expired).onSecondary();
        assertEquals(UploadTemplateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        new CustomSwapHomeActivity.RecordActionListener(activity, expired).onCancel();
        assertTrue(dao.rows.isEmpty());
    }

    @Test
    public void aTemplateDeletedWhileItsDetectTaskIsAskedIsSkipped() throws Exception {
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that reach no subscriber go to this handler, so any such error during polling
        // makes the final check fail.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        TestScheduler clock = new TestScheduler();
        // The poller's interval runs on the computation scheduler. The TestScheduler makes it fire
        // only when triggerActions is called, with no real waiting.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        CustomTemplateRecord asked = record("gone", null);
        asked.setDetectTaskId("d");
        dao.rows.add(asked); // the dao's lookup by key answers null: deleted by the time the status comes back
        // Unsafe.allocateInstance creates objects without running any constructor, so none of the
        // fields that a constructor would set are initialised.
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // Both instances are swapped so that the poller's status query reaches AnsweringAsk.
        ReflectionHelpers.setStaticField(TaskAskRepository.class, "instance",
                ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(AnsweringAsk.class));
        ReflectionHelpers.setStaticField(TaskRepository.class, "instance",
                ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(TaskRepository.class));
        try {
            DetectTaskPoller poller = new DetectTaskPoller();
            // With a delay of 0 and a 1-second period, one triggerActions call at time zero runs
            // only the first tick.
            poller.startPolling(0, 1, TimeUnit.SECONDS);
            clock.triggerActions();
            poller.stopPolling();
        } finally {
            // Resetting in finally keeps a failing poll from leaving these instances in place for
            // later tests.
            ReflectionHelpers.setStaticField(TaskAskRepository.class, "instance", null);
            ReflectionHelpers.setStaticField(TaskRepository.class, "instance", null);
        }
        assertTrue(unhandled.isEmpty());
    }

    @Test
    public void aFailedTemplateReadIsHandledByHomeAndItsTabVersion() {
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // The table fails before anyone subscribes, so each subscriber receives the
        // SQLiteException at once.
        dao.table.onError(new SQLiteException("disk I/O error"));
        try {
            Robolectric.buildActivity(CustomSwapHomeActivity.class).create();
            fail();
        } catch (IllegalArgumentException expected) {
            // observeData stops at GenerateTaskPoller, after the list is asked for
        }
        // HomeCustomFragment is hosted in a bare AppCompatActivity and committed with commitNow,
        // so its views and subscription exist before the looper is drained.
        Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, new HomeCustomFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty list shows that both the activity and the fragment passed the read error to
        // their own handlers.
        assertTrue(unhandled.isEmpty());
    }

    @Test
    public void detectStatusDecidesReadyPendingOrFailedAndSevenDaysExpire() {
        // the ready and processing states are hidden: "" is the ready one, null is still processing
        assertEquals(TemplateRecordUtils.TemplateStatus.STATUS_SUCCESS, TemplateRecordUtils.getTemplateStatus(record("a", "")));
        assertEquals(TemplateRecordUtils.TemplateStatus.STATUS_PENDING, TemplateRecordUtils.getTemplateStatus(record("b", null)));
        assertEquals(TemplateRecordUtils.TemplateStatus.STATUS_FAILED, TemplateRecordUtils.getTemplateStatus(record("c", "failed")));

        CustomTemplateRecord old = record("d", "");
        // A fresh record is within its life, while one made 7 days and 1 second earlier is past
        // it, which fixes the boundary at seven days.
        assertFalse(TemplateRecordUtils.isRecordExpired(old));
        old.setTimestamps(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7) - 1000);
        assertTrue(TemplateRecordUtils.isRecordExpired(old));
    }
}
