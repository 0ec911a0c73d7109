/*
 * Checks how BaseItem reads a parsed JSON reply through pipe-separated key paths, giving strings,
 * ints and lists of nested items. It also checks the defaults BaseItem gives when a step is
 * missing, null or of the wrong kind. The item built in the constructor is the input for every
 * test.
 */
package com.lanrerix.platform.base.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class BaseItemTest {

	private final BaseItem item;

	public BaseItemTest() throws Exception {
		item = new BaseItem(new JSONObject("{\"code\":\"3\",\"msg\":null,\"data\":{\"u_id\":42,"
				+ "\"tj_user\":{\"avatar\":\"a.png\"},\"price\":\"12.5\",\"name\":\"x\","
				+ "\"list\":[{\"id\":\"1\"},\"skip\",{\"id\":\"2\"}],\"picture\":[\"p1.png\",\"p2.png\"]}}"));
	}

	@Test
	public void pathsReadNestedValues() {
		assertEquals("a.png", item.getString("data|tj_user|avatar"));
		// A number in the JSON reads back as its text, so 42 gives "42".
		assertEquals("42", item.getString("data|u_id"));
		assertEquals(42, item.getInt("data|u_id"));
		assertEquals(3, item.getInt("code"));
		// The string "12.5" reads as the int 12.
		assertEquals(12, item.getInt("data|price"));
	}

	@Test
	public void missingNullOrNonNumericValuesGiveDefaults() {
		assertEquals("", item.getString("data|nothing"));
		assertEquals("", item.getString("msg"));
		// A path that goes past a plain string value into it gives "".
		assertEquals("", item.getString("data|name|deeper"));
		assertEquals(0, item.getInt("data|name"));
		assertEquals(0, item.getInt("nothing|at|all"));
		assertNull(item.getItems("data|nothing"));
		assertNull(item.getItems("data|name"));
		// A single object comes back as a one-item list, not null.
		assertEquals("a.png", item.getItems("data|tj_user").get(0).getString("avatar"));
	}

	@Test
	public void listsGiveTheirObjects() {
		List<BaseItem> list = item.getItems("data|list");
		// The bare string "skip" in the array is left out, so three elements give two items.
		assertEquals(2, list.size());
		assertEquals("2", list.get(1).getString("id"));
		assertEquals(Arrays.asList("p1.png", "p2.png"), item.get("data|picture"));
	}
}
