/*
 * Holds the buildSpec container of a .project file and indexes its buildCommand children by
 * builder name. While parsing, buildChildElement maps each child to a typed build class. The
 * constructor then records the resulting builds in buildMap. addBuild consults the same map, so a
 * builder name is added once through this class. The map and the element's children are changed
 * together in addBuild to stay in step.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Classe DotProjectBuilds
 * 
 */
public class DotProjectBuilds extends XMLElement {

  // serialVersionUID
  private static final long serialVersionUID = 1L;

  // ELEMENT_NAME
  public static final String ELEMENT_NAME = "buildSpec";

  // buildMap
  private final TreeMap<String, DotProjectBuild> buildMap = new TreeMap<String, DotProjectBuild>();
  
  /**
   * Constructeur de la classe DotProjectBuilds
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProjectBuilds(final XMLElement anElement) throws Exception {
    super(anElement);

    // Inventaire des build
    DotProjectBuild aBuild;
    // Indexes the builds found under this element; buildMap starts empty, and this loop is what
    // fills it for a parsed container.
    for (Iterator<DotProjectBuild> it = getBuildList().iterator(); it.hasNext();) {
      aBuild = it.next();
      // If two children share a builder name, the first is indexed and the later one stays as a
      // child but is not in the map.
      if (existsBuild(aBuild) == false) {
        buildMap.put(aBuild.getBuildName(), aBuild);
      }
    }
  }

  /**
   * Constructeur de la classe DotProjectBuilds
   * 
   */
  public DotProjectBuilds() {
    // A new container starts with no children and an empty buildMap.
    super(DotProjectBuilds.ELEMENT_NAME);
  }
  
  /* (non-Javadoc)
   * @see com.taldevia.datatype.xml.XMLElement#buildChildElement(com.taldevia.datatype.xml.XMLElement)
   */
  @Override
  protected XMLElement buildChildElement(final XMLElement anElementChild) throws Exception {
    // Tries each known builder name in turn; the first test that matches decides the class.
    if (DotProjectBuildJava.isDotProjectBuildJava(anElementChild)) {
      return new DotProjectBuildJava(anElementChild);
    } else if (DotProjectBuildMaven.isDotProjectBuildMaven(anElementChild)) {
      return new DotProjectBuildMaven(anElementChild);
    } else if (DotProjectBuildAndroidApk.isDotProjectBuildAndroidApk(anElementChild)) {
      return new DotProjectBuildAndroidApk(anElementChild);	
    } else if (DotProjectBuildAndroidPreCompiler.isDotProjectBuildAndroidPreCompiler(anElementChild)) {
      return new DotProjectBuildAndroidPreCompiler(anElementChild);
    } else if (DotProjectBuildAndroidResourceManager.isDotProjectBuildAndroidResourceManager(anElementChild)) {
      return new DotProjectBuildAndroidResourceManager(anElementChild);
    } else if (DotProjectBuildWSTFacet.isDotProjectBuildWSTFacet(anElementChild)) {
    	  return new DotProjectBuildWSTFacet(anElementChild);
    } else if (DotProjectBuildWSTValidation.isDotProjectBuildWSTValidation(anElementChild)) {
	      return new DotProjectBuildWSTValidation(anElementChild);
    } else {
      // Any buildCommand with another builder name, or any child that is not a buildCommand, ends
      // parsing with this exception.
      throw new Exception("Unknow element:" + anElementChild);
    }
  }

  /**
   * isDotProjectBuilds
   * 
   * @param anElement
   * @return
   * @throws Exception 
   */
  public static boolean isDotProjectBuilds(final XMLElement anElement) throws Exception {
    return StringChecker.getInstance().isEquals(DotProjectBuilds.ELEMENT_NAME, anElement.getName());
  }

  /**
   * existsBuild
   * 
   * @param aBuild
   * @return
   */
  public boolean existsBuild(final DotProjectBuild aBuild) {
    // A TreeMap with natural ordering throws NullPointerException on a null key, so a build
    // without a name child cannot be checked here.
    if (buildMap.containsKey(aBuild.getBuildName())) {
      return true;
    }
    return false;
  }

  /**
   * addBuild
   * 
   * @param aBuild
   */
  public void addBuild(final DotProjectBuild aBuild) {
    if (existsBuild(aBuild) == false) {
      // The element is added before the map entry, and both happen only for a new builder name; a
      // duplicate is ignored without notice.
      addElement(aBuild);
      buildMap.put(aBuild.getBuildName(), aBuild);
    }
  }

  /**
   * getBuildList
   * 
   * @return
   */
  public List<DotProjectBuild> getBuildList() {
    // Reads the buildCommand children straight from the element, so the list follows the tree
    // rather than buildMap.
    return getElements(DotProjectBuild.ELEMENT_NAME);
  }
  
}
