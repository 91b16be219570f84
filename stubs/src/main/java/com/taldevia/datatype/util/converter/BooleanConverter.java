// Stand-in for the maker's BooleanConverter class of the same name.
package com.taldevia.datatype.util.converter;

public final class BooleanConverter {

	private static final BooleanConverter INSTANCE = new BooleanConverter();

	public static BooleanConverter getInstance() {
		return INSTANCE;
	}

	public Boolean parseFromString(String aValue) {
		return aValue == null ? null : Boolean.valueOf(aValue.trim());
	}
}
