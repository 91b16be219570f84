/*
 * Tests creating a new Eclipse Java project, opening an existing one from hand-written .project
 * and .classpath files, saving edits and reopening, generating Ant build files, and refusing
 * unknown entry kinds, natures and builders. All tests share one workspace made in createWorkspace
 * and use different project folders. keys() turns the classpath entries into their key strings so
 * two loads can be compared entry by entry.
 */
package com.taldevia.javaprojectgenerator;

import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntry;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntryConJava;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntryLib;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntryOutput;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntrySrc;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntrySrcProject;
import com.taldevia.javaprojectgenerator.eclipse.dotclasspath.DotClassPathEntryVar;
import com.taldevia.javaprojectgenerator.eclipse.dotproject.DotProjectBuildJava;
import com.taldevia.javaprojectgenerator.eclipse.dotproject.DotProjectNatureJava;
import com.taldevia.util.file.FileUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EclipseJavaProjectTest {

	private static File workspace;

	@BeforeAll
	static void createWorkspace() throws Exception {
		// The workspace.ini holds only an empty [workspace] section.
		workspace = TestWorkspace.create("[workspace]");
	}

	@Test
	void createWritesDotFilesSettingsAndFolders() throws Exception {
		EclipseJavaProject aDemo = new EclipseJavaProject(TestWorkspace.logger(), workspace, "Demo");
		aDemo.create();
		// For project Demo the jar is expected to be demo.jar: the name in lower case, with no
		// prefix.
		assertEquals("demo.jar", aDemo.getDist__package_jar().getName());
		File aProject = new File(workspace, "Demo");
		String aDotProject = FileUtil.getContent(new File(aProject, ".project"));
		assertTrue(aDotProject.contains("<name>Demo</name>"), aDotProject);
		assertTrue(aDotProject.contains(DotProjectBuildJava.BUILD) && aDotProject.contains(DotProjectNatureJava.NATURE), aDotProject);
		String aDotClassPath = FileUtil.getContent(new File(aProject, ".classpath"));
		assertTrue(aDotClassPath.contains("<classpathentry kind=\"output\" path=\"classes\"/>"), aDotClassPath);
		// The written entry puts output before path, unlike the hand-written files in these tests.
		assertTrue(aDotClassPath.contains("<classpathentry kind=\"src\" output=\"classes\" path=\"src\"/>"), aDotClassPath);
		for (String aPath : new String[] { ".settings/org.eclipse.core.resources.prefs", ".settings/org.eclipse.jdt.ui.prefs" }) {
			assertTrue(new File(aProject, aPath).isFile(), aPath);
		}
		// Every folder, dist/dependencies included, must exist right after create, even when
		// empty.
		for (String aPath : new String[] { "src", "classes", "lib", "maintenance", "dist/dependencies" }) {
			assertTrue(new File(aProject, aPath).isDirectory(), aPath);
		}
	}

	@Test
	void openReadsTypedEntriesAndEditsReadBackTheSame() throws Exception {
		File aProject = new File(workspace, "Open");
		TestWorkspace.write(aProject, ".project", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription><name>Open</name><comment></comment><projects></projects>"
				+ "<buildSpec><buildCommand><name>org.eclipse.jdt.core.javabuilder</name><arguments></arguments></buildCommand></buildSpec>"
				+ "<natures><nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>");
		// The src folder is java, compiled to bin, so opening must not fall back to src and
		// classes.
		TestWorkspace.write(aProject, ".classpath", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>"
				+ "<classpathentry kind=\"src\" path=\"java\" output=\"bin\"/>"
				+ "<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>"
				+ "<classpathentry kind=\"lib\" path=\"lib/a.jar\"/>"
				+ "<classpathentry kind=\"var\" path=\"LIBS/c.jar\"/>"
				+ "<classpathentry kind=\"src\" path=\"/Core\" combineaccessrules=\"false\"/>"
				+ "<classpathentry kind=\"output\" path=\"bin\"/></classpath>");
		EclipseJavaProject anOpened = new EclipseJavaProject(TestWorkspace.logger(), workspace, "Open");
		List<Class<?>> aTypeList = new ArrayList<Class<?>>();
		for (DotClassPathEntry anEntry : anOpened.getDotClassPath().getEntryList()) {
			aTypeList.add(anEntry.getClass());
		}
		// Each kind maps to its own entry class, in file order: a src with a relative path is
		// DotClassPathEntrySrc, a src path starting with "/" is DotClassPathEntrySrcProject, and
		// con, lib, var and output each have their own class.
		assertEquals(List.of(DotClassPathEntrySrc.class, DotClassPathEntryConJava.class, DotClassPathEntryLib.class, DotClassPathEntryVar.class, DotClassPathEntrySrcProject.class, DotClassPathEntryOutput.class), aTypeList);
		assertInstanceOf(DotProjectBuildJava.class, anOpened.getDotProject().getBuilds().getBuildList().get(0));
		assertInstanceOf(DotProjectNatureJava.class, anOpened.getDotProject().getNatures().getNatureList().get(0));
		// getSrcDirectoryList is keyed by the src path, and getClasses follows the output entry,
		// here bin.
		assertEquals(List.of("java"), new ArrayList<String>(anOpened.getSrcDirectoryList().keySet()));
		assertEquals("bin", anOpened.getClasses().getName());

		// Edits and saves both files; reopening must give the same entry keys and the same
		// .project text.
		anOpened.importProject("Other");
		anOpened.addSrcDirectory("src2");
		anOpened.saveClassPath();
		anOpened.saveDotProject();
		EclipseJavaProject aReopened = new EclipseJavaProject(TestWorkspace.logger(), workspace, "Open");
		assertEquals(keys(anOpened), keys(aReopened));
		assertEquals(anOpened.getDotProject().toString(), aReopened.getDotProject().toString());
		assertEquals(List.of("java", "src2"), new ArrayList<String>(aReopened.getSrcDirectoryList().keySet()));
		// The imported project appears as the key src$null$/Other$false: kind src, path /Other,
		// with null and false in the other two fields.
		assertTrue(keys(aReopened).contains("src$null$/Other$false"), keys(aReopened).toString());
	}

	@Test
	void generateBuildFilesRewritesGlobalAndKeepsAnEditedCustom() throws Exception {
		EclipseJavaProject aProject = new EclipseJavaProject(TestWorkspace.logger(), workspace, "Ant");
		// Runs on a project for which create was never called.
		aProject.generateBuildFiles();
		File aGlobal = new File(workspace, "Ant/maintenance/global.build.xml");
		File aCustom = new File(workspace, "Ant/maintenance/custom.build.xml");
		String aGlobalContent = FileUtil.getContent(aGlobal);
		// The global build file names the project and its jar dist/Ant.jar; the custom file only
		// imports the global one.
		assertTrue(aGlobalContent.contains("<project name=\"Ant\"") && aGlobalContent.contains("dist/Ant.jar"), aGlobalContent);
		assertTrue(FileUtil.getContent(aCustom).contains("<import file=\"global.build.xml\"/>"));
		// Both files are overwritten before generating again: global must come back exactly as
		// generated, while custom must keep the edit.
		FileUtil.setContent(aGlobal, "changed");
		FileUtil.setContent(aCustom, "edited");
		aProject.generateBuildFiles();
		assertEquals(aGlobalContent, FileUtil.getContent(aGlobal));
		assertEquals("edited", FileUtil.getContent(aCustom));
	}

	private static List<String> keys(EclipseJavaProject aProject) {
		List<String> aKeyList = new ArrayList<String>();
		for (DotClassPathEntry anEntry : aProject.getDotClassPath().getEntryList()) {
			aKeyList.add(anEntry.getKey());
		}
		return aKeyList;
	}

	@Test
	void unknownEntryNatureOrBuilderIsRefused() throws Exception {
		String aProjectStart = "<projectDescription><name>Bad</name>";
		// Each case gives the file to write, its content, and the text the error message must
		// contain.
		String[][] aCaseList = {
			{ ".classpath", "<classpath><classpathentry kind=\"weird\" path=\"x\"/></classpath>", "kind=\"weird\"" },
			{ ".project", aProjectStart + "<natures><nature>org.example.nature</nature></natures></projectDescription>", "org.example.nature" },
			{ ".project", aProjectStart + "<buildSpec><buildCommand><name>org.example.builder</name></buildCommand></buildSpec></projectDescription>", "org.example.builder" },
		};
		for (String[] aCase : aCaseList) {
			// Folders are Bad.classpath and Bad.project; the two .project cases share a folder,
			// the second overwriting the first after it has been checked.
			File aProject = new File(workspace, "Bad" + aCase[0]);
			TestWorkspace.write(aProject, aCase[0], aCase[1]);
			// The constructor reads the files, so opening the project is what must fail.
			Exception anException = assertThrows(Exception.class, () -> new EclipseJavaProject(TestWorkspace.logger(), workspace, aProject.getName()));
			assertTrue(anException.getMessage().contains(aCase[2]), anException.getMessage());
		}
	}
}
