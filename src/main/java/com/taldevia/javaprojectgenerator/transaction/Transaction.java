/*
 * Keeps bookkeeping keyed by Eclipse project name for the life of one instance. Three flag maps
 * record whether a project was built as a war, a jar, or a jar with dependencies. Two caches hand
 * out a single DependencyProject per project name and a single DependencyVar per path. Setters
 * only ever store TRUE and nothing removes entries, so once a flag is set it stays set. The
 * overloads that take a project delegate to the name-based queries.
 */
package com.taldevia.javaprojectgenerator.transaction;

import com.taldevia.javaprojectgenerator.EclipseJavaProject;
import com.taldevia.javaprojectgenerator.EclipseJavaProjectWeb;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyProject;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyVar;
import com.taldevia.manager.log.ILoggerManager;

import java.util.HashMap;

public class Transaction {
	
	
	  	
	/**
	 * Manage Build As War.
	 */
	private final HashMap <String ,Boolean> builtAsWar = new HashMap<>();
	
	/**
	 * Manage Build As Jar.
	 */
	private final HashMap <String ,Boolean> builtAsJar = new HashMap<>();
	
	/**
	 * Manage Build As Jar With Dependencies.
	 */
	private final HashMap <String ,Boolean> builtAsJarWithDependencies = new HashMap<>();
	
	/**
	 * Manage DependencyProjectMap.
	 */
	private final HashMap <String,DependencyProject> dependencyProjectMap = new HashMap<>();
	
	/**
	 * Cache of DependencyVar instances keyed by the path given to createDependencyVar.
	 */
	private final HashMap <String,DependencyVar> dependencyVarMap = new HashMap<>();

	

	public void setBuiltAsWar(final EclipseJavaProjectWeb aProject) {
		this.builtAsWar.put(aProject.getEclipseProjectName(), Boolean.TRUE);
	}
	public void setBuiltAsJar(final EclipseJavaProject aProject) {
		this.builtAsJar.put(aProject.getEclipseProjectName(), Boolean.TRUE);
	}
	public void setBuiltAsJarWithDependencies(final EclipseJavaProject aProject) {
		this.builtAsJarWithDependencies.put(aProject.getEclipseProjectName(), Boolean.TRUE);
	}
	public boolean isBuiltAsWar(final EclipseJavaProjectWeb aProject) {
		return isBuiltAsWar(aProject.getEclipseProjectName());
		
	}
	/**
	 * Unknown names yield false rather than a null unboxing; a known name yields true, since
	 * setBuiltAsWar is the only writer and it stores TRUE.
	 */
	public boolean isBuiltAsWar(final String aProjectName) {
		if (this.builtAsWar.containsKey(aProjectName) ) {
			return this.builtAsWar.get(aProjectName);
		}else {
			return false;
		}
		
	}
	public boolean isBuiltAsJar(final EclipseJavaProject aProject) {
		return isBuiltAsJar(aProject.getEclipseProjectName());
		
	}
	public boolean isBuiltAsJar(final String aProjectName) {
		if (this.builtAsJar.containsKey(aProjectName) ) {
			return this.builtAsJar.get(aProjectName);
		}else {
			return false;
		}
		
	}
	
	public boolean isBuiltAsJarWithDependencies(final EclipseJavaProject aProject) {
		return isBuiltAsJarWithDependencies(aProject.getEclipseProjectName());
		
	}
	public boolean isBuiltAsJarWithDependencies(final String aProjectName) {
		if (this.builtAsJarWithDependencies.containsKey(aProjectName) ) {
			return this.builtAsJarWithDependencies.get(aProjectName);
		}else {
			return false;
		}
		
	}
	
	/**
	 * Get-or-create: the first call for a name builds the DependencyProject with aLogger, and
	 * later calls return that same object while ignoring their logger. If the constructor throws,
	 * nothing is stored and the exception propagates.
	 */
	public DependencyProject createDependencyProject(String aProjectName, ILoggerManager aLogger) throws Exception {
		if (!dependencyProjectMap.containsKey(aProjectName)) {
			DependencyProject aDependencyProject = new DependencyProject(aProjectName, aLogger);
			dependencyProjectMap.put(aProjectName, aDependencyProject);
		}
		return dependencyProjectMap.get(aProjectName);
	}
	
	/**
	 * Same get-or-create rule as createDependencyProject, keyed by path: repeated calls with
	 * "lib/a" return one shared DependencyVar.
	 */
	public DependencyVar createDependencyVar(String aPath) throws Exception {
		if (!dependencyVarMap.containsKey(aPath)) {
			DependencyVar aDependencyVar = new DependencyVar(aPath);
			dependencyVarMap.put(aPath, aDependencyVar);
		}
		return dependencyVarMap.get(aPath);
	}
	
	/**
	 * Overwrites any entry under the wrapped project's name, so a later createDependencyProject
	 * for that name returns this instance instead of building one.
	 */
	public void registerDependencyProject(DependencyProject aDependencyProject) {
		dependencyProjectMap.put(aDependencyProject.getProject().getEclipseProjectName(), aDependencyProject);
	}
	
}
