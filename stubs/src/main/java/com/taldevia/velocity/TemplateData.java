// Stand-in for the maker's TemplateData class of the same name: one key and value of a template
// context.
package com.taldevia.velocity;

public class TemplateData {

	private final String key;
	private final Object value;

	public TemplateData(String aKey, Object aValue) {
		this.key = aKey;
		this.value = aValue;
	}

	public String getKey() {
		return this.key;
	}

	public Object getValue() {
		return this.value;
	}
}
