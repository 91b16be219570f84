// Stand-in for the maker's StringChecker class of the same name.
package com.taldevia.datatype.util.checker;

import java.util.Objects;

public final class StringChecker {

	private static final StringChecker INSTANCE = new StringChecker();

	public static StringChecker getInstance() {
		return INSTANCE;
	}

	public boolean isEquals(String aValue, String anOtherValue) {
		return Objects.equals(aValue, anOtherValue);
	}
}
