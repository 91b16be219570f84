/*
 * Checks that generating an Android Studio module writes build.gradle and AndroidManifest.xml from
 * the application id and the workspace's android-target, copies each added dependency jar into
 * libs, and creates the standard src/main folders. It also checks that no template (.vm) or
 * placeholder (.empty) file is left anywhere in the module.
 */
package com.taldevia.javaprojectgenerator;

import com.taldevia.javaprojectgenerator.androidstudio.AndroidStudioModule;
import com.taldevia.util.file.FileUtil;
import org.junit.jupiter.api.Test;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AndroidStudioModuleTest {

	@Test
	void generateRendersTheTemplateCopiesDependenciesAndMakesTheFolders() throws Exception {
		// The android-target of 28 is expected to appear as both compileSdkVersion and
		// targetSdkVersion.
		File aWorkspace = TestWorkspace.create("[workspace]", "android-target=28");
		AndroidStudioModule aModule = new AndroidStudioModule(TestWorkspace.logger(), aWorkspace, "App", "com.demo.app");
		aModule.addDependency(TestWorkspace.write(aWorkspace, "jars/x-1.0.jar", "jar").getPath());
		aModule.generate();
		File anApp = new File(aWorkspace, "App");
		String aBuildGradle = FileUtil.getContent(new File(anApp, "build.gradle"));
		// "'src/main/custom', " ends with a comma and "'src/main/java']" ends the list, so custom
		// must be listed before java in the source set.
		for (String aText : new String[] { "applicationId \"com.demo.app\"", "compileSdkVersion 28", "targetSdkVersion 28", "'src/main/custom', ", "'src/main/java']", "files('libs/x-1.0.jar')" }) {
			assertTrue(aBuildGradle.contains(aText), aText + " in " + aBuildGradle);
		}
		// The copy must keep the jar's content, here the text "jar".
		assertEquals("jar", FileUtil.getContent(new File(anApp, "libs/x-1.0.jar")));
		assertTrue(FileUtil.getContent(new File(anApp, "src/main/AndroidManifest.xml")).contains("package=\"com.demo.app\""));
		for (String aFolder : new String[] { "assets", "res/drawable", "res/drawable-mdpi", "res/layout", "res/values" }) {
			assertTrue(new File(anApp, "src/main/" + aFolder).isDirectory(), aFolder);
		}
		// Lists the whole module tree recursively, keeping only .vm and .empty names; the list
		// must be empty.
		assertEquals(0, FileUtil.getFilePathList(anApp.getPath(), aFile -> aFile.getName().endsWith(".vm") || aFile.getName().equals(".empty"), true).size());
	}
}
