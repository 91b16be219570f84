/*
 * Dependency on another project, keyed by the path of that project's packaged jar. One constructor
 * builds a new EclipseJavaProject from a name, and the other takes an existing one. Both derive
 * relativePath from the jar path in the same way.
 */
package com.taldevia.javaprojectgenerator.custom.dependencies;

import com.taldevia.javaprojectgenerator.EclipseJavaProject;
import com.taldevia.manager.log.ILoggerManager;

import java.io.File;

public class DependencyProject extends Dependency {
	
	private final String projectName;
	private final String projectDistPath;
	private final String relativePath;
	private final EclipseJavaProject project;
	
	public DependencyProject(final String aProjectName, final ILoggerManager aLogger) throws Exception {
		super(DependencyType.PROJECT);
		this.projectName = aProjectName;
		this.project = new EclipseJavaProject(aLogger, this.projectName);
		this.projectDistPath = this.project.getDist__package_jar().getPath();
		// relativePath is what follows the last "dist" folder, e.g. ".../proj/dist/proj.jar" gives
		// "proj.jar".
		int aDistIndex = this.projectDistPath.lastIndexOf(File.separator + EclipseJavaProject.PROJECT__DIST + File.separator) + 1;
		// With a "dist" folder and "/" separator, "/w/proj/dist/proj.jar" finds "/dist/" at index
		// 7. That makes aDistIndex 8, and the start 8+4+1 = 13, giving "proj.jar".
		this.relativePath = this.projectDistPath.substring(aDistIndex + EclipseJavaProject.PROJECT__DIST.length() + 1, this.projectDistPath.length());
	}
	
	public DependencyProject(final EclipseJavaProject aProject, final ILoggerManager aLogger) throws Exception {
		super(DependencyType.PROJECT);
		this.project = aProject;
		this.projectName = this.project.getEclipseProjectName();
		this.projectDistPath = this.project.getDist__package_jar().getPath();
		// Same slicing as in the name-based constructor. If no dist segment is found, lastIndexOf
		// gives -1, aDistIndex becomes 0, and only the first dist-length-plus-one characters are
		// dropped.
		int aDistIndex = this.projectDistPath.lastIndexOf(File.separator + EclipseJavaProject.PROJECT__DIST + File.separator) + 1;
		this.relativePath = this.projectDistPath.substring(aDistIndex + EclipseJavaProject.PROJECT__DIST.length() + 1, this.projectDistPath.length());
	}
	
	public String getProjectDistPath() {
		return projectDistPath;
	}
	
	public String getRelativePath() {
		return relativePath;
	}
	
	public String getProjectName() {
		return projectName;
	}
	
	public EclipseJavaProject getProject() {
		return project;
	}
	
	@Override
	protected String getKey() {
		return projectDistPath;
	}
	
}
