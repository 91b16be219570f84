// Stand-in for the maker's DateConverterChrono class of the same name: a sortable date text that
// keeps milliseconds.
package com.taldevia.datatype.util.converter;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateConverterChrono {

	private static final DateConverterChrono INSTANCE = new DateConverterChrono();
	private static final String PATTERN = "yyyyMMddHHmmssSSS";

	public static DateConverterChrono getInstance() {
		return INSTANCE;
	}

	public String formatAsString(Date aDate) {
		return new SimpleDateFormat(PATTERN).format(aDate);
	}

	public Date parseFromString(String aValue) throws Exception {
		return new SimpleDateFormat(PATTERN).parse(aValue.trim());
	}
}
