/*
 * Wrapper handed to parseData: a BaseItem for JSON, otherwise raw text.
 */
package com.lanrerix.platform.net.request;

/**
 * 一次请求的返回：JSON请求为BaseItem，其它为返回的文本
 */
public interface IResponseItem {

	Object getResultData();
}
