/*
 * Tests how record screens cope with a failing read and with system recreation. FailingRecordDao's
 * all-records stream fails with SQLiteException while its other methods return empty results or do
 * nothing; it is set into the GenerateRepository singleton's private field by reflection. The list
 * fragment is hosted and RecordViewModel loads records, while a RxJavaPlugins error handler
 * collects any error that no subscriber handled. A second test recreates an activity that holds a
 * record page and checks that the video view is still shown.
 */
package com.ai.photoart.fx.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.db.CustomGenerateDao;
import com.ai.photoart.fx.repository.GenerateRepository;
import com.ai.photoart.fx.ui.photo.viewmodel.RecordViewModel;
import com.photo.ai.art.agecam.fx.R;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GenerateRecordListFragmentTest {

    /** A record table whose read fails (the app's own database cannot open: its name is hidden). */
    static class FailingRecordDao extends CustomGenerateDao {
        /**
         * Only this stream fails, so the error path under test is the all-records read.
         */
        @Override public Flowable<List<CustomGenerateRecord>> observeAllRecords() { return Flowable.error(new SQLiteException("disk I/O error")); }
        /**
         * The single-record and count streams complete without emitting, so they add neither
         * values nor errors.
         */
        @Override public Flowable<CustomGenerateRecord> observeRecordByPrimaryKey(String primaryKey) { return Flowable.empty(); }
        @Override public Flowable<Integer> observeRecordCount() { return Flowable.empty(); }
        @Override public List<CustomGenerateRecord> getAllRecords() { return new ArrayList<>(); }
        @Override public List<CustomGenerateRecord> loadAllRecords() { return new ArrayList<>(); }
        @Override public List<CustomGenerateRecord> fetchAllRecords() { return new ArrayList<>(); }
        @Override public List<CustomGenerateRecord> getRecordsByFaceSwapTaskId(String faceSwapTaskId) { return new ArrayList<>(); }
        @Override public CustomGenerateRecord getRecordByPrimaryKey(String primaryKey) { return null; }
        @Override public void insert(List<CustomGenerateRecord> items) { }
        @Override public void insert(CustomGenerateRecord... items) { }
        @Override public void update(List<CustomGenerateRecord> items) { }
        @Override public void update(CustomGenerateRecord... items) { }
        @Override public void delete(List<CustomGenerateRecord> items) { }
        @Override public void delete(CustomGenerateRecord... items) { }
        @Override public void deleteAll() { }
    }

    @After
    public void tearDown() throws Exception {
        // The field is cleared so the stub does not stay in the singleton for later tests.
        setDao(null);
        RxJavaPlugins.reset();
    }

    private static void setDao(CustomGenerateDao value) throws Exception {
        // Reflection writes the singleton's private field; a renamed field makes getDeclaredField
        // throw NoSuchFieldException.
        Field field = GenerateRepository.class.getDeclaredField("dao");
        field.setAccessible(true);
        field.set(GenerateRepository.getInstance(), value);
    }

    @Test
    public void aFailedRecordReadIsHandledByTheListAndTheDetailModel() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        List<Throwable> unhandled = new ArrayList<>();
        // Errors that reach no onError handler go to the plugin error handler; collecting them
        // here makes an unhandled read failure fail the assertion instead of crashing.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        setDao(new FailingRecordDao());

        Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, new GenerateRecordListFragment()).commitNow();
        new RecordViewModel().loadRecords();
        shadowOf(Looper.getMainLooper()).idle();
        // The list's contents are the failure message, so any leaked error is named.
        assertTrue(unhandled.toString(), unhandled.isEmpty());
    }

    @Test
    public void aRecordPageRecreatedByTheSystemStillShowsItsRecord() {
        // A record with key "k" and a video path; the file need not exist for the view's
        // visibility to be checked.
        CustomGenerateRecord record = new CustomGenerateRecord("k", 0, null, null, 0, null, null, null, null, null,
                0, "/records/result.mp4", 0, 0);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GenerateRecordItemFragment.newInstance(record), "record").commitNow();

        // recreate destroys the activity and builds a new one; the FragmentManager rebuilds the
        // fragment from saved state, so the record must come from what the page saved, not from
        // the object passed above.
        controller.recreate();
        View page = controller.get().getSupportFragmentManager().findFragmentByTag("record").requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_view).getVisibility());
    }
}
