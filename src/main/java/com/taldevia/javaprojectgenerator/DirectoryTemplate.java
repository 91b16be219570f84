/*
 * Generates a project directory from a template, then hands off to the inherited generation. The
 * template path is read first as a directory on disk and otherwise as a zip resource on the
 * classpath. Once the content is in place, a recursive walk renders it with Velocity. The walk
 * renames directories and files whose names render differently, turns each "x.vm" file into a
 * rendered "x" file and finally deletes placeholder ".empty" files. Every render uses the same
 * context map, which holds this object under "project" plus anything callers add through
 * getContext before generate runs.
 */
package com.taldevia.javaprojectgenerator;

import com.taldevia.javaprojectgenerator.custom.directory.DirectoryDefinition;
import com.taldevia.manager.log.ILoggerManager;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.file.extract.ExtractUtil;
import com.taldevia.velocity.TemplateGenerator;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class DirectoryTemplate extends DirectoryDefinition {

	protected final ILoggerManager logger;

	private final String projectName;

	/**
	 * Shared by every render in the walk, for file names as well as file contents, so a key added
	 * here is visible to all templates.
	 */
	private final Map<String, Object> context = new HashMap<String, Object>();
	/**
	 * Keys are stored lowercased, so lookups ignore case and two keys differing only in case share
	 * one entry, the later put winning.
	 */
	private final Map<String, Object> properties = new HashMap<String, Object>();

	protected DirectoryTemplate(ILoggerManager aLogger, File aParentDirectory, String aProjectName) throws Exception {
		super(aParentDirectory, aProjectName);

		this.logger = aLogger;
		this.projectName = aProjectName;

		// Registered at construction so that templates can reach this object's getters, for
		// example $project.projectName rendering getProjectName().
		this.context.put("project", this);
	}

	public ILoggerManager getLogger() {
		return this.logger;
	}

	public String getProjectName() {
		return this.projectName;
	}

	public Map<String, Object> getContext() {
		return this.context;
	}

	/**
	 * A null key throws NullPointerException from toLowerCase; addProperty("Port", 80) followed by
	 * getProperty("PORT") returns 80.
	 */
	public void addProperty(String aKey, Object aValue) {
		this.properties.put(aKey.toLowerCase(), aValue);
	}

	public Object getProperty(String aKey) {
		return this.properties.get(aKey.toLowerCase());
	}

	/**
	 * Returning null skips templating entirely; otherwise the value is tried first as a filesystem
	 * directory, then as a zip resource resolved against the subclass.
	 */
	protected abstract String getTemplatePath();

	@Override
	public void generate() throws Exception {

		if (getTemplatePath() != null) {

			File aTemplateDir = new File(getTemplatePath());
			// A path that exists but is a plain file is not copied; it falls through to the
			// classpath lookup below.
			if (aTemplateDir.exists() && aTemplateDir.isDirectory()) {
				FileUtil.copyDirectory(aTemplateDir.getPath(), getDirectory().getPath());
				velocityProcessTemplate();
			}
			else {
				// Class.getResourceAsStream resolves a relative path against the concrete
				// subclass's package and a leading "/" against the classpath root.
				InputStream aTemplate = this.getClass().getResourceAsStream(getTemplatePath());
				if (aTemplate == null) {
					throw new Exception("Cannot find resource from class(" + this.getClass().getName() + ") and path(" + getTemplatePath() + ")");
				}

				// The finally block closes the stream whether or not extraction throws.
				try {
					ExtractUtil.extractZipToDirectory(aTemplate, null, null, getDirectory().getPath(), true);
				}
				finally {
					aTemplate.close();
				}

				velocityProcessTemplate();
			}

		}

		// Runs in every case: after either template branch, and alone when getTemplatePath returns
		// null.
		super.generate();
	}

	private void velocityProcessTemplate() throws Exception {
		// One generator is started once and reused for the whole recursive walk.
		TemplateGenerator aTemplateGenerator = new TemplateGenerator();
		aTemplateGenerator.start();

		velocityProcessDirectory(aTemplateGenerator, getDirectory().getPath());

		//deleting all files named .empty
		Set<String> anEmptyFilePathList = FileUtil.getFilePathList(getDirectory().getPath(), new FileFilter() {
			@Override
			public boolean accept(File aFile) {
				return aFile.isFile() && aFile.getName().equals(".empty");
			}
		}, true);
		// The list was built recursively (last argument true) after all rendering, so every
		// ".empty" file anywhere under the generated directory is removed from the output.
		for (String anEmptyFilePath : anEmptyFilePathList) {
			FileUtil.deleteFile(anEmptyFilePath);
		}
	}

	//recursively renames directories and files whose names contain template variables, and processes .vm templates
	private void velocityProcessDirectory(TemplateGenerator aTemplateGenerator, String aDirectoryPath) throws Exception {
		//first process directory name in case it contains a variable
		String aDirectoryName = new File(aDirectoryPath).getName();
		// A name with no template variables renders to itself and is left alone; with project name
		// "shop", a directory named "${project.projectName}" becomes "shop".
		String aNewDirectoryName = aTemplateGenerator.generateContent(aDirectoryName, "UTF-8", getContext());
		if (!aNewDirectoryName.equals(aDirectoryName)) {
			String aNewDirectoryPath = new File(aDirectoryPath).getParent() + File.separatorChar + aNewDirectoryName;
			// The rename is a copy followed by a delete of the old tree, and the path is then
			// switched so that all later steps in this call work in the new location.
			FileUtil.copyDirectory(aDirectoryPath, aNewDirectoryPath);
			FileUtil.deleteDirectory(aDirectoryPath);
			getLogger().info("Directory(" + aDirectoryPath + ") renamed to(" + aNewDirectoryPath + ")");

			//set the current processing directory path
			aDirectoryPath = aNewDirectoryPath;
		}

		//processing file children in current directory
		Set<String> aChildFilePathList = FileUtil.getFilePathList(aDirectoryPath, FileUtil.FILE_FILTER, false);
		// Files only and not recursive; subdirectories are handled by the recursive calls at the
		// end.
		for (String aChildFilePath : aChildFilePathList) {
			//process filename, in case the filename contains a template variable
			String aChildFileName = new File(aChildFilePath).getName();
			String aNewChildFileName = aTemplateGenerator.generateContent(aChildFileName, "UTF-8", getContext());
			// Renamed files keep their contents; because the ".vm" list below is read afterwards,
			// a file like "${x}.java.vm" is first renamed and then still rendered under its new
			// name.
			if (!aNewChildFileName.equals(aChildFileName)) {
				String aNewChildFilePath = new File(aChildFilePath).getParent() + File.separatorChar + aNewChildFileName;
				FileUtil.copyFile(aChildFilePath, aNewChildFilePath);
				FileUtil.deleteFile(aChildFilePath);
				getLogger().info("File(" + aChildFileName + ") renamed to(" + aNewChildFileName + ")");
			}
		}

		//searching for template, in current directory
		Set<String> aTemplateFilePathList = FileUtil.getFilePathList(aDirectoryPath, new FileFilter() {
			@Override
			public boolean accept(File aFile) {
				return aFile.isFile() && aFile.getName().endsWith(".vm");
			}
		}, false);

		//processing each template files
		for (String aTemplateFilePath : aTemplateFilePathList) {

			//create a new file with .vm removed at the end
			String aTemplateFileName = new File(aTemplateFilePath).getName();
			// The filter guarantees the name ends with ".vm", so lastIndexOf finds that suffix:
			// "pom.xml.vm" gives "pom.xml".
			String aNewTemplateFileName = aTemplateFileName.substring(0, aTemplateFileName.lastIndexOf(".vm"));
			String aNewTemplateFilePath = new File(aTemplateFilePath).getParent() + File.separatorChar + aNewTemplateFileName;

			//velocity process template
			String aTemplateContent = FileUtil.getContent(aTemplateFilePath);
			String aNewTemplateContent = aTemplateGenerator.generateContent(aTemplateContent, "UTF-8", getContext());

			//copy velocity processed template to new file (the new path template file will be created here)
			FileUtil.setContent(aTemplateFilePath, aNewTemplateContent);
			// The rendered text is first written back into the ".vm" file, then copied to the name
			// without the suffix, then the ".vm" file is deleted.
			FileUtil.copyFile(aTemplateFilePath, aNewTemplateFilePath);

			//delete the old template file
			FileUtil.deleteFile(aTemplateFilePath);
			getLogger().info("File(" + aTemplateFilePath + ") velocity processed and renamed to(" + aNewTemplateFilePath + ")");

		}

		//processing directory children in current directory
		Set<String> aChildDirectoryPathList = FileUtil.getFilePathList(aDirectoryPath, FileUtil.DIRECTORY_FILTER, false);
		// Child directories are listed after this directory's rename and file handling, and each
		// recursive call first renders and renames its own name.
		for (String aChildDirectoryPath : aChildDirectoryPathList) {
			velocityProcessDirectory(aTemplateGenerator, aChildDirectoryPath);
		}
	}
}
