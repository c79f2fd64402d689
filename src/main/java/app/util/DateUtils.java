/*
 * Static date helpers: the current time, formatting of millisecond timestamps through a per-thread
 * cached SimpleDateFormat, and integer division of time spans.
 */
package app.util;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 获取当前系统时间
     */
    public static Date now() {
        return new Date();
    }

    /**
     * 获取当前系统时间戳
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Holds one SimpleDateFormat per thread, because that class is not thread-safe; the single
     * instance is reused for every pattern rather than cached per pattern.
     */
    public static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    public static SimpleDateFormat getDefaultDateFormat() {
        return getDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        SimpleDateFormat sdf = formatCache.get();
        if (sdf == null) {
            sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            formatCache.set(sdf);
        } else {
            // Reapplying the pattern changes the shared instance, so a format returned earlier on
            // this thread switches to the new pattern too, and the locale stays the one captured
            // at first creation.
            sdf.applyPattern(pattern);
        }
        return sdf;
    }

    public static String formatDate(long time) {
        return formatDate(time, getDefaultDateFormat());
    }

    public static String formatDate(long time, @NonNull DateFormat df) {
        return df.format(new Date(time));
    }

    public static long divideDifference(long time, long subTime, int value) {
        return divide(time - subTime, value);
    }

    public static long divide(long time, int value) {
        // Integer division truncates toward zero, e.g. divideDifference(3999, 0, 1000) gives 3; a
        // value of 0 throws ArithmeticException.
        return time / value;
    }
}
