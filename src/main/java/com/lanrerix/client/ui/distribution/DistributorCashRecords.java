/*
 * Shows the user's cash withdrawal records. onCreate attaches an inner adapter to recordlist and
 * makes one request. handleStateMessage refills that list from the reply and shows or hides the
 * empty-state label. RecordAdapter reads recordlist directly, so every change to the list is
 * followed by notifyDataSetChanged. The back button only closes the screen.
 */
package com.lanrerix.client.ui.distribution;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.distribution.data.Recordinfo;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;

import java.util.ArrayList;

/**
 * 现金提现记录
 */
public class DistributorCashRecords extends BaseActivity implements View.OnClickListener {

	private IUserLogic mUserLogic;
	private ArrayList<Recordinfo> recordlist = new ArrayList<Recordinfo>();
	private RecordAdapter adapter;
	private TextView tv_norecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_cash_records);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("提现记录");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_norecord = (TextView) findViewById(R.id.tv_norecord);
		ListView lv_records = (ListView) findViewById(R.id.lv_records);
		adapter = new RecordAdapter();
		lv_records.setAdapter(adapter);

		// This is the only request the screen makes, so the list is not refreshed again while the
		// screen stays open.
		mUserLogic.cashrecord("1");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case 268435520:// 提现记录
			RecordinfoResult result = (RecordinfoResult) message.obj;
			if (result.code == 1) {
				recordlist.clear();
				// A successful reply with a null list is treated as empty, which then shows the
				// no-record label.
				if (result.recordinfoList != null) {
					recordlist.addAll(result.recordinfoList);
				}
				adapter.notifyDataSetChanged();
				// The label is visible only when the refill leaves zero rows.
				tv_norecord.setVisibility(recordlist.size() > 0 ? View.GONE : View.VISIBLE);
			} else {
				showToast(result.msg);
			}
			break;
		case 268435521:
			showToast("获取提现记录失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_ll) {
			finish();
		}
	}

	/**
	 * Reads the outer recordlist directly. Positions are list indices and also serve as the item
	 * ids.
	 */
	private class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return recordlist.size();
		}

		@Override
		public Object getItem(int position) {
			return recordlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and then reused through convertView. Every text field is set
			// below, so a recycled row never keeps another record's values.
			if (convertView == null) {
				convertView = View.inflate(DistributorCashRecords.this, R.layout.distribution_cashrecords_grid, null);
			}
			Recordinfo record = recordlist.get(position);
			((TextView) convertView.findViewById(R.id.tv_record_time)).setText(record.ordertime);
			((TextView) convertView.findViewById(R.id.tv_record_phone)).setText(record.coin);
			((TextView) convertView.findViewById(R.id.tv_record_money)).setText(record.money);
			// status为"1"表示已到账
			((TextView) convertView.findViewById(R.id.tv_record_status)).setText("1".equals(record.status) ? "已到账" : "处理中");
			return convertView;
		}
	}
}
