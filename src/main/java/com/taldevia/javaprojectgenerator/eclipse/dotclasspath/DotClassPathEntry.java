package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.util.converter.BooleanConverter;
import com.taldevia.datatype.xml.XMLElement;
import com.taldevia.util.Util;

import java.io.File;

/**
 * Base type for classpathentry elements. Its key is fixed at construction and is what DotClassPath
 * uses to detect duplicates.
 */
public class DotClassPathEntry extends XMLElement {

	/**
	 * Serial id
	 */
	private static final long	                  serialVersionUID                       = 1L;

	/**
	 * Name of the element
	 */
	public static final String                    ELEMENT_NAME                           = "classpathentry";

	/**
	 * Name of the attribute for the kind of the entry
	 */
	public static final String                    ATTRIBUTE_KIND                         = "kind";

	/**
	 * Name of the kind of the entry
	 */
	public static final String                    ATTRIBUTE_KIND_SRC                     = "src";

	/**
	 * Name of the kind of the entry
	 */
	public static final String                    ATTRIBUTE_KIND_CON                     = "con";

	/**
	 * Name of the kind of the entry
	 */
	public static final String                    ATTRIBUTE_KIND_LIB                     = "lib";

	/**
	 * Name of the kind of the entry
	 */
	public static final String                    ATTRIBUTE_KIND_VAR                     = "var";

	/**
	 * Name of the kind of the entry
	 */
	public static final String                    ATTRIBUTE_KIND_OUTPUT                  = "output";

	/**
	 * Name of the attribute for the output path of the entry
	 */
	public static final String                    ATTRIBUTE_OUTPUT                       = "output";

	/**
	 * Name of the attribute for the path of the entry
	 */
	public static final String                    ATTRIBUTE_PATH                         = "path";

	/**
	 * Name of the attribute for the combineaccessrules of the entry
	 */
	public static final String                    ATTRIBUTE_COMBINE_ACCESS_RULES         = "combineaccessrules";

	/**
	 * Computed once. The setters are private and run only before it is built, so it matches the
	 * attributes set here.
	 */
	private final String key;
	
	/**
	 * Constructor
	 * 
	 * @param anElement
	 * @throws Exception
	 */
	protected DotClassPathEntry(XMLElement anElement) throws Exception {
		super(anElement);
		// For example, kind "src", output "bin", path "src/main" and combineaccessrules false give
		// "src$bin$src/main$false".
		this.key = getKind() + '$' + getOutput() + '$' + getPath() + '$' + isCombineAccessRules();
	}

	/**
	 * Constructor
	 * 
	 * @throws Exception 
	 */
	protected DotClassPathEntry(String aKind, String anOutput, String aPath, Boolean aCombineAccessRules) throws Exception {
		super(ELEMENT_NAME);
		this.setKind(aKind);
		// The output attribute is written only when a non-empty value is given.
		if(!Util.isEmptyOrNull(anOutput)) {
			this.setOutput(anOutput);
		}
		// aPath must not be null. Separators become '/', so "lib\a.jar" becomes "lib/a.jar" and
		// keys match across platforms.
		this.setPath(aPath.replace(File.separatorChar, '/'));
		this.setCombineAccessRules(aCombineAccessRules);
		this.key = getKind() + '$' + getOutput() + '$' + getPath() + '$' + isCombineAccessRules();
	}
	
	/**
	 * @return the key built from the kind, output, path and combine access rules
	 */
	public String getKey(){
		return key;
	}
	
	/**
	 * Get the value of the kind attribute
	 * 
	 * @return the value of the kind attribute
	 */
	public String getKind() {
		return getAttribute(ATTRIBUTE_KIND);
	}

	private void setKind(String aKind) throws Exception {
		setAttribute(ATTRIBUTE_KIND, aKind);
	}

	/**
	 * Get the value of the output attribute
	 * 
	 * @return the value of the output attribute
	 */
	public String getOutput() {
		return getAttribute(ATTRIBUTE_OUTPUT);
	}

	private void setOutput(String anOutput) throws Exception {
		setAttribute(ATTRIBUTE_OUTPUT, anOutput);
	}

	/**
	 * Get the value of the path attribute
	 * 
	 * @return the value of the path attribute
	 */
	public String getPath() {
		return getAttribute(ATTRIBUTE_PATH);
	}

	private void setPath(String aPath) throws Exception {
		setAttribute(ATTRIBUTE_PATH, aPath);
	}

	/**
	 * Get the value of the combine access rules attribute
	 * 
	 * @return the value of the combine access rules attribute
	 */
	public Boolean isCombineAccessRules() {
		String aValue = getAttribute(ATTRIBUTE_COMBINE_ACCESS_RULES);
		if(!Util.isEmptyOrNull(aValue)) {
			// Lowercased before parsing so that "TRUE" is read like "true".
			return BooleanConverter.getInstance().parseFromString(aValue.toLowerCase());
		}
		// An absent or empty attribute yields null, not false, and shows as "null" in the key.
		return null;
	}

	private void setCombineAccessRules(Boolean aCombineAccessRules) throws Exception {
		// Null removes the attribute rather than writing the text "null".
		if(aCombineAccessRules!=null) {
			setAttribute(ATTRIBUTE_COMBINE_ACCESS_RULES, String.valueOf(aCombineAccessRules));
		}
		else {
			removeAttribute(ATTRIBUTE_COMBINE_ACCESS_RULES);
		}
	}
	
	/**
	 * Indicates whether the element is a classpath entry
	 * 
	 * @param anElement
	 * @return
	 * @throws Exception
	 */
	protected static boolean isDotClassPathEntry(XMLElement anElement) throws Exception {
		// Checks only the element name. Subclasses add the kind check.
		return StringChecker.getInstance().isEquals(DotClassPathEntry.ELEMENT_NAME, anElement.getName());
	}
}
