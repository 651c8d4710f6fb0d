/*
 * Static helpers that convert between epoch milliseconds, calendar fields and formatted text. Most
 * methods share one static Calendar. Each call overwrites the fields or the time zone that the
 * previous call left on it, so results can depend on call order. daysBetween, format and
 * startOfDay build their own Calendar instead. The formatFullDate, formatDayDate and formatTime
 * wrappers pass a pattern constant to format, and if it throws they return an empty string.
 */
package com.vellaria.ad.util;

import android.util.Pair;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Pattern constants. DATE_PATTERN_FULL, DATE_PATTERN_DAY and DATE_PATTERN_TIME are passed to
     * the matching format wrappers below.
     */
    public static final String DATE_PATTERN_FULL = ObfuscatedStrings.decrypt("", "");

    public static final String DATE_PATTERN_DAY = ObfuscatedStrings.decrypt("", "");

    public static final String DATE_PATTERN_TIME = ObfuscatedStrings.decrypt("", "");

    public static final String DATE_PATTERN_D = ObfuscatedStrings.decrypt("", "");

    public static final String DATE_PATTERN_E = ObfuscatedStrings.decrypt("", "");

    public static final String DATE_PATTERN_F = ObfuscatedStrings.decrypt("", "");

    public static final String DATE_PATTERN_G = ObfuscatedStrings.decrypt("", "");

    /**
     * Shared calendar used by createDate, createDateWithZone, getDateFields, getMaxDayOfMonth,
     * getDayOfWeek, toMillisAt and the local/UTC converters. Each call leaves its fields and time
     * zone behind for the next call.
     */
    private static Calendar calendar = Calendar.getInstance();

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());

    /**
     * Zeroes the time-of-day fields in place, so two instants can then be compared by calendar day
     * alone.
     */
    private static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Counts calendar days from the first instant to the second in the default zone. Both are cut
     * back to midnight, then the difference is divided by 86,400,000 and rounded. Because of the
     * rounding, a day made 23 or 25 hours long by a DST change (about 0.96 or 1.04 days) still
     * counts as one. For example, 23:00 on one day and 01:00 on the next give 1, not 0. A second
     * instant earlier than the first gives a negative count.
     */
    public static int daysBetween(long timeMillis1, long timeMillis2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeMillis1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timeMillis2);

        clearTimeOfDay(calendar1);
        clearTimeOfDay(calendar2);

        long timeDiff = calendar2.getTimeInMillis() - calendar1.getTimeInMillis();
        return (int) Math.round((double) timeDiff / TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Whole hours from the first instant to the second, truncated toward zero: 90 minutes gives 1
     * and minus 90 minutes gives -1.
     */
    public static int hoursBetween(long timeMillis1, long timeMillis2) {
        long timeDiff = timeMillis2 - timeMillis1;
        return (int) TimeUnit.MILLISECONDS.toHours(timeDiff);
    }

    /**
     * Any exception from format is printed, and the empty initial string is returned instead.
     */
    public static String formatFullDate(long timeMillis) {
        String dateStr = "";
        try {
            dateStr = format(timeMillis, DATE_PATTERN_FULL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Month is zero-based, as in Calendar. The fields are read in whatever time zone the last
     * caller left on the shared calendar.
     */
    public static Date createDate(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second) {
        calendar.set(year, month, dayOfMonth, hourOfDay, minute, second);
        return calendar.getTime();
    }

    /**
     * Builds a date from the given fields.
     *
     * @param compensationZone adds the zone offset and the DST offset when true
     */
    public static Date createDateWithZone(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second, boolean compensationZone) {
        calendar.set(year, month, dayOfMonth, hourOfDay, minute, second);
        // The local fields set above give one instant, and the zone and DST offsets are then added
        // on top of it. For example, in a zone eight hours ahead of UTC with no DST, entering
        // 10:00 returns the instant at which UTC clocks show 10:00.
        if (compensationZone) {
            calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET));
            calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.DST_OFFSET));
        }
        return calendar.getTime();
    }

    public static int[] getDateFields(long timeMillis) {
        // Returns year, zero-based month, day of month, 24-hour hour and minute, read in the
        // shared calendar's current zone.
        calendar.setTimeInMillis(timeMillis);
        //year month day hour minute
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    public static int getMaxDayOfMonth(int year, int month) {
        // month from 0 to 11
        calendar.setTimeInMillis(toMillisAt(year, month, 1, 1, 1));
        // getActualMaximum depends on the year, so February of a leap year gives 29. Day 1 at
        // 01:01 only serves to land inside the requested month.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns Calendar.DAY_OF_WEEK (1 for Sunday through 7 for Saturday), or 0 if an exception
     * occurs. A null zone means the default zone. The instant is kept and the fields are
     * recomputed in the new zone. That zone then stays on the shared calendar for every later call
     * that uses it.
     */
    public static int getDayOfWeek(long timeMillis, TimeZone timeZone) {
        int dayOfWeek = 0;
        try {
            calendar.setTimeInMillis(timeMillis);
            if (timeZone == null) {
                calendar.setTimeZone(TimeZone.getDefault());
            } else {
                calendar.setTimeZone(timeZone);
            }
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayOfWeek;
    }

    /**
     * Builds a new SimpleDateFormat on every call, in the default locale and zone. An invalid
     * pattern makes the constructor throw IllegalArgumentException, which the wrappers catch.
     */
    public static String format(long timeMillis, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        final Calendar currentCal = Calendar.getInstance();
        currentCal.setTimeInMillis(timeMillis);
        return format.format(currentCal.getTime());
    }

    /**
     * The offsets come from the shared calendar's current instant and zone, not from utcDateTime.
     * With a UTC+8 zone and no DST, 0 becomes 28,800,000.
     */
    public static long toLocalTime(long utcDateTime) {
        return utcDateTime + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }

    /**
     * Inverse of toLocalTime: subtracts the same two offsets read from the shared calendar.
     */
    public static long toUtcTime(long localDateTime) {
        return localDateTime - calendar.get(Calendar.ZONE_OFFSET) - calendar.get(Calendar.DST_OFFSET);
    }

    /**
     * Splits a duration into whole hours and leftover minutes, and anything under one minute gives
     * (0, 0). Exactly 60,000 fails both the first and the middle test and reaches the last branch,
     * which also gives (0, 1). 125,000 ms gives (0, 2).
     */
    public static Pair<Integer, Integer> toHourMinutePair(long durationMillis) {
        Integer hours = 0;
        Integer minutes = 0;
        if (durationMillis < 60 * 1000) {
            return new Pair<>(hours, minutes);
        } else if (durationMillis > 60 * 1000 && durationMillis < 60 * 60 * 1000) {
            minutes = (int) (durationMillis / (60 * 1000));
            return new Pair<>(hours, minutes);
        } else {
            // For example, 5,400,000 ms gives 1 hour, and the 1,800,000 ms remainder gives 30
            // minutes.
            hours = (int) (durationMillis / (60 * 60 * 1000));
            minutes = (int) ((durationMillis % (60 * 60 * 1000)) / (60 * 1000));
            return new Pair<>(hours, minutes);
        }
    }

    /**
     * Same steps as clearTimeOfDay on a fresh Calendar: the result is midnight at the start of the
     * instant's day in the default zone.
     */
    public static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Seconds and milliseconds are zeroed, so the result is a whole minute. Month is zero-based.
     */
    public static long toMillisAt(int year, int month, int dayOfMonth, int hourOfDay, int minute) {
        calendar.set(year, month, dayOfMonth, hourOfDay, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatDayDate(long timeMillis) {
        String dateStr = "";
        try {
            dateStr = format(timeMillis, DATE_PATTERN_DAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static String formatTime(long timeMillis) {
        String dateStr = "";
        try {
            dateStr = format(timeMillis, DATE_PATTERN_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Uses the absolute difference in whole seconds, so order of the arguments does not matter. Up
     * to 15 seconds the plain number is returned, so 12 s gives "12". Above that, the value is
     * floored to a multiple of five and joined to the next multiple by the separator string, so 37
     * s shows 35 and 40.
     */
    public static String formatTimeAgo(long timeMillis, long currentTimeMillis) {
        long diff = Math.abs(currentTimeMillis - timeMillis);
        long timeAgo = diff / 1000;
        String timeAgoStr = String.valueOf(timeAgo);
        if (timeAgo > 15) {
            timeAgo = timeAgo / 5 * 5;
            timeAgoStr = timeAgo + ObfuscatedStrings.decrypt("", "") + (timeAgo + 5);
        }
        return timeAgoStr;
    }

}
