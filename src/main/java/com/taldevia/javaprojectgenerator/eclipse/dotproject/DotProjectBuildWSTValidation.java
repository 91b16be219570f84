/*
 * Typed buildCommand for the WST validation builder named in BUILD. It is the last choice
 * DotProjectBuilds tries before rejecting a child. The no-argument constructor creates a fresh
 * entry for that builder.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectBuildWSTValidation
 * 
 */
public class DotProjectBuildWSTValidation extends DotProjectBuild {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // BUILD
  public static final String BUILD = "org.eclipse.wst.validation.validationbuilder";  

  /**
   * Constructeur de la classe DotProjectBuildWSTValidation
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectBuildWSTValidation(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectBuildWSTValidation.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectBuildWSTValidation
   * 
   */
  public DotProjectBuildWSTValidation() {
    // Null arguments: the arguments child is still added, with null as its content.
    super(DotProjectBuildWSTValidation.BUILD, null);
  }
  
  public static boolean isDotProjectBuildWSTValidation(final XMLElement anElement) throws Exception {
	// True only when the element is a buildCommand and its name child equals BUILD exactly.
	return isDotProjectBuild(anElement) && (StringChecker.getInstance().isEquals(DotProjectBuildWSTValidation.BUILD, getBuildName(anElement)));
  }


}
