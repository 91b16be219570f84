/*
 * Dependency on a library given by path, keeping the owning project; the full path is the key.
 */
package com.taldevia.javaprojectgenerator.custom.dependencies;

import com.taldevia.javaprojectgenerator.EclipseJavaProject;

import java.io.File;

public class DependencyExternalLib extends Dependency  {

	private final EclipseJavaProject project;
	private final String fullPath;
	private final String name;
	
	public DependencyExternalLib(final EclipseJavaProject aProject, final String aPath) {
		super(DependencyType.EXTERNAL_LIB);
		this.project = aProject;
		this.fullPath = aPath;
		// Last path element: "/opt/libs/a.jar" gives "a.jar". The path is stored as given, not
		// resolved.
		this.name = new File(this.fullPath).getName();
	}
	
	public EclipseJavaProject getProject() {
		return project;
	}
	
	public String getFullPath() {
		return fullPath;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	protected String getKey() {
		return fullPath;
	}
	
}
