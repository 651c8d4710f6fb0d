/*
 * Measures how long each category stays shown. Start records the elapsed-realtime clock under the
 * category id; stop removes that entry and logs the whole seconds between them. A stop without a
 * matching start logs nothing, and a second start before stop overwrites the first time.
 */
package com.ai.photoart.fx.task;

import android.os.SystemClock;

import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

/** Reports how long a screen of a style category stays in front. */
public class CategoryTracker {

    private static final String EVENT_CATEGORY_STAY = "category_stay";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_DURATION_SECONDS = "duration_s";

    private static CategoryTracker instance;

    private final Map<Integer, Long> startTimes = new HashMap<>();

    private CategoryTracker() {
    }

    public static CategoryTracker getInstance() {
        if (instance == null) {
            synchronized (CategoryTracker.class) {
                if (instance == null) {
                    instance = new CategoryTracker();
                }
            }
        }
        return instance;
    }

    public void onCategoryStart(int categoryId) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort durations.
        startTimes.put(categoryId, SystemClock.elapsedRealtime());
    }

    public void onCategoryStop(int categoryId) {
        Long startTime = startTimes.remove(categoryId);
        if (startTime == null) {
            return;
        }
        // Integer division truncates: 2999 ms is logged as 2 seconds.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        EventTracker.logEventWithKeyValues(EVENT_CATEGORY_STAY,
                KEY_CATEGORY_ID, String.valueOf(categoryId),
                KEY_DURATION_SECONDS, String.valueOf(seconds));
    }
}
