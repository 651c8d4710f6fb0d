/*
 * Converts between epoch milliseconds, Calendar fields and formatted date strings. Most methods
 * share one static Calendar created in the default time zone, so each call overwrites the fields
 * left by the previous call. getDayOfWeek also changes that Calendar's time zone, and the new zone
 * then applies to later calls of the other shared-Calendar methods. formatTimestamp builds its own
 * formatter and Calendar on every call, and formatDate calls it with defaultDatePattern.
 */
package com.ai.photoart.fx.common.utils;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static final String defaultDatePattern = ObfuscatedStrings.decrypt("", "");
    public static final String secondaryDatePattern = ObfuscatedStrings.decrypt("", "");
    private static Calendar calendar = Calendar.getInstance();
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());

    public static String formatDate(long timeMillis) {
        try {
            // Any exception from formatting, such as one from an invalid pattern, is printed and
            // turned into an empty string.
            return formatTimestamp(timeMillis, defaultDatePattern);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 返回的是指定 TimeZone 的日期
     */
    public static Date createDate(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second) {
        // Calendar.set does not change the millisecond field, so that field keeps whatever the
        // shared Calendar last held. Month is zero-based, so 0 is January.
        calendar.set(year, month, dayOfMonth, hourOfDay, minute, second);
        return calendar.getTime();
    }

    /**
     * 返回的是UTC 的日期
     */
    public static Date createDateAdjusted(int year, int month, int dayOfMonth, int hourOfDay, int minute, int second, boolean isTimeToUtc) {
        calendar.set(year, month, dayOfMonth, hourOfDay, minute, second);
        if (isTimeToUtc) {
            // Adds the zone offset and then the daylight offset to the instant. For example, in a
            // UTC+8 zone without DST, 10:00 local becomes 18:00 local, which is 10:00 UTC.
            calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET));
            calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.DST_OFFSET));
        }
        return calendar.getTime();
    }

    /**
     * 返回的数据存在 utc 时间或本地时间，和传入的时间戳对应
     */
    public static int[] toYearMonthDay(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        // Month is zero-based. The fields are read in whatever time zone the shared Calendar holds
        // at this point.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 返回的数据存在 utc时间或本地时间，和传入的时间戳对应
     */
    public static int[] toYearMonthDayHourMinute(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    public static int getDayOfWeek(long timeMillis, TimeZone timeZone) {
        try {
            calendar.setTimeInMillis(timeMillis);
            // A null zone resets the shared Calendar to the device default, and that zone stays in
            // place for later calls.
            if (timeZone == null) {
                calendar.setTimeZone(TimeZone.getDefault());
            } else {
                calendar.setTimeZone(timeZone);
            }
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so 0 is returned only when an
            // exception is caught.
            return calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        // A fresh formatter and a local Calendar are used, so this method neither reads nor
        // changes the shared Calendar. The default locale controls month and day names.
        DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return format.format(calendar.getTime());
    }

    public static long toEpochMillis(int year, int month, int day, int hour, int minute) {
        calendar.set(year, month, day, hour, minute, 0);
        // Seconds and milliseconds are zeroed so that equal arguments in the same zone always give
        // equal values. Month 0 means January here too.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
