/*
 * Parses the payment result string into status and result. It searches for each key={ marker and
 * cuts the value at the next known key or at the last closing brace; memo serves only as a
 * boundary.
 */
package com.lanrerix.platform.utils;

/**
 * @ClassName: PayResult
 * @Description: 解析支付宝支付结果，格式 resultStatus={9000};result={...};memo={...}
 */
public class PayResult {
	private static final String[] KEYS = { "resultStatus", "result", "memo" };

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
	}

	/** 结果码，如 "9000" 成功、"8000" 确认中；缺失时为 null */
	public String getResultStatus() {
		return resultStatus;
	}

	/** 同步返回的结果内容；缺失时为 null */
	public String getResult() {
		return result;
	}

	/** 取 key={...} 中的内容，值里可以含有 ; 或 } */
	private static String getValue(String raw, String key) {
		String prefix = key + "={";
		int start = -1;
		int from = 0;
		while (true) {
			int i = raw.indexOf(prefix, from);
			if (i < 0) {
				return null;
			}
			// A match counts only at the start or right after a semicolon, so xresult={ is skipped
			// when looking for result.
			if (i == 0 || raw.charAt(i - 1) == ';') {
				start = i + prefix.length();
				break;
			}
			from = i + 1;
		}
		// 值以下一个 "};其它key={" 之前的 } 结束，否则以最后一个 } 结束
		int end = -1;
		for (String other : KEYS) {
			int i = raw.indexOf("};" + other + "={", start);
			if (i >= 0 && (end < 0 || i < end)) {
				end = i;
			}
		}
		if (end < 0) {
			// The last value in the string runs to the final brace, so it may itself contain
			// braces.
			end = raw.lastIndexOf('}');
		}
		// With no brace after the value start, lastIndexOf gives -1 or an earlier brace, and null
		// is returned.
		if (end < start) {
			return null;
		}
		return raw.substring(start, end);
	}
}
