/*
 * Typed buildCommand for the Maven builder named in BUILD. DotProjectBuilds uses the static test
 * to pick this class while parsing, and the no-argument constructor creates a fresh entry for that
 * builder.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectBuildMaven
 * 
 */
public class DotProjectBuildMaven extends DotProjectBuild {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // BUILD
  public static final String BUILD = "org.eclipse.m2e.core.maven2Builder";  

  /**
   * Constructeur de la classe DotProjectBuildMaven
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectBuildMaven(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectBuildMaven.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectBuildMaven
   * 
   */
  public DotProjectBuildMaven() {
    // Null arguments: the arguments child is still added, with null as its content.
    super(DotProjectBuildMaven.BUILD, null);
  }
  
  public static boolean isDotProjectBuildMaven(final XMLElement anElement) throws Exception {
	// True only for a buildCommand element whose name child equals BUILD.
	return isDotProjectBuild(anElement) && (StringChecker.getInstance().isEquals(DotProjectBuildMaven.BUILD, getBuildName(anElement)));
  }


}
