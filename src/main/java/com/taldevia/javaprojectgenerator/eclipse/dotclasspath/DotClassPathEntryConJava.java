package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * The JRE container entry, identified by kind "con" and the path PATH.
 */
public class DotClassPathEntryConJava extends DotClassPathEntryCon {

	/**
	 * Serial Id
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Path for the library
	 */
	public static final String PATH            = "org.eclipse.jdt.launching.JRE_CONTAINER";

	/**
	 * Constructor
	 * 
	 * @param anElement
	 * @throws Exception
	 */
	public DotClassPathEntryConJava(XMLElement anElement) throws Exception {
		super(anElement);
	}

	/**
	 * Constructor
	 * 
	 * @throws Exception
	 */
	public DotClassPathEntryConJava() throws Exception {
		// Only the path varies between container kinds, so the constant alone defines this entry.
		super(PATH);
	}

	/**
	 * Indicates whether the element is the JRE container entry
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	public static boolean isDotClassPathEntryConJava(XMLElement anElement) throws Exception {
		// Checked first among con entries by DotClassPath. Both the kind and the path must match.
		return isDotClassPathEntryCon(anElement) && StringChecker.getInstance().isEquals(PATH, anElement.getAttribute(ATTRIBUTE_PATH));
	}
}
