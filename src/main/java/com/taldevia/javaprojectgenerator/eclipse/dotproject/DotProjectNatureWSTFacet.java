/*
 * Typed nature element for the WST facet nature given in NATURE. A parser can use the static test
 * to choose this class. The no-argument constructor yields a nature element whose content is
 * NATURE.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectNatureWSTFacet
 * 
 */
public class DotProjectNatureWSTFacet extends DotProjectNature {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // NATURE
  public static final String NATURE = "org.eclipse.wst.common.project.facet.core.nature";  

  /**
   * Constructeur de la classe DotProjectNatureWSTFacet
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectNatureWSTFacet(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectNatureWSTFacet.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectNatureWSTFacet
   * 
   */
  public DotProjectNatureWSTFacet() {
    super(DotProjectNatureWSTFacet.NATURE);
  }
  
  public static boolean isDotProjectNatureWSTFacet(final XMLElement anElement) throws Exception {
	// Requires both the nature element name and a getTrimedContent value equal to NATURE; other
	// nature identifiers return false.
	return isDotProjectNature(anElement) && (StringChecker.getInstance().isEquals(DotProjectNatureWSTFacet.NATURE, anElement.getTrimedContent()));
  }


}
