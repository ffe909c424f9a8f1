/*
 * Loads a classpath resource as a string.
 */
package com.pelratra.gray.api.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class XmlUtils {

	/**
	 * Reads the resource name, looked up beside clazz, as UTF-8 text.
	 */
	public static String getXmlTemplate(Class<?> clazz, String name) throws IOException {
		// A name without a leading slash is resolved in clazz's package, which is how the tests
		// find "Country.xml" beside XmlConvertTest.
		try (InputStream is = clazz.getResourceAsStream(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			// All the bytes are collected first and decoded once, so a multi-byte UTF-8 character
			// split across two 4096-byte reads still decodes correctly.
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

}
