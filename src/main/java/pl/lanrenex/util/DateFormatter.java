/*
 * Formats a Date as a yyyy-MM-dd string through one shared SimpleDateFormat, with the call
 * synchronized because that formatter keeps mutable state.
 */
package pl.lanrenex.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
	private static final DateFormat queryDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public static synchronized String format (Date dateToFormat) {
		return queryDateFormat.format(dateToFormat);
	}

}
