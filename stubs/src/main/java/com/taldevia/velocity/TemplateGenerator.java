// Stand-in for the maker's TemplateGenerator class of the same name: renders templates through
// Apache Velocity.
package com.taldevia.velocity;

import com.taldevia.util.file.FileUtil;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateGenerator {

	private VelocityEngine engine;

	public void start() {
		this.engine = new VelocityEngine();
		this.engine.init();
	}

	/**
	 * Renders the resource aResource found beside anAnchor.
	 */
	public String generateContent(Class<?> anAnchor, String aResource, String anEncoding, List<TemplateData> aTemplateDataList) throws Exception {
		InputStream aStream = anAnchor.getResourceAsStream(aResource);
		if (aStream == null) {
			throw new Exception("Cannot find template(" + aResource + ") beside class(" + anAnchor.getName() + ")");
		}
		Map<String, Object> aContext = new HashMap<String, Object>();
		for (TemplateData aTemplateData : aTemplateDataList) {
			aContext.put(aTemplateData.getKey(), aTemplateData.getValue());
		}
		return this.generateContent(FileUtil.getContent(aStream), anEncoding, aContext);
	}

	/**
	 * Renders the template text aTemplate; the text is already decoded, so anEncoding is not
	 * read again.
	 */
	public String generateContent(String aTemplate, String anEncoding, Map<String, Object> aContext) {
		StringWriter aWriter = new StringWriter();
		this.engine.evaluate(new VelocityContext(new HashMap<String, Object>(aContext)), aWriter, "template", aTemplate);
		return aWriter.toString();
	}
}
