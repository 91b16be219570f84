/*
 * Tests compiling, packaging and running the App project of one shared workspace whose .classpath
 * mixes a local lib, another project's lib, a workspace variable, the Android platform variable
 * and the dependency project Coredist. createWorkspace builds the workspace once for all tests, so
 * files left by packaging, such as maintenance/builddate.txt, carry from one test to the next.
 * Tests that need a known state delete a file or package once first. Main prints a name from each
 * dependency, so running it shows that every kind of entry reached the classpath.
 */
package com.taldevia.javaprojectgenerator;

import com.taldevia.javaprojectgenerator.transaction.Transaction;
import com.taldevia.util.file.FileUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Workspace: project App uses a lib of its own, a lib of project Other, a workspace variable, the
 * Android platform jar and project Coredist.
 */
class EclipseJavaProjectBuildTest {

	/**
	 * Each .classpath here starts with src compiled to classes plus the classes output entry; each
	 * test adds its own entries and closes the element.
	 */
	private static final String CLASSPATH_START = "<classpath><classpathentry kind=\"src\" path=\"src\" output=\"classes\"/><classpathentry kind=\"output\" path=\"classes\"/>";

	private static File workspace;

	@BeforeAll
	static void createWorkspace() throws Exception {
		// android-sdk-platform is where the ANDROID entry is expected to resolve, the [jar] prefix
		// and vendor are expected in jar names such as acme-app.jar and in the manifest, and
		// [variables] maps LIBS to the libs folder.
		workspace = TestWorkspace.create("[workspace]", "android-sdk-platform=android/android.jar", "[jar]", "build-prefix=acme", "build-vendor=Acme", "[variables]", "LIBS=libs");
		// a.jar also holds an annotation processor service file and a signature file, so the
		// with-dependencies test can check that both are left out of the merged jar.
		TestWorkspace.jar(new File(workspace, "App/lib/a.jar"), "a.A", "package a; public class A { public static String name() { return \"a\"; } }", "META-INF/services/javax.annotation.processing.Processor", "# none", "META-INF/SIGNER.SF", "signed");
		TestWorkspace.jar(new File(workspace, "Other/lib/b.jar"), "other.B", "package other; public class B { public static String name() { return \"b\"; } }");
		TestWorkspace.jar(new File(workspace, "libs/c.jar"), "var.C", "package var; public class C { public static String name() { return \"c\"; } }");
		TestWorkspace.jar(new File(workspace, "android/android.jar"), "android.D", "package android; public class D { public static String name() { return \"d\"; } }");
		TestWorkspace.write(workspace, "Coredist/src/core/Core.java", "package core; public class Core { public static String name() { return \"core\"; } }");
		// The test folder holds Broken.java, which does not compile; compiling App can only
		// succeed because project.ini excludes that folder.
		TestWorkspace.write(workspace, "App/.classpath", CLASSPATH_START + "<classpathentry kind=\"src\" path=\"test\" output=\"classes\"/>"
				+ "<classpathentry kind=\"lib\" path=\"lib/a.jar\"/><classpathentry kind=\"lib\" path=\"/Other/lib/b.jar\"/>"
				+ "<classpathentry kind=\"var\" path=\"LIBS/c.jar\"/><classpathentry kind=\"var\" path=\"ANDROID\"/>"
				+ "<classpathentry kind=\"src\" path=\"/Coredist\" combineaccessrules=\"false\"/></classpath>");
		TestWorkspace.write(workspace, "App/src/app/Main.java", "package app; public class Main { public static void main(String[] args) {"
				+ " System.out.println(a.A.name() + other.B.name() + var.C.name() + android.D.name() + core.Core.name() + \" \" + String.join(\",\", args)); } }");
		TestWorkspace.write(workspace, "App/src/app/icon.txt", "icon");
		// picasa.ini and .empty sit beside icon.txt so the compile test can check that resources
		// are copied except these two names.
		TestWorkspace.write(workspace, "App/src/app/picasa.ini", "picasa");
		TestWorkspace.write(workspace, "App/src/app/.empty", "");
		TestWorkspace.write(workspace, "App/test/app/Broken.java", "this does not compile");
		// version 2.1 is expected as Implementation-Version, [compil] dir-exclude drops the test
		// folder, and [package-with-dependencies] keeps libs/c.jar out of the merged jar.
		TestWorkspace.write(workspace, "App/maintenance/project.ini", "[project]\nversion=2.1\n[compil]\ndir-exclude=test\n[package-with-dependencies]\nexclude=libs/c.jar\n");
	}

	/**
	 * Opens App by name alone, so its folder is found through the workspace set up in
	 * createWorkspace.
	 */
	private static EclipseJavaProject app() throws Exception {
		return new EclipseJavaProject(TestWorkspace.logger(), "App");
	}

	private static List<String> entries(File aJar) throws Exception {
		List<String> anEntryList = new ArrayList<String>();
		try (JarFile aJarFile = new JarFile(aJar)) {
			for (ZipEntry anEntry : Collections.list(aJarFile.entries())) {
				anEntryList.add(anEntry.getName());
			}
		}
		return anEntryList;
	}

	@Test
	void compilUsesEveryKindOfDependencyCopiesResourcesAndSkipsExcludedFolders() throws Exception {
		EclipseJavaProject anApp = app();
		anApp.compil(new Transaction());
		File aClasses = new File(workspace, "App/classes/app");
		assertTrue(new File(aClasses, "Main.class").isFile());
		assertEquals("icon", FileUtil.getContent(new File(aClasses, "icon.txt")));
		assertFalse(new File(aClasses, "picasa.ini").exists());
		assertFalse(new File(aClasses, ".empty").exists());
		assertFalse(new File(aClasses, "Broken.class").exists());
		// Compiling App must also build the dependency project Coredist into a jar named with the
		// acme prefix and the lower-cased project name.
		assertTrue(new File(workspace, "Coredist/dist/acme-coredist.jar").isFile());
	}

	@Test
	void compilErrorAndUnknownVariableFail() throws Exception {
		TestWorkspace.write(workspace, "Failing/.classpath", CLASSPATH_START + "</classpath>");
		TestWorkspace.write(workspace, "Failing/src/Bad.java", "class Bad { int x = \"text\"; }");
		// A type error in the source must make compil throw.
		assertThrows(Exception.class, () -> new EclipseJavaProject(TestWorkspace.logger(), "Failing").compil(new Transaction()));

		TestWorkspace.write(workspace, "Unknown/.classpath", CLASSPATH_START + "<classpathentry kind=\"var\" path=\"NOWHERE/x.jar\"/></classpath>");
		Exception anException = assertThrows(Exception.class, () -> new EclipseJavaProject(TestWorkspace.logger(), "Unknown").compil(new Transaction()));
		// An undefined variable must fail compil with a message that names it.
		assertTrue(anException.getMessage().contains("NOWHERE"), anException.getMessage());
	}

	@Test
	void packageAsJarWritesManifestAndRebuildsOnlyWhenNeeded() throws Exception {
		// Deleting builddate.txt makes the first packaging build, whatever earlier tests left.
		FileUtil.deleteFile(new File(workspace, "App/maintenance/builddate.txt").getPath());
		EclipseJavaProject anApp = app();
		Transaction aTransaction = new Transaction();
		assertTrue(anApp.packageAsJar(aTransaction));
		// packageAsJar returns true when it built the jar and false when nothing changed since.
		assertFalse(anApp.packageAsJar(aTransaction));
		File aJar = new File(workspace, "App/dist/acme-app.jar");
		try (JarFile aJarFile = new JarFile(aJar)) {
			assertTrue(aJarFile.getEntry("app/Main.class") != null);
			assertEquals("acmeApp", aJarFile.getManifest().getMainAttributes().getValue("Name"));
			assertEquals("2.1", aJarFile.getManifest().getMainAttributes().getValue("Implementation-Version"));
			assertEquals("Acme", aJarFile.getManifest().getMainAttributes().getValue("Specification-Vendor"));
		}
		assertTrue(FileUtil.getContent(new File(workspace, "App/maintenance/builddate.txt")).contains("PACKAGE="));
		// A new project object and a new transaction still find the jar current, so the decision
		// does not rest on the earlier instances.
		assertFalse(app().packageAsJar(new Transaction()));

		File aBuildDate = new File(workspace, "App/maintenance/builddate.txt");
		// A JAVA_TARGET in builddate.txt that differs from the recorded one must trigger a
		// rebuild.
		FileUtil.setContent(aBuildDate, FileUtil.getContent(aBuildDate).replaceAll("JAVA_TARGET=\\d+", "JAVA_TARGET=7"));
		assertTrue(app().packageAsJar(new Transaction()));

		// A source dated a minute in the future is newer than the jar and must trigger a rebuild;
		// it is set a minute in the past afterwards so later tests do not keep rebuilding.
		new File(workspace, "App/src/app/Main.java").setLastModified(System.currentTimeMillis() + 60000L);
		assertTrue(app().packageAsJar(new Transaction()));
		new File(workspace, "App/src/app/Main.java").setLastModified(System.currentTimeMillis() - 60000L);
	}

	@Test
	void packageAsJarRebuildsWhenADependencyProjectChanged() throws Exception {
		// Brings the jar up to date first, since earlier tests may have left it stale.
		app().packageAsJar(new Transaction());
		assertFalse(app().packageAsJar(new Transaction()));
		File aCoreSource = new File(workspace, "Coredist/src/core/Core.java");
		// Touching a source of Coredist, not of App, must also make App rebuild.
		aCoreSource.setLastModified(System.currentTimeMillis() + 60000L);
		assertTrue(app().packageAsJar(new Transaction()));
		aCoreSource.setLastModified(System.currentTimeMillis() - 60000L);
	}

	@Test
	void packageAsJarWithDependenciesMergesDependenciesWithoutSignaturesOrExcluded() throws Exception {
		assertTrue(app().packageAsJarWithDependencies(new Transaction()));
		List<String> anEntryList = entries(new File(workspace, "App/dist/acme-app-with-dependencies.jar"));
		// Classes from App, its own lib, the other project's lib, the Android jar and Coredist
		// must all be merged.
		for (String anEntry : new String[] { "app/Main.class", "a/A.class", "other/B.class", "android/D.class", "core/Core.class" }) {
			assertTrue(anEntryList.contains(anEntry), anEntry + " in " + anEntryList);
		}
		// c.jar is left out by project.ini; the signature file and the processor service file come
		// from a.jar and must be dropped as well.
		for (String anEntry : new String[] { "var/C.class", "META-INF/SIGNER.SF", "META-INF/services/javax.annotation.processing.Processor" }) {
			assertFalse(anEntryList.contains(anEntry), anEntry + " in " + anEntryList);
		}
		// The Coredist jar is also expected to be copied to lib-home/backup under the workspace.
		assertTrue(new File(workspace, "lib-home/backup/acme-coredist.jar").isFile());
	}

	@Test
	void runStartsTheClassWithItsClasspathAndArguments() throws Exception {
		EclipseJavaProject anApp = app();
		anApp.compil(new Transaction());
		TestWorkspace aLogger = TestWorkspace.logger();
		// A logger of its own lets the output of the started class be read back from infoList.
		new EclipseJavaProject(aLogger, "App").run(workspace.getPath(), "app.Main", new String[] { "x", "y" });
		// Expected line: the project name in brackets, then a, b, c, d and core from the five
		// dependencies, then the arguments joined by commas.
		assertTrue(aLogger.infoList.contains("[App] abcdcore x,y"), aLogger.infoList.toString());
	}
}
