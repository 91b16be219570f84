/*
 * Builds the Tomcat plugin's project properties XML for a web project. Fixed properties (root and
 * work directories, flags, the web path) come first. Then a webClassPathEntries list is gathered
 * from the project's own class folders and from each of its full dependencies. toString puts an
 * XML declaration in front of the built element.
 */
package com.taldevia.javaprojectgenerator.eclipse.tomcat.dottomcatplugin;

import com.taldevia.datatype.xml.XMLElement;
import com.taldevia.javaprojectgenerator.EclipseJavaProjectWeb;
import com.taldevia.javaprojectgenerator.custom.dependencies.Dependency;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyExternalLib;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyLocalLib;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyProject;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyVar;
import com.taldevia.javaprojectgenerator.custom.directory.DirectoryDefinition;
import com.taldevia.util.Util;

import java.io.File;

public class DotTomcatPlugin  {
	/**
	 * Used only for the webPath property, prefixed with a slash.
	 */
	private final String webName;
	public DotTomcatPlugin(String aWebName){
		this.webName=aWebName;
	}
	public XMLElement buildElement(
			EclipseJavaProjectWeb aProject
	) throws Exception{
		// Properties are added in this fixed order, each as a child element whose text is the
		// value.
		XMLElement anElement=new XMLElement("tomcatProjectProperties");
		addProperty(anElement, "rootDir", EclipseJavaProjectWeb.PROJECT__WEB);
		addProperty(anElement, "workDir", EclipseJavaProjectWeb.PROJECT__WORK);
		addProperty(anElement, "exportSource", "false");
		addProperty(anElement, "reloadable", "false");
		addProperty(anElement, "redirectLogger", "true");
		addProperty(anElement, "updateXml", "true");
		// A null value is written as empty element content by addProperty rather than being left
		// out.
		addProperty(anElement, "warLocation", null);
		addProperty(anElement, "extraInfo", null);
		// For example, a web name "shop" gives "/shop".
		addProperty(anElement, "webPath", "/"+this.webName);
		XMLElement anEntryElement=anElement.addElement("webClassPathEntries");
		// Own class folders come first. A project named "app" with folder "bin" gives "/app/bin".
		for (DirectoryDefinition aClassesDir:aProject.getClassesDirectoryList().values()){
			anEntryElement.addElement("webClassPathEntry").setContent("/"+aProject.getEclipseProjectName()+"/"+aClassesDir.getName());
		}
		// The dependency kind is tested in this order. A dependency matching none of the four
		// kinds adds no entry.
		for (Dependency aDependency:aProject.getFullDependencies()){
			if (aDependency.isLocalLib()){
				DependencyLocalLib aDependencyLocalLib=(DependencyLocalLib)aDependency;
				// The relative path is joined straight after the project name with no separator.
				// Project "core" with "\lib\a.jar" gives "/core/lib/a.jar".
				anEntryElement.addElement("webClassPathEntry").setContent("/"+aDependencyLocalLib.getProject().getEclipseProjectName()+aDependencyLocalLib.getRelativePath().replace('\\', '/'));
			}
			else if (aDependency.isExternalLib()){
				DependencyExternalLib aDependencyExternalLib=(DependencyExternalLib)aDependency;
				anEntryElement.addElement("webClassPathEntry").setContent(aDependencyExternalLib.getFullPath());
			}
			else if (aDependency.isVar()){
				DependencyVar aDependencyVar=(DependencyVar)aDependency;
				// Converts the platform separator to '/' before the filter below checks the path.
				String aVarPath=aDependencyVar.getOriginalPath().replace(File.separatorChar, '/');
				// Variable paths that start with TOMCAT_HOME or contain javax.servlet-api are left
				// out of the class path.
				if ((!aVarPath.startsWith("TOMCAT_HOME")) && (aVarPath.indexOf("javax.servlet-api")<0) ){
					anEntryElement.addElement("webClassPathEntry").setContent(aVarPath);
				}
			}
			else if (aDependency.isProject()){
				DependencyProject aDependencyProject=(DependencyProject)aDependency;
				// A project dependency adds one entry per class folder of that other project, in
				// the same "/name/folder" form as the project's own folders.
				for (DirectoryDefinition aClassesDir:aDependencyProject.getProject().getClassesDirectoryList().values()){
					anEntryElement.addElement("webClassPathEntry").setContent("/"+aDependencyProject.getProject().getEclipseProjectName()+"/"+aClassesDir.getName());
				}
			}
		}
		return anElement;
	}
	private static void addProperty(
			XMLElement anElement,
			String aName,
			String aValue
	){
		// Both null and empty values become "" so every property element has text content.
		anElement.addElement(aName).setContent(Util.isEmptyOrNull(aValue)?"":aValue);
	}
	public String toString(
			EclipseJavaProjectWeb aProject
	) throws Exception{
		StringBuilder buffer=new StringBuilder();
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		buffer.append(buildElement(aProject).toString());
		return buffer.toString();
	}
}
