/*
 * Holds one request's url, method, data format and parameters. BaseRequest fills it in buildParams
 * and reads it when sending. By default it uses STRING data and POST.
 */
package com.lanrerix.platform.net.request;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import com.lanrerix.platform.net.base.DataType;

/**
 * 一次请求的地址、方法、格式和参数，由BaseRequest.buildParams填写
 */
public class RequestItem {

	private String url;
	private DataType dataType = DataType.STRING;
	private DataType bodyType = DataType.STRING;
	private DataType.HttpMethod method = DataType.HttpMethod.POST;
	/**
	 * Insertion order is kept, so parameters appear in the query or multipart body in the order
	 * they were added; adding a key again replaces its value.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public DataType getBodyType() {
		return bodyType;
	}

	public void setBodyType(DataType bodyType) {
		this.bodyType = bodyType;
	}

	public DataType.HttpMethod getMethod() {
		return method;
	}

	public void setMethod(DataType.HttpMethod method) {
		this.method = method;
	}

	/** null的值按空串发送 */
	public void addParam(String key, Object value) {
		params.put(key, value == null ? "" : String.valueOf(value));
	}

	/** 上传文件；file为null时不上传 */
	public void addFileParam(String key, File file) {
		if (file != null) {
			fileParams.put(key, file);
		}
	}

	public Map<String, String> getParams() {
		return params;
	}

	public Map<String, File> getFileParams() {
		return fileParams;
	}

	public String getEncode() {
		return "UTF-8";
	}

	/** 参数拼成 a=1&b=2 的形式 */
	public String getQuery() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder uses form encoding, so a="1", b="x y" becomes "a=1&b=x+y"; with no
				// params the query is "".
				sb.append(URLEncoder.encode(e.getKey(), getEncode())).append('=')
						.append(URLEncoder.encode(e.getValue(), getEncode()));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this is not expected; wrapping it lets
			// callers skip a checked catch.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
