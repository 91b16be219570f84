/*
 * Typed buildCommand for the Java builder named in BUILD. DotProjectBuilds tries this test first
 * while parsing, and the no-argument constructor creates a fresh entry for that builder.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectBuildJava
 * 
 */
public class DotProjectBuildJava extends DotProjectBuild {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // BUILD
  public static final String BUILD = "org.eclipse.jdt.core.javabuilder";
  
  /**
   * Constructeur de la classe DotProjectBuildJava
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectBuildJava(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectBuildJava.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectBuildJava
   * 
   */
  public DotProjectBuildJava() {
    // Null arguments: the arguments child is still added, with null as its content.
    super(DotProjectBuildJava.BUILD, null);
  }
  
  public static boolean isDotProjectBuildJava(final XMLElement anElement) throws Exception {
	// True only for a buildCommand element whose name child equals BUILD.
	return isDotProjectBuild(anElement) && (StringChecker.getInstance().isEquals(DotProjectBuildJava.BUILD, getBuildName(anElement)));
  }


}
