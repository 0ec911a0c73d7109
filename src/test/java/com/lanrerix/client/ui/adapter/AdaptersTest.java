/*
 * Binds one BzbYueInfo row in GoldDetailsAdapter and checks that its type string picks which
 * amount the amount column shows: "0" shows freeze and "1" shows remainder.
 */
package com.lanrerix.client.ui.adapter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.wealth.data.BzbYueInfo;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void goldDetailsShowFrozenOrRemainingByType() {
		BzbYueInfo info = new BzbYueInfo();
		info.create_time = "2026-12-01";
		info.remark = "话费充值";
		info.freeze = "10.00";
		info.remainder = "90.00";
		ArrayList<BzbYueInfo> list = new ArrayList<BzbYueInfo>();
		list.add(info);
		GoldDetailsAdapter adapter = new GoldDetailsAdapter(RuntimeEnvironment.getApplication(), list, "0");
		// A null convertView makes the adapter inflate a fresh row.
		View row = adapter.getView(0, null, null);
		assertEquals("2026-12-01", text(row, R.id.tv_time));
		assertEquals("话费充值", text(row, R.id.tv_xiaofei));
		assertEquals("10.00", text(row, R.id.tv_shouzhi));
		// Changing the public type field and binding again into the same row view switches the
		// column to the remainder.
		adapter.type = "1";
		assertEquals("90.00", text(adapter.getView(0, row, null), R.id.tv_shouzhi));
	}
}
