/*
 * Defines the settings of one project that are read from an ini file. They are a version, default
 * artifact names for jar, war and jar-with-dependencies packaging, and '|'-separated exclude lists
 * for war, jar-with-dependencies and compilation. Each property takes this manager as owner, plus
 * a description, an ini section, a key and a default. The constructor calls start() once all of
 * them are assigned.
 */
package com.taldevia.javaprojectgenerator.custom.properties;

import com.taldevia.javaprojectgenerator.EclipseJavaProject;
import com.taldevia.manager.configuration.ini.IniFile;
import com.taldevia.manager.configuration.property.PropertyString;
import com.taldevia.manager.configuration.property.PropertyStringList;
import com.taldevia.manager.configuration.property.SingletonPropertyManagerImpl;
import com.taldevia.util.Util;
import com.taldevia.workspace.Workspace;

public class ProjectPropertyManager extends SingletonPropertyManagerImpl {

	/**
	 * Kept for its dot-project, whose name is lowercased to build the default package names below.
	 */
	private final EclipseJavaProject project;
	
	public final PropertyString                PROJECT__VERSION;
	public final PropertyString                PACKAGE__NAME;
	public final PropertyString                PACKAGE_WAR__NAME;
	public final PropertyStringList            PACKAGE_WAR__EXCLUDE;

	public final PropertyString                PACKAGE_WITH_DEPENDENCIES__NAME;
	public final PropertyStringList            PACKAGE_WITH_DEPENDENCIES__EXCLUDE;
	
	public final PropertyStringList            COMPIL__DIR_EXCLUDE;
	

	/**
	 * Constructor
	 * 
	 * @param aProject
	 * @param anIniFile
	 * @throws Exception
	 */
	public ProjectPropertyManager(EclipseJavaProject aProject, IniFile anIniFile) throws Exception {
		super(aProject.getLogger(), aProject.getEclipseProjectName(), anIniFile);

		this.project  = aProject;
		
		this.PROJECT__VERSION             = new PropertyString(this, "Indicates the project version", "project", "version", "1.0.0");
		
		// A workspace-wide prefix becomes "prefix-" when set and "" otherwise. With prefix "b" and
		// project "MyApp", the defaults are "b-myapp" and "b-myapp-with-dependencies"; with no
		// prefix they are "myapp" and "myapp-with-dependencies".
		String aBuildPrefix = Workspace.getInstance().getJAR__BUILD_PREFIX();
		if(!Util.isEmptyOrNull(aBuildPrefix)) {
			aBuildPrefix = aBuildPrefix + '-' ;
		}
		else {
			aBuildPrefix = "";
		}
		
		this.PACKAGE__NAME                     = new PropertyString(this, "Indicates the project package name when releasing as jar", "package", "name", aBuildPrefix + project.getDotProject().getProjectName().toLowerCase());

		this.PACKAGE_WAR__NAME                 = new PropertyString(this, "Indicates the project name when releasing as war", "package-war", "name", aBuildPrefix + project.getDotProject().getProjectName().toLowerCase());
		// Exclude lists use '|' as their separator and have no default value.
		this.PACKAGE_WAR__EXCLUDE              = new PropertyStringList(this,
				"Indicates the path to exclude when releasing as war", "package-war", "exclude", '|', null);

		this.PACKAGE_WITH_DEPENDENCIES__NAME   = new PropertyString(this, "Indicates the project name when releasing as jar with dependencies", "package-with-dependencies", "name", aBuildPrefix + project.getDotProject().getProjectName().toLowerCase() + "-with-dependencies");
		this.PACKAGE_WITH_DEPENDENCIES__EXCLUDE= new PropertyStringList(this,
				"Indicates the path to exclude when releasing as jar with dependencies", "package-with-dependencies", "exclude", '|', null);
		
		this.COMPIL__DIR_EXCLUDE              = new PropertyStringList(this,
				"Indicates the path to exclude when compiling", "compil", "dir-exclude", '|', null);
		
		// Runs last, after every property field of this manager has been set.
		start();
	}
}
