/*
 * Typed nature element for the Maven nature given in NATURE. A parser can use the static test to
 * choose this class. The no-argument constructor yields a nature element whose content is NATURE.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectNatureMaven
 * 
 */
public class DotProjectNatureMaven extends DotProjectNature {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // NATURE
  public static final String NATURE = "org.eclipse.m2e.core.maven2Nature";  

  /**
   * Constructeur de la classe DotProjectNatureMaven
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectNatureMaven(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectNatureMaven.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectNatureMaven
   * 
   */
  public DotProjectNatureMaven() {
    super(DotProjectNatureMaven.NATURE);
  }
  
  public static boolean isDotProjectNatureMaven(final XMLElement anElement) throws Exception {
	// Requires both the nature element name and a getTrimedContent value equal to NATURE.
	return isDotProjectNature(anElement) && (StringChecker.getInstance().isEquals(DotProjectNatureMaven.NATURE, anElement.getTrimedContent()));
  }


}
