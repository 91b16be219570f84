package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * The output folder entry, of kind "output".
 */
public class DotClassPathEntryOutput extends DotClassPathEntry {

	/**
	 * Serial Version
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param anElement
	 * @throws Exception
	 */
	public DotClassPathEntryOutput(XMLElement anElement) throws Exception {
		super(anElement);
	}

	/**
	 * Constructor
	 * 
	 * @param aPath
	 * @throws Exception 
	 */
	public DotClassPathEntryOutput(String aPath) throws Exception {
		// The folder goes in the path attribute. The separate output attribute stays unset.
		super(ATTRIBUTE_KIND_OUTPUT, null, aPath, null);
	}

	/**
	 * Indicates whether the element is a classpath entry of kind output
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	public static boolean isDotClassPathEntryOutput(XMLElement anElement) throws Exception {
		// Only the element name and kind are checked.
		return isDotClassPathEntry(anElement) && StringChecker.getInstance().isEquals(ATTRIBUTE_KIND_OUTPUT, anElement.getAttribute(ATTRIBUTE_KIND));
	}
}
