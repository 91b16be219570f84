/*
 * Typed nature element for the Tomcat nature given in NATURE, under a different identifier from
 * DotProjectNatureTomcat. A parser can use the static test to choose this class. The no-argument
 * constructor writes NATURE as content.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectNatureTomcatNet
 * 
 */
public class DotProjectNatureTomcatNet extends DotProjectNature {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // NATURE
  public static final String NATURE = "net.sf.eclipse.tomcat.tomcatnature";  

  /**
   * Constructeur de la classe DotProjectNatureTomcatNet
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectNatureTomcatNet(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectNatureTomcatNet.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectNatureTomcatNet
   * 
   */
  public DotProjectNatureTomcatNet() {
    super(DotProjectNatureTomcatNet.NATURE);
  }
  
  public static boolean isDotProjectNatureTomcatNet(final XMLElement anElement) throws Exception {
	// Requires both the nature element name and a getTrimedContent value equal to NATURE; the
	// identifier in DotProjectNatureTomcat fails here.
	return isDotProjectNature(anElement) && (StringChecker.getInstance().isEquals(DotProjectNatureTomcatNet.NATURE, anElement.getTrimedContent()));
  }


}
