// Stand-in for the maker's property manager of the same name: the properties built with it read
// their values from its ini file when start() runs.
package com.taldevia.manager.configuration.property;

import com.taldevia.manager.configuration.ini.IniFile;
import com.taldevia.manager.log.ILoggerManager;

import java.util.ArrayList;
import java.util.List;

public class SingletonPropertyManagerImpl {

	private final IniFile iniFile;
	private final List<Runnable> loaderList = new ArrayList<Runnable>();

	public SingletonPropertyManagerImpl(ILoggerManager aLogger, String aName, IniFile anIniFile) {
		this.iniFile = anIniFile;
	}

	IniFile getIniFile() {
		return this.iniFile;
	}

	void register(Runnable aLoader) {
		this.loaderList.add(aLoader);
	}

	public void start() {
		this.loaderList.forEach(Runnable::run);
	}
}
