/*
 * Describes an Android Studio module for the project generator. On top of the Eclipse project, it
 * adds a fixed libs/src/main directory tree of DirectoryDefinition nodes, its own template
 * archive, three extra source paths and a list of copied dependencies. The constructor puts the
 * module in the context under "module" and reads the target from the Workspace singleton. It then
 * builds the tree and passes each getSourceList path to addSrcDirectory. Dependencies are copied
 * when they are added; the inherited generate writes the rest.
 */
package com.taldevia.javaprojectgenerator.androidstudio;

import com.taldevia.javaprojectgenerator.EclipseJavaProject;
import com.taldevia.javaprojectgenerator.custom.directory.DirectoryDefinition;
import com.taldevia.manager.log.EmptyLoggerImpl;
import com.taldevia.manager.log.ILoggerManager;
import com.taldevia.util.file.FileUtil;
import com.taldevia.workspace.Workspace;

import java.io.File;
import java.util.ArrayList;

public class AndroidStudioModule extends EclipseJavaProject {
	
	private final int androidTarget;
	private final String moduleName;
	private final String applicationId;
	private final ArrayList<ModuleDependency> dependencyList = new ArrayList<>();
	
	private final DirectoryDefinition libs;
	private final DirectoryDefinition src;
	private final DirectoryDefinition src__main;
	private final DirectoryDefinition src__main__assets;
	private final DirectoryDefinition src__main__res;
	private final DirectoryDefinition src__main__res__drawable;
	private final DirectoryDefinition src__main__res__drawable_mdpi;
	private final DirectoryDefinition src__main__res__layout;
	private final DirectoryDefinition src__main__res__values;
	
	/**
	 * Uses "src/main/java" as the single default source path for the superclass.
	 */
	public AndroidStudioModule(final ILoggerManager aLogger, final File aParentDirectory, final String aProjectName, final String anApplicationId) throws Exception {
		this(aLogger, aParentDirectory, aProjectName, anApplicationId, new String[] { "src/main/java" });
	}
	
	public AndroidStudioModule(final ILoggerManager aLogger, final File aParentDirectory, final String aProjectName, final String anApplicationId, final String[] aDefaultSrcs) throws Exception {
		super(aLogger, aParentDirectory, aProjectName, aDefaultSrcs);
		// The module is registered before the fields below are set, so anything reading them
		// through the context must wait until the constructor returns.
		getContext().put("module", this);
		this.androidTarget = Workspace.getInstance().getWORKSPACE__ANDROID_TARGET();
		this.moduleName = getProjectName();
		this.applicationId = anApplicationId;
		this.libs = addDirectory("libs");
		this.src = addDirectory("src");
		// Each child is created from its parent node, so its path is the parent's path plus the
		// name; for example, src, main and res give src/main/res.
		this.src__main = this.src.addDirectory("main");
		this.src__main__assets = this.src__main.addDirectory("assets");
		this.src__main__res = this.src__main.addDirectory("res");
		this.src__main__res__drawable = this.src__main__res.addDirectory("drawable");
		this.src__main__res__drawable_mdpi = this.src__main__res.addDirectory("drawable-mdpi");
		this.src__main__res__layout = this.src__main__res.addDirectory("layout");
		this.src__main__res__values = this.src__main__res.addDirectory("values");
		// getSourceList is called from the constructor, so an override in a subclass runs before
		// that subclass's own fields are initialized.
		for (final String aSource: getSourceList()) {
			addSrcDirectory(aSource);
		}
	}
	
	@Override
	protected String getTemplatePath() {
		return "androidstudiomodule.zip";
	}
	
	public String[] getSourceList() {
		return new String[] {
			"src/main/custom",
			"src/main/generated",
			"src/main/annotation-generated"
		};
	}
	
	/**
	 * Copies the file into the libs directory at once, under its file name; for example,
	 * "x/y/lib.jar" becomes libs/lib.jar. The entry is listed before the copy, so it stays listed
	 * if the copy throws.
	 */
	public void addDependency(final String aDependencyPath) throws Exception {
		final ModuleDependency aDependency = new ModuleDependency(aDependencyPath);
		this.dependencyList.add(aDependency);
		FileUtil.copyFile(aDependency.getPath(), this.getLibs().getDirectory().getPath() + File.separatorChar + aDependency.getFullName());
	}
	
	public int getAndroidTarget() {
		return this.androidTarget;
	}
	
	public String getModuleName() {
		return this.moduleName;
	}
	
	public String getApplicationId() {
		return this.applicationId;
	}
	
	public ArrayList<ModuleDependency> getDependencyList() {
		return dependencyList;
	}
	
	public DirectoryDefinition getLibs() {
		return libs;
	}
	
	public DirectoryDefinition getSrc() {
		return src;
	}
	
	public DirectoryDefinition getSrc__main() {
		return src__main;
	}
	
	public DirectoryDefinition getSrc__main__res() {
		return src__main__res;
	}
	
	public DirectoryDefinition getSrc__main__assets() {
		return src__main__assets;
	}
	
	public DirectoryDefinition getSrc__main__res__drawable() {
		return src__main__res__drawable;
	}
	
	public DirectoryDefinition getSrc__main__res__drawable_mdpi() {
		return src__main__res__drawable_mdpi;
	}
	
	public DirectoryDefinition getSrc__main__res__layout() {
		return src__main__res__layout;
	}
	
	public DirectoryDefinition getSrc__main__res__values() {
		return src__main__res__values;
	}
	
	/**
	 * Sample run: builds a module, adds two dependencies, then generates; exceptions are only
	 * printed.
	 */
	public static void main(String[] args) {
		try {
		    AndroidStudioModule aProject = new AndroidStudioModule(new EmptyLoggerImpl(), new File("D:/dropbox/test"), "AndroidStudioModule_XXX", "application-id_XXX");
		    aProject.addDependency("dependency_XXX.1");
		    aProject.addDependency("dependency_XXX.2");
		    aProject.generate();
		}
		catch(Exception e) {
		    e.printStackTrace();
		}
	}
	
}
