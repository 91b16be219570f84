/*
 * Base wrapper for one buildCommand element, which stores the builder name and an arguments value
 * as child elements. Subclasses pass a fixed builder name to the protected constructor. They use
 * the static isDotProjectBuild and getBuildName helpers to recognize their own element in a parsed
 * tree before any typed wrapper exists.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectBuild
 * 
 */
public class DotProjectBuild extends XMLElement {

  // serialVersionUID
  private static final long serialVersionUID = 1L;

  // ELEMENT_NAME
  public static final String ELEMENT_NAME = "buildCommand";
  
  // SUB_ELEMENT_BUILD_NAME
  public static final String SUB_ELEMENT_BUILD_NAME = "name";

  // SUB_ELEMENT_ARGUMENTS
  public static final String SUB_ELEMENT_ARGUMENTS = "arguments";

  protected DotProjectBuild(final XMLElement anElement) throws Exception {
    super(anElement);
  }

  protected DotProjectBuild(final String aBuildName, final String anArguments) {
    // Adds the name child before the arguments child; each setter adds its child only when it is
    // missing.
    super(DotProjectBuild.ELEMENT_NAME);
    setBuildName(aBuildName);
    setArguments(anArguments);
  }

  public String getBuildName() {
    // Returns null when there is no name child, otherwise the getTrimedContent value of the first
    // one.
    String aBuildName = null;
    final XMLElement anElement = getElement(SUB_ELEMENT_BUILD_NAME, 0);
    if (anElement != null) {
      aBuildName = anElement.getTrimedContent();
    }
    return aBuildName;
  }
  
  private void setBuildName(final String aBuildName) {
    XMLElement anElement = getElement(SUB_ELEMENT_BUILD_NAME, 0);
    if (anElement == null) {
      anElement = addElement(SUB_ELEMENT_BUILD_NAME);
    }
    anElement.setContent(aBuildName);
  }
  
  public String getArguments() {
    String anArguments = null;
    final XMLElement anElement = getElement(SUB_ELEMENT_ARGUMENTS, 0);
    if (anElement != null) {
      anArguments = anElement.getTrimedContent();
    }
    return anArguments;
  }

  /**
   * setArguments
   * 
   * @param anArguments
   */
  private void setArguments(final String anArguments) {
	// Reuses the first arguments child or adds one, then sets its content to the given value,
	// which every subclass shown passes as null.
	XMLElement anElement = getElement(SUB_ELEMENT_ARGUMENTS, 0);
	if (anElement == null) {
	  anElement = addElement(SUB_ELEMENT_ARGUMENTS);
	}
	anElement.setContent(anArguments);
  }

  protected static boolean isDotProjectBuild(final XMLElement anElement) throws Exception {
    // Matches the element name only; the builder name inside it is checked by the subclasses.
    return StringChecker.getInstance().isEquals(DotProjectBuild.ELEMENT_NAME, anElement.getName());
  }

  protected static String getBuildName(final XMLElement anElement) {
    // Static form of getBuildName that reads any raw element, used while deciding which typed
    // class to build.
    String aBuildName = null;
    final XMLElement aNameElement = anElement.getElement(SUB_ELEMENT_BUILD_NAME, 0);
    if (aNameElement != null) {
      aBuildName = aNameElement.getTrimedContent();
    }
    return aBuildName;
  }

}
