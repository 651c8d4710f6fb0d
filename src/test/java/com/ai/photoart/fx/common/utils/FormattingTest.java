package com.ai.photoart.fx.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FormattingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void datesAndDurationsAreFormatted() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 14, 7, 9);
        assertEquals("2024-03-05 14:07", DateFormatter.formatDateTime(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
        assertEquals("05/03/2024", DateFormatter.format(calendar.getTimeInMillis(), "dd/MM/yyyy"));

        assertEquals("00:00", DateFormatter.formatDuration(0L));
        assertEquals("01:05", DateFormatter.formatDuration(65_400L));
        assertEquals("1:01:01", DateFormatter.formatDuration(3_661_000L));
        assertEquals("12.5s", DateFormatter.formatTime(12_500L));
    }

    @Test
    public void sizeCountsEveryFileUnderAFolder() throws Exception {
        File dir = folder.newFolder("exports");
        Files.write(new File(dir, "a.mp3").toPath(), new byte[1500]);
        File sub = new File(dir, "sub");
        sub.mkdirs();
        Files.write(new File(sub, "b.mp3").toPath(), new byte[524]);

        assertEquals(2024L, FileUtils.getFileSize(dir));
        assertEquals(1500L, FileUtils.getFileSize(new File(dir, "a.mp3")));
        assertEquals(0L, FileUtils.getFileSize(new File(dir, "missing.mp3")));
    }
}
