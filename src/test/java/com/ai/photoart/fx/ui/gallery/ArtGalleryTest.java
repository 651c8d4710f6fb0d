/*
 * Robolectric tests of the gallery screens (overview, per-category list and detail), the category
 * grouping helpers, and the background poller of generate tasks. Setup runs io work inline and
 * puts an in-memory task table into the task record repository singleton by reflection; tear-down
 * idles the main looper, clears the table and resets Rx. Several screens throw once they reach the
 * poller, so tests expect that exception and then check what was set up before it. Two tests
 * install a TaskAskRepository allocated without its constructor so the poller can be built, and
 * they restore the static fields afterwards.
 */
package com.ai.photoart.fx.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import app.task.GenerateTaskPoller;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.db.GenerateTaskDao;
import com.ai.photoart.fx.repository.TaskAskRepository;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.ui.photo.SimpleVideoSaveActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.Flowable;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ArtGalleryTest {

    /** The task table in memory (the app's own database cannot open: its name and SQL are hidden). */
    static class MemoryTaskDao extends GenerateTaskDao {
        /**
         * The table's contents; tests read it directly to see deletions.
         */
        final List<GenerateTaskRecord> rows = new ArrayList<>();
        /**
         * A BehaviorProcessor replays the latest list to each new subscriber, and publish() sends
         * a copy, so later changes to rows never alter a list already emitted.
         */
        final BehaviorProcessor<List<GenerateTaskRecord>> table = BehaviorProcessor.create();

        void publish() { table.onNext(new ArrayList<>(rows)); }
        @Override public List<GenerateTaskRecord> getAll() { return new ArrayList<>(rows); }
        @Override public Flowable<List<GenerateTaskRecord>> observeAll() { return table; }
        /**
         * Lookups by task id always come back empty, so only the whole-table queries carry data.
         */
        @Override public Flowable<GenerateTaskRecord> observeByTaskId(String taskId) { return Flowable.empty(); }
        @Override public List<GenerateTaskRecord> getByTaskId(String taskId) { return new ArrayList<>(); }
        /**
         * The count follows the same processor, so it changes on every publish.
         */
        @Override public Flowable<Integer> observeCount() { return table.map(List::size); }
        @Override public void insert(List<GenerateTaskRecord> tasks) { rows.addAll(tasks); publish(); }
        @Override public void insert(GenerateTaskRecord... tasks) { insert(Arrays.asList(tasks)); }
        /**
         * Update changes no rows: the list holds the callers' own record objects, so republishing
         * is all it needs to do.
         */
        @Override public void update(List<GenerateTaskRecord> tasks) { publish(); }
        @Override public void update(GenerateTaskRecord... tasks) { publish(); }
        /**
         * removeAll matches records by equals, the same way a real delete would drop them from the
         * list.
         */
        @Override public void delete(List<GenerateTaskRecord> tasks) { rows.removeAll(tasks); publish(); }
        @Override public void delete(GenerateTaskRecord... tasks) { delete(Arrays.asList(tasks)); }
    }

    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty table.
     */
    private final MemoryTaskDao dao = new MemoryTaskDao();

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The table is swapped in before any activity is built, so the screens subscribe to it.
        setDao(dao);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // lets the detail's pending task-record notice reach its LiveData
        setDao(null);
        RxJavaPlugins.reset();
    }

    /**
     * Overwrites the private taskDao of the repository singleton; passing null in tear-down keeps
     * this table out of later tests.
     */
    private static void setDao(GenerateTaskDao value) throws Exception {
        Field field = TaskRecordRepository.class.getDeclaredField("taskDao");
        field.setAccessible(true);
        field.set(TaskRecordRepository.getInstance(), value);
    }

    /**
     * A record with only a task id and a category id; its other fields are null or empty.
     */
    private static GenerateTaskRecord record(String id, int categoryId) {
        return new GenerateTaskRecord(id, null, null, "", categoryId, null, null, null);
    }

    /**
     * Runs a static launch helper and takes back the intent it started, so the activity is built
     * with the helper's extras.
     */
    private static Intent launched(Runnable launch) {
        launch.run();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void overviewShowsTheDefaultCreditsStopsAtThePollerAndOpensTheSettings() {
        // create() throws, but the controller still holds the activity, so views set up before the
        // throw can be checked.
        ActivityController<ArtGalleryActivity> controller = Robolectric.buildActivity(ArtGalleryActivity.class);
        try {
            controller.create();
            fail();
        } catch (IllegalArgumentException expected) {
            // observeData asks GenerateTaskPoller, whose task client has an empty (hidden) base URL
        }
        ArtGalleryActivity activity = controller.get();
        // remote config's coded default: no fetch reaches Firebase here
        assertEquals(activity.getString(R.string.pro_feature_sth_credits, "100"),
                ((TextView) activity.findViewById(R.id.tv_pro_credits)).getText().toString());
        // The settings button works even though creation stopped part way.
        activity.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listTitlesItsCategoryAndStopsAtThePoller() {
        // Category type 2 is launched; its title is set during create, before the poller is
        // reached.
        ActivityController<ArtGalleryListActivity> controller = Robolectric.buildActivity(ArtGalleryListActivity.class,
                launched(() -> ArtGalleryListActivity.launch(RuntimeEnvironment.getApplication(), 2))).create();
        assertEquals(controller.get().getString(R.string.gallery_title_custom_swap),
                ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
        try {
            controller.start().resume();
            fail();
        } catch (IllegalArgumentException expected) {
            // onResume asks GenerateTaskPoller, whose task client has an empty (hidden) base URL: the records never show
        }

        // a failed record's error dialog deletes it
        GenerateTaskRecord failed = record("failed", -1);
        // Two rows are inserted; the error listener's secondary action deletes only the failed
        // one, leaving one row.
        dao.insert(failed, record("face", 1));
        new ArtGalleryListActivityErrorListener(controller.get(), failed).onSecondary();
        assertEquals(1, dao.rows.size());
    }

    @Test
    public void theListKeepsItsCategoriesOnAfterAPauseWithoutAStop() throws Exception {
        // allocateInstance builds TaskAskRepository without running its constructor, and that bare
        // instance becomes the singleton.
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true); // the task client itself can't be made (empty hidden base URL) and isn't asked here
        ReflectionHelpers.setStaticField(TaskAskRepository.class, "instance",
                ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(TaskAskRepository.class));
        try {
            // setup() followed by pause() and resume(), with no stop, is the lifecycle path under
            // test.
            Robolectric.buildActivity(ArtGalleryListActivity.class,
                    launched(() -> ArtGalleryListActivity.launch(RuntimeEnvironment.getApplication(), 2))).setup().pause().resume();
            // Category -1 belongs to type 2 (see recordsGroupByCategory), so it must still be
            // enabled after the pause and resume.
            Map<Integer, Boolean> enabled = ReflectionHelpers.getField(GenerateTaskPoller.getInstance(), "categoryEnabled");
            assertEquals(Boolean.TRUE, enabled.get(-1));
        } finally {
            ReflectionHelpers.setStaticField(TaskAskRepository.class, "instance", null);
            // The poller singleton is cleared too, so later tests build a fresh one against the
            // real repository.
            ReflectionHelpers.setStaticField(GenerateTaskPoller.class, "instance", null);
        }
    }

    @Test
    public void aFailedRecordReadIsHandledByTheList() throws Exception {
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that no subscriber handles land in this list; it staying empty proves the list
        // screen consumes the read error itself.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // A table whose stream fails at once, as an unreadable database would.
        setDao(new MemoryTaskDao() {
            @Override public Flowable<List<GenerateTaskRecord>> observeAll() { return Flowable.error(new SQLiteException("disk I/O error")); }
        });
        Robolectric.buildActivity(ArtGalleryListActivity.class,
                launched(() -> ArtGalleryListActivity.launch(RuntimeEnvironment.getApplication(), 2))).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unhandled.toString(), unhandled.isEmpty());
    }

    @Test
    public void recordsGroupByCategory() {
        // Type 2 holds categories -1 and -2, and type 1 holds 5 but not -1; findCategoryType maps
        // -2 to 2, 2 to 1, and 16 to 0.
        assertTrue(ProcessingBusinessUtils.containsCategory(2, -1));
        assertTrue(ProcessingBusinessUtils.containsCategory(2, -2));
        assertTrue(ProcessingBusinessUtils.containsCategory(1, 5));
        assertFalse(ProcessingBusinessUtils.containsCategory(1, -1));
        assertEquals(2, ProcessingBusinessUtils.findCategoryType(-2));
        assertEquals(1, ProcessingBusinessUtils.findCategoryType(2));
        assertEquals(0, ProcessingBusinessUtils.findCategoryType(16));
    }

    @Test
    public void aFailedPollIsHandledAndPollingGoesOn() throws Exception {
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        // A virtual clock for the poller's interval, advanced by hand.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        int[] queries = {0};
        setDao(new MemoryTaskDao() {
            // Every read is counted and then fails.
            @Override public List<GenerateTaskRecord> getAll() { queries[0]++; throw new IllegalStateException("database closed"); }
        });
        Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true); // the task client itself can't be made (empty hidden base URL) and isn't asked here
        ReflectionHelpers.setStaticField(TaskAskRepository.class, "instance",
                ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(TaskAskRepository.class));
        try {
            GenerateTaskPoller poller = new GenerateTaskPoller();
            // With the arguments 0 and 1 second, advancing 2 s of virtual time gives polls at 0, 1
            // and 2 s, which is the three reads asserted below: each failure left polling running.
            poller.startPolling(null, 0, 1, TimeUnit.SECONDS);
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            poller.cancelPolling();
        } finally {
            ReflectionHelpers.setStaticField(TaskAskRepository.class, "instance", null);
        }
        assertTrue(unhandled.isEmpty());
        assertEquals(3, queries[0]);
    }

    @Test
    public void detailSavesAndDeletesTheRecord() throws Exception {
        // A real 8x10 JPEG, so the detail screen has an actual result file.
        File result = File.createTempFile("result", ".jpg");
        try (FileOutputStream out = new FileOutputStream(result)) {
            Bitmap.createBitmap(8, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GenerateTaskRecord done = record("done", -1);
        done.setResultPath(result.getPath());
        dao.insert(done, record("other", -2));

        ArtGalleryDetailActivity detail = Robolectric.buildActivity(ArtGalleryDetailActivity.class,
                launched(() -> ArtGalleryDetailActivity.launch(RuntimeEnvironment.getApplication(), done))).create().get();
        // The detail screen holds the same record that was passed to launch.
        assertEquals(done.getTaskId(), detail.taskRecord.getTaskId());

        detail.findViewById(R.id.btn_save).performClick();
        // the video marker it looks for in the path is hidden (empty), so every result counts as a video
        assertEquals(SimpleVideoSaveActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The delete button only asks for confirmation; calling the listener's onSecondary
        // performs the delete, leaving the other record and finishing the screen.
        detail.findViewById(R.id.btn_delete).performClick();
        new ArtGalleryDetailActivityDeleteListener(detail).onSecondary();
        assertEquals(1, dao.rows.size());
        assertEquals("other", dao.rows.get(0).getTaskId());
        assertTrue(detail.isFinishing());
    }
}
