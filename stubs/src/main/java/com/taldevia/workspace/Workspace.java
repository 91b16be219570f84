// Stand-in for the maker's Workspace class of the same name: the Eclipse workspace's settings,
// read once from workspace.ini in the workspace folder (system property "workspace", else the
// current folder). Relative paths in it are taken from the workspace folder.
package com.taldevia.workspace;

import com.taldevia.manager.configuration.ini.IniFile;

import java.io.File;
import java.nio.file.Paths;

public final class Workspace {

	private static final String SECTION__WORKSPACE = "workspace";
	private static final String SECTION__JAR = "jar";
	private static final String SECTION__VARIABLES = "variables";

	private static Workspace instance;

	private final File directory;
	private final IniFile iniFile;

	private Workspace(File aDirectory) throws Exception {
		this.directory = aDirectory;
		this.iniFile = new IniFile(new File(aDirectory, "workspace.ini").getPath());
	}

	public static synchronized Workspace getInstance() throws Exception {
		if (instance == null) {
			instance = new Workspace(Paths.get(System.getProperty("workspace", ".")).toAbsolutePath().normalize().toFile());
		}
		return instance;
	}

	/**
	 * The folder that holds the project's folder: the workspace folder.
	 */
	public String getProjectPath(String aProjectName) {
		return this.directory.getPath();
	}

	public String getVariablePath(String aVariable) throws Exception {
		String aPath = this.getPath(SECTION__VARIABLES, aVariable, null);
		if (aPath == null) {
			throw new Exception("Unknown workspace variable(" + aVariable + ") in " + new File(this.directory, "workspace.ini"));
		}
		return aPath;
	}

	public String getWORKSPACE__JDK_HOME() {
		return this.getPath(SECTION__WORKSPACE, "jdk-home", System.getProperty("java.home"));
	}

	public int getWORKSPACE__JAVA_TARGET() {
		return Integer.parseInt(this.iniFile.getSection(SECTION__WORKSPACE).getOrDefault("java-target", "8"));
	}

	public int getWORKSPACE__ANDROID_TARGET() throws Exception {
		String aTarget = this.iniFile.getValue(SECTION__WORKSPACE, "android-target");
		if (aTarget == null) {
			throw new Exception("android-target is not set in section [" + SECTION__WORKSPACE + "] of " + new File(this.directory, "workspace.ini"));
		}
		return Integer.parseInt(aTarget);
	}

	public String getWORKSPACE__ANDROID_SDK__PLATFORM() {
		return this.getPath(SECTION__WORKSPACE, "android-sdk-platform", null);
	}

	public String ANDROID_SDK__SUPPORT() {
		return this.getPath(SECTION__WORKSPACE, "android-sdk-support", null);
	}

	public String getWORKSPACE__NODEJS_HOME() {
		return this.getPath(SECTION__WORKSPACE, "nodejs-home", null);
	}

	public String getWORKSPACE__NODEJS_REACTNATIVE_HOME() {
		return this.getPath(SECTION__WORKSPACE, "nodejs-reactnative-home", null);
	}

	public String LIB_HOME_BACKUP() {
		return this.getPath(SECTION__WORKSPACE, "lib-home-backup", "lib-home/backup");
	}

	public String LIB_HOME_EXTRACTED() {
		return this.getPath(SECTION__WORKSPACE, "lib-home-extracted", "lib-home/extracted");
	}

	/**
	 * Null when build-prefix is not set.
	 */
	public String getJAR__BUILD_PREFIX() {
		return this.iniFile.getSection(SECTION__JAR).get("build-prefix");
	}

	public String getJAR__BUILD_VENDOR() {
		return this.iniFile.getSection(SECTION__JAR).getOrDefault("build-vendor", "");
	}

	/**
	 * The value of aKey, or aDefault, as a path; a relative one is taken from the workspace folder.
	 */
	private String getPath(String aSection, String aKey, String aDefault) {
		String aPath = this.iniFile.getSection(aSection).getOrDefault(aKey, aDefault);
		if (aPath == null || new File(aPath).isAbsolute()) {
			return aPath;
		}
		return new File(this.directory, aPath).getPath();
	}
}
