// Stand-in for the maker's JarProcessRunner class of the same name: the JDK's jar tool, creating
// an archive with a manifest; callers add the archive, the manifest, then what goes in.
package com.taldevia.util.process;

import java.io.File;

public class JarProcessRunner extends ProcessRunner {

	public JarProcessRunner(String aJdkHome, String aWorkingDirectory) {
		super(aJdkHome + File.separator + "bin" + File.separator + "jar", aWorkingDirectory);
		this.getParameterList().add("cfm");
	}
}
