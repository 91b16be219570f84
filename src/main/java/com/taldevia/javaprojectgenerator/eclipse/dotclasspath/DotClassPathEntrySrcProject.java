package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;
import com.taldevia.util.Util;

/**
 * A src entry that references another project. It is told apart from a plain src entry only by a
 * combineaccessrules attribute.
 */
public class DotClassPathEntrySrcProject extends DotClassPathEntrySrc {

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
	public DotClassPathEntrySrcProject(XMLElement anElement) throws Exception {
		super(anElement);
	}

	/**
	 * Constructor
	 * 
	 * @param aProjectName
	 * 
	 * @throws Exception
	 */
	public DotClassPathEntrySrcProject(String aProjectName) throws Exception {
		// For example, "core" gives path "/core". Setting false keeps the attribute present, so
		// the entry is recognised again when reread.
		super("/" + aProjectName, null, Boolean.FALSE);
	}

	/**
	 * Indicates whether the element is a src entry referencing a project (has combineaccessrules)
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	public static boolean isDotClassPathEntrySrcProject(XMLElement anElement) throws Exception {
		// Only the presence of the attribute counts, not its value, so "true" matches as well.
		return isDotClassPathEntry(anElement) && StringChecker.getInstance().isEquals(ATTRIBUTE_KIND_SRC, anElement.getAttribute(ATTRIBUTE_KIND)) && !Util.isEmptyOrNull(anElement.getAttribute(ATTRIBUTE_COMBINE_ACCESS_RULES)); 
	}
}
