/*
 * Splits a dependency path into its file name and the part of that name before the last dot.
 */
package com.taldevia.javaprojectgenerator.androidstudio;

import java.io.File;

public class ModuleDependency {
	
	private final String path;
	private final String fullName;
	private final String name;
	
	public ModuleDependency(final String aPath) {
		this.path = aPath;
		this.fullName = new File(this.path).getName();
		// For example, "libs/a.b.jar" gives "a.b"; a file name with no dot makes substring throw.
		this.name = this.fullName.substring(0, this.fullName.lastIndexOf('.'));
	}
	
	public String getPath() {
		return path;
	}
	
	public String getFullName() {
		return fullName;
	}
	
	public String getName() {
		return name;
	}
	
}
