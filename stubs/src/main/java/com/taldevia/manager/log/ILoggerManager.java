// Stand-in for the maker's logger interface of the same name (its framework is not published).
package com.taldevia.manager.log;

public interface ILoggerManager {

	void info(String aText);

	void error(String aText);
}
