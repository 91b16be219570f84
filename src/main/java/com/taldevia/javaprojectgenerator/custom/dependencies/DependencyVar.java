/*
 * Resolves a path whose first segment names a workspace variable into a real path, keyed by that
 * resolved path.
 */
package com.taldevia.javaprojectgenerator.custom.dependencies;

import com.taldevia.workspace.Workspace;

import java.io.File;

public class DependencyVar extends Dependency {
	
	private final String originalPath;
	private final String variableName;
	private final String variablePath;
	private final String path;
	private final String relativePath;
	private final String name;
	
	public DependencyVar(final String aPath) throws Exception {
		super(DependencyType.VAR);
		// '/' is turned into the platform separator first, so both forms of input split the same
		// way.
		this.originalPath = aPath.replace('/', File.separatorChar);
		// For example, "LIBS/x/a.jar" gives variable "LIBS" and relative "x/a.jar". With LIBS at
		// "/v", it gives path "/v/x/a.jar" and name "a.jar". A path with no separator makes
		// substring throw.
		this.variableName = this.originalPath.substring(0, this.originalPath.indexOf(File.separatorChar));
		this.relativePath = this.originalPath.substring(this.variableName.length() + 1, this.originalPath.length());
		this.variablePath = Workspace.getInstance().getVariablePath(this.variableName);
		this.path = this.variablePath + File.separatorChar + this.relativePath;
		this.name = new File(this.path).getName();
	}
	
	public String getPath() {
		return path;
	}
	
	public String getVariableName() {
		return variableName;
	}
	
	public String getVariablePath() {
		return variablePath;
	}
	
	public String getOriginalPath() {
		return originalPath;
	}

	public String getRelativePath() {
		return relativePath;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	protected String getKey() {
		return path;
	}
	
}
