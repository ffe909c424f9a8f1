/*
 * Parses XML into a bean. It instantiates the given AbstractXStreamXmlConvert subclass, asks it
 * for a converter with newConvert, and then calls convert2Bean.
 */
package com.pelratra.gray.api.util;

import com.pelratra.gray.api.convert.xml.xstream.AbstractXStreamXmlConvert;

public class XStreamUtils {

	/**
	 * The convert class is made with its no-argument constructor and used only as a factory
	 * through newConvert.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T> T xml2Bean(String rootName, Class<T> clazz, String xml,
			Class<? extends AbstractXStreamXmlConvert> convertClass) throws Exception {
		// Class.newInstance fails when the class is abstract or has no accessible no-argument
		// constructor; the error comes out through throws Exception.
		AbstractXStreamXmlConvert<T> factory = convertClass.newInstance();
		return factory.newConvert(rootName, clazz).convert2Bean(xml);
	}

}
