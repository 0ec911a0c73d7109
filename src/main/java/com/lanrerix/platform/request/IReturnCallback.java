/*
 * Receives a request's outcome and result object on the main thread, unless the request was
 * cancelled.
 */
package com.lanrerix.platform.request;

import com.lanrerix.platform.net.base.TaskType.ResponseEvent;

/**
 * 请求结果回调，在主线程调用
 */
public interface IReturnCallback<T> {

	void onReturn(ResponseEvent event, T result);
}
