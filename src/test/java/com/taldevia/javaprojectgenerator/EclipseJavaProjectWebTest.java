/*
 * Tests packaging the Web project as a war and writing its Tomcat plugin file, against a workspace
 * whose .classpath holds every kind of entry plus a lib excluded by project.ini, a jar under
 * TOMCAT_HOME and a servlet API jar. The war test checks how each dependency is renamed inside
 * WEB-INF/lib and that packaging is skipped when nothing changed. The plugin test checks which
 * entries go on Tomcat's classpath and in what form. Both open the same project from the shared
 * workspace.
 */
package com.taldevia.javaprojectgenerator;

import com.taldevia.javaprojectgenerator.eclipse.tomcat.dottomcatplugin.DotTomcatPlugin;
import com.taldevia.javaprojectgenerator.transaction.Transaction;
import com.taldevia.util.file.FileUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Workspace: web project Web uses a lib of its own, an excluded lib, a lib of project Other,
 * workspace variables (one under TOMCAT_HOME, one holding the servlet API), the Android platform
 * jar and project Core.
 */
class EclipseJavaProjectWebTest {

	private static File workspace;

	@BeforeAll
	static void createWorkspace() throws Exception {
		// TOMCAT_HOME maps to the tomcat folder, so t.jar is reached through a TOMCAT_HOME
		// variable entry.
		workspace = TestWorkspace.create("[workspace]", "android-sdk-platform=android/android.jar", "[variables]", "LIBS=libs", "TOMCAT_HOME=tomcat");
		TestWorkspace.jar(new File(workspace, "Web/lib/a.jar"), "a.A", "package a; public class A {}");
		TestWorkspace.jar(new File(workspace, "Web/lib/excluded.jar"), "e.E", "package e; public class E {}");
		TestWorkspace.jar(new File(workspace, "Other/lib/b.jar"), "other.B", "package other; public class B {}");
		TestWorkspace.jar(new File(workspace, "libs/c.jar"), "var.C", "package var; public class C {}");
		TestWorkspace.jar(new File(workspace, "libs/javax.servlet-api.jar"), "javax.servlet.S", "package javax.servlet; public class S {}");
		TestWorkspace.jar(new File(workspace, "tomcat/lib/t.jar"), "tomcat.T", "package tomcat; public class T {}");
		TestWorkspace.jar(new File(workspace, "android/android.jar"), "android.D", "package android; public class D {}");
		TestWorkspace.write(workspace, "Core/src/core/Core.java", "package core; public class Core {}");
		TestWorkspace.write(workspace, "Web/.classpath", "<classpath><classpathentry kind=\"src\" path=\"src\" output=\"classes\"/><classpathentry kind=\"output\" path=\"classes\"/>"
				+ "<classpathentry kind=\"lib\" path=\"lib/a.jar\"/><classpathentry kind=\"lib\" path=\"lib/excluded.jar\"/><classpathentry kind=\"lib\" path=\"/Other/lib/b.jar\"/>"
				+ "<classpathentry kind=\"var\" path=\"LIBS/c.jar\"/><classpathentry kind=\"var\" path=\"LIBS/javax.servlet-api.jar\"/><classpathentry kind=\"var\" path=\"TOMCAT_HOME/lib/t.jar\"/>"
				+ "<classpathentry kind=\"var\" path=\"ANDROID\"/><classpathentry kind=\"src\" path=\"/Core\" combineaccessrules=\"false\"/></classpath>");
		TestWorkspace.write(workspace, "Web/src/web/Page.java", "package web; public class Page { a.A a; other.B b; var.C c; android.D d; core.Core e; }");
		TestWorkspace.write(workspace, "Web/web/index.html", "<html/>");
		TestWorkspace.write(workspace, "Web/web/WEB-INF/web.xml", "<web-app/>");
		// [package-war] names the war shop and excludes jars whose path matches the regular
		// expression .*excluded.*\.jar.
		TestWorkspace.write(workspace, "Web/maintenance/project.ini", "[package-war]\nname=shop\nexclude=.*excluded.*\\.jar\n");
	}

	@Test
	void packageAsWarHoldsWebClassesAndRenamedDependenciesAndIsNotRebuiltWhenUnchanged() throws Exception {
		assertTrue(new EclipseJavaProjectWeb(TestWorkspace.logger(), "Web").packageAsWar(new Transaction()));
		File aWar = new File(workspace, "Web/dist/shop.war");
		List<String> anEntryList;
		try (JarFile aJarFile = new JarFile(aWar)) {
			anEntryList = Collections.list(aJarFile.entries()).stream().map(anEntry -> anEntry.getName()).collect(Collectors.toList());
		}
		// Renaming by example: lib/a.jar becomes local_a.jar, /Other/lib/b.jar becomes
		// Other__lib_b.jar, LIBS/c.jar becomes LIBS_c.jar, ANDROID becomes external_android.jar
		// and project Core becomes core.jar; the TOMCAT_HOME jar is included here.
		for (String anEntry : new String[] { "index.html", "WEB-INF/web.xml", "WEB-INF/classes/web/Page.class", "WEB-INF/lib/local_a.jar", "WEB-INF/lib/Other__lib_b.jar",
				"WEB-INF/lib/LIBS_c.jar", "WEB-INF/lib/TOMCAT_HOME_lib_t.jar", "WEB-INF/lib/external_android.jar", "WEB-INF/lib/core.jar" }) {
			assertTrue(anEntryList.contains(anEntry), anEntry + " in " + anEntryList);
		}
		assertFalse(anEntryList.contains("WEB-INF/lib/local_excluded.jar"), anEntryList.toString());

		// builddate.txt is unchanged after a second call, which shows the war was not rebuilt.
		String aBuildDate = FileUtil.getContent(new File(workspace, "Web/maintenance/builddate.txt"));
		new EclipseJavaProjectWeb(TestWorkspace.logger(), "Web").packageAsWar(new Transaction());
		assertEquals(aBuildDate, FileUtil.getContent(new File(workspace, "Web/maintenance/builddate.txt")));
	}

	@Test
	void tomcatPluginListsClassesThenDependenciesWithoutTomcatOrServletApi() throws Exception {
		String aText = new DotTomcatPlugin("shop").toString(new EclipseJavaProjectWeb(TestWorkspace.logger(), "Web"));
		// rootDir is the web folder and workDir is work.
		assertTrue(aText.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tomcatProjectProperties>\n\t<rootDir>web</rootDir>\n\t<workDir>work</workDir>\n"), aText);
		assertTrue(aText.contains("<webPath>/shop</webPath>"), aText);
		String anEntries = aText.substring(aText.indexOf("<webClassPathEntries>"));
		// The project's classes folder must be the first entry.
		assertTrue(anEntries.startsWith("<webClassPathEntries>\n\t\t<webClassPathEntry>/Web/classes</webClassPathEntry>\n"), anEntries);
		// Own and other projects' libs appear as workspace paths, a variable stays as written,
		// ANDROID is resolved to a file path under the workspace, and a dependency project appears
		// as its classes folder.
		for (String anEntry : new String[] { "/Web/lib/a.jar", "/Other/lib/b.jar", "LIBS/c.jar", new File(workspace, "android/android.jar").getPath(), "/Core/classes" }) {
			assertTrue(anEntries.contains("<webClassPathEntry>" + anEntry + "</webClassPathEntry>"), anEntry + " in " + anEntries);
		}
		// Unlike the war, the plugin file leaves out the TOMCAT_HOME jar and the servlet API jar.
		assertFalse(anEntries.contains("TOMCAT_HOME") || anEntries.contains("javax.servlet-api"), anEntries);
	}
}
