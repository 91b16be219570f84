/*
 * Models a .classpath document as an XML element whose classpathentry children are built as typed
 * entry objects. entryMap mirrors those children by key, so duplicates can be detected.
 * buildChildElement picks each child's type, the element constructor indexes the result, and
 * addEntry and removeEntry keep the children and the map in step.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotclasspath;

import com.taldevia.datatype.xml.XMLElement;

import java.util.List;
import java.util.TreeMap;

public class DotClassPath extends XMLElement {

	private static final long	                                          serialVersionUID	= 1L;

	/**
	 * Name of the file .classpath
	 */
	public static final String                                            FILE_NAME         = ".classpath";

	/**
	 * Name of the element
	 */
	public static final String                                            ELEMENT_NAME      = "classpath";

	private final TreeMap<String, DotClassPathEntry>                      entryMap = new TreeMap<String, DotClassPathEntry>();
	
	/**
	 * Constructor
	 */
	public DotClassPath() {
		super(ELEMENT_NAME);
	}

	/**
	 * Constructor
	 * 
	 * @param anElement
	 * @throws Exception
	 */
	public DotClassPath(XMLElement anElement) throws Exception {
		super(anElement);

		// On rempli la map
		for(DotClassPathEntry anEntry: getEntryList()) {
			if(!entryMap.containsKey(anEntry.getKey())) {
				entryMap.put(anEntry.getKey(), anEntry);
			}
		}
	}

	/**
	 * Permet d'initialiser correctement le type de l'element
	 */
	@Override
	protected XMLElement buildChildElement(XMLElement anElementChild) throws Exception {
		// The order of these checks matters. The JRE, Android framework and Android libraries
		// container paths are tested before the generic container fallback. A src entry with a
		// non-empty combineaccessrules attribute becomes a project reference before plain src is
		// tried.
		if(DotClassPathEntryCon.isDotClassPathEntryCon(anElementChild)) {
			if(DotClassPathEntryConJava.isDotClassPathEntryConJava(anElementChild)) {
				return new DotClassPathEntryConJava(anElementChild);
			}
			else if(DotClassPathEntryConAndroidFramework.isDotClassPathEntryConAndroidFramework(anElementChild)) {
				return new DotClassPathEntryConAndroidFramework(anElementChild);
			}
			else if(DotClassPathEntryConAndroidLibraries.isDotClassPathEntryConAndroidLibrairies(anElementChild)) {
				return new DotClassPathEntryConAndroidLibraries(anElementChild);
			}
			else {
				return new DotClassPathEntryCon(anElementChild);
			}
		}
		else if(DotClassPathEntryLib.isDotClassPathEntryLib(anElementChild)) {
			return new DotClassPathEntryLib(anElementChild);
		}
		else if(DotClassPathEntryOutput.isDotClassPathEntryOutput(anElementChild)) {
			return new DotClassPathEntryOutput(anElementChild);
		}
		else if(DotClassPathEntryVar.isDotClassPathEntryVar(anElementChild)) {
			return new DotClassPathEntryVar(anElementChild);
		}
		else if(DotClassPathEntrySrc.isDotClassPathEntrySrc(anElementChild)) {
			if(DotClassPathEntrySrcProject.isDotClassPathEntrySrcProject(anElementChild)) {
				return new DotClassPathEntrySrcProject(anElementChild);
			}
			else {
				return new DotClassPathEntrySrc(anElementChild);
			}
		}
		else {
			// Any child that is not a classpathentry of kind con, lib, output, var or src makes
			// parsing fail.
			throw new Exception("Unknow element:" + anElementChild);
		}
	}

	/**
	 * @return the list of the classpath entries
	 */
	public List<DotClassPathEntry> getEntryList() {
		return getElements(DotClassPathEntry.ELEMENT_NAME);
	}

	/**
	 * @param anEntry
	 * @return true if an entry with the same key exists
	 */
	public boolean existsEntry(DotClassPathEntry anEntry) {
		if(entryMap.containsKey(anEntry.getKey())) {
			return true;
		}
		return false;
	}

	/**
	 * @param anEntry
	 */
	public void addEntry(DotClassPathEntry anEntry) {
		// A key already present is ignored silently, so adding the same kind, output, path and
		// flag twice yields one child.
		if(!entryMap.containsKey(anEntry.getKey())) {
			addElement(anEntry);
			entryMap.put(anEntry.getKey(), anEntry);
		}
	}

	/**
	 * @param anEntry
	 */
	public void removeEntry(DotClassPathEntry anEntry) {
		entryMap.remove(anEntry.getKey());
		// The count is re-read on each pass, and i steps back after each removal so that the
		// element shifted into slot i is also checked. For example, removing B from A,B,B,C drops
		// both Bs and leaves A,C.
		for(int i=0; i<getElementCount(DotClassPathEntry.ELEMENT_NAME); i++) {
			DotClassPathEntry aCurrentEntry = (DotClassPathEntry)getElement(DotClassPathEntry.ELEMENT_NAME, i);
			if(aCurrentEntry.getKey().equals(anEntry.getKey())) {
				removeElement(DotClassPathEntry.ELEMENT_NAME, i);
				i--;
			}
		}
	}
	
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		// The declaration is prepended here because toXMLString supplies only the element itself.
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		buffer.append(toXMLString());
		return buffer.toString();
	}
}
