package com.pelratra.gray.api.handler.base;

/**
 * <p>
 * 回调方法
 * </p>
 * 定义参数
 * 定义结果
 * 执行方法
 * 
 */
public interface Handler {
	
}
