/*
 * Typed buildCommand for the Android APK builder named in BUILD. DotProjectBuilds uses the static
 * test to pick this class while parsing, and the no-argument constructor creates a fresh entry for
 * that builder.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProjectBuildAndroidApk
 * 
 */
public class DotProjectBuildAndroidApk extends DotProjectBuild {

  // serialVersionUID
  private static final long serialVersionUID = 1L;
  
  // BUILD
  public static final String BUILD = "com.android.ide.eclipse.adt.ApkBuilder";  

  /**
   * Constructeur de la classe DotProjectBuildAndroidApk
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectBuildAndroidApk(final XMLElement anElement) throws Exception {
    // Expects an element that has already passed isDotProjectBuildAndroidApk.
    super(anElement);
  }

  /**
   * Constructeur de la classe DotProjectBuildAndroidApk
   * 
   */
  public DotProjectBuildAndroidApk() {
    // Null arguments: the arguments child is still added, with null as its content.
    super(DotProjectBuildAndroidApk.BUILD, null);
  }

  public static boolean isDotProjectBuildAndroidApk(final XMLElement anElement) throws Exception {
	// True only for a buildCommand element whose name child equals BUILD; other builder names
	// fail.
	return isDotProjectBuild(anElement) && (StringChecker.getInstance().isEquals(DotProjectBuildAndroidApk.BUILD, getBuildName(anElement)));
  }


}
