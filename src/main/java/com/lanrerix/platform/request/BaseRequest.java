/*
 * buildParams and the default-url step run on the thread that calls exec. Creating the result, the
 * HTTP exchange, wrapping the reply and parseData run on a pooled background thread, and the
 * callback is posted to the main looper. Any exception from sending, JSON parsing or parseData
 * becomes ERROR, and the callback still receives the result object as far as parseData had filled
 * it.
 */
package com.lanrerix.platform.request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrerix.platform.base.ExecutorFactory;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.net.request.RequestItem;

/**
 * 一次服务器调用：buildParams填写request，exec在后台线程发出HTTP请求，
 * parseData把返回数据解析到getResultObj的对象中，结果在主线程交给回调。
 * 没有设置地址时用PlatformConfig的services_url加getTypeURL。
 */
public abstract class BaseRequest<T> {

	private static final String TAG = "BaseRequest";
	private static final int TIMEOUT = 15000;

	protected final RequestItem request = new RequestItem();

	private final IReturnCallback<T> callBack;

	/** cancel 之后不再回调 */
	private volatile boolean canceled;

	public BaseRequest(IReturnCallback<T> callBack) {
		this.callBack = callBack;
	}

	protected abstract T getResultObj();

	protected abstract void buildParams();

	protected abstract void parseData(T result, IResponseItem response);

	protected abstract String getTypeURL();

	public void exec() {
		buildParams();
		if (request.getUrl() == null) {
			request.setUrl(PlatformConfig.getString("services_url") + getTypeURL());
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		ExecutorFactory.executeThread(new Runnable() {
			@Override
			public void run() {
				// Created on the worker thread for each exec, so every run fills a fresh object.
				final T result = getResultObj();
				ResponseEvent event;
				try {
					String text = send();
					// The reply must be a JSON object at the top level; an array or blank text
					// throws and is reported as ERROR.
					final Object data = request.getDataType() == DataType.JSON
							? new BaseItem(new JSONObject(text.trim())) : text;
					parseData(result, new IResponseItem() {
						@Override
						public Object getResultData() {
							return data;
						}
					});
					event = ResponseEvent.SUCCESS;
				} catch (Exception e) {
					Log.w(TAG, request.getUrl() + " failed", e);
					event = ResponseEvent.ERROR;
				}
				final ResponseEvent finalEvent = event;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// canceled is checked only here, after the background work, so cancel
						// stops delivery but not the HTTP exchange or parseData; the field is
						// volatile because cancel may run on another thread.
						if (callBack != null && !canceled) {
							callBack.onReturn(finalEvent, result);
						}
					}
				});
			}
		});
	}

	/**
	 * 取消：已发出的请求照常结束，但结果不再交给回调
	 */
	public void cancel() {
		canceled = true;
	}

	private String send() throws IOException {
		String url = request.getUrl();
		String query = request.getQuery();
		boolean get = request.getMethod() == DataType.HttpMethod.GET;
		// For GET the query is appended: "h/a.do" becomes "h/a.do?x=1", and "h/a.do?k=v" becomes
		// "h/a.do?k=v&x=1".
		if (get && query.length() > 0) {
			if (url.indexOf('?') < 0) {
				url += "?";
			} else if (!url.endsWith("?") && !url.endsWith("&")) {
				url += "&";
			}
			url += query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try {
			if (!get) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				// With no files, the parameters are sent as a form-encoded body; with at least one
				// file, text and files all go in one multipart body.
				if (request.getFileParams().isEmpty()) {
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=" + request.getEncode());
					OutputStream out = conn.getOutputStream();
					out.write(query.getBytes(request.getEncode()));
					out.close();
				} else {
					writeMultipart(conn);
				}
			}
			// Any status outside 200 to 299, such as 404 or 500, throws, so exec reports ERROR.
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			copy(in, bytes);
			in.close();
			// The whole body is buffered in memory and decoded with the request's encoding, UTF-8.
			return bytes.toString(request.getEncode());
		} finally {
			conn.disconnect();
		}
	}

	/** 文件和参数一起以multipart/form-data发送 */
	private void writeMultipart(HttpURLConnection conn) throws IOException {
		// The boundary comes from the current time. Text parts come first, then file parts, each
		// separated by CRLF as multipart/form-data requires.
		String boundary = "----" + System.currentTimeMillis();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		String encode = request.getEncode();
		for (Map.Entry<String, String> e : request.getParams().entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(encode));
		}
		for (Map.Entry<String, File> e : request.getFileParams().entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + e.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(encode));
			InputStream in = new FileInputStream(e.getValue());
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes(encode));
		}
		// The trailing "--" after the boundary marks the end of the body.
		out.write(("--" + boundary + "--\r\n").getBytes(encode));
		out.close();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		// read returns -1 at the end of the stream, which ends the loop.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}
}
