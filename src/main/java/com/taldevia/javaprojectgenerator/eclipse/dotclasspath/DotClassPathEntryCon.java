package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * A classpath entry of kind "con", a container referenced by its path.
 */
public class DotClassPathEntryCon extends DotClassPathEntry {

	/**
	 * Serial Id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param anElement
	 * @throws Exception
	 */
	public DotClassPathEntryCon(XMLElement anElement) throws Exception {
		super(anElement);
	}

	/**
	 * Constructor
	 * 
	 * @param aPath
	 * @throws Exception 
	 */
	public DotClassPathEntryCon(String aPath) throws Exception {
		// Container entries carry no output and no combineaccessrules.
		super(ATTRIBUTE_KIND_CON, null, aPath, null);
	}

	/**
	 * Indicates whether the element is a classpath entry of kind con
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	public static boolean isDotClassPathEntryCon(XMLElement anElement) throws Exception {
		// Matches any container path. DotClassPath tests the specific containers first.
		return isDotClassPathEntry(anElement) && StringChecker.getInstance().isEquals(ATTRIBUTE_KIND_CON, anElement.getAttribute(ATTRIBUTE_KIND));
	}
}
