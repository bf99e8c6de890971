/*
 * Formats and parses dates with SimpleDateFormat in the default locale, using three fixed patterns
 * or one given by the caller. Every public formatter funnels into the private format(Date,
 * String), and every parser funnels into parseToMillis.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtil {
    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_TIME = "HH:mm:ss";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made per call rather than shared, since that class is not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String format(Date date) {
        return format(date, PATTERN_DATE_TIME);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        return format(date, PATTERN_DATE);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(Date date) {
        return format(date, PATTERN_DATE_TIME);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDefault(Date date) {
        return format(date, PATTERN_DATE_TIME);
    }

    /** HH:mm:ss */
    public static String formatTime(Date date) {
        return format(date, PATTERN_TIME);
    }

    /** 当前时间，yyyy-MM-dd HH:mm:ss */
    public static String getCurrentTime() {
        return format(new Date());
    }

    /**
     * 按格式解析为毫秒数，无法解析时为 0。
     */
    public static long parseToMillis(String text, String pattern) {
        try {
            // Only ParseException is caught; unparseable text such as "abc" with pattern
            // yyyy-MM-dd gives 0.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseDate(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    public static long parseDateToMillis(String text, String pattern) {
        return parseToMillis(text, pattern);
    }

    /**
     * @return 1 表示 d1 晚于 d2，-1 表示 d1 早于 d2，相同为 0
     */
    public static int compare(Date d1, Date d2) {
        // Compares the millisecond values: d1 at 2000 ms and d2 at 1000 ms gives 1, and a null
        // date on either side throws.
        if (d1.getTime() > d2.getTime()) {
            return 1;
        } else if (d1.getTime() < d2.getTime()) {
            return -1;
        }
        return 0;
    }
}
