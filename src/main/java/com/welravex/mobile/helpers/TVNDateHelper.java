package com.welravex.mobile.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helper for date´s functions
 */

public class TVNDateHelper {

    public static final String SEPARATOR = "/";

    /**
     *
     * @param timestamp in MILLISECONDS from 1970
     * @param patron to obtain string representing date
     * @return String representing date
     */
    public static String getFormattedDate(long timestamp, String patron) {
        return getFormattedDate(timestamp, patron, Locale.getDefault());
    }

    /**
     *
     * @param timestamp in MILLISECONDS from 1970
     * @param patron to obtain string representing date
     * @param locale is the locale
     * @return String representing date
     */
    public static String getFormattedDate(long timestamp, String patron, Locale locale) {
        Date date = new Date(timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat(patron, locale);
        return formatter.format(date);
    }

    /**
     *
     * @param date text representation of the date
     * @param patron pattern of the input date
     * @param appPatron pattern of the output date
     * @return String representing date
     */
    public static String getFormattedDate(String date, String patron, String appPatron) {
        // Both formats use the default locale. A parse failure is printed and null is returned.
        SimpleDateFormat inputFormat = new SimpleDateFormat(patron);
        Date outputDate = null;
        try {
            outputDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        SimpleDateFormat appDateFormat = new SimpleDateFormat(appPatron);
        return appDateFormat.format(outputDate);
    }

    /**
     * Retrieves a calendar representation from timestamp with locale and time zone assigned
     * @param timestamp in MILLISECONDS from 1970
     * @return the {@link java.util.Calendar} instance
     */
    public static Calendar getCalendarFromTimestamp(long timestamp) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(timestamp);
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar;
    }

    /**
     * @param limitTimestamp expressed in MILLISECONDS from 1970
     * @param baseTimestamp is the reference the difference is measured from
     * @return the highest available value for the least significant hierarchical level
     */
    public static String getLongTimeAgo(long limitTimestamp, long baseTimestamp) throws IllegalArgumentException {
        // Measures limit minus base, truncating each unit and using 30-day months and 360-day
        // years. A 90-minute gap gives "1 hora" and 400 days gives "1 año". A limit less than a
        // minute before the base counts as now; an earlier limit fails every branch.
        Calendar baseCalendar = getCalendarFromTimestamp(baseTimestamp);

        long differenceInMillis = limitTimestamp - baseCalendar.getTimeInMillis();

        long seconds = differenceInMillis / 1000;
        long minutes = differenceInMillis / (60 * 1000);
        long hours = differenceInMillis / (60 * 60 * 1000);
        long days = differenceInMillis / (24 * 60 * 60 * 1000);
        long months = differenceInMillis / (30L * 24L * 60L * 60L * 1000L);
        long years = differenceInMillis / (12L * 30L * 24L * 60L * 60L * 1000L);

        // Any gap under 60 seconds counts as now.
        if (minutes >= 0 && minutes < 1) {
            return "Ahora";
        } else if (minutes >= 1 && minutes < 2) {
            return minutes + " minuto";
        } else if (minutes >= 2 && minutes <= 59L) {
            return minutes + " minutos";
        } else if (hours >= 1L && hours < 2) {
            return hours + " hora";
        } else if (hours >= 2 && days < 1L) {
            return hours + " horas";
        } else if (days >= 1L && days < 2L) {
            return days + " día";
        } else if (days >= 2L && months < 1L) {
            return days + " días";
        } else if (months >= 1L && months < 2L) {
            return months + " mes";
        } else if (months >= 2L && years < 1L) {
            return months + " meses";
        } else if (years >= 1L && years < 2L) {
            return years + " año";
        }

        return years + " años";
    }

    /**
     *
     * @param timestamp date with format ISO8601
     * @return String representation of the timestamp in seconds, or null if it can't be parsed
     */
    public static String convertISO8601ToTimestamp(String timestamp) {
        // Pattern letter Z expects a numeric offset such as +0100. Input that does not parse
        // returns null.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        simpledateformat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date parseDate = null;

        try {
            parseDate = simpledateformat.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Milliseconds divided by 1000, truncated, so 1999 ms gives "1".
        if (parseDate != null) return "" + parseDate.getTime()/1000;
        return null;
    }

    /**
     *
     * @param date text representation in the form: <day>/<month>/<year>
     * @return an integer array like (<year>, <month>, <day>), the month zero-based
     * @throws IllegalArgumentException if invalid format
     */
    public static int[] extractYearMonthAndDateFrom(String date) throws IllegalArgumentException {
        // Every failure surfaces as IllegalArgumentException, because the NumberFormatException
        // thrown for non-numeric parts is a subclass of it.
        String [] datesParts = date.split(SEPARATOR);
        if (datesParts.length != 3) {
            throw new IllegalArgumentException("Invalid format: <day>/<month>/<year>");
        }

        int year = Integer.valueOf(datesParts[2]);
        int month = Integer.valueOf(datesParts[1]);
        int day = Integer.valueOf(datesParts[0]);

        // Calendar months are zero-based, and so is the returned month (as DatePickerDialog takes
        // it). A month of 0 stays 0 and passes as January.
        int javaMonth = month > 0 ? month - 1: month;
        int [] output = new int[]{year, javaMonth, day};

        Calendar validatorCalendar = Calendar.getInstance();
        // The lenient calendar rolls out-of-range fields over, and the read-back checks catch
        // that. Day 31 of month 4 becomes day 1 of month 5 and fails the MONTH check.
        validatorCalendar.set(year, javaMonth, day);

        if (validatorCalendar.get(Calendar.YEAR) != year) {
            throw new IllegalArgumentException("Invalid format: <day>/<month>/<year>");
        }
        if (validatorCalendar.get(Calendar.MONTH) != javaMonth) {
            throw new IllegalArgumentException("Invalid format: <day>/<month>/<year>");
        }
        if (validatorCalendar.get(Calendar.DATE) != day) {
            throw new IllegalArgumentException("Invalid format: <day>/<month>/<year>");
        }

        return output;
    }
}
