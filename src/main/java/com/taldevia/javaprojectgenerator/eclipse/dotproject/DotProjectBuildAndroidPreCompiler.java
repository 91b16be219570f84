/*
 * Typed buildCommand for the Android pre-compiler builder named in BUILD. During parsing,
 * DotProjectBuilds checks the static test to choose this class. The no-argument constructor
 * creates a fresh entry for that builder.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectBuildAndroidPreCompiler
 * 
 */
public class DotProjectBuildAndroidPreCompiler extends DotProjectBuild {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // BUILD
  public static final String BUILD = "com.android.ide.eclipse.adt.PreCompilerBuilder";  

  /**
   * Constructeur de la classe DotProjectBuildAndroidPreCompiler
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectBuildAndroidPreCompiler(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectBuildAndroidPreCompiler.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectBuildAndroidPreCompiler
   * 
   */
  public DotProjectBuildAndroidPreCompiler() {
    // Null arguments: the arguments child is still added, with null as its content.
    super(DotProjectBuildAndroidPreCompiler.BUILD, null);
  }
  
  public static boolean isDotProjectBuildAndroidPreCompiler(final XMLElement anElement) throws Exception {
	// True only when the element is a buildCommand and its name child equals BUILD exactly.
	return isDotProjectBuild(anElement) && (StringChecker.getInstance().isEquals(DotProjectBuildAndroidPreCompiler.BUILD, getBuildName(anElement)));
  }


}
