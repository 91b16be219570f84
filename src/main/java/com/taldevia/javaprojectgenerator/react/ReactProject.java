/*
 * Sets up a React Native project directory from a zipped template and drives Node.js processes
 * inside it. The constructor registers the project name property, a script directory and any
 * default source directories. Project settings are kept as template properties and read back as
 * Strings. initialize and install each guard a one-time Node run with a marker file in the project
 * directory, written only after the run succeeds. Process output is forwarded to the logger.
 * install can follow up with a link run.
 */
package com.taldevia.javaprojectgenerator.react;

import com.taldevia.javaprojectgenerator.DirectoryTemplate;
import com.taldevia.javaprojectgenerator.custom.directory.DirectoryDefinition;
import com.taldevia.manager.log.ILoggerManager;
import com.taldevia.util.Util;
import com.taldevia.util.date.DateUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.process.ProcessRunner;
import com.taldevia.workspace.Workspace;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ReactProject extends DirectoryTemplate{
	private final DirectoryDefinition script;
	/**
	 * Keyed by the path exactly as given, so adding the same path again replaces the earlier
	 * entry.
	 */
	private final HashMap<String, DirectoryDefinition> srcDirList=new HashMap<String, DirectoryDefinition>();
	public ReactProject(
			ILoggerManager aLogger,
			File aParentDirectory,
			String aProjectName,
			String[] aDefaultSrcs
			) throws Exception{
		super(aLogger,aParentDirectory, aProjectName);
		// Registered before any directory is added.
		addProperty("PROJECTNAME", getProjectName());
		this.script=addDirectory("script");
		// A null or empty array adds no source directories.
		if (!Util.isEmptyOrNull(aDefaultSrcs)){
			for (String aSrc:aDefaultSrcs){
				addSrcDirectory(aSrc);
			}
		}
	}
	/**
	 * The id must be set before initialize, which lower-cases it and passes it to the init
	 * command.
	 */
	public void setProjectId(String aValue){
		addProperty("PROJECTID",aValue);
	}
	public String getProjectId(){
		return (String)getProperty("PROJECTID");
	}
	public void setApplicationId(String aValue){
		addProperty("APPLICATIONID",aValue);
	}
	public String getApplicationId(){
		return (String)getProperty("APPLICATIONID");
	}
	/**
	 * True only when a non-empty Maps API key has been set.
	 */
	public boolean useGoogleMap(){
		return !Util.isEmptyOrNull(getAPIKeyGM());
	}
	public void setAPIKeyGM(String aValue){
		addProperty("APIKEYGM",aValue);
	}
	public String getAPIKeyGM(){
		return (String)getProperty("APIKEYGM");
	}
	public void setKeyStorePassword(String aValue){
		addProperty("KEYSTOREPASSWORD",aValue);
	}
	public String getKeyStorePassword(){
		return (String)getProperty("KEYSTOREPASSWORD");
	}
	public void setKeyStoreAlias(String aValue){
		addProperty("KEYSTOREALIAS",aValue);
	}
	public String getKeyStoreAlias(){
		return (String)getProperty("KEYSTOREALIAS");
	}
	public void setKeyStoreAliasPassword(String aValue){
		addProperty("KEYSTOREALIASPASSWORD",aValue);
	}
	public String getKeyStoreAliasPassword(){
		return (String)getProperty("KEYSTOREALIASPASSWORD");
	}
	public void addSrcDirectory(String aPath){
		DirectoryDefinition aDirectoryDefinition=addDirectory(aPath);
		this.srcDirList.put(aPath, aDirectoryDefinition);
	}
	@Override
	protected String getTemplatePath(){
		return "reactproject.zip";
	}
	/**
	 * Order follows HashMap iteration, not the order in which the directories were added. Each
	 * path is made relative to this project.
	 */
	public String[] getSourceList() throws Exception{
		ArrayList<String> aSrcDirList=new ArrayList<String>();
		for (DirectoryDefinition aSrc:this.srcDirList.values()){
			aSrcDirList.add(aSrc.getRelativePath(this));
		}
		return aSrcDirList.toArray(new String[aSrcDirList.size()]);
	}
	public void initialize() throws Exception{
		// The marker file is named after the lower-cased project id, for example
		// "myapp.installation". If it exists, the whole init step is skipped.
		File anInstallationFile=new File(getDirectory().getPath()+File.separatorChar+getProjectId().toLowerCase()+".installation");
		if (!anInstallationFile.exists()){
			// Runs in the parent directory because init creates a sibling folder named after the
			// project id. That folder is then merged into the project directory and deleted.
			ProcessRunner aProcessRunner=new ProcessRunner(Workspace.getInstance().getWORKSPACE__NODEJS_HOME()+File.separatorChar+"node.exe",getDirectory().getParent());
			aProcessRunner.getParameterList().add(Workspace.getInstance().getWORKSPACE__NODEJS_REACTNATIVE_HOME()+File.separatorChar+"index.js");
			aProcessRunner.getParameterList().add("init");
			aProcessRunner.getParameterList().add(getProjectId());
			aProcessRunner.getParameterList().add("--source");
			aProcessRunner.getParameterList().add("react-native@0.46.0");
			aProcessRunner.getListenerList().add(new ProcessRunner.IProcessListener() {
				@Override
				public void processInput(String aText) {
					getLogger().info(aText);
				}
				@Override
				public void processError(String aText) {
					getLogger().error(aText);
				}
			});
			// If the run or the copy throws, no marker is written, so a later call tries the init
			// again.
			aProcessRunner.run();
			File aReactDirectory=new File(getDirectory().getParent()+File.separatorChar+getProjectId());
			FileUtil.copyDirectory(aReactDirectory.getPath(), getDirectory().getPath());
			FileUtil.deleteDirectory(aReactDirectory);
			// The marker's content is just the time of installation. Only the file's existence is
			// checked.
			FileUtil.setContent(anInstallationFile.getPath(), DateUtil.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd-hh-mm-ss.SSS"));
			getLogger().info("Project has been initialized");
		}
		else{
			getLogger().info("Project has already beean initialized");
		}
	}
	/**
	 * Runs link inside the project directory and is called only from install.
	 */
	private void link() throws Exception{
		ProcessRunner aProcessRunner=new ProcessRunner(Workspace.getInstance().getWORKSPACE__NODEJS_HOME()+File.separatorChar+"node.exe",getDirectory().getPath());
		aProcessRunner.getParameterList().add(Workspace.getInstance().getWORKSPACE__NODEJS_REACTNATIVE_HOME()+File.separatorChar+"index.js");
		aProcessRunner.getParameterList().add("link");
		aProcessRunner.getListenerList().add(new ProcessRunner.IProcessListener() {
			@Override
			public void processInput(String aText) {
				getLogger().info(aText);
			}
			@Override
			public void processError(String aText) {
				getLogger().error(aText);
			}
		});
		// Unlike the other runs, this one is given a limit of 15000.
		aProcessRunner.run(15000);
		getLogger().info("Project has been linked");
	}
	/**
	 * Each module has its own marker, so a module is installed once per project directory. For
	 * example, "React-Native-Maps" uses "react-native-maps.installation".
	 */
	public void install(String aModuleName,boolean needLink) throws Exception{
		File anInstallationFile=new File(getDirectory().getPath()+File.separatorChar+aModuleName.toLowerCase()+".installation");
		if (!anInstallationFile.exists()){
			ProcessRunner aProcessRunner=new ProcessRunner(Workspace.getInstance().getWORKSPACE__NODEJS_HOME()+File.separatorChar+"node.exe",getDirectory().getPath());
			// npm is started through node with npm-cli.js under the Node.js home, not through an
			// npm launcher. --save records the module in the project's dependencies.
			aProcessRunner.getParameterList().add(Workspace.getInstance().getWORKSPACE__NODEJS_HOME()+File.separatorChar+"node_modules"+File.separatorChar+"npm"+File.separatorChar+"bin"+File.separatorChar+"npm-cli.js");
			aProcessRunner.getParameterList().add("install");
			aProcessRunner.getParameterList().add(aModuleName);
			aProcessRunner.getParameterList().add("--save");
			aProcessRunner.getListenerList().add(new ProcessRunner.IProcessListener() {
				@Override
				public void processInput(String aText) {
					getLogger().info(aText);
				}
				@Override
				public void processError(String aText) {
					getLogger().error(aText);
				}
			});
			aProcessRunner.run();
			// Linking happens before the marker is written, so a failed link leaves the module to
			// be installed and linked again on the next call.
			if (needLink){
				link();
			}
			FileUtil.setContent(anInstallationFile.getPath(), DateUtil.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd-hh-mm-ss.SSS"));
			getLogger().info("Module("+aModuleName+") has been installed");
		}
		else{
			getLogger().info("Module("+aModuleName+") has already been installed");
		}
	}
	public DirectoryDefinition getScript(){
		return this.script;
	}
}
