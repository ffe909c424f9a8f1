/*
 * Callback that supplies a value of type T without taking any argument.
 */
package com.pelratra.gray.api.handler;

import com.pelratra.gray.api.handler.base.Handler;

@FunctionalInterface
public interface GetParamsHandler<T> extends Handler {
	
	public T get();
	
}
