/*
 * Formats dates with the platform's locale-aware DateUtils and parses date text with the
 * deprecated Date.parse.
 */
package net.ixdato.android.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

public class DateFormatUtils {

    public static String formatToWeekdayAndDate(Context ctx, Date date) {
        return DateUtils.formatDateTime(ctx, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static String formatToNumericDate(Context ctx, Date date) {
        return DateUtils.formatDateTime(ctx, date.getTime(), DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static Date parse(String dateToParse) {
        // Date.parse throws IllegalArgumentException when it cannot read the text.
        return new Date(Date.parse(dateToParse));
    }
}
