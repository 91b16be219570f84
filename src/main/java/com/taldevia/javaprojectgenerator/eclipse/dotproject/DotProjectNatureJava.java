/*
 * Typed nature element for the Java nature given in NATURE. A parser can use the static test to
 * choose this class. The no-argument constructor yields a nature element whose content is NATURE.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectNatureJava
 * 
 */
public class DotProjectNatureJava extends DotProjectNature {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // NATURE
  public static final String NATURE = "org.eclipse.jdt.core.javanature";  

  /**
   * Constructeur de la classe DotProjectNatureJava
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectNatureJava(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectNatureJava.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectNatureJava
   * 
   */
  public DotProjectNatureJava() {
    super(DotProjectNatureJava.NATURE);
  }
  
  public static boolean isDotProjectNatureJava(final XMLElement anElement) throws Exception {
	// Requires both the nature element name and a getTrimedContent value equal to NATURE.
	return isDotProjectNature(anElement) && (StringChecker.getInstance().isEquals(DotProjectNatureJava.NATURE, anElement.getTrimedContent()));
  }


}
