package com.ai.photoart.fx.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Job 75: Main schedules the daily local push. Robolectric starts no content provider, so the test does what
 * androidx.startup's provider does on a device: it initializes WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushWorkerTest {

    @Test
    public void dailyPushIsScheduledOnceAndPostsNothingWithoutAConfig() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        LocalPushWorker.schedule(app);
        LocalPushWorker.schedule(app);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("local_push").get();
        assertEquals("each start keeps the one daily push", 1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        // the local pushes come from the cached global config, which this start cannot read
        LocalPushWorker worker = new LocalPushWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
                null, null, null, null));
        assertTrue(worker.doWork() instanceof ListenableWorker.Result.Success);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(notifications).size());
    }
}
