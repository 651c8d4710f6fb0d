package com.ai.photoart.fx.worker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Local push scheduling (job 75): Main schedules the daily push once, however often it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushWorkerTest {

    @Test
    public void mainSchedulesOneDailyPush() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // What Android does at process start: the manifest's startup provider sets up WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.photo.ai.art.agecam.fx.androidx-startup");

        LocalPushWorker.schedule(context);
        LocalPushWorker.schedule(context);

        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("local_push").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
}
