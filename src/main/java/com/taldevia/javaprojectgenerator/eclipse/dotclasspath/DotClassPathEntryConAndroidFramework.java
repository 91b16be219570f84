package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * The Android framework container entry, identified by kind "con" and the path PATH.
 */
public class DotClassPathEntryConAndroidFramework extends DotClassPathEntryCon {

	/**
	 * Serial Id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Path for the library
	 */
	public static final String PATH            = "com.android.ide.eclipse.adt.ANDROID_FRAMEWORK";

	/**
	 * Constructor
	 * 
	 * @param anElement
	 * @throws Exception
	 */
	public DotClassPathEntryConAndroidFramework(XMLElement anElement) throws Exception {
		super(anElement);
	}

	/**
	 * Constructor
	 * 
	 * @throws Exception 
	 */
	public DotClassPathEntryConAndroidFramework() throws Exception {
		// Only the path varies between container kinds, so the constant alone defines this entry.
		super(PATH);
	}

	/**
	 * Indicates whether the element is the Android framework container entry
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	public static boolean isDotClassPathEntryConAndroidFramework(XMLElement anElement) throws Exception {
		// Both the kind and the path must match. A con entry with any other path is not this type.
		return isDotClassPathEntryCon(anElement) && StringChecker.getInstance().isEquals(PATH, anElement.getAttribute(ATTRIBUTE_PATH));
	}
}
