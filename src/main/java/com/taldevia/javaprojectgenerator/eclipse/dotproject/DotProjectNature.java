/*
 * Base wrapper for one nature element, whose text content is the nature identifier. Subclasses fix
 * that identifier and add their own test on top of isDotProjectNature.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectNature
 * 
 */
public class DotProjectNature extends XMLElement {

  // serialVersionUID
  private static final long serialVersionUID = 1L;

  // ELEMENT_NAME
  public static final String ELEMENT_NAME = "nature";

  protected DotProjectNature(final XMLElement anElement) throws Exception {
    super(anElement);
  }

  protected DotProjectNature(final String aNature) {
    super(DotProjectNature.ELEMENT_NAME);
    // The identifier is stored as the element's own content, not in a child element.
    setContent(aNature);
  }

  protected static boolean isDotProjectNature(final XMLElement anElement) throws Exception {
    // Checks the element name only; the content is compared by the subclasses.
    return StringChecker.getInstance().isEquals(DotProjectNature.ELEMENT_NAME, anElement.getName());
  }

}
