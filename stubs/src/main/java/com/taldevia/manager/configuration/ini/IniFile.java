// Stand-in for the maker's IniFile class of the same name: "[section]" and "key=value" lines; a
// missing file reads as empty.
package com.taldevia.manager.configuration.ini;

import com.taldevia.util.file.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IniFile {

	private final Map<String, Map<String, String>> sectionMap = new HashMap<String, Map<String, String>>();

	public IniFile(String aPath) throws Exception {
		File aFile = new File(aPath);
		if (aFile.isFile()) {
			Map<String, String> aSection = this.getSection("");
			for (String aLine : FileUtil.getContent(aFile).split("\\R")) {
				String aTrimmedLine = aLine.trim();
				if (aTrimmedLine.startsWith("[") && aTrimmedLine.endsWith("]")) {
					aSection = this.getSection(aTrimmedLine.substring(1, aTrimmedLine.length() - 1).trim());
				}
				else if (aTrimmedLine.indexOf('=') > 0 && !aTrimmedLine.startsWith(";") && !aTrimmedLine.startsWith("#")) {
					int anIndex = aTrimmedLine.indexOf('=');
					aSection.put(aTrimmedLine.substring(0, anIndex).trim(), aTrimmedLine.substring(anIndex + 1).trim());
				}
			}
		}
	}

	/**
	 * The keys and values of aSection, empty when the file has no such section.
	 */
	public Map<String, String> getSection(String aSection) {
		return this.sectionMap.computeIfAbsent(aSection, aName -> new HashMap<String, String>());
	}

	/**
	 * Null when the section or the key is absent.
	 */
	public String getValue(String aSection, String aKey) {
		return this.getSection(aSection).get(aKey);
	}
}
