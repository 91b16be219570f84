package com.taldevia.javaprojectgenerator.custom.dependencies;

import com.taldevia.javaprojectgenerator.EclipseJavaProject;

import java.io.File;

public class DependencyLocalLib extends Dependency  {

	private final EclipseJavaProject project;
	private final String fullPath;
	private final String relativePath;
	private final String name;
	
	public DependencyLocalLib(final EclipseJavaProject aProject, final String aPath) {
		super(DependencyType.LOCAL_LIB);
		this.project = aProject;
		// An absolute path (with a drive letter, or absolute on this machine) has the project path
		// cut off as a prefix, keeping the leading separator: "C:\p\lib\a.jar" in project "C:\p"
		// gives "\lib\a.jar", "/p/lib/a.jar" in project "/p" gives "/lib/a.jar".
		if (aPath.charAt(1) == ':' || new File(aPath).isAbsolute()) {
			this.fullPath = aPath;
			this.relativePath = aPath.substring(project.getDirectory().getPath().length(), aPath.length());
		}
		else {
			this.relativePath = aPath;
			this.fullPath = project.getDirectory().getPath() + File.separatorChar + this.relativePath;
		}
		this.name = new File(this.fullPath).getName();
	}
	
	public EclipseJavaProject getProject() {
		return project;
	}
	
	public String getFullPath() {
		return fullPath;
	}
	
	public String getRelativePath() {
		return relativePath;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	protected String getKey() {
		return fullPath;
	}
	
}
