// Stand-in for the maker's ProcessRunner class of the same name: runs a program through
// ProcessBuilder and hands each output line to the listeners.
package com.taldevia.util.process;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class ProcessRunner {

	public interface IProcessListener {

		void processInput(String aText);

		void processError(String aText);
	}

	private final String executable;
	private final String workingDirectory;
	private final List<String> parameterList = new ArrayList<String>();
	private final List<IProcessListener> listenerList = new ArrayList<IProcessListener>();

	public ProcessRunner(String anExecutable, String aWorkingDirectory) {
		this.executable = anExecutable;
		this.workingDirectory = aWorkingDirectory;
	}

	public List<String> getParameterList() {
		return this.parameterList;
	}

	public List<IProcessListener> getListenerList() {
		return this.listenerList;
	}

	/**
	 * Waits for the end of the program; a non-zero exit code fails with the command line.
	 */
	public void run() throws Exception {
		this.run(0L);
	}

	/**
	 * With a positive timeout, a program still running when the time is up is ended and the call
	 * returns.
	 */
	public void run(long aTimeoutMillis) throws Exception {
		List<String> aCommand = new ArrayList<String>();
		aCommand.add(this.executable);
		// Parameters are command-line text: the double quotes that callers put around paths only
		// group, and are removed.
		for (String aParameter : this.parameterList) {
			aCommand.add(aParameter.replace("\"", ""));
		}
		ProcessBuilder aBuilder = new ProcessBuilder(aCommand);
		if (this.workingDirectory != null) {
			aBuilder.directory(new File(this.workingDirectory));
		}
		Process aProcess = aBuilder.start();
		aProcess.getOutputStream().close();
		Thread anInputReader = this.read(aProcess.getInputStream(), aText -> this.listenerList.forEach(aListener -> aListener.processInput(aText)));
		Thread anErrorReader = this.read(aProcess.getErrorStream(), aText -> this.listenerList.forEach(aListener -> aListener.processError(aText)));
		if (aTimeoutMillis > 0L && !aProcess.waitFor(aTimeoutMillis, TimeUnit.MILLISECONDS)) {
			aProcess.destroyForcibly().waitFor();
			return;
		}
		int anExitCode = aProcess.waitFor();
		anInputReader.join();
		anErrorReader.join();
		if (anExitCode != 0) {
			throw new Exception("Command " + aCommand + " failed with exit code " + anExitCode);
		}
	}

	private Thread read(InputStream aStream, Consumer<String> aConsumer) {
		Thread aThread = new Thread(() -> {
			try (BufferedReader aReader = new BufferedReader(new InputStreamReader(aStream, Charset.defaultCharset()))) {
				for (String aLine = aReader.readLine(); aLine != null; aLine = aReader.readLine()) {
					aConsumer.accept(aLine);
				}
			}
			catch (Exception e) {
				// The stream closes when a timed-out program is ended.
			}
		});
		aThread.setDaemon(true);
		aThread.start();
		return aThread;
	}
}
