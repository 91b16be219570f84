/*
 * Tests generating a React project, initializing it and installing a module into it, running the
 * node and npm found on the PATH. createWorkspace lays out nodejs-home with node.exe and
 * node_modules linked to those programs and points nodejs-reactnative-home at
 * stubs/react-native-cli. project() gives each project the same settings so only the name differs.
 * Marker files ending in .installation let initialize and install skip work already done, which
 * the tests check through the logger's info messages.
 */
package com.taldevia.javaprojectgenerator;

import com.taldevia.javaprojectgenerator.react.ReactProject;
import com.taldevia.util.file.FileUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * nodejs-home is laid out the Windows way ReactProject expects: node.exe and node_modules/npm,
 * linked to this machine's node and npm; the command line is the stand-in in stubs/.
 */
class ReactProjectTest {

	private static File workspace;

	@BeforeAll
	static void createWorkspace() throws Exception {
		workspace = TestWorkspace.create("[workspace]", "nodejs-home=nodejs", "nodejs-reactnative-home=" + new File("stubs/react-native-cli").getAbsolutePath());
		Files.createDirectories(workspace.toPath().resolve("nodejs"));
		// Needs a file system that allows symbolic links; node.exe links to the node found on the
		// PATH.
		Files.createSymbolicLink(workspace.toPath().resolve("nodejs/node.exe"), onPath("node"));
		// npm's launcher lies in <global node_modules>/npm/bin
		Files.createSymbolicLink(workspace.toPath().resolve("nodejs/node_modules"), onPath("npm").toRealPath().getParent().getParent().getParent());
	}

	/**
	 * Returns the first PATH directory holding an executable with exactly this name and throws
	 * otherwise, so node and npm must be installed.
	 */
	private static Path onPath(String aProgram) {
		for (String aDirectory : System.getenv("PATH").split(File.pathSeparator)) {
			if (Files.isExecutable(Paths.get(aDirectory, aProgram))) {
				return Paths.get(aDirectory, aProgram);
			}
		}
		throw new IllegalStateException(aProgram + " is not on the PATH");
	}

	private static ReactProject project(String aName, TestWorkspace aLogger) throws Exception {
		ReactProject aProject = new ReactProject(aLogger, workspace, aName, new String[] { "src" });
		aProject.setProjectId(aName + "App");
		aProject.setApplicationId("com.demo." + aName.toLowerCase());
		aProject.setKeyStoreAlias("alias");
		aProject.setKeyStorePassword("store-secret");
		aProject.setKeyStoreAliasPassword("alias-secret");
		return aProject;
	}

	@Test
	void generateRendersTheTemplateWithTheMapsKeyOnlyWhenSet() throws Exception {
		ReactProject aProject = project("Maps", TestWorkspace.logger());
		aProject.setAPIKeyGM("maps-key");
		// Only this project sets the Google Maps key; NoMaps below leaves it unset to check that
		// the property is then omitted.
		aProject.generate();
		// The project id MapsApp is expected as the app.json name.
		assertTrue(FileUtil.getContent(new File(workspace, "Maps/app.json")).contains("\"name\": \"MapsApp\""));
		String aProperties = FileUtil.getContent(new File(workspace, "Maps/android/gradle.properties"));
		for (String aText : new String[] { "applicationId=com.demo.maps", "keystore.alias=alias", "keystore.password=store-secret", "keystore.alias.password=alias-secret", "googlemaps.apikey=maps-key" }) {
			assertTrue(aProperties.contains(aText), aText + " in " + aProperties);
		}
		// Both the given src folder and a script folder are expected.
		assertTrue(new File(workspace, "Maps/src").isDirectory() && new File(workspace, "Maps/script").isDirectory());

		project("NoMaps", TestWorkspace.logger()).generate();
		assertFalse(FileUtil.getContent(new File(workspace, "NoMaps/android/gradle.properties")).contains("googlemaps"));
	}

	@Test
	void initializeRunsTheCommandLineOnce() throws Exception {
		TestWorkspace aLogger = TestWorkspace.logger();
		ReactProject aProject = project("Init", aLogger);
		aProject.initialize();
		// Initializing writes package.json in the project's own folder under the project id; no
		// InitApp folder may be created beside it.
		assertTrue(FileUtil.getContent(new File(workspace, "Init/package.json")).contains("\"name\": \"InitApp\""));
		// The marker is named after the lower-cased project id.
		assertTrue(new File(workspace, "Init/initapp.installation").isFile());
		assertFalse(new File(workspace, "InitApp").exists());
		aProject.initialize();
		// A second initialize must only log that the project was already initialized.
		assertTrue(aLogger.infoList.contains("Project has already beean initialized"), aLogger.infoList.toString());
	}

	@Test
	void installRunsNpmThenLinkOnce() throws Exception {
		TestWorkspace aLogger = TestWorkspace.logger();
		ReactProject aProject = project("Install", aLogger);
		aProject.initialize();
		File aModule = new File(workspace, "module");
		TestWorkspace.write(aModule, "package.json", "{\"name\":\"demo-module\",\"version\":\"1.0.0\"}");
		// npm pack writes demo-module-1.0.0.tgz, named from package.json's name and version, into
		// the Install folder so install can take it by file name.
		Process aPack = new ProcessBuilder(onPath("npm").toString(), "pack", "--pack-destination", new File(workspace, "Install").getPath()).directory(aModule).inheritIO().start();
		assertTrue(aPack.waitFor() == 0);
		// With true, a link step logged as "Linking demo-module" is expected after the npm
		// install.
		aProject.install("demo-module-1.0.0.tgz", true);
		assertTrue(FileUtil.getContent(new File(workspace, "Install/package.json")).contains("\"demo-module\""));
		assertTrue(new File(workspace, "Install/node_modules/demo-module/package.json").isFile());
		assertTrue(aLogger.infoList.contains("Linking demo-module"), aLogger.infoList.toString());
		// The marker is named after the archive file with .installation appended.
		assertTrue(new File(workspace, "Install/demo-module-1.0.0.tgz.installation").isFile());
		aProject.install("demo-module-1.0.0.tgz", true);
		// The second install must only log that the module was already installed.
		assertTrue(aLogger.infoList.contains("Module(demo-module-1.0.0.tgz) has already been installed"), aLogger.infoList.toString());
	}
}
