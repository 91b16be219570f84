// Stand-in for the maker's XMLElement class of the same name: an XML element with its
// attributes, text content and child elements, parsed through the JDK's DOM parser.
package com.taldevia.datatype.xml;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XMLElement implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final LinkedHashMap<String, String> attributeMap = new LinkedHashMap<String, String>();
	private final ArrayList<XMLElement> elementList = new ArrayList<XMLElement>();
	private String content;

	public XMLElement(String aName) {
		this.name = aName;
	}

	/**
	 * Copies anElement; each child is built by buildChildElement, so subclasses get typed
	 * children.
	 */
	public XMLElement(XMLElement anElement) throws Exception {
		this.name = anElement.name;
		this.attributeMap.putAll(anElement.attributeMap);
		this.content = anElement.content;
		for (XMLElement aChild : anElement.elementList) {
			this.elementList.add(this.buildChildElement(aChild));
		}
	}

	protected XMLElement buildChildElement(XMLElement aChild) throws Exception {
		return new XMLElement(aChild);
	}

	public static XMLElement buildXMLElement(String anXml) throws Exception {
		Element aRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(anXml))).getDocumentElement();
		return buildXMLElement(aRoot);
	}

	/**
	 * Text that is only white space is not kept as content.
	 */
	private static XMLElement buildXMLElement(Element aDomElement) {
		XMLElement anElement = new XMLElement(aDomElement.getTagName());
		NamedNodeMap anAttributeList = aDomElement.getAttributes();
		for (int i = 0; i < anAttributeList.getLength(); i++) {
			anElement.setAttribute(anAttributeList.item(i).getNodeName(), anAttributeList.item(i).getNodeValue());
		}
		StringBuilder aText = new StringBuilder();
		NodeList aChildList = aDomElement.getChildNodes();
		for (int i = 0; i < aChildList.getLength(); i++) {
			Node aChild = aChildList.item(i);
			if (aChild.getNodeType() == Node.ELEMENT_NODE) {
				anElement.addElement(buildXMLElement((Element) aChild));
			}
			else if (aChild.getNodeType() == Node.TEXT_NODE || aChild.getNodeType() == Node.CDATA_SECTION_NODE) {
				aText.append(aChild.getNodeValue());
			}
		}
		if (!aText.toString().trim().isEmpty()) {
			anElement.setContent(aText.toString());
		}
		return anElement;
	}

	public String getName() {
		return this.name;
	}

	public String getAttribute(String aName) {
		return this.attributeMap.get(aName);
	}

	public void setAttribute(String aName, String aValue) {
		this.attributeMap.put(aName, aValue);
	}

	public void removeAttribute(String aName) {
		this.attributeMap.remove(aName);
	}

	public String getContent() {
		return this.content;
	}

	public String getTrimedContent() {
		return this.content == null ? null : this.content.trim();
	}

	public void setContent(String aContent) {
		this.content = aContent;
	}

	public XMLElement addElement(XMLElement anElement) {
		this.elementList.add(anElement);
		return anElement;
	}

	public XMLElement addElement(String aName) {
		return this.addElement(new XMLElement(aName));
	}

	/**
	 * The anIndex-th child named aName, or null.
	 */
	public XMLElement getElement(String aName, int anIndex) {
		List<XMLElement> anElementList = this.getElements(aName);
		return anIndex < anElementList.size() ? anElementList.get(anIndex) : null;
	}

	@SuppressWarnings("unchecked")
	public <T extends XMLElement> List<T> getElements(String aName) {
		List<T> anElementList = new ArrayList<T>();
		for (XMLElement anElement : this.elementList) {
			if (anElement.getName().equals(aName)) {
				anElementList.add((T) anElement);
			}
		}
		return anElementList;
	}

	public int getElementCount(String aName) {
		return this.getElements(aName).size();
	}

	public void removeElement(String aName, int anIndex) {
		this.elementList.remove(this.getElement(aName, anIndex));
	}

	/**
	 * The element as indented XML, without declaration.
	 */
	public String toXMLString() {
		StringBuilder aBuffer = new StringBuilder();
		this.write(aBuffer, "");
		return aBuffer.toString();
	}

	private void write(StringBuilder aBuffer, String anIndent) {
		aBuffer.append(anIndent).append('<').append(this.name);
		for (Map.Entry<String, String> anAttribute : this.attributeMap.entrySet()) {
			aBuffer.append(' ').append(anAttribute.getKey()).append("=\"").append(escape(anAttribute.getValue())).append('"');
		}
		if (this.elementList.isEmpty() && this.content == null) {
			aBuffer.append("/>\n");
			return;
		}
		aBuffer.append('>');
		if (this.content != null) {
			aBuffer.append(escape(this.content));
		}
		if (!this.elementList.isEmpty()) {
			aBuffer.append('\n');
			for (XMLElement anElement : this.elementList) {
				anElement.write(aBuffer, anIndent + '\t');
			}
			aBuffer.append(anIndent);
		}
		aBuffer.append("</").append(this.name).append(">\n");
	}

	private static String escape(String aText) {
		return aText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	public String toString() {
		return this.toXMLString();
	}
}
