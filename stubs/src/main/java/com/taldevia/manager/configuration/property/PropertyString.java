// Stand-in for the maker's PropertyString class of the same name: one text value of an ini file,
// or its default when the key is absent.
package com.taldevia.manager.configuration.property;

public class PropertyString {

	private String value;

	public PropertyString(SingletonPropertyManagerImpl aManager, String aDescription, String aSection, String aKey, String aDefault) {
		aManager.register(() -> {
			String aValue = aManager.getIniFile().getValue(aSection, aKey);
			this.value = aValue == null ? aDefault : aValue;
		});
	}

	public String getValue() {
		return this.value;
	}
}
