// Stand-in for the maker's Util class of the same name: emptiness checks and text forms of
// collections and maps.
package com.taldevia.util;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Util {

	private Util() {
	}

	public static boolean isEmptyOrNull(String aValue) {
		return aValue == null || aValue.isEmpty();
	}

	public static boolean isEmptyOrNull(Collection<?> aCollection) {
		return aCollection == null || aCollection.isEmpty();
	}

	public static boolean isEmptyOrNull(Map<?, ?> aMap) {
		return aMap == null || aMap.isEmpty();
	}

	public static boolean isEmptyOrNull(Object[] anArray) {
		return anArray == null || anArray.length == 0;
	}

	public static String formatCollectionAsString(Collection<String> aCollection, char aSeparator) {
		return String.join(String.valueOf(aSeparator), aCollection);
	}

	public static String formatMapAsString(Map<String, String> aMap, char aLineSeparator, char aKeyValueSeparator) {
		StringBuilder aBuffer = new StringBuilder();
		for (Map.Entry<String, String> anEntry : aMap.entrySet()) {
			aBuffer.append(anEntry.getKey()).append(aKeyValueSeparator).append(anEntry.getValue()).append(aLineSeparator);
		}
		return aBuffer.toString();
	}

	/**
	 * Each non-empty line is split on its first key/value separator; a line without one is a key
	 * with an empty value.
	 */
	public static Map<String, String> parseAsStringMap(String aText, char aLineSeparator, char aKeyValueSeparator) {
		Map<String, String> aMap = new LinkedHashMap<String, String>();
		for (String aLine : aText.split(String.valueOf(aLineSeparator))) {
			if (!aLine.trim().isEmpty()) {
				int anIndex = aLine.indexOf(aKeyValueSeparator);
				if (anIndex < 0) {
					aMap.put(aLine, "");
				}
				else {
					aMap.put(aLine.substring(0, anIndex), aLine.substring(anIndex + 1));
				}
			}
		}
		return aMap;
	}
}
