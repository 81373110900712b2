package com.example.boya.importproject.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: the database and the screens use "yyyy-MM-dd HH:mm:ss"; the callers of getDate and
 * getYearMonthDayTime hand in Date.toString() text ("EEE MMM dd HH:mm:ss zzz yyyy"), whose zone name is
 * that of the default time zone, so it is read back in the default zone.
 */
public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    private static Date parseDateString(String dateString) {
        if (dateString == null) {
            return null;
        }
        String[] parts = dateString.trim().split("\\s+");
        try {
            if (parts.length == 6) {
                // the zone name (parts[4]) is left out: Date.toString() wrote the fields in the default zone
                return new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.US)
                        .parse(parts[0] + " " + parts[1] + " " + parts[2] + " " + parts[3] + " " + parts[5]);
            }
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Date.toString() text (or "yyyy-MM-dd HH:mm:ss") as "yyyy-MM-dd HH:mm:ss"; unreadable text as "". */
    public static String getDate(String dateString) {
        Date date = parseDateString(dateString);
        return date == null ? "" : getFormatDate(date);
    }

    /** Date.toString() text as "yyyy-MM-dd". */
    public static String getYearMonthDayTime(String dateString) {
        Date date = parseDateString(dateString);
        return date == null ? "" : new SimpleDateFormat(DAY, Locale.US).format(date);
    }

    public static String getFormatDate(Date date) {
        if (date == null) {
            return "null";
        }
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(date);
    }

    /** The face gateway's time stamp. */
    public static String getFormatDateSM2(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date);
    }

    /** A stored "yyyy-MM-dd HH:mm:ss" text as a Date; null when it is "null" or unreadable. */
    public static Date getCursorDate(String dateString) {
        if (dateString == null || "null".equals(dateString)) {
            return null;
        }
        return parseDateString(dateString);
    }

    /** "yyyy-MM-dd HH:mm:ss" plus the given days. */
    public static Date addDate(String dateString, int days) {
        Date date = parseDateString(dateString);
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** DatePickDialog's year, month (1 to 12) and day as "yyyy-MM-dd", the form the server takes. */
    public static String getYearMonthDayToServer(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** DatePickDialog's year, month (1 to 12) and day for display. */
    public static String getYearMonthDayString(int year, int month, int day) {
        return String.format(Locale.US, "%d年%02d月%02d日", year, month, day);
    }

    /** Whether the first "yyyy-MM-dd" date is later than the second (equal dates give false). */
    public static boolean compareDate(String date1, String date2) {
        return date1.compareTo(date2) > 0;
    }
}
