/*
 * Wraps the natures element of a project description as a typed XML element. Each child is turned
 * into a nature subclass by testing it against a fixed chain of recognisers. A TreeMap keyed by
 * nature content is kept beside the child list so that a nature is added only once. The map is
 * filled from the parsed children in the constructor and from each later addNature call.
 */
package com.taldevia.javaprojectgenerator.eclipse.dotproject;

import com.taldevia.datatype.util.checker.StringChecker;
import com.taldevia.datatype.xml.XMLElement;

import java.util.List;
import java.util.TreeMap;

public class DotProjectNatures extends XMLElement{
	private static final long serialVersionUID = 1L;
	public static final String ELEMENT_NAME="natures";
	/**
	 * Keyed by each nature's content text, so the key is what decides whether a nature is a
	 * duplicate.
	 */
	private final TreeMap<String, DotProjectNature> natureMap=new TreeMap<String, DotProjectNature>();
	/**
	 * Only the first child with a given content is recorded in the map. Later duplicates stay in
	 * the element's child list but are not registered.
	 */
	public DotProjectNatures(XMLElement anElement) throws Exception{
		super(anElement);
		for (DotProjectNature aNature:getNatureList()){
			if (!existsNature(aNature)){
				this.natureMap.put(aNature.getContent(), aNature);
			}
		}
	}
	/**
	 * Starts an empty natures element whose map is also empty.
	 */
	public DotProjectNatures(){
		super(ELEMENT_NAME);
	}
	@Override
	protected XMLElement buildChildElement(XMLElement anElementChild) throws Exception {
		if (DotProjectNatureJava.isDotProjectNatureJava(anElementChild)){
			return new DotProjectNatureJava(anElementChild);
		}
		else if (DotProjectNatureMaven.isDotProjectNatureMaven(anElementChild)){
			return new DotProjectNatureMaven(anElementChild);
		}
		else if (DotProjectNatureTomcat.isDotProjectNatureTomcat(anElementChild)){
			return new DotProjectNatureTomcat(anElementChild);
		}
		else if (DotProjectNatureTomcatNet.isDotProjectNatureTomcatNet(anElementChild)){
			return new DotProjectNatureTomcatNet(anElementChild);
		}
		else if (DotProjectNatureJavaEMF.isDotProjectNatureJavaEMF(anElementChild)){
			return new DotProjectNatureJavaEMF(anElementChild);
		}
		else if (DotProjectNatureModuleCore.isDotProjectNatureModuleCore(anElementChild)){
			return new DotProjectNatureModuleCore(anElementChild);
		}
		else if (DotProjectNatureWSTFacet.isDotProjectNatureWSTFacet(anElementChild)){
			return new DotProjectNatureWSTFacet(anElementChild);
		}
		else if (DotProjectNatureWSTModuleCore.isDotProjectNatureWSTModuleCore(anElementChild)){
			return new DotProjectNatureWSTModuleCore(anElementChild);
		}

		throw new Exception("Unknow element:"+anElementChild);
		
	}
	public static boolean isDotProjectNatures(XMLElement anElement) throws Exception{
		return StringChecker.getInstance().isEquals(ELEMENT_NAME, anElement.getName());
	}
	/**
	 * Two natures of different subclasses with equal content count as the same nature here.
	 */
	public boolean existsNature(DotProjectNature aNature){
		if (this.natureMap.containsKey(aNature.getContent())){
			return true;
		}
		return false;
	}
	/**
	 * Appends to the XML children and the map together, so both stay in step. A repeated content
	 * is a no-op.
	 */
	public void addNature(DotProjectNature aNature){
		if (!existsNature(aNature)){
			addElement(aNature);
			this.natureMap.put(aNature.getContent(), aNature);
		}
	}
	public List<DotProjectNature> getNatureList(){
		return getElements(DotProjectNature.ELEMENT_NAME);
	}
}
