/*
 * With AdConfig bound to the Robolectric application, checks that UserValueCache.reload(true)
 * leaves the stored event JSON as it was, and that DateUtils.daysBetween counts calendar days
 * across a daylight-saving change.
 */
package com.vellaria.ad.util.customuservalue;

import static org.junit.Assert.assertEquals;

import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UserValueTrackerTest {

    @Before
    public void setUp() {
        AdConfig.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aReloadWithNoRemoteEventsKeepsTheCachedEvents() {
        String events = "[{\"eventName\":\"tier_event\"}]";
        UserValueStore.setStringValue(events);

        UserValueTracker.UserValueCache.reload(true);
        assertEquals(events, UserValueStore.getStringValue());
    }

    @Test
    public void daysAfterInstallCountTheDayThatSpringsForward() {
        TimeZone zone = TimeZone.getDefault();
        // The two times below straddle this zone's spring-forward change, so noon to noon is only
        // 23 hours; dividing by a 24-hour day would give 0, and the test wants 1.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Calendar install = Calendar.getInstance();
            install.set(2025, Calendar.MARCH, 9, 12, 0);
            Calendar now = Calendar.getInstance();
            now.set(2025, Calendar.MARCH, 10, 12, 0);
            assertEquals(1, DateUtils.daysBetween(install.getTimeInMillis(), now.getTimeInMillis()));
        } finally {
            // Restoring the default zone in finally keeps later tests out of the swapped zone even
            // when the assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
