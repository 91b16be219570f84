// Stand-in for the maker's logger of the same name: discards every message.
package com.taldevia.manager.log;

public class EmptyLoggerImpl implements ILoggerManager {

	@Override
	public void info(String aText) {
	}

	@Override
	public void error(String aText) {
	}
}
