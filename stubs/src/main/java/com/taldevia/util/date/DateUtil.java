// Stand-in for the maker's DateUtil class of the same name.
package com.taldevia.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

	private DateUtil() {
	}

	public static String formatDate(Date aDate, String aPattern) {
		return aDate == null ? null : new SimpleDateFormat(aPattern).format(aDate);
	}
}
