// Stand-in for the maker's JavacProcessRunner class of the same name: the JDK's javac.
package com.taldevia.util.process;

import java.io.File;

public class JavacProcessRunner extends ProcessRunner {

	public JavacProcessRunner(String aJdkHome) {
		super(aJdkHome + File.separator + "bin" + File.separator + "javac", null);
	}
}
