/*
 * Turns device time and epoch milliseconds into display strings with SimpleDateFormat in the
 * default locale and time zone, and converts date strings between fixed patterns. The string
 * parsers return "" on bad input, and the millisecond helpers return null if anything throws.
 * Every millisecond helper ends in getDeviceTime12HrFormat(Date) or getDayDateMonthFormat.
 */
package com.helper.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtil {
    /**
     * Get current device time in milliseconds since epoch
     */
    public static long getDeviceDateTime() {

        return new Date().getTime();
    }


    /**
     * Get Time in 12 hours format in device default timezone zone
     */
    public static String getDeviceTime12HrFormat() {
        // hh is the 1 to 12 hour and a is the AM/PM marker, so 14:05 shows as 02:05 PM.
        return new SimpleDateFormat("hh:mm a").format(new Date()).toString();
    }

    /**
     * Convert a yyMMdd date string to dd/MM/yyyy, or empty string if it cannot be parsed
     */
    public static String getFormattedStringForOCR(String currentDate) {

        try {

            SimpleDateFormat sdfSource = new SimpleDateFormat("yyMMdd");

            Date date = sdfSource.parse(currentDate);

            SimpleDateFormat sdfDestination = new SimpleDateFormat("dd/MM/yyyy");
            return sdfDestination.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getReleasedDateForComic(String currentDate) {

        try {

            // Expects yyyy-MM-dd. The output is a two-digit day, the month abbreviated in the
            // default locale and a four-digit year; unparseable input gives "".
            SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");

            Date date = sdfSource.parse(currentDate);

            SimpleDateFormat sdfDestination = new SimpleDateFormat("dd MMM yyyy");
            return sdfDestination.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Get Time in 12 hours format in device default timezone zone
     */
    public static String getDeviceTime12HrFormat(Date date) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        // The default zone is what a new SimpleDateFormat uses anyway, so the output matches the
        // no-argument overload for the same instant.
        timeFormat.setTimeZone(TimeZone.getDefault());
        return timeFormat.format(date).toString();
    }

    public static String getDayDateMonthFormat(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM");
        return dateFormat.format(date).toString();
    }

    public static Long getDeviceTimeInUTC() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // getTimeInMillis gives epoch milliseconds whatever the calendar's zone, so this equals
        // getDeviceDateTime.
        return cal.getTimeInMillis();
    }

    /**
     * @param milliseconds long time which u need to make in date and time
     */

    public static String getDateFromTimeStamp(long milliseconds) {
        // Returns only the clock time (hh:mm a) of the instant; the Timestamp round trip keeps the
        // same milliseconds.
        try {
            Timestamp timestamp = new Timestamp(milliseconds);
            Date date = new Date(timestamp.getTime());
            return getDeviceTime12HrFormat(date);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDateFromTimeStampWithRange(long milliseconds) {
        try {
            Timestamp timestamp = new Timestamp(milliseconds);
            Date date = new Date(timestamp.getTime());
            String endTime = getDeviceTime12HrFormat(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // The range starts 30 minutes earlier: an instant at 14:00 gives "01:30 PM-02:00 PM".
            cal.add(Calendar.MINUTE, -30);
            Date minus30minutes = cal.getTime();
            return getDeviceTime12HrFormat(minus30minutes) + "-" + endTime;

        } catch (Exception e) {
            return null;
        }
    }

    public static String getDayDateMonthFromLongTime(long milliseconds) {
        try {
            Timestamp timestamp = new Timestamp(milliseconds);
            Date date = new Date(timestamp.getTime());
            // Weekday, two-digit day and abbreviated month, with no year.
            return getDayDateMonthFormat(date);
        } catch (Exception e) {
            return null;
        }
    }
}
