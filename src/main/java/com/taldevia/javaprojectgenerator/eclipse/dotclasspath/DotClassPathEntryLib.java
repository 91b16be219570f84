package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * A classpath entry of kind "lib", typically a jar, given by its path.
 */
public class DotClassPathEntryLib extends DotClassPathEntry {

	/**
	 * Serial id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param anElement
	 * @throws Exception
	 */
	public DotClassPathEntryLib(XMLElement anElement) throws Exception {
		super(anElement);
	}

	/**
	 * Constructor
	 * 
	 * @param aPath
	 * @throws Exception 
	 */
	public DotClassPathEntryLib(String aPath) throws Exception {
		// No output and no combineaccessrules. The path's separators are normalised to '/'.
		super(ATTRIBUTE_KIND_LIB, null, aPath, null);
	}

	/**
	 * Indicates whether the element is a classpath entry of kind lib
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	public static boolean isDotClassPathEntryLib(XMLElement anElement) throws Exception {
		// Only the element name and kind are checked. The path is not inspected.
		return isDotClassPathEntry(anElement) && StringChecker.getInstance().isEquals(ATTRIBUTE_KIND_LIB, anElement.getAttribute(ATTRIBUTE_KIND));
	}
}
