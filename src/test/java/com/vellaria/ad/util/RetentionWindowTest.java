package com.vellaria.ad.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RetentionWindowTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void firstLaunchHoursAgo(long hours) {
        RetentionWindow.setFirstLaunchTime(context, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours));
    }

    @Test
    public void secondDayWindowIsTheSecondTwentyFourHoursAfterTheFirstLaunch() {
        firstLaunchHoursAgo(10);
        assertFalse(RetentionWindow.isInSecondDayWindow(context));
        firstLaunchHoursAgo(24);
        assertTrue(RetentionWindow.isInSecondDayWindow(context));
        firstLaunchHoursAgo(47);
        assertTrue(RetentionWindow.isInSecondDayWindow(context));
        firstLaunchHoursAgo(48);
        assertFalse(RetentionWindow.isInSecondDayWindow(context));
    }

    @Test
    public void nextDayIsTheCalendarDayAfterTheFirstLaunch() {
        firstLaunchHoursAgo(24);
        assertTrue(RetentionWindow.isNextDay(context));
        firstLaunchHoursAgo(0);
        assertFalse(RetentionWindow.isNextDay(context));
        firstLaunchHoursAgo(72);
        assertFalse(RetentionWindow.isNextDay(context));
    }
}
