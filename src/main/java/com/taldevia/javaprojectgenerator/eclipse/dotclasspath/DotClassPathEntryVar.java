package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * A classpath entry of kind "var", given by its path.
 */
public class DotClassPathEntryVar extends DotClassPathEntry {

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
	public DotClassPathEntryVar(XMLElement anElement) throws Exception {
		super(anElement);
	}

	/**
	 * Constructor
	 * 
	 * @param aPath
	 * @throws Exception 
	 */
	public DotClassPathEntryVar(String aPath) throws Exception {
		// No output and no combineaccessrules. The path's separators are normalised to '/'.
		super(ATTRIBUTE_KIND_VAR, null, aPath, null);
	}

	/**
	 * Indicates whether the element is a classpath entry of kind var
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	public static boolean isDotClassPathEntryVar(XMLElement anElement) throws Exception {
		// Only the element name and kind are checked.
		return isDotClassPathEntry(anElement) && StringChecker.getInstance().isEquals(ATTRIBUTE_KIND_VAR, anElement.getAttribute(ATTRIBUTE_KIND));
	}
}
