/*
 * Typed nature element for the Tomcat nature given in NATURE. A parser can use the static test to
 * choose this class. The no-argument constructor yields a nature element whose content is NATURE.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectNatureTomcat
 * 
 */
public class DotProjectNatureTomcat extends DotProjectNature {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // NATURE
  public static final String NATURE = "com.sysdeo.eclipse.tomcat.tomcatnature";  

  /**
   * Constructeur de la classe DotProjectNatureTomcat
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectNatureTomcat(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectNatureTomcat.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectNatureTomcat
   * 
   */
  public DotProjectNatureTomcat() {
    super(DotProjectNatureTomcat.NATURE);
  }
  
  public static boolean isDotProjectNatureTomcat(final XMLElement anElement) throws Exception {
	// Requires both the nature element name and a getTrimedContent value equal to NATURE; the
	// identifier in DotProjectNatureTomcatNet fails here.
	return isDotProjectNature(anElement) && (StringChecker.getInstance().isEquals(DotProjectNatureTomcat.NATURE, anElement.getTrimedContent()));
  }


}
