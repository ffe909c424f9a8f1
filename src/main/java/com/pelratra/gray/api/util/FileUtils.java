/*
 * Joins two path parts with a forward slash.
 */
package com.pelratra.gray.api.util;

public class FileUtils {

	/**
	 * Joins parent and child with one '/', for remote and local paths alike.
	 */
	public static String fullPath(String parent, String child) {
		// Both "/up" and "/up/" with "a.txt" give "/up/a.txt".
		return parent.endsWith("/") ? parent + child : parent + "/" + child;
	}

}
