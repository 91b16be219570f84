// Stand-in for the maker's DateChecker class of the same name.
package com.taldevia.datatype.util.checker;

import java.util.Date;

public final class DateChecker {

	private static final DateChecker INSTANCE = new DateChecker();

	public static DateChecker getInstance() {
		return INSTANCE;
	}

	/**
	 * True when aDate comes after anOtherDate.
	 */
	public boolean isUpper(Date aDate, Date anOtherDate) {
		return aDate.after(anOtherDate);
	}
}
