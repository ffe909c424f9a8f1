/*
 * Two entry points over the reflective XML converters, each building a fresh converter per call.
 * toBean parses XML into a new clazz instance with XmlConvert3. toXml fills a template's
 * placeholders from a bean with XmlConvert4.
 */
package com.pelratra.gray.api.util;

import com.pelratra.gray.api.convert.xml.XmlConvert3;
import com.pelratra.gray.api.convert.xml.XmlConvert4;

public class XmlUtils2 {

	/**
	 * XML转Bean (XmlConvert3)
	 */
	public static <T> T toBean(Class<T> clazz, String xml) throws Exception {
		XmlConvert3<T> convert = new XmlConvert3<>();
		convert.setClazz(clazz);
		return convert.convert(xml);
	}

	/**
	 * Bean转XML, 按模板中的${节点.属性}填充 (XmlConvert4)
	 */
	public static String toXml(Object bean, String template, String rootNodeName) throws Exception {
		XmlConvert4 convert = new XmlConvert4();
		// rootNodeName is the first part of top-level placeholders, so "Country" matches
		// ${Country.CountryName}.
		convert.setClazz(bean.getClass(), rootNodeName);
		return convert.convert(bean, template);
	}

}
