// Stand-in for the maker's PropertyStringList class of the same name: a list of an ini file,
// split on a separator, or its default when the key is absent.
package com.taldevia.manager.configuration.property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class PropertyStringList {

	private Collection<String> value;

	public PropertyStringList(SingletonPropertyManagerImpl aManager, String aDescription, String aSection, String aKey, char aSeparator, Collection<String> aDefault) {
		aManager.register(() -> {
			String aValue = aManager.getIniFile().getValue(aSection, aKey);
			if (aValue == null) {
				this.value = aDefault;
			}
			else {
				List<String> aValueList = new ArrayList<String>();
				for (String anItem : aValue.split(Pattern.quote(String.valueOf(aSeparator)))) {
					if (!anItem.trim().isEmpty()) {
						aValueList.add(anItem.trim());
					}
				}
				this.value = aValueList;
			}
		});
	}

	public Collection<String> getValue() {
		return this.value;
	}
}
