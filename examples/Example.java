import com.taldevia.javaprojectgenerator.EclipseJavaProject;
import com.taldevia.javaprojectgenerator.EclipseJavaProjectWeb;
import com.taldevia.javaprojectgenerator.eclipse.tomcat.dottomcatplugin.DotTomcatPlugin;
import com.taldevia.javaprojectgenerator.transaction.Transaction;
import com.taldevia.manager.log.ILoggerManager;

import java.io.File;

/**
 * Creates a project with a class, compiles it, packages it as a jar, runs the class and writes its
 * Ant build files; then creates a web project, packages it as a war and prints its Tomcat plugin
 * file. Run from the checkout after the build:
 * java -cp "target/classes:target/dependency/*" examples/Example.java <folder>
 */
public class Example {

	public static void main(String[] args) throws Exception {
		File aFolder = new File(args[0]);
		ILoggerManager aLogger = new ILoggerManager() {
			@Override
			public void info(String aText) {
				System.out.println(aText);
			}

			@Override
			public void error(String aText) {
				System.err.println(aText);
			}
		};

		EclipseJavaProject aProject = new EclipseJavaProject(aLogger, aFolder, "Demo");
		aProject.getDirectory("src").addFile("demo/Main.java",
				"package demo;\n\npublic class Main {\n\tpublic static void main(String[] args) {\n\t\tSystem.out.println(\"Hello \" + String.join(\" \", args));\n\t}\n}\n");
		aProject.create();
		aProject.compil(new Transaction());
		aProject.packageAsJar(new Transaction());
		aProject.run(aFolder.getPath(), "demo.Main", new String[] { "from", "Demo" });
		aProject.generateBuildFiles();

		EclipseJavaProjectWeb aWebProject = new EclipseJavaProjectWeb(aLogger, aFolder, "DemoWeb");
		aWebProject.getDirectory("src").addFile("demoweb/Page.java", "package demoweb;\n\npublic class Page {\n}\n");
		aWebProject.getWeb().addFile("index.html", "<html><body>DemoWeb</body></html>\n");
		aWebProject.create();
		aWebProject.packageAsWar(new Transaction());
		System.out.println(new DotTomcatPlugin("demoweb").toString(aWebProject));
	}
}
