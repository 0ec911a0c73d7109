/*
 * Shows the products of one category in a pull list and opens a product's detail screen on tap.
 * onCreate reads the category handed over through PassValueUtil, titles the screen with its name
 * and asks the market logic for that category's products. The result arrives later as a
 * REQUEST_PRODUCT_LIST_SUCCESS message, whose products are appended to productList, the list the
 * adapter was built on. A tap on the back area finishes the activity.
 */
package com.lanrerix.client.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.PullListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.MarketListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.classify.data.Classify;
import com.lanrerix.platform.request.market.product.data.Product;
import com.lanrerix.platform.request.market.product.data.ProductResult;
import com.lanrerix.platform.utils.PassValueUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

public class ProductListActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
	/**
	 * Key under which the caller stores the Classify to show; onCreate reads it through
	 * PassValueUtil.
	 */
	public static final String CLASSIFY="productlistactivity_classify";
	
	private PullListView listView;
	private TextView center;
	
	private IMarketLogic marketLogic;
	private MarketListAdapter adapter;
	
	private ArrayList<Product> productList = new ArrayList<Product>();
	
	private Classify mClassify;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		
		listView = (PullListView) findViewById(R.id.product_list);
		adapter = new MarketListAdapter(ProductListActivity.this,productList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		mClassify = (Classify) PassValueUtil.getValue(CLASSIFY, true);
		
		// Without a category nothing is requested and the list stays empty. The request relies on
		// initLogics having already assigned marketLogic.
		if(mClassify != null){
			String categoryid = mClassify.id;
			String typeid = "";
			center.setText(mClassify.name);
			// The type id is sent as an empty string, so only the category id carries a value.
			marketLogic.requestList(categoryid, typeid);
		}
	}
	
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// product list result
		case MarketMessage.REQUEST_PRODUCT_LIST_SUCCESS: {
			ProductResult productResult = (ProductResult) message.obj;
			// A null result or a null product list leaves the screen unchanged. Otherwise products
			// are appended rather than replaced, so a second success message adds to the rows
			// already shown.
			if(productResult != null && productResult.productList!=null){
				productList.addAll(productResult.productList);
				adapter.notifyDataSetChanged();
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory
				.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i=new Intent();
		i.setClass(ProductListActivity.this, ProductDetailActivity.class);
		// The position indexes productList directly, and only the product id travels to the detail
		// screen, as the "product_id" extra.
		i.putExtra("product_id", productList.get(position).id);
		startActivity(i);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			ProductListActivity.this.finish();
			break;
			
		default:
			break;
		}
	}

}
