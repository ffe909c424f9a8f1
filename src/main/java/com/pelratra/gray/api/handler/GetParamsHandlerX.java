/*
 * Callback that maps an argument of type T to a result R, possibly throwing.
 */
package com.pelratra.gray.api.handler;

import com.pelratra.gray.api.handler.base.Handler;

@FunctionalInterface
public interface GetParamsHandlerX<R, T> extends Handler {
	
	public R get(T t) throws Exception;
	
}
