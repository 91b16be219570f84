package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * The Android libraries container entry, identified by kind "con" and the path PATH.
 */
public class DotClassPathEntryConAndroidLibraries extends DotClassPathEntryCon {

	/**
	 * Serial ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Path for the library
	 */
	public static final String PATH            = "com.android.ide.eclipse.adt.LIBRARIES";

	/**
	 * Constructor
	 * 
	 * @param anElement
	 * @throws Exception
	 */
	public DotClassPathEntryConAndroidLibraries(XMLElement anElement) throws Exception {
		super(anElement);
	}

	/**
	 * Constructor
	 * 
	 * @throws Exception 
	 */
	public DotClassPathEntryConAndroidLibraries() throws Exception {
		// Only the path varies between container kinds, so the constant alone defines this entry.
		super(PATH);
	}

	/**
	 * Indicates whether the element is the Android libraries container entry
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	public static boolean isDotClassPathEntryConAndroidLibrairies(XMLElement anElement) throws Exception {
		// Both the kind and the path must match. DotClassPath calls this check when typing con
		// entries.
		return isDotClassPathEntryCon(anElement) && StringChecker.getInstance().isEquals(PATH, anElement.getAttribute(ATTRIBUTE_PATH));
	}
}
