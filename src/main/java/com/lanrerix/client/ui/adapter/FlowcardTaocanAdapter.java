/*
 * Shows purchasable flow packages (TaocanDetail) in flowcardtaocanlist rows, each with title,
 * price and flow amount. Pressing a row's open button passes that package to the OpenTaocan
 * callback given at construction, and what follows is left to the callback's implementer.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.flowcard.data.TaocanDetail;

import java.util.ArrayList;

/**
 * 购买流量套餐适配器
 */
public class FlowcardTaocanAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TaocanDetail> gradinfoList;
	private String gradincode;
	/**
	 * Receives the package whose open button was pressed.
	 */
	private OpenTaocan opentaocan ;

	public FlowcardTaocanAdapter(Context context, ArrayList<TaocanDetail> list,OpenTaocan opentaocan) {
		this.context = context;
		this.gradinfoList = list;
		this.opentaocan = opentaocan;
	}

	@Override
	public int getCount() {
		return gradinfoList == null ? 0 : gradinfoList.size();
	}

	public void myGradincode(String gradincode) {
		this.gradincode = gradincode;
	}

	@Override
	public Object getItem(int position) {
		return gradinfoList == null ? null : gradinfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Declared final so the click listener below refers to this row's package.
		final TaocanDetail model = gradinfoList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.flowcardtaocanlist,
					null);
			holder.tv_taocan_title = (TextView) convertView
					.findViewById(R.id.tv_taocan_title);
			holder.tv_taocan_price = (TextView) convertView
					.findViewById(R.id.tv_taocan_price);
			holder.tv_tancan_num = (TextView) convertView
					.findViewById(R.id.tv_tancan_num);
			holder.btn_open = (TextView) convertView
					.findViewById(R.id.btn_open);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_taocan_title.setText(model.title);
		// The price is coin_num after the 售价： label, e.g. coin_num 30 gives "售价：30".
		holder.tv_taocan_price.setText("售价：" + model.coin_num);
		holder.tv_tancan_num.setText(model.packet_flow);
		// The listener is replaced on each bind so a recycled row reports its current package, not
		// an earlier one.
		holder.btn_open.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				opentaocan.Taocan(model);
			}
		});

		return convertView;
	}
	
	private class ViewHolder {
		public TextView tv_taocan_title;
		public TextView tv_taocan_price;
		public TextView tv_tancan_num;
		public TextView btn_open;
	};
	
	/**
	 * Implemented by the host screen; Taocan is called once per press with the row's package.
	 */
	public interface OpenTaocan{
		void Taocan(TaocanDetail model);
	}
}
