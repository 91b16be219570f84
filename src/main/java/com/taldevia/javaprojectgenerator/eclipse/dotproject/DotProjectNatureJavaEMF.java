/*
 * Typed nature element for the Java EMF nature given in NATURE. A parser can use the static test
 * to choose this class. The no-argument constructor yields a nature element whose content is
 * NATURE.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectNatureJavaEMF
 * 
 */
public class DotProjectNatureJavaEMF extends DotProjectNature {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // NATURE
  public static final String NATURE = "org.eclipse.jem.workbench.JavaEMFNature";  

  /**
   * Constructeur de la classe DotProjectNatureJavaEMF
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectNatureJavaEMF(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectNatureJavaEMF.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectNatureJavaEMF
   * 
   */
  public DotProjectNatureJavaEMF() {
    super(DotProjectNatureJavaEMF.NATURE);
  }
  
  public static boolean isDotProjectNatureJavaEMF(final XMLElement anElement) throws Exception {
	// Requires both the nature element name and a getTrimedContent value equal to NATURE; other
	// nature identifiers return false.
	return isDotProjectNature(anElement) && (StringChecker.getInstance().isEquals(DotProjectNatureJavaEMF.NATURE, anElement.getTrimedContent()));
  }


}
