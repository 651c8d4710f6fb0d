package com.ai.photoart.fx.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ai.photoart.fx.db.entity.AiPhotoTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskStatusTest {

    private static AiPhotoTask task(String status, String resultPath, float credits, long createdAt, int waitSeconds) {
        return new AiPhotoTask("t", null, null, waitSeconds, 0, null, null, credits, 0L, 0L, null, status, null, null,
                null, null, createdAt, 0L, resultPath, 0L, 0L, 0);
    }

    @Test
    public void serverStateAndDownloadDecideTheScreenState() {
        long now = System.currentTimeMillis();
        assertEquals(TaskStatus.PROCESSING, TaskStatus.getStatus(task(null, null, 0, now, 0)));
        assertEquals(TaskStatus.DOWNLOADING, TaskStatus.getStatus(task(TaskStatus.SERVER_FINISHED, null, 0, now, 0)));
        assertEquals(TaskStatus.FINISHED, TaskStatus.getStatus(task(TaskStatus.SERVER_FINISHED, "/r.mp4", 0, now, 0)));
        assertEquals(TaskStatus.CANCELED, TaskStatus.getStatus(task(TaskStatus.SERVER_CANCELED, null, 0, now, 0)));

        AiPhotoTask failed = task(TaskStatus.SERVER_FAILED, null, 12, now, 0);
        assertEquals(TaskStatus.FAILED, TaskStatus.getStatus(failed));
        assertEquals(12, TaskStatus.getRefundCredits(failed));
        assertEquals(0, TaskStatus.getRefundCredits(task(TaskStatus.SERVER_FINISHED, "/r.mp4", 12, now, 0)));
        assertFalse(TaskStatus.isPending(failed));
    }

    @Test
    public void aRunningTaskIsDelayedOnlyAfterTheTimeTheServerGaveIt() {
        long now = System.currentTimeMillis();
        assertFalse(TaskStatus.isDelayed(task(TaskStatus.SERVER_PROCESSING, null, 0, now, 60)));
        assertTrue(TaskStatus.isDelayed(task(TaskStatus.SERVER_PROCESSING, null, 0, now - 61_000, 60)));
        assertFalse(TaskStatus.isDelayed(task(TaskStatus.SERVER_FAILED, null, 0, now - 61_000, 60)));
        assertTrue(TaskStatus.isSlowTask(task(null, null, 0, now, 16)));
    }
}
