/*
 * Builds an Eclipse Java project into a war file. Inherited compiling and jar packaging are
 * reused, and the project adds "web" and "work" directories with "WEB-INF" under "web".
 * packageAsWar is the entry point: it runs at most once per Transaction and rebuilds only when
 * needRebuildAsWar or a stale dependency jar calls for it. Before the war is built, it rebuilds
 * dependency project jars as needed. internalPackageAsWar compiles, resets the
 * classesWithDependencies staging directory, and copies the web directory into it as the war root.
 * It then puts compiled classes under WEB-INF/classes and every recursive dependency under
 * WEB-INF/lib with flattened names, runs the JDK jar tool there and records the build date under a
 * token.
 */
package com.taldevia.javaprojectgenerator;

import com.taldevia.datatype.util.checker.DateChecker;
import com.taldevia.javaprojectgenerator.custom.dependencies.Dependency;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyExternalLib;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyLocalLib;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyProject;
import com.taldevia.javaprojectgenerator.custom.dependencies.DependencyVar;
import com.taldevia.javaprojectgenerator.custom.directory.DirectoryDefinition;
import com.taldevia.javaprojectgenerator.transaction.Transaction;
import com.taldevia.manager.log.EmptyLoggerImpl;
import com.taldevia.manager.log.ILoggerManager;
import com.taldevia.util.Util;
import com.taldevia.util.date.DateUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.process.JarProcessRunner;
import com.taldevia.util.process.ProcessRunner;
import com.taldevia.workspace.Workspace;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * Eclipse java project packaged as a war: the web directory, the compiled classes in WEB-INF/classes
 * and the dependencies in WEB-INF/lib
 */
public class EclipseJavaProjectWeb extends EclipseJavaProject {
	/**
	 * Key under which the last war build date is stored and read back, kept apart from other build
	 * tokens.
	 */
	private static final String BUILD_TOKEN__PACKAGE_WAR = "PACKAGE-WAR";
	public static final String PROJECT__WORK = "work";
	public static final String PROJECT__WEB = "web";
	public static final String PROJECT__WEB__WEB_INF = "WEB-INF";

	/**
	 * Field initializers run only after the superclass constructor returns, so dist and
	 * propertyManager must already be set by it; a PACKAGE_WAR__NAME of "app" gives
	 * "<dist>/app.war".
	 */
	private final File dist__package_war = new File(dist.getDirectory().getPath() + File.separatorChar + propertyManager.PACKAGE_WAR__NAME.getValue() + ".war");

	/**
	 * Declaration order matters here: web must be initialized before web__webinf, which is created
	 * inside it.
	 */
	private final DirectoryDefinition work = addDirectory(PROJECT__WORK);
	private final DirectoryDefinition web = addDirectory(PROJECT__WEB);
	private final DirectoryDefinition web__webinf = web.addDirectory(PROJECT__WEB__WEB_INF);

	public EclipseJavaProjectWeb(ILoggerManager aLogger, String aProjectName) throws Exception {
		// The parent directory comes from the Workspace singleton's project path for this name.
		this(aLogger, new File(Workspace.getInstance().getProjectPath(aProjectName)), aProjectName);
	}

	public EclipseJavaProjectWeb(ILoggerManager aLogger, File aParentDirectory, String aProjectName) throws Exception {
		// Defaults to the project name as the Eclipse name, with "src", "classes" and "lib" as the
		// source, output and library folders.
		this(aLogger, aParentDirectory, aProjectName, aProjectName, new String[] { "src" }, new String[] { "classes" }, new String[] { "lib" });
	}

	public EclipseJavaProjectWeb(ILoggerManager aLogger, File aParentDirectory, String aProjectName, String[] aDefaultSrcs) throws Exception {
		this(aLogger, aParentDirectory, aProjectName, aProjectName, aDefaultSrcs, new String[] { "classes" }, new String[] { "lib" });
	}

	public EclipseJavaProjectWeb(ILoggerManager aLogger, File aParentDirectory, String aProjectName, String anEclipseProjectName, String[] aDefaultSrcs, String[] aDefaultClasses, String[] aDefaultLibs)
			throws Exception {

		super(aLogger, aParentDirectory, aProjectName, anEclipseProjectName, aDefaultSrcs, aDefaultClasses, aDefaultLibs);
	}

	public File getDist__package_war() {
		return this.dist__package_war;
	}

	@Override
	public ArrayList<String> getModificationCheckableDirectoryPathList() {
		// Adds the web directory to the inherited list so that changes to web resources also count
		// when the project is checked for modification.
		ArrayList<String> aFilePathList = super.getModificationCheckableDirectoryPathList();

		aFilePathList.add(this.web.getDirectory().getPath());

		return aFilePathList;
	}

	/**
	 * Pattern.matches must match the whole path, so an exclude like ".*servlet-api.*\.jar" matches
	 * "/libs/servlet-api-3.jar" but a bare "servlet-api" matches nothing; a null or empty list
	 * excludes nothing.
	 */
	private boolean isExcludeFromPackageWar(String aDependencyPath) {
		Collection<String> aStringList = propertyManager.PACKAGE_WAR__EXCLUDE.getValue();
		if (!Util.isEmptyOrNull(aStringList)) {
			for (String anExclude : aStringList) {
				if (Pattern.matches(anExclude, aDependencyPath)) {
					return true;
				}
			}
			return false;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns false only when a war build date exists, the last modification date is not upper
	 * than it, and the war file is still on disk; no previous build, newer changes or a deleted
	 * war all give true.
	 */
	public boolean needRebuildAsWar() throws Exception {
		Date aLastBuildDate = this.getBuildDate(BUILD_TOKEN__PACKAGE_WAR);
		Date aLastModificationDate = this.getLastModificationDate();

		//don't need to package each time, only package if last modification date(any files) greater than last build date
		if (aLastBuildDate != null && !DateChecker.getInstance().isUpper(aLastModificationDate, aLastBuildDate)) {
			if (this.dist__package_war.exists()) {
				return false;
			}
		}

		return true;
	}

	public boolean packageAsWar(Transaction aTransaction) throws Exception {
		// Guard for the transaction: once this project is marked built, later calls in the same
		// transaction return false without any work.
		if (!aTransaction.isBuiltAsWar(this)) {
			// These dates are read here only for logging; the rebuild decision itself comes from
			// needRebuildAsWar.
			Date aLastBuildDate = this.getBuildDate(BUILD_TOKEN__PACKAGE_WAR);
			Date aLastModificationDate = this.getLastModificationDate();

			//don't need to package each time, only package if last modification date(any files) greater than last build date
			if (this.needRebuildAsWar()) {
				info("Packaging project(" + this.getEclipseProjectName() + ") war...");
				if (aLastBuildDate != null) {
					info("-->Last build date(" + DateUtil.formatDate(aLastBuildDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")");
				}
				info("-->Last modification date(" + DateUtil.formatDate(aLastModificationDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")");

				//if there is any dependency that need to be built, allocate the dependency(s)
				this.fillDependencies(aTransaction);
				// Stale dependency project jars are rebuilt before the war, so that
				// internalPackageAsWar copies current jars.
				for (DependencyProject aDependencyProject : this.projectDependencyList) {
					if (aDependencyProject.getProject().needRebuildAsJar() || aDependencyProject.getProject().needRebuildDependencyProjectAsJar(aTransaction)) {
						info("Need built dependency project(" + aDependencyProject.getProject().getEclipseProjectName() + ")...");
						if (aDependencyProject.getProject().getEclipseProjectName().equalsIgnoreCase("neptuneoutil")) {
							System.out.println(aDependencyProject.getProject().getEclipseProjectName());
						}
						aDependencyProject.getProject().packageAsJar(aTransaction);
						info("Dependency project(" + this.getEclipseProjectName() + ") successfully built");
					}
				}

				// Each packaging path below marks the project with setBuiltAsWar after it
				// finishes.
				this.internalPackageAsWar(aTransaction);

				info("Project(" + this.getEclipseProjectName() + ") successfully packaged war to (" + this.dist__package_war.getPath() + ")");

				//-- important so this method won't be called several time on the same process
				aTransaction.setBuiltAsWar(this);

				return true;
			}
			else {

				//in case any dependency need to rebuild, then re-package
				if (this.needRebuildDependencyProjectAsJar(aTransaction)) {
					// The war itself is up to date, but at least one dependency jar is stale, so
					// those jars are rebuilt and the war is packaged again.
					for (DependencyProject aDependencyProject : this.projectDependencyList) {
						if (aDependencyProject.getProject().needRebuildAsJar() || aDependencyProject.getProject().needRebuildDependencyProjectAsJar(aTransaction)) {
							info("Need built dependency project(" + aDependencyProject.getProject().getEclipseProjectName() + ")...");
							aDependencyProject.getProject().packageAsJar(aTransaction);
							info("Dependency project(" + this.getEclipseProjectName() + ") successfully built");
						}
					}

					info("Packaging project(" + this.getEclipseProjectName() + ") war...");
					this.internalPackageAsWar(aTransaction);

					info("Project(" + this.getEclipseProjectName() + ") successfully packaged war to (" + this.dist__package_war.getPath() + ")");

					//-- important so this method won't be called several times
					aTransaction.setBuiltAsWar(this);

					return true;
				}

				//no need to package, report that there is no need to build
				info("No need to package-war project(" + this.getEclipseProjectName() + "), last build date(" + DateUtil.formatDate(aLastBuildDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")" + " vs last modification date(" + DateUtil.formatDate(aLastModificationDate, "dd/MM/yyyy HH:mm:ss.SSS") + ")");

				//-- important so this method won't be called several times
				aTransaction.setBuiltAsWar(this);

				// Also returns true when nothing was packaged: true means handled in this call,
				// false means already handled earlier in the transaction. aLastBuildDate is
				// non-null here because needRebuildAsWar returned false.
				return true;
			}

		}
		return false;
	}

	private void internalPackageAsWar(Transaction aTransaction) throws Exception {
		// Compiling first makes the classes directory current before it is copied.
		this.compil(aTransaction);

		//create temporary folder for storing the file need to be packaged
		FileUtil.deleteFile(this.dist__package_war.getPath());
		// The old war and the staging directory are removed and the staging directory is recreated
		// empty, so files from a previous build cannot leak into this war.
		FileUtil.deleteDirectory(this.classesWithDependencies.getDirectory());
		FileUtil.createDirectory(this.classesWithDependencies.getDirectory());

		// The contents of the web directory become the war root, and compiled classes go under
		// WEB-INF/classes beside any WEB-INF content copied from it.
		FileUtil.copyDirectory(this.web.getDirectory().getPath(), this.classesWithDependencies.getDirectory().getPath());
		FileUtil.copyDirectory(this.getClasses().getDirectory().getPath(), this.classesWithDependencies.getDirectory().getPath() + File.separator + this.web__webinf.getName() + File.separator + "classes");

		// The TreeSet keeps dependencies sorted and holds one entry per compare-equal dependency,
		// so one reached through several projects is copied once.
		TreeSet<Dependency> aFullDependencyList = new TreeSet<Dependency>();
		this.fillRecursiveDependencies(aFullDependencyList, aTransaction);

		// Every library lands directly in this folder; names are flattened by replacing the path
		// separator with '_' so that they cannot collide or create subfolders.
		final String WEBINFLIBPATH = this.classesWithDependencies.getDirectory().getPath()+File.separator + this.web__webinf.getName()+File.separator + "lib";
		
		for (Dependency aDependency : aFullDependencyList) {
			if (aDependency.isLocalLib()) {
				DependencyLocalLib aDependencyLib = (DependencyLocalLib) aDependency;
				String aPath = aDependencyLib.getFullPath();
				if (!isExcludeFromPackageWar(aPath)) {
					if (aDependencyLib.getProject() == this) {
						// A library of this project named "a.jar" becomes "local_a.jar".
						String aLibName = "local" + File.separator + aDependencyLib.getName();
						aLibName = aLibName.replace(File.separatorChar, '_');
						String aTargetPath = WEBINFLIBPATH + File.separator + aLibName;
						FileUtil.copyFile(aPath, aTargetPath);
						info("File(" + aPath + ") copied to (" + aTargetPath + ")");
					}
					else {
						// A library of another project is prefixed with that project's name, so
						// project "core" with relative path "lib/x.jar" gives "core_lib_x.jar" on
						// a "/" system.
						String aLibName = aDependencyLib.getProject().getProjectName() + File.separator + aDependencyLib.getRelativePath();
						aLibName = aLibName.replace(File.separatorChar, '_');
						String aTargetPath = WEBINFLIBPATH + File.separator + aLibName;
						FileUtil.copyFile(aPath, aTargetPath);
						info("File(" + aPath + ") copied to (" + aTargetPath + ")");
					}
				}
			}
			else if (aDependency.isExternalLib()) {
				DependencyExternalLib aDependencyLib = (DependencyExternalLib) aDependency;
				String aPath = aDependencyLib.getFullPath();
				if (!isExcludeFromPackageWar(aPath)) {
					// External libraries are prefixed with "external", so "b.jar" becomes
					// "external_b.jar".
					String aLibName = "external" + File.separator + aDependencyLib.getName();
					aLibName = aLibName.replace(File.separatorChar, '_');
					String aTargetPath = WEBINFLIBPATH + File.separator + aLibName;
					FileUtil.copyFile(aPath, aTargetPath);
					info("File(" + aPath + ") copied to (" + aTargetPath + ")");
				}
			}
			else if (aDependency.isVar()) {
				DependencyVar aDependencyVar = (DependencyVar) aDependency;
				String aPath = aDependencyVar.getPath();
				if (!isExcludeFromPackageWar(aPath)) {
					// Variable-based entries use the variable name as prefix, so variable "M2"
					// with relative path "org/c.jar" gives "M2_org_c.jar".
					String aLibName = aDependencyVar.getVariableName() + File.separator + aDependencyVar.getRelativePath();
					aLibName = aLibName.replace(File.separatorChar, '_');
					String aTargetPath = WEBINFLIBPATH + File.separator + aLibName;
					FileUtil.copyFile(aPath, aTargetPath);
					info("File(" + aPath + ") copied to (" + aTargetPath + ")");
				}
			}
			else if (aDependency.isProject()) {
				// Project dependencies skip the exclude patterns; their jar is built or refreshed
				// first, then copied under its own file name.
				DependencyProject aDependencyProject = (DependencyProject) aDependency;
				aDependencyProject.getProject().packageAsJar(aTransaction);
				String aTargetPath = WEBINFLIBPATH + File.separator + aDependencyProject.getProject().getDist__package_jar().getName();
				FileUtil.copyFile(aDependencyProject.getProject().getDist__package_jar().getPath(), aTargetPath);
				info("File(" + aDependencyProject.getProject().getDist__package_jar().getPath() + ") copied to (" + aTargetPath + ")");
			}
		}

		//write manifest file
		FileUtil.setContent(this.classesWithDependencies.getDirectory().getPath() + File.separator + "manifest.txt", this.manifest.toString());
		// The manifest text is written to the staging root for the jar tool, and ".#webclasspath"
		// is deleted so it is not packed into the war.
		FileUtil.deleteFile(this.classesWithDependencies.getDirectory().getPath() + File.separator + ".#webclasspath");

		// The jar tool comes from the workspace JDK home and is given the staging directory.
		JarProcessRunner aJarProcessRunner = new JarProcessRunner(Workspace.getInstance().getWORKSPACE__JDK_HOME(), this.classesWithDependencies.getDirectory().getPath());
		// The parameters are the quoted war path (quoted so that a path with spaces stays one
		// argument), the manifest file and "." for the staged contents.
		aJarProcessRunner.getParameterList().add("\"" + this.dist__package_war.getPath() + "\"");
		aJarProcessRunner.getParameterList().add("\"manifest.txt\"");
		aJarProcessRunner.getParameterList().add(".");
		// Forwards the tool's normal output to info and its error output to error.
		aJarProcessRunner.getListenerList().add(new ProcessRunner.IProcessListener() {
			@Override
			public void processInput(String aText) {
				info(aText);
			}

			@Override
			public void processError(String aText) {
				error(aText);
			}
		});
		aJarProcessRunner.run();

		// Recorded only after run returns without throwing, so a failed packaging leaves the old
		// date and the next call rebuilds.
		this.setBuildDate(BUILD_TOKEN__PACKAGE_WAR, Calendar.getInstance().getTime());
	}

	public DirectoryDefinition getWork() {
		return this.work;
	}

	public DirectoryDefinition getWeb() {
		return this.web;
	}

	public DirectoryDefinition getWeb__webinf() {
		return this.web__webinf;
	}

	/**
	 * Compiles each listed project in a fresh Transaction with a logger of type EmptyLoggerImpl;
	 * any exception is only printed.
	 */
	public static void main(String[] args) {
		try {
			String[] aProjectNameList = new String[] { "MobileRemoteApplicationgenerator_Web" };
			
			for (String aProjectName : aProjectNameList) {
				EclipseJavaProjectWeb aProject = new EclipseJavaProjectWeb(new EmptyLoggerImpl(), aProjectName);
				aProject.compil(new Transaction());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
