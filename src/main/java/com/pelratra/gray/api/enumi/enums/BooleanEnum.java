package com.pelratra.gray.api.enumi.enums;

/** 
 * @Title: BooleanEnum 
 * @Description: Yes - No
 */  
public enum BooleanEnum {

	/**
	 * true 是
	 */
	YES,
	/**
	 * false 否
	 */
	NO,

}
