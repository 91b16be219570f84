/*
 * Typed buildCommand for the Android resource manager builder named in BUILD. During parsing,
 * DotProjectBuilds checks the static test to choose this class. The no-argument constructor
 * creates a fresh entry for that builder.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectBuildAndroidResourceManager
 * 
 */
public class DotProjectBuildAndroidResourceManager extends DotProjectBuild {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // BUILD
  public static final String BUILD = "com.android.ide.eclipse.adt.ResourceManagerBuilder";  

  /**
   * Constructeur de la classe DotProjectBuildAndroidResourceManager
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectBuildAndroidResourceManager(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectBuildAndroidResourceManager.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectBuildAndroidResourceManager
   * 
   */
  public DotProjectBuildAndroidResourceManager() {
    // Null arguments: the arguments child is still added, with null as its content.
    super(DotProjectBuildAndroidResourceManager.BUILD, null);
  }
  
  public static boolean isDotProjectBuildAndroidResourceManager(final XMLElement anElement) throws Exception {
	// Both the buildCommand element name and the name child value must match; a buildCommand with
	// any other builder name returns false.
	return isDotProjectBuild(anElement) && (StringChecker.getInstance().isEquals(DotProjectBuildAndroidResourceManager.BUILD, getBuildName(anElement)));
  }


}
