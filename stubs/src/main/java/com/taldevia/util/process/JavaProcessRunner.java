// Stand-in for the maker's JavaProcessRunner class of the same name: the JDK's java launcher.
package com.taldevia.util.process;

import java.io.File;

public class JavaProcessRunner extends ProcessRunner {

	public JavaProcessRunner(String aJdkHome, String aWorkingDirectory) {
		super(aJdkHome + File.separator + "bin" + File.separator + "java", aWorkingDirectory);
	}
}
