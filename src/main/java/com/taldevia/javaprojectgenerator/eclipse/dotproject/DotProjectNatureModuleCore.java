/*
 * Typed nature element for the module core nature given in NATURE. That string equals the one in
 * DotProjectNatureWSTModuleCore. Any parser that tries both tests picks whichever it checks first.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectNatureModuleCore
 * 
 */
public class DotProjectNatureModuleCore extends DotProjectNature {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // NATURE
  public static final String NATURE = "org.eclipse.wst.common.modulecore.ModuleCoreNature";  

  /**
   * Constructeur de la classe DotProjectNatureModuleCore
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectNatureModuleCore(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectNatureModuleCore.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectNatureModuleCore
   * 
   */
  public DotProjectNatureModuleCore() {
    // Content is NATURE, the same identifier DotProjectNatureWSTModuleCore writes.
    super(DotProjectNatureModuleCore.NATURE);
  }
  
  public static boolean isDotProjectNatureModuleCore(final XMLElement anElement) throws Exception {
	// Requires both the nature element name and a getTrimedContent value equal to NATURE.
	return isDotProjectNature(anElement) && (StringChecker.getInstance().isEquals(DotProjectNatureModuleCore.NATURE, anElement.getTrimedContent()));
  }


}
