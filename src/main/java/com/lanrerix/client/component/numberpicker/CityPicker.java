/*
 * Three side-by-side NumberPickers for province, city and area, filled from a JSON asset that is
 * read once and shared by all instances. Changing the province refills the city picker, which then
 * refills the area picker; changing the city refills only the area. The selections are looked up
 * again from the picker values each time, so the getters read the JSON tree rather than stored
 * fields. Missing or unreadable data leaves a picker with a single blank entry.
 */
package com.lanrerix.client.component.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lanrerix.platform.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 省、市、区三级联动选择器：三个并排的 NumberPicker，换省时市、区回到第一项，换市时区回到第一项。
 * 数据取自 assets/city.json（[{id, name, city:[{id, name, area:[{id, name}]}]}]，id 为行政区划代码）。
 */
public class CityPicker extends LinearLayout {

	private static final String DATA_FILE = "city.json";
	/** 所有实例共用，第一次用到时读入 */
	private static JSONArray provinces;

	private NumberPicker provincePicker;
	private NumberPicker cityPicker;
	private NumberPicker areaPicker;

	public CityPicker(Context context) {
		this(context, null);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		provincePicker = addPicker(context);
		cityPicker = addPicker(context);
		areaPicker = addPicker(context);
		// Refills the city picker and, through fillCity, the area picker.
		provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillCity();
			}
		});
		cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillArea();
			}
		});
		// The province list must be filled before fillCity, because fillCity reads the selected
		// province from provincePicker.
		fill(provincePicker, getData(context));
		fillCity();
	}

	private NumberPicker addPicker(Context context) {
		NumberPicker picker = new NumberPicker(context);
		// 只能滚动选择，不弹输入法
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// With no wrap-around, scrolling stops at the first and last names.
		picker.setWrapSelectorWheel(false);
		// Width 0 with weight 1 gives each picker an equal third of the row.
		addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}

	/**
	 * Synchronized so that pickers created at the same time parse the file only once. On failure
	 * provinces stays null, so the next instance retries the read, and this call returns an empty
	 * array.
	 */
	private static synchronized JSONArray getData(Context context) {
		if (provinces == null) {
			try {
				InputStream in = context.getAssets().open(DATA_FILE);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				in.close();
				// The whole file is buffered before decoding, so a multi-byte UTF-8 character can
				// never be split across buffer reads.
				provinces = new JSONArray(out.toString("UTF-8"));
			} catch (IOException e) {
				LogUtil.e("CityPicker", "read " + DATA_FILE + " failed: " + e);
			} catch (JSONException e) {
				LogUtil.e("CityPicker", "parse " + DATA_FILE + " failed: " + e);
			}
		}
		return provinces != null ? provinces : new JSONArray();
	}

	/**
	 * 用 items 中各项的 name 填充 picker 并选中第一项
	 */
	private static void fill(NumberPicker picker, JSONArray items) {
		int count = items.length();
		// A NumberPicker needs at least one value, so an empty list becomes a single blank entry
		// with range 0 to 0.
		String[] names = new String[count > 0 ? count : 1];
		if (count == 0) {
			names[0] = "";
		}
		for (int i = 0; i < count; i++) {
			names[i] = items.optJSONObject(i).optString("name");
		}
		// 先清掉旧的显示值，否则缩小范围时会越界
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		// Example: 5 names give a range of 0 to 4, and an empty list gives 0 to 0.
		picker.setMaxValue(names.length - 1);
		picker.setDisplayedValues(names);
		picker.setValue(0);
	}

	private static JSONObject selected(NumberPicker picker, JSONArray items) {
		// optJSONObject returns null for an index outside the array, so an empty or short list
		// gives null instead of throwing.
		return items == null ? null : items.optJSONObject(picker.getValue());
	}

	private JSONArray cities() {
		JSONObject province = selected(provincePicker, provinces);
		// optJSONArray returns null when the key is missing, which is why fillCity and fillArea
		// substitute an empty array.
		return province == null ? new JSONArray() : province.optJSONArray("city");
	}

	private JSONArray areas() {
		JSONObject city = selected(cityPicker, cities());
		return city == null ? new JSONArray() : city.optJSONArray("area");
	}

	private void fillCity() {
		JSONArray cities = cities();
		fill(cityPicker, cities != null ? cities : new JSONArray());
		fillArea();
	}

	private void fillArea() {
		JSONArray areas = areas();
		fill(areaPicker, areas != null ? areas : new JSONArray());
	}

	private static String field(NumberPicker picker, JSONArray items, String key) {
		JSONObject item = selected(picker, items);
		return item == null ? "" : item.optString(key);
	}

	/**
	 * 选中的省、市、区名称连在一起，如"广东省深圳市南山区"；直辖市不重复市名，如"北京市东城区"
	 */
	public String getCity_string() {
		String province = field(provincePicker, provinces, "name");
		String city = field(cityPicker, cities(), "name");
		String area = field(areaPicker, areas(), "name");
		// The city name is dropped only when it equals the province name exactly. Otherwise all
		// three names are joined, with empty strings for missing levels.
		return province + (city.equals(province) ? "" : city) + area;
	}

	/** 选中省的行政区划代码 */
	public String getProvince_id() {
		// Returns an empty string when nothing is selected or the data failed to load.
		return field(provincePicker, provinces, "id");
	}

	/** 选中市的行政区划代码 */
	public String getCity_id() {
		return field(cityPicker, cities(), "id");
	}

	/** 选中区的行政区划代码 */
	public String getArea_id() {
		return field(areaPicker, areas(), "id");
	}
}
