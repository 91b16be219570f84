package com.taldevia.javaprojectgenerator.custom.manifest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text of a jar manifest: the manifest version, then one "Name: value" line per registered
 * attribute, in registration order.
 */
public class Manifest {

	private final LinkedHashMap<String, String> attributeMap = new LinkedHashMap<String, String>();

	public void register(final String aName, final String aValue) {
		this.attributeMap.put(aName, aValue);
	}

	/**
	 * Every line ends with a newline: the jar tool drops a last line without one. A null value is
	 * written empty.
	 */
	@Override
	public String toString() {
		StringBuilder aBuffer = new StringBuilder("Manifest-Version: 1.0\n");
		for (Map.Entry<String, String> anAttribute : this.attributeMap.entrySet()) {
			aBuffer.append(anAttribute.getKey()).append(": ").append(anAttribute.getValue() == null ? "" : anAttribute.getValue()).append('\n');
		}
		return aBuffer.toString();
	}
}
