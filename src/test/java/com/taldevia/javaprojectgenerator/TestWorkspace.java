package com.taldevia.javaprojectgenerator;

import com.taldevia.manager.log.ILoggerManager;
import com.taldevia.util.file.FileUtil;

import javax.tools.ToolProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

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
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				FileUtil.deleteDirectory(aDirectory);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}));
		return aDirectory;
	}

	static File write(File aDirectory, String aPath, String aContent) throws Exception {
		File aFile = new File(aDirectory, aPath);
		FileUtil.setContent(aFile, aContent);
		return aFile;
	}

	/**
	 * Writes aJar holding the class aClassName compiled from aSource, plus the extra entries given
	 * as name and content pairs.
	 */
	static File jar(File aJar, String aClassName, String aSource, String... anEntryList) throws Exception {
		File aSourceDirectory = Files.createTempDirectory("jar").toFile();
		File aSourceFile = write(aSourceDirectory, aClassName.replace('.', '/') + ".java", aSource);
		if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", aSourceDirectory.getPath(), aSourceFile.getPath()) != 0) {
			throw new Exception("Cannot compile " + aClassName);
		}
		aJar.getParentFile().mkdirs();
		try (JarOutputStream anOutput = new JarOutputStream(new FileOutputStream(aJar))) {
			anOutput.putNextEntry(new ZipEntry(aClassName.replace('.', '/') + ".class"));
			anOutput.write(Files.readAllBytes(new File(aSourceDirectory, aClassName.replace('.', '/') + ".class").toPath()));
			for (int i = 0; i < anEntryList.length; i += 2) {
				anOutput.putNextEntry(new ZipEntry(anEntryList[i]));
				anOutput.write(anEntryList[i + 1].getBytes());
			}
		}
		FileUtil.deleteDirectory(aSourceDirectory);
		return aJar;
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
