package com.pelratra.gray.api.enumi.enums;

/** 
 * @Title: Prerequisite 
 */  
public enum Prerequisite {
		/**
		 * 不能为空
		 */
		NOTNULL,
		/**
		 * 允许为空
		 */
		NULLABLE, 
		/**
		 * 默认值
		 */
		DEFAULT;
}
