package app.ticket.date.convert;

import com.example.boya.importproject.util.DateUtils;

import java.util.Date;

/**
 * A stored ticket time ("yyyy-MM-dd HH:mm:ss") as a Date; null for "null" or unreadable text.
 */
public class DateConvert {
    public static Date convert(String stored) {
        return DateUtils.getCursorDate(stored);
    }
}
