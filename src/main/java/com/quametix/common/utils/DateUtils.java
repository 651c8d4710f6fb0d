/*
 * Static helpers that format times with fixed patterns in English, and that turn the current time
 * in a fixed zone into a millisecond value; the constructor throws, so the class cannot be
 * instantiated.
 */
package com.quametix.common.utils;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 *
 */

public class DateUtils {

    private DateUtils() {
        throw new UnsupportedOperationException(ObfuscatedStrings.decrypt("", ""));
    }


    /**
     * A new SimpleDateFormat is created on every call, because that class is not thread-safe when
     * shared.
     */
    public static String formatTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(ObfuscatedStrings.decrypt("", ""), Locale.ENGLISH);
        return sdf.format(new Date(timestamp));
    }

    public static String formatNow() {
        SimpleDateFormat sdf = new SimpleDateFormat(ObfuscatedStrings.decrypt("", ""), Locale.ENGLISH);
        return sdf.format(new Date());
    }

    /**
     * 按固定时区格式化当前时间
     */
    public static String formatZonedNow(){
        DateFormat dateFormat = new SimpleDateFormat(ObfuscatedStrings.decrypt("", ""), Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone(ObfuscatedStrings.decrypt("", "")));
        return dateFormat.format(new Date());
    }

    /**
     * Formats now in the fixed zone, then parses that text with a formatter left in the device
     * default zone. The result is the fixed zone's wall-clock time read as local time, and 0 if
     * parsing fails.
     */
    public static long zonedNowMillis(){
        DateFormat simpleDateFormat = new SimpleDateFormat(ObfuscatedStrings.decrypt("", ""), Locale.ENGLISH);
        long millis;
        String timeString = formatZonedNow();
        try {
            Date date = simpleDateFormat.parse(timeString);
            millis = date.getTime();
        }catch (ParseException e){
            e.printStackTrace();
            millis = 0L;
        }
        return millis;
    }

}
