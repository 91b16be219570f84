package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * A source folder entry of kind "src", with an optional output folder of its own.
 */
public class DotClassPathEntrySrc extends DotClassPathEntry {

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
	public DotClassPathEntrySrc(XMLElement anElement) throws Exception {
		super(anElement);
	}

	/**
	 * Constructor
	 * 
	 * @param aPath
	 * @param anOutput
	 * @throws Exception
	 */
	public DotClassPathEntrySrc(String aPath, String anOutput) throws Exception {
		// Leaves combineaccessrules unset, so the entry is read back as a plain src entry rather
		// than a project reference.
		this(aPath, anOutput, null);
	}

	/**
	 * Constructor
	 * 
	 * @param aPath
	 * @param anOutput
	 * @param isCombineAccessRules
	 * @throws Exception 
	 */
	protected DotClassPathEntrySrc(String aPath, String anOutput, Boolean isCombineAccessRules) throws Exception {
		// Protected so that DotClassPathEntrySrcProject can set combineaccessrules.
		super(ATTRIBUTE_KIND_SRC, anOutput, aPath, isCombineAccessRules);
	}

	/**
	 * Indicates whether the element is a classpath entry of kind src
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	public static boolean isDotClassPathEntrySrc(XMLElement anElement) throws Exception {
		// Also true for project entries. DotClassPath tests the project check first.
		return isDotClassPathEntry(anElement) && StringChecker.getInstance().isEquals(ATTRIBUTE_KIND_SRC, anElement.getAttribute(ATTRIBUTE_KIND));
	}
}
