/*
 * Format of response data: JSON replies are parsed, STRING replies come back as raw text.
 */
package com.lanrerix.platform.net.base;

/**
 * 请求体和返回数据的格式；STRING表示原样返回文本（如XML）
 */
public enum DataType {
	JSON, STRING;

	public enum HttpMethod {
		GET, POST
	}
}
