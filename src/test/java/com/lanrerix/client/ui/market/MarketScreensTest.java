/*
 * Checks the market's product list for one category and a product's detail screen, including
 * placing an order. The category reaches ProductListActivity through PassValueUtil under
 * ProductListActivity.CLASSIFY. The product id travels to ProductDetailActivity as the product_id
 * extra, and that screen loads the product itself.
 */
package com.lanrerix.client.ui.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.platform.request.market.classify.data.Classify;
import com.lanrerix.platform.utils.PassValueUtil;

/** The market: a category's products and a product's detail with ordering. */
public class MarketScreensTest extends ScreenTest {

	@Test
	public void categoryListsItsProductsAndOpensTheTappedOne() {
		Classify fruit = new Classify();
		fruit.id = "1";
		fruit.name = "水果生鲜";
		// Stored before the build, because the screen reads it during setup and titles itself with
		// the name.
		PassValueUtil.putValue(ProductListActivity.CLASSIFY, fruit);
		ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, new Intent()).setup().get();
		assertEquals("水果生鲜", ((TextView) activity.findViewById(R.id.center)).getText().toString());
		final ListView list = (ListView) activity.findViewById(R.id.product_list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("云南普洱茶 357克", text(row, R.id.tv_product_name));
		assertEquals("￥88.00", text(row, R.id.tv_product_price));

		// The row view is passed as null; the listener still resolves row 1 and sends its product
		// id, 102.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("102", next.getStringExtra("product_id"));
		ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
		waitFor(() -> "云南普洱茶 357克".equals(text(detail, R.id.tv_product_name)));
	}

	@Test
	public void productDetailShowsTheProductAndOrdersIt() {
		// Ordering needs a session, so this test logs in, unlike the list test.
		loggedIn();
		Intent intent = new Intent().putExtra("product_id", "101");
		ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
		final TextView name = (TextView) activity.findViewById(R.id.tv_product_name);
		waitFor(() -> name.getText().length() > 0);
		assertEquals("新疆阿克苏苹果 5斤装", name.getText().toString());
		assertEquals("￥39.90", ((TextView) activity.findViewById(R.id.tv_product_price)).getText().toString());

		activity.findViewById(R.id.btn_buy).performClick();
		waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
