/*
 * Models an Eclipse ".project" descriptor as an XML element tree rooted at projectDescription. The
 * tree holds a name child, a comment child, a natures container and a builds container. Both
 * constructors end with the same step: each adds an empty DotProjectNatures and DotProjectBuilds
 * when the tree lacks them, so getNatures and getBuilds find a child after construction.
 * buildChildElement turns those two kinds of child into their typed classes. toString puts the XML
 * declaration in front of the serialized tree.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.xml.XMLElement;

/**
 * Classe DotProject
 * 
 */
public class DotProject extends XMLElement {

  // serialVersionUID
  private static final long serialVersionUID = 1L;

  // FILE_NAME
  public static final String FILE_NAME = ".project";

  // ELEMENT_NAME
  public static final String ELEMENT_NAME = "projectDescription";

  // SUB_ELEMENT_PROJECT_NAME
  public static final String SUB_ELEMENT_PROJECT_NAME = "name";

  // SUB_ELEMENT_COMMENT
  public static final String SUB_ELEMENT_COMMENT = "comment";
  
  /**
   * Constructeur de la classe DotProject
   * 
   * @param anElement
   * 
   * @throws Exception
   */
  public DotProject(final XMLElement anElement) throws Exception {
    // The parent builds from the given element first, so the checks below look among the children
    // it brought in.
    super(anElement);
    
    final XMLElement aNatures = getElement(DotProjectNatures.ELEMENT_NAME, 0);
    if (aNatures == null) {
      // An empty container is added only when none was found, so an existing natures list from the
      // element is kept as it is.
      addElement(new DotProjectNatures());
    }
    
    final XMLElement aBuilds = getElement(DotProjectBuilds.ELEMENT_NAME, 0);
    if (aBuilds == null) {
      addElement(new DotProjectBuilds());
    }
  }

  /**
   * Constructeur de la classe DotProject
   * 
   * @param aProjectName
   * @param aComment
   */
  public DotProject(final String aProjectName, final String aComment) {
    // Starts from a bare projectDescription element; the two setters below add the name and
    // comment children.
    super(DotProject.ELEMENT_NAME);
    setProjectName(aProjectName);
    setComment(aComment);
    // Same completion step as in the other constructor, run after the name and comment children
    // exist.
    final XMLElement aNatures = getElement(DotProjectNatures.ELEMENT_NAME, 0);
    if (aNatures == null) {
      addElement(new DotProjectNatures());
    }
    
    final XMLElement aBuilds = getElement(DotProjectBuilds.ELEMENT_NAME, 0);
    if (aBuilds == null) {
      addElement(new DotProjectBuilds());
    }
  }

  /* (non-Javadoc)
   * @see com.taldevia.datatype.xml.XMLElement#buildChildElement(com.taldevia.datatype.xml.XMLElement)
   */
  @Override
  protected XMLElement buildChildElement(final XMLElement anElementChild) throws Exception {
    // Dispatches on the child's element name: natures and builds children become typed wrappers,
    // and any other child, such as name or comment, goes to the parent class.
    if (DotProjectNatures.isDotProjectNatures(anElementChild)) {
      return new DotProjectNatures(anElementChild);
    } else if (DotProjectBuilds.isDotProjectBuilds(anElementChild)) {
      return new DotProjectBuilds(anElementChild);
    }
    return super.buildChildElement(anElementChild);
  }

  /**
   * getProjectName
   * 
   * @return
   */
  public String getProjectName() {
    // Null means no name child exists; otherwise the value comes from the first name child's
    // getTrimedContent.
    String aProjectName = null;
    final XMLElement anElement = getElement(SUB_ELEMENT_PROJECT_NAME, 0);
    if (anElement != null) {
      aProjectName = anElement.getTrimedContent();
    }
    return aProjectName;
  }

  /**
   * SetProjectName
   * 
   * @param aProjectName
   */
  private void setProjectName(final String aProjectName) {
    // Reuses the first name child if there is one, so a repeated call replaces its content instead
    // of adding another name element.
    XMLElement anElement = getElement(SUB_ELEMENT_PROJECT_NAME, 0);
    if (anElement == null) {
      anElement = addElement(SUB_ELEMENT_PROJECT_NAME);
    }
    anElement.setContent(aProjectName);
  }

  /**
   * getComment
   * 
   * @return
   */
  public String getComment() {
    String aComment = null;
    final XMLElement anElement = getElement(SUB_ELEMENT_COMMENT, 0);
    if (anElement != null) {
      aComment = anElement.getTrimedContent();
    }
    return aComment;
  }

  /**
   * setComment
   * 
   * @param aComment
   */
  private void setComment(final String aComment) {
    XMLElement anElement = getElement(SUB_ELEMENT_COMMENT, 0);
    if (anElement == null) {
      anElement = addElement(SUB_ELEMENT_COMMENT);
    }
    anElement.setContent(aComment);
  }

  /**
   * getNatures
   * 
   * @return
   */
  public DotProjectNatures getNatures() {
    // The cast relies on the natures child having been created as DotProjectNatures, either by a
    // constructor here or by buildChildElement during parsing.
    return (DotProjectNatures) getElement(DotProjectNatures.ELEMENT_NAME, 0);
  }

  /**
   * getBuilds
   * 
   * @return
   */
  public DotProjectBuilds getBuilds() {
    return (DotProjectBuilds) getElement(DotProjectBuilds.ELEMENT_NAME, 0);
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    final StringBuilder buffer = new StringBuilder();
    // The declaration is written before the element text, which gives a complete XML document for
    // the .project file.
    buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    buffer.append(toXMLString());
    return buffer.toString();
  }

}
