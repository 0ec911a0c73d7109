/*
 * find walks the key path one object at a time and returns the raw JSON value or null. getString,
 * getInt and getItems coerce that value into their own types, while get passes it through convert.
 */
package com.lanrerix.platform.base.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析后的JSON对象。取值的路径用"|"分隔各层键，如"data|u_id"。
 * getString取不到或为null时返回""，getInt取不到或不是数字时返回0；getItems取不到时返回null，
 * 单个对象当作只有一项的列表（只有一项时服务器常不给数组）。
 * get取原值：对象为BaseItem，数组为List（元素为BaseItem或文本）。
 */
public class BaseItem {

	private final JSONObject json;

	public BaseItem(JSONObject json) {
		this.json = json;
	}

	/** 按路径取原值，任何一层不是对象或没有该键时返回null */
	public Object get(String path) {
		return convert(find(path));
	}

	/**
	 * Works recursively. A nested array becomes a List, and any other element that is not an
	 * object becomes text via String.valueOf, so a JSON null inside an array becomes "null". A
	 * top-level value that is neither object nor array is returned unchanged.
	 */
	private static Object convert(Object value) {
		if (value instanceof JSONObject) {
			return new BaseItem((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				Object element = array.opt(i);
				list.add(element instanceof JSONObject || element instanceof JSONArray
						? convert(element) : String.valueOf(element));
			}
			return list;
		}
		return value;
	}

	private Object find(String path) {
		Object current = json;
		// The bar is escaped because split takes a regex. For example, "data|u_id" reads key data
		// and then u_id inside it, and stops with null as soon as a level is not an object.
		for (String key : path.split("\\|")) {
			if (!(current instanceof JSONObject)) {
				return null;
			}
			current = ((JSONObject) current).opt(key);
		}
		return current == JSONObject.NULL ? null : current;
	}

	public String getString(String path) {
		Object value = find(path);
		return value == null ? "" : value.toString();
	}

	public int getInt(String path) {
		Object value = find(path);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			// Text is parsed as a double and then truncated, so "12.7" gives 12 and "abc" gives 0.
			return value == null ? 0 : (int) Double.parseDouble(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public List<BaseItem> getItems(String path) {
		Object value = find(path);
		if (value instanceof JSONObject) {
			value = new JSONArray().put(value);
		}
		if (!(value instanceof JSONArray)) {
			return null;
		}
		JSONArray array = (JSONArray) value;
		List<BaseItem> items = new ArrayList<BaseItem>();
		for (int i = 0; i < array.length(); i++) {
			Object element = array.opt(i);
			// Elements that are not objects, such as plain strings or numbers, are left out of the
			// list.
			if (element instanceof JSONObject) {
				items.add(new BaseItem((JSONObject) element));
			}
		}
		return items;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
