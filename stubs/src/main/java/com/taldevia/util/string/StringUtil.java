// Stand-in for the maker's StringUtil class of the same name.
package com.taldevia.util.string;

public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * Two nulls are equal; a null and a text are not.
	 */
	public static boolean equalsIgnoreCase(String aValue, String anOtherValue) {
		return aValue == null ? anOtherValue == null : aValue.equalsIgnoreCase(anOtherValue);
	}
}
