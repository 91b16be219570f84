/*
 * Typed nature element for the module core nature given in NATURE. That string equals the one in
 * DotProjectNatureModuleCore. Both static tests accept the same elements, and any parser that
 * tries both picks whichever it checks first.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectNatureWSTModuleCore
 * 
 */
public class DotProjectNatureWSTModuleCore extends DotProjectNature {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // NATURE
  public static final String NATURE = "org.eclipse.wst.common.modulecore.ModuleCoreNature";  

  /**
   * Constructeur de la classe DotProjectNatureWSTModuleCore
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectNatureWSTModuleCore(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectNatureWSTModuleCore.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectNatureWSTModuleCore
   * 
   */
  public DotProjectNatureWSTModuleCore() {
    // Content is NATURE, the same identifier DotProjectNatureModuleCore writes.
    super(DotProjectNatureWSTModuleCore.NATURE);
  }
  
  public static boolean isDotProjectNatureWSTModuleCore(final XMLElement anElement) throws Exception {
	// Requires both the nature element name and a getTrimedContent value equal to NATURE.
	return isDotProjectNature(anElement) && (StringChecker.getInstance().isEquals(DotProjectNatureWSTModuleCore.NATURE, anElement.getTrimedContent()));
  }


}
