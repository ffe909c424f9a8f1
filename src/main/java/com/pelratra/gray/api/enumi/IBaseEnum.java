/*
 * The two constants equal the names of this interface's getter methods.
 */
package com.pelratra.gray.api.enumi;

public interface IBaseEnum {

	public final static String PLATFORM = "getPlatformValue";
	public final static String NAME = "getName";

	public String getName();

	public String getPlatformValue();
}
