package com.taldevia.javaprojectgenerator;

import com.taldevia.manager.log.ILoggerManager;
import com.taldevia.util.file.FileUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers: a workspace folder for this test JVM (Workspace reads it once), files written from
 * text, and a logger that keeps what it is told.
 */
final class TestWorkspace implements ILoggerManager {

	final List<String> infoList = new ArrayList<String>();
	final List<String> errorList = new ArrayList<String>();

	private TestWorkspace() {
	}

	static TestWorkspace logger() {
		return new TestWorkspace();
	}

	/**
	 * Makes a workspace folder with the given workspace.ini lines and points the Workspace at it.
	 */
	static File create(String... anIniLineList) throws Exception {
		File aDirectory = Files.createTempDirectory("workspace").toFile();
		FileUtil.setContent(new File(aDirectory, "workspace.ini"), String.join("\n", anIniLineList) + "\n");
		System.setProperty("workspace", aDirectory.getPath());
		return aDirectory;
	}

	static File write(File aDirectory, String aPath, String aContent) throws Exception {
		File aFile = new File(aDirectory, aPath);
		FileUtil.setContent(aFile, aContent);
		return aFile;
	}

	@Override
	public void info(String aText) {
		this.infoList.add(aText);
	}

	@Override
	public void error(String aText) {
		this.errorList.add(aText);
	}
}
