/*
 * Typed buildCommand for the WST facet builder named in BUILD. During parsing, DotProjectBuilds
 * checks the static test to choose this class. The no-argument constructor creates a fresh entry
 * for that builder.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectBuildWSTFacet
 * 
 */
public class DotProjectBuildWSTFacet extends DotProjectBuild {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // BUILD
  public static final String BUILD = "org.eclipse.wst.common.project.facet.core.builder";  

  /**
   * Constructeur de la classe DotProjectBuildWSTFacet
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectBuildWSTFacet(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectBuildWSTFacet.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectBuildWSTFacet
   * 
   */
  public DotProjectBuildWSTFacet() {
    // Null arguments: the arguments child is still added, with null as its content.
    super(DotProjectBuildWSTFacet.BUILD, null);
  }
  
  public static boolean isDotProjectBuildWSTFacet(final XMLElement anElement) throws Exception {
	// True only for a buildCommand element whose name child equals BUILD.
	return isDotProjectBuild(anElement) && (StringChecker.getInstance().isEquals(DotProjectBuildWSTFacet.BUILD, getBuildName(anElement)));
  }


}
